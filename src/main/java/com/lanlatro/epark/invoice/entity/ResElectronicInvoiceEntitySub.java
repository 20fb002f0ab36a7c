/*
 * Adds a public int index to the invoice entity; the constructor just forwards select and name to
 * the parent.
 */
package com.lanlatro.epark.invoice.entity;

import com.lanlatro.epark.mine.entity.ResElectronicInvoiceEntity;

public class ResElectronicInvoiceEntitySub extends ResElectronicInvoiceEntity {
    public int index;

    public ResElectronicInvoiceEntitySub(boolean select, String name) {
        super(select, name);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
