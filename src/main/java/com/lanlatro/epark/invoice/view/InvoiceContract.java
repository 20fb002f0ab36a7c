/*
 * View contract for invoice detail screens: showDetail receives the loaded DetailInfo from the
 * presenter.
 */
package com.lanlatro.epark.invoice.view;

import com.lanlatro.epark.invoice.entity.DetailInfo;
import com.lanlatro.epark.publics.contract.BaseView;

public interface InvoiceContract extends BaseView {

    interface DetailView extends BaseView {
        void showDetail(DetailInfo detail);
    }
}
