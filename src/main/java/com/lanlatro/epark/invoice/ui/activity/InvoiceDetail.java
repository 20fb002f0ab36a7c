/*
 * Lists the invoice entries passed in the Intent, with the total price and the number of entries.
 * It sends no request of its own, so showDetail does nothing. initData copies the list into
 * displayedInvoices, and initView hands that list to InvoiceDetailAdapter.
 */
package com.lanlatro.epark.invoice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.invoice.adapter.InvoiceDetailAdapter;
import com.lanlatro.epark.invoice.entity.DetailInfo;
import com.lanlatro.epark.invoice.model.InvoiceDetailModel;
import com.lanlatro.epark.invoice.presenter.InvoiceDetailPresenter;
import com.lanlatro.epark.invoice.view.InvoiceContract;
import com.lanlatro.epark.mine.entity.ResElectronicInvoiceEntity;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.TitleBarHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InvoiceDetail extends BasisActivity<InvoiceDetailPresenter> implements InvoiceContract.DetailView {

    @BindView(R.id.recycle)
    RecyclerView recycle;

    @BindView(R.id.totalprice)
    TextView totalpricetext;
    @BindView(R.id.ticketnum)
    TextView ticketnum;

    private String totalPrice;
    private List<DetailInfo.InvoiceData> invoiceDataList;
    private int invoiceType;
    private InvoiceDetailAdapter adapter;
    public List<ResElectronicInvoiceEntity> entityList = new ArrayList<>();

    /**
     * Backing list shared with the adapter.
     */
    List<DetailInfo.InvoiceData> displayedInvoices= new ArrayList<>();

    /**
     * Every overload puts the list under 'datas'. This one and the next also pass the type; the
     * last leaves it out, so initData falls back to 1.
     */
    public static void start(Context context, ArrayList list, String totalPrice, int invoiceType) {
        Intent intent = new Intent(context, InvoiceDetail.class);
        intent.putExtra("datas", list);
        intent.putExtra("type", invoiceType);
        intent.putExtra("totalPrice", totalPrice);
        context.startActivity(intent);
    }

    public static void start(Context context, Serializable list, String totalPrice, int invoiceType) {
        Intent intent = new Intent(context, InvoiceDetail.class);
        intent.putExtra("datas", list);
        intent.putExtra("type", invoiceType);
        intent.putExtra("totalPrice", totalPrice);
        context.startActivity(intent);
    }

    public static void start(Context context, Serializable list, String totalPrice) {
        Intent intent = new Intent(context, InvoiceDetail.class);
        intent.putExtra("datas", list);
        intent.putExtra("totalPrice", totalPrice);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_invoicedetail;
    }

    @Override
    public void initPresenter() {
        presenter = new InvoiceDetailPresenter(this, this, new InvoiceDetailModel());

    }

    @Override
    protected void initData() {
        invoiceType = getIntent().getIntExtra("type", 1);
        invoiceDataList = (List<DetailInfo.InvoiceData>) getIntent().getSerializableExtra("datas");
        // Every start overload supplies 'datas', but a null value there would make addAll throw.
        displayedInvoices.addAll(invoiceDataList);
    }

    @Override
    public void initView() {
        TitleBarHelper.initTitleBar("发票详情", this, null);
        recycle.setLayoutManager(new LinearLayoutManager(this));
        totalPrice = getIntent().getStringExtra("totalPrice");
        // Shows the price string as given, e.g. '12.50' becomes '￥12.50'.
        totalpricetext.setText("￥" + totalPrice);
        // Counts the entries, which relies on initData having filled the list first.
        ticketnum.setText("共" + displayedInvoices.size() + "张");

        adapter = new InvoiceDetailAdapter(displayedInvoices, this);
        recycle.setAdapter(adapter);
        recycle.setNestedScrollingEnabled(false);

    }

    /**
     * Required by the DetailView contract; nothing here asks the presenter for data, so no detail
     * arrives.
     */
    @Override
    public void showDetail(DetailInfo detail) {

    }
}
