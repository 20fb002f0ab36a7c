/*
 * Collects the invoice form for orders chosen on an earlier screen and submits an application.
 * initIntentData reads the order list from the "data" extra and any form values cached from a
 * previous submission. initAmount totals the selected orders, pre-fills the form and wires text
 * watchers that run updateSubmitState to enable the submit button. Submitting opens a confirmation
 * dialog whose confirm button calls submitInvoice, which caches the entered values, builds a
 * ResInvoiceApply and hands it to the presenter. The person/company radio choice, held in
 * invoiceType, decides whether a tax number is required, shown and sent.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lanlatro.epark.mine.contract.ApplyInvoiceApi.ApplyInvoiceListener;
import com.lanlatro.epark.mine.model.InvoiceInputModel;
import com.lanlatro.epark.mine.presenter.InvoiceInputPresenter;
import com.lanlatro.epark.mine.entity.ResElectronicInvoiceEntity;
import com.lanlatro.epark.mine.entity.ResInvoiceApply;
import com.lanlatro.epark.mine.entity.ResInvoiceSave;
import com.lanlatro.epark.mine.ui.dialog.InvoiceConfirmDialog;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.request.params.RequestParams;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.util.TitleBarHelper;
import com.lanlatro.epark.util.statistics.tracker.EventTracker;
import com.lanlatro.epark.view.SimpleTextWatcher;

import data.cache.local.store.Cache;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 电子发票填写信息
 */

public class ElectronicInvoiceInputActivity extends BasisActivity<InvoiceInputPresenter> implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, ApplyInvoiceListener {
    /**
     * 缓存用户填写发票的信息
     */
    public static final String INVOICE_INFO_KEY = "CACKE_USER_INVOICE_INFO";
    @BindView(R.id.et_invoice_company) EditText etInvoiceCompany;
    @BindView(R.id.et_invoice_code) EditText etInvoiceCode;
    @BindView(R.id.et_invoice_email) EditText etInvoiceEmail;
    @BindView(R.id.et_invoice_content) EditText etInvoiceContent;
    @BindView(R.id.et_invoice_price) EditText etInvoicePrice;
    @BindView(R.id.rg_invoice_input) RadioGroup radioGroup;
    @BindView(R.id.btn_invoice_input) Button btnInput;
    @BindView(R.id.tx_invoice_title_tips) TextView txTitleTips;
    @BindView(R.id.ll_invoice_code) View llInvoiceCode;

    /**
     * Taken from the month-card group entry in the list, if there is one; otherwise both stay null
     * and are sent as null.
     */
    private String cantonId,cantonName;//包月开票需要
    private ResBaseList<ResElectronicInvoiceEntity> electronicInvoices;
    private BigDecimal totalAmount;

    /**
     * Local codes for the radio choice only; the request instead uses 1 for company and 0 for
     * person, set from the radio id in submitInvoice.
     */
    private int TYPE_PERSON = 1, TYPE_COMPANY = 2;
    private int invoiceType = TYPE_COMPANY;

    private InvoiceConfirmDialog confirmDialog;
    /**
     * Shared by the company, email and tax number fields, so any edit to them re-validates the
     * whole form.
     */
    private TextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            super.afterTextChanged(editable);
            updateSubmitState();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_electronic_invoice_input;
    }

    @Override
    public void initPresenter() {
        this.presenter = new InvoiceInputPresenter(this, this, new InvoiceInputModel());
    }

    /**
     * Form values from the last submission, read from Cache under INVOICE_INFO_KEY; null on first
     * use.
     */
    private ResInvoiceSave savedInvoiceInfo;

    @Override
    protected void initIntentData() {
        electronicInvoices = (ResBaseList<ResElectronicInvoiceEntity>) getIntent().getSerializableExtra("data");
        Object savedInfo = Cache.get(this).getAsObject(ElectronicInvoiceInputActivity.INVOICE_INFO_KEY);
        if (savedInfo != null) {
            savedInvoiceInfo = (ResInvoiceSave) savedInfo;
        }
    }

    @Override
    public void initView() {
        TitleBarHelper.initTitleBar("填写信息 ",this, this);
        initAmount();
    }

    private void initAmount() {
        // Sums actualpay of selected entries that are not month-card groups using BigDecimal, so
        // there is no float rounding: 0.00 plus "12.5" plus "3.00" gives 15.50, shown as 15.50元.
        // Each actualpay must be a decimal string or the constructor throws NumberFormatException.
        // A month-group entry only supplies the canton id and name; with several, the last one
        // wins.
        totalAmount = new BigDecimal("0.00");
        if (electronicInvoices != null && electronicInvoices.data != null) {
            for (ResElectronicInvoiceEntity entity : electronicInvoices.data) {
                if (entity.isSelect() && !entity.isMonthGroup()){
                    totalAmount = totalAmount.add(new BigDecimal(entity.actualpay));
                }else if(entity.isMonthGroup()){
                    cantonId = entity.cantonid;
                    cantonName = entity.cantonname;
                }
            }
        }
        etInvoiceContent.setText("停车费");
        etInvoicePrice.setText(totalAmount.toString().concat("元"));
        // Watchers are attached before the cached values are set below, so the pre-fill also runs
        // the validation.
        etInvoiceCompany.addTextChangedListener(textWatcher);//发票抬头
        etInvoiceEmail.addTextChangedListener(textWatcher);//邮箱
        etInvoiceCode.addTextChangedListener(textWatcher);//公司税号

        btnInput.setEnabled(false);

        if (savedInvoiceInfo != null) {
            etInvoiceCode.setText(RequestParams.safeString(savedInvoiceInfo.companyCode));
            etInvoiceEmail.setText(RequestParams.safeString(savedInvoiceInfo.userEmail));
            etInvoiceCompany.setText(RequestParams.safeString(savedInvoiceInfo.companyName));
            etInvoiceCompany.setSelection(RequestParams.safeString(savedInvoiceInfo.companyName).length());//光标移到发票抬头末尾
            // Forces the button on after pre-fill regardless of the watcher's result; the radio
            // check below runs updateSubmitState again.
            btnInput.setEnabled(true);
        }
        radioGroup.setOnCheckedChangeListener(this);
        // Set after the listener so that the default selection goes through onCheckedChanged,
        // updating invoiceType and the tax number row; RadioGroup fires nothing if rb_person is
        // already checked.
        radioGroup.check(R.id.rb_person);

    }

    /**
     * 更新提交状态
     */
    private void updateSubmitState() {
        String company = etInvoiceCompany.getText().toString().trim();
        String email = etInvoiceEmail.getText().toString().trim();
        int atPos = email.indexOf("@");
        int pointPos = email.lastIndexOf(".");
        int len = email.length();
        if (company.length() > 0
                && (atPos != -1 && pointPos != -1 && pointPos - 1 > atPos && pointPos < len - 1)
                && isInvoiceCodeValid()) {
            btnInput.setEnabled(true);
        } else {
            btnInput.setEnabled(false);
        }
    }

    private boolean isInvoiceCodeValid() {
        // Person invoices never need a tax number; company invoices need at least one non-space
        // character, with no format check.
        return invoiceType != TYPE_COMPANY || etInvoiceCode.getText().toString().trim().length() >= 1;
    }


    @OnClick({R.id.btn_invoice_input})
    public void btnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_invoice_input:
                EventTracker.onEvent(activity,"invoice_inputinfo_submit");
                showConfirmDialog();
                break;
            default:break;

        }
    }

    /**
     * The dialog and its two listeners are created once and reused. Every call refreshes the shown
     * details from the current fields. Confirm records an event, submits and hides the dialog;
     * cancel only records and hides it.
     */
    private void showConfirmDialog() {
        if (confirmDialog == null) {
            confirmDialog = new InvoiceConfirmDialog(activity);
            confirmDialog.show();
            confirmDialog.setOnButtonClickListeners(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.onEvent(activity,"invoice_submit_confirm");
                    submitInvoice();
                    confirmDialog.hide();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.onEvent(activity,"invoice_submit_cancel");
                    confirmDialog.hide();
                }
            });
        } else {
            confirmDialog.show();
        }
        String company = etInvoiceCompany.getText().toString();
        String invoiceTo = etInvoiceEmail.getText().toString();
        String code = etInvoiceCode.getText().toString();
        //个人时不显示税号
        code = invoiceType == TYPE_PERSON ? "" : code;
        confirmDialog.setInvoiceInfo(company, invoiceTo, totalAmount.toString(), code);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // hide keeps the dialog alive between uses, so it is dismissed here to release its window
        // before the activity goes away.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        confirmDialog = null;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Month-card orders go to monorders and the rest to payorders as comma lists with a trailing
     * comma, so ids p1 and p2 give "p1,p2,". An entry enters ploOrders only when both payid and
     * cid are non-empty, and that list is sent as a JSON array or as an empty string.
     */
    private void submitInvoice() {
        ResInvoiceApply apply = new ResInvoiceApply();
        apply.setAmount(totalAmount.toString());
        apply.setCantonid(cantonId);
        apply.setCantonname(cantonName);
        apply.setContent(etInvoiceContent.getText().toString().trim());
        String monorderIds = "";
        String payorderIds = "";
        List<ResInvoiceApply.PloOrders> ploOrders = new ArrayList<>();
        if (electronicInvoices != null && electronicInvoices.data != null) {
            for (ResElectronicInvoiceEntity entity : electronicInvoices.data) {
                if (entity.isSelect() && !entity.isMonthGroup()) {
                    String payId = entity.payid;
                    if (entity.isMonthUser()) {
                        monorderIds = monorderIds.concat(payId).concat(",");
                    } else {
                        payorderIds = payorderIds.concat(payId).concat(",");
                    }
                    if(!TextUtils.isEmpty(payId) && !TextUtils.isEmpty(entity.cid)){
                        ploOrders.add(new ResInvoiceApply.PloOrders(payId,entity.cid));
                    }
                }
            }
        }
        String ploOrdersJson = "";
        if(!ploOrders.isEmpty()){
            ploOrdersJson = JSON.toJSONString(ploOrders);
        }
        apply.setPloOrders(ploOrdersJson);
        apply.setMonorders(monorderIds);
        apply.setPayorders(payorderIds);
        // The code comes from the radio id, not from invoiceType: 1 for company, 0 for person.
        apply.setInvoicetype(radioGroup.getCheckedRadioButtonId() == R.id.rb_company ? 1 : 0);
        String email = etInvoiceEmail.getText().toString().trim();
        apply.setEmail(email);
        String title = etInvoiceCompany.getText().toString().trim();
        apply.setTitle(title);

        String invoiceCode = etInvoiceCode.getText().toString().trim();

        //缓存用户填写信息，下次填写时可通过缓存获取
        ResInvoiceSave saveInfo = new ResInvoiceSave();
        saveInfo.companyName = title;
        saveInfo.userEmail = email;
        saveInfo.companyCode = invoiceCode;
        // The tax number is cached even for a person invoice, so a later company invoice still has
        // it pre-filled.
        Cache.get(this).put(ElectronicInvoiceInputActivity.INVOICE_INFO_KEY,saveInfo);

        //个人时不显示税号，因此上传时需清除数据
        invoiceCode = invoiceType == TYPE_PERSON ? "" : invoiceCode;
        apply.setCompanyCode(invoiceCode);
        presenter.applyInvoice(apply);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id leaves invoiceType unchanged; validation and the type-dependent views are
        // refreshed after every change.
        switch (checkedId) {
            case R.id.rb_person:
                invoiceType = TYPE_PERSON;
                break;
            case R.id.rb_company:
                invoiceType = TYPE_COMPANY;
                break;
        }
        updateSubmitState();
        updateTypeViews();
    }

    /**
     * 更新个人/企业选择改变后的样式改变
     */
    private void updateTypeViews() {
        // For person invoices the tax number row is hidden and the title field is labelled as a
        // personal name; company restores the row and the company label.
        if (invoiceType == TYPE_PERSON) {
            llInvoiceCode.setVisibility(View.GONE);
            txTitleTips.setText("个人姓名");
        } else if(invoiceType == TYPE_COMPANY){
            llInvoiceCode.setVisibility(View.VISIBLE);
            txTitleTips.setText("公司名称");
        }
    }

}
