/*
 * Collects invoice details for the month-card orders chosen on the previous screen and submits the
 * request. initData reads the selected entries from the "data" extra, joins their ids into
 * comma-separated road and park lists, and asks the detail presenter to load the totals;
 * showDetail then fills the count, price and totalAmount. While the user edits name, email and
 * company code, a shared TextWatcher keeps the submit button enabled only for valid input.
 * Submitting opens a confirm dialog whose confirm button calls requestApplyInvoice, which saves
 * the entered values as preferences and hands the request and the same id lists to the apply
 * presenter.
 */
package com.lanlatro.epark.invoice.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.common.UserManager;
import com.lanlatro.epark.entity.MonthCardInvoiceInfo;
import com.lanlatro.epark.invoice.entity.DetailInfo;
import com.lanlatro.epark.invoice.model.ApplyInvoiceModel;
import com.lanlatro.epark.invoice.model.InvoiceDetailModel;
import com.lanlatro.epark.invoice.presenter.InvoiceApplyPresenter;
import com.lanlatro.epark.invoice.presenter.InvoiceDetailPresenter;
import com.lanlatro.epark.invoice.view.InvoiceContract;
import com.lanlatro.epark.mine.contract.ApplyInvoiceApi;
import com.lanlatro.epark.mine.entity.ResInvoiceApply;
import com.lanlatro.epark.mine.entity.ResInvoiceSave;
import com.lanlatro.epark.mine.ui.dialog.InvoiceConfirmDialog;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.request.params.RequestParams;
import com.lanlatro.epark.util.TitleBarHelper;
import com.lanlatro.epark.util.statistics.tracker.EventTracker;
import com.lanlatro.epark.view.SimpleTextWatcher;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 填写信息
 */
public class InvoiceInputMonthCardActivity extends BasisActivity<InvoiceApplyPresenter> implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, InvoiceContract.DetailView, ApplyInvoiceApi.ApplyInvoiceListener {
    public static final String PERSON_TYPE = "PERSON";
    public static final String COMPANY_TYPE = "COMPANY";

    /**
     * Serializable holder for a single order id, so instances can be carried in Intent extras.
     */
    public static class PloCardOrders implements Serializable {
        public PloCardOrders(String id) {
            this.id = id;
        }

        public String id;
    }

    /**
     * Internal mode values stored in invoiceMode; they differ from the radio button ids, which
     * setInvoiceMode maps onto them.
     */
    private int TYPE_PERSON = 1;
    private int TYPE_COMPANY = 2;
    private DetailInfo invoiceDetail;
    @BindView(R.id.textnum)
    TextView textnum;

    @Override
    public int getLayoutId() {
        return R.layout.activity_electronic_invoice_input_sub;
    }

    @Override
    public void initPresenter() {
        presenter = new InvoiceApplyPresenter(this, this, new ApplyInvoiceModel());
        detailPresenter = new InvoiceDetailPresenter(this, this, new InvoiceDetailModel());
        addPresenter(detailPresenter);
    }


    /**
     * Starts as company, but initInputFields checks the personal radio button, which switches this
     * to personal through onCheckedChanged when that check changes the selection.
     */
    private int invoiceMode = TYPE_COMPANY;

    @BindView(R.id.et_invoice_company)
    EditText etInvoiceCompany;

    @BindView(R.id.et_invoice_content)
    EditText etInvoiceContent;

    @BindView(R.id.et_invoice_price)
    TextView etInvoicePrice;

    @BindView(R.id.et_invoice_email)
    EditText etInvoiceEmail;

    @BindView(R.id.et_invoice_code)
    EditText etInvoiceCode;

    @BindView(R.id.ll_invoice_code)
    View llInvoiceCode;

    @BindView(R.id.tx_invoice_title_tips)
    TextView txTitleTips;

    @BindView(R.id.btn_invoice_input)
    Button btnInput;

    @BindView(R.id.rg_invoice_input)
    RadioGroup radioGroup;

    private ResInvoiceSave savedInvoice;
    private ResBaseList<MonthCardInvoiceInfo> invoiceList;

    private String companyCode;

    /**
     * Stays null until showDetail gets a detail with a totalPrice. The price text is filled in the
     * same step, so the empty-price checks in showConfirmDialog and requestApplyInvoice run before
     * totalAmount.toString() is reached.
     */
    private BigDecimal totalAmount;
    private int invoiceType;
    /**
     * Each list stays null when no selected entry of that kind exists, and is passed to both
     * presenters as null in that case.
     */
    private String roadIds = null;
    private String parkIds = null;
    private int selectedCount;
    private InvoiceDetailPresenter detailPresenter;
    //发票记录提交框
    private InvoiceConfirmDialog confirmDialog;
    /**
     * Shared by the name, email and code fields so that any edit re-runs the submit check.
     */
    private TextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            updateSubmitState();
        }
    };

    @Override
    protected void initData() {
        // Unchecked cast of the serializable extra; a missing extra gives null, which the guard
        // below skips.
        invoiceList = (ResBaseList<MonthCardInvoiceInfo>) getIntent().getSerializableExtra("data");
        selectedCount = 0;
        if (invoiceList != null && invoiceList.data != null) {
            for (MonthCardInvoiceInfo info : invoiceList.data) {
                // Entries flagged as group are skipped even when selected. For example, selected
                // road ids 3 and 7 plus park id 5 give roadIds "3,7", parkIds "5" and
                // selectedCount 3.
                if (info.isSelect() && !info.isGroup()) {
                    selectedCount++;
                    String id = info.id;
                    if (id != null) {
                        if (info.isRoad()) {
                            if (roadIds == null) {
                                roadIds = id;
                            } else {
                                roadIds += "," + id;
                            }
                        } else {
                            if (parkIds == null) {
                                parkIds = id;
                            } else {
                                parkIds += "," + id;
                            }
                        }
                    }
                }
            }
        }
        Log.e("initData: ", roadIds + "," + parkIds);
        // Uses type 4 here regardless of the "type" extra read below; the result arrives
        // asynchronously in showDetail.
        detailPresenter.loadDetailByOrders(roadIds, parkIds, 4);
        // Each cache reads "" when nothing was saved, because readPreference supplies "" as the
        // default.
        personNameCache = readPreference(PERSON_TYPE, "personalname");
        companyNameCache = readPreference(COMPANY_TYPE, "companyName");
        personEmailCache = readPreference(PERSON_TYPE, "Email");
        companyCode = readPreference(COMPANY_TYPE, "companyCode");
        invoiceType = getIntent().getIntExtra("type", 4);
        // Must run after the caches are read, since it copies them into the input fields.
        initInputFields();
    }

    @Override
    public void initView() {
        TitleBarHelper.initTitleBar("填写信息 ", this, this);
        textnum.setOnClickListener(this);
    }

    private void initInputFields() {
        // Placeholder count until showDetail replaces it with the loaded total count.
        textnum.setText("共" + 0 + "张，查看详情 ");
        etInvoiceContent.setText("月卡");
        etInvoiceCompany.addTextChangedListener(textWatcher);
        etInvoiceEmail.addTextChangedListener(textWatcher);
        etInvoiceCode.addTextChangedListener(textWatcher);
        // Disabled first; the setText calls below fire the watcher, so saved values that pass the
        // checks enable the button straight away.
        btnInput.setEnabled(false);

        etInvoiceCode.setText(RequestParams.safeString(companyCode));
        etInvoiceEmail.setText(RequestParams.safeString(personEmailCache));
        // The personal name goes in here because the form is switched to personal mode right
        // below.
        etInvoiceCompany.setText(RequestParams.safeString(personNameCache));
        etInvoiceCompany.setSelection(RequestParams.safeString(personNameCache).length());
        radioGroup.setOnCheckedChangeListener(this);
        // With invoiceMode still company, this runs updateViewForMode's personal branch; the name
        // field already equals personNameCache, so companyNameCache keeps its saved value.
        radioGroup.check(R.id.rb_person);
    }

    private void updateSubmitState() {
        int nameLength = etInvoiceCompany.getText().toString().trim().length();

        String email = etInvoiceEmail.getText().toString().trim();
        int atIndex = email.indexOf("@");
        int dotIndex = email.lastIndexOf(".");
        int emailLength = email.length();
        boolean havAtLastDot = nameLength > 0 && atIndex != -1 && dotIndex != -1 && dotIndex - 1 > atIndex && dotIndex < emailLength - 1;//当有@和.的时候必须满足条件
        boolean canSubmit = nameLength > 0 && havAtLastDot && isCodeValid();
        if (canSubmit) {
            btnInput.setEnabled(true);
        } else {
            btnInput.setEnabled(false);
        }
    }

    /**
     * In company mode any non-blank code is accepted; personal mode needs none.
     */
    private boolean isCodeValid() {
        if (invoiceMode == TYPE_COMPANY) {
            String code = etInvoiceCode.getText().toString().trim();
            return code.length() >= 1;
        } else {
            return true;
        }
    }

    /**
     * Wired by the generated binding class, which wraps it in a debouncing listener.
     */
    @OnClick({R.id.btn_invoice_input})
    public void btnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_invoice_input:
                //记录 发票信息 提交
                EventTracker.onEvent(this, "invoice_inputinfo_submit");
                showConfirmDialog();
                break;
        }
    }

    /**
     * The dialog is created and given its listeners only once; later calls just show it again. The
     * displayed info is refreshed on every call, with the code blanked in personal mode.
     */
    private void showConfirmDialog() {
        if (etInvoicePrice.getText().toString().equals("")) {
            Toast.makeText(this, "发票金额不能为空", Toast.LENGTH_SHORT).show();
        } else {
            if (confirmDialog == null) {
                confirmDialog = new InvoiceConfirmDialog(this);
                confirmDialog.show();
                confirmDialog.setOnButtonClickListeners(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //记录 发票信息 提交
                        EventTracker.onEvent(InvoiceInputMonthCardActivity.this, "invoice_submit_confirm");
                        requestApplyInvoice();
                        // hide rather than dismiss keeps the single instance reusable; it is
                        // dismissed in onDestroy.
                        confirmDialog.hide();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTracker.onEvent(InvoiceInputMonthCardActivity.this, "invoice_submit_cancel");
                        confirmDialog.hide();
                    }
                });
            } else {
                confirmDialog.show();
            }
            String name = etInvoiceCompany.getText().toString();
            String email = etInvoiceEmail.getText().toString();
            String code = etInvoiceCode.getText().toString();
            if (invoiceMode == TYPE_PERSON) {
                code = "";
            }
            confirmDialog.setInvoiceInfo(name, email, totalAmount.toString(), code);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog so its window is not left attached to the destroyed activity.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        confirmDialog = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.textnum:

                // The details screen opens only once showDetail has delivered data with an invoice
                // list.
                if (etInvoicePrice.getText().toString().equals("") || invoiceDetail == null || invoiceDetail.getInvoiceData() == null) {
                    Toast.makeText(this, "发票金额不能为空", Toast.LENGTH_SHORT).show();
                } else {

                    InvoiceDetail.start(InvoiceInputMonthCardActivity.this, (ArrayList) invoiceDetail.getInvoiceData(), totalAmount.toString(), invoiceType);
                }
                break;
        }
    }

    /**
     * Saves the entered values before calling the presenter, so they are stored for the next visit
     * whatever the request result is. The invoice type sent is 1 for the company button and 0
     * otherwise.
     */
    private void requestApplyInvoice() {
        if (etInvoicePrice.getText().toString().equals("")) {
            Toast.makeText(this, "发票金额不能为空", Toast.LENGTH_SHORT).show();
        } else {


            ResInvoiceApply invoiceApply = new ResInvoiceApply();

            invoiceApply.setAmount(totalAmount.toString());
            invoiceApply.setContent(etInvoiceContent.getText().toString().trim());
            int id = radioGroup.getCheckedRadioButtonId();
            invoiceApply.setInvoicetype((id == R.id.rb_company ? 1 : 0));
            //收件人邮箱
            String email = etInvoiceEmail.getText().toString().trim();
            invoiceApply.setEmail(email);
            //收件人（抬头）
            String title = etInvoiceCompany.getText().toString().trim();
            invoiceApply.setTitle(title);
            String code = etInvoiceCode.getText().toString().trim();
            if (id != R.id.rb_company) {
                Log.e("reqApplyInvoice: ", "personal");
                savePreference(PERSON_TYPE, "personalname", title);
            } else {
                Log.e("reqApplyInvoice: ", "company");
                savePreference(COMPANY_TYPE, "companyName", title);
                savePreference(COMPANY_TYPE, "companyCode", code);
            }
            // The email is saved under the personal prefix in both modes, matching the single key
            // initData reads it from.
            savePreference(PERSON_TYPE, "Email", email);
            if (invoiceMode == TYPE_PERSON) {
                code = "";
            }
            // Personal requests always send an empty company code, even if the hidden code field
            // still holds text.
            invoiceApply.setCompanyCode((invoiceMode == TYPE_PERSON ? "" : code));
            presenter.applyInvoice(invoiceApply, roadIds, parkIds, invoiceType);
        }
    }

    /**
     * The stored key is prefix plus key, e.g. "PERSON" and "Email" give "PERSONEmail", so both
     * modes share one UserManager store without clashes.
     */
    private void savePreference(String type, String key, String value) {
        UserManager.getInstance().putString(type + key, value);
    }

    private String readPreference(String type, String key) {
        return UserManager.getInstance().getString(type + key, "");
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        setInvoiceMode(checkedId);
    }

    /**
     * An unknown id leaves the mode unchanged but still refreshes the button state and the view.
     */
    private void setInvoiceMode(int checkedId) {
        switch (checkedId) {
            case R.id.rb_company:
                invoiceMode = TYPE_COMPANY;
                break;
            case R.id.rb_person:
                invoiceMode = TYPE_PERSON;
                break;
            default:
                break;
        }
        updateSubmitState();
        updateViewForMode();

    }

    /**
     * Hold the name typed for the mode not currently shown, so switching modes back and forth
     * restores each name.
     */
    String companyNameCache = "";
    String personNameCache = "";
    String personEmailCache = "";
    String companyEmailCache = "";

    /**
     * Switching to personal stores the current name as the company name unless it equals the
     * personal cache, so the personal name is not copied over the company one. Switching to
     * company stores it as the personal name. The email field is not changed, so one email stays
     * across both modes.
     */
    private void updateViewForMode() {
        if (invoiceMode == TYPE_PERSON) {
            llInvoiceCode.setVisibility(View.GONE);
            txTitleTips.setText("个人姓名");
            if (!etInvoiceCompany.getText().toString().equals(personNameCache)) {
                companyNameCache = etInvoiceCompany.getText().toString();
            }
            personEmailCache = etInvoiceEmail.getText().toString();

            etInvoiceCompany.setText(personNameCache);
        } else if (invoiceMode == TYPE_COMPANY) {
            personNameCache = etInvoiceCompany.getText().toString();
            etInvoiceCompany.setText(companyNameCache);
            llInvoiceCode.setVisibility(View.VISIBLE);
            companyEmailCache = etInvoiceEmail.getText().toString();
            txTitleTips.setText("公司名称");
        }
    }

    /**
     * Adding the price to 0.00 gives at least two decimal places, e.g. a price of 120 becomes
     * 120.00. A null detail or price leaves totalAmount and the price text untouched, which keeps
     * submitting blocked.
     */
    @Override
    public void showDetail(DetailInfo detail) {
        invoiceDetail = detail;
        if (detail != null && detail.totalPrice != null) {
            totalAmount = new BigDecimal("0.00");
            Log.e("setdata: ", invoiceDetail.totalCount + ",");
            textnum.setText("共" + invoiceDetail.totalCount + "张，查看详情 ");
            totalAmount = totalAmount.add(new BigDecimal(detail.totalPrice));
            etInvoicePrice.setText(detail.totalPrice.toString() + "元");
        }
    }
}
