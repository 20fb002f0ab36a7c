package com.lanlatro.epark.mine.adapter;

import com.lanlatro.epark.invoice.adapter.EmptyItemDelegate;
import com.lanlatro.epark.mine.entity.ResElectronicInvoiceEntity;

/**
 * 电子发票列表的无数据行
 */
public class ElectronicInvoiceEmptyDelegate extends EmptyItemDelegate<ResElectronicInvoiceEntity> {
}
