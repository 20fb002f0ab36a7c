/*
 * Collects the buyer details for an electronic invoice covering the orders passed in the Intent,
 * shows their count and total, and submits the application. initData joins the selected order ids
 * into a comma string and asks invoicePresenter for details, and showDetail then fills the count,
 * the price text and totalAmount. The radio group switches between personal and company mode: it
 * swaps the title text through the cached fields and hides or shows the code row. A shared
 * TextWatcher enables submit only for valid input. Submitting opens a confirm dialog, and its
 * confirm button builds the request, saves the title, code and email for next time, and calls
 * presenter.applyInvoice.
 */
package com.lanlatro.epark.invoice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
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

import com.alibaba.fastjson.JSON;
import com.lanlatro.epark.common.UserManager;
import com.lanlatro.epark.invoice.entity.DetailInfo;
import com.lanlatro.epark.invoice.model.ApplyInvoiceModel;
import com.lanlatro.epark.invoice.model.InvoiceDetailModel;
import com.lanlatro.epark.invoice.presenter.InvoiceApplyPresenter;
import com.lanlatro.epark.invoice.presenter.InvoiceDetailPresenter;
import com.lanlatro.epark.invoice.view.InvoiceContract;
import com.lanlatro.epark.mine.contract.ApplyInvoiceApi;
import com.lanlatro.epark.mine.entity.ResElectronicInvoiceEntity;
import com.lanlatro.epark.mine.entity.ResInvoiceApply;
import com.lanlatro.epark.mine.ui.dialog.InvoiceConfirmDialog;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.request.params.RequestParams;
import com.lanlatro.epark.util.TitleBarHelper;
import com.lanlatro.epark.util.statistics.tracker.EventTracker;
import com.lanlatro.epark.view.SimpleTextWatcher;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:电子发票信息填写
 */

public class ElectronicInvoiceInputActivitySub extends BasisActivity<InvoiceApplyPresenter> implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener,
        InvoiceContract.DetailView,
        ApplyInvoiceApi.ApplyInvoiceListener {

    /**
     * Values compared against invoiceMode.
     */
    private int MODE_PERSON = 1;
    private int MODE_COMPANY = 2;
    @BindView(R.id.btn_invoice_input)
    Button btnInput;
    @BindView(R.id.rg_invoice_input)
    RadioGroup radioGroup;
    private InvoiceConfirmDialog invoiceDialog;
    /**
     * Decides whether a company code is required and sent; it starts as company and only
     * switchInvoiceMode changes it.
     */
    private int invoiceMode = MODE_COMPANY;
    @BindView(R.id.textnum)
    TextView textnum;
    /**
     * Deserialized from the 'data' extra; it is null when the screen is opened through start(),
     * and then no ids are built and nothing is loaded.
     */
    private ResBaseList<ResElectronicInvoiceEntity> entityList; // 开发票订单信息
    /**
     * Comma-joined order ids; initData fills only the field matching invoiceType, and submit
     * passes that same one, e.g. type 2 uses orderIds2.
     */
    private String orderIds1;
    private String orderIds2;
    private String orderIds3;
    private String orderIds4;

    private DetailInfo detailInfo;
    private int selectedCount;
    private int invoiceType;

    @BindView(R.id.et_invoice_company)
    EditText etInvoiceCompany;//公司名称
    @BindView(R.id.et_invoice_content)
    EditText etInvoiceContent;
    @BindView(R.id.et_invoice_price)
    TextView etInvoicePrice;
    @BindView(R.id.et_invoice_email)
    EditText etInvoiceEmail;
    @BindView(R.id.et_invoice_code)
    EditText etInvoiceCode;
    /**
     * Both come from the last month-group entry in entityList and are sent with the request.
     */
    private String cantonId;
    private String cantonName;
    /**
     * Set only in showDetail; the dialog, the detail screen and the request read it after checking
     * that the price text is filled.
     */
    private BigDecimal totalAmount;
    @BindView(R.id.ll_invoice_code)
    View llInvoiceCode;
    @BindView(R.id.tx_invoice_title_tips)
    TextView txTitleTips;

    private InvoiceDetailPresenter invoicePresenter;
    public static final String COMPANY_TYPE = "COMPANY";
    public static final String PERSON_TYPE = "PERSON";

    /**
     * Company code loaded from the COMPANY preferences and put into the code field by setupViews.
     */
    private String companyCodeCache;

    /**
     * Puts no extras, so initData finds no order list and the type falls back to 1.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ElectronicInvoiceInputActivitySub.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_electronic_invoice_input_sub;
    }

    @Override
    public void initPresenter() {
        // presenter sends the application from submitInvoiceApply, and invoicePresenter fetches
        // order details that come back through showDetail.
        presenter = new InvoiceApplyPresenter(this, this, new ApplyInvoiceModel());
        invoicePresenter = new InvoiceDetailPresenter(this, this, new InvoiceDetailModel());
        addPresenter(invoicePresenter);
    }

    @Override
    protected void initData() {
        entityList = (ResBaseList<ResElectronicInvoiceEntity>) getIntent().getSerializableExtra("data");
        invoiceType = getIntent().getIntExtra("type", 1);
        selectedCount = 0;
        if (entityList != null && entityList.data != null) {
            StringBuilder builder = new StringBuilder();
            // Selected, non-group entries each append their orderid plus a comma and are counted,
            // with the same handling for types 1 to 4; month-group entries only supply the canton,
            // so a later group overwrites an earlier one.
            for (ResElectronicInvoiceEntity entity : entityList.data) {
                if (entity.isSelect() && !entity.isMonthGroup()) {
                    if (invoiceType == 1) {
                        builder = builder.append(entity.orderid + ",");
                    } else if (invoiceType == 2) {
                        builder = builder.append(entity.orderid + ",");
                    } else if (invoiceType == 3 || invoiceType == 4) {
                        builder = builder.append(entity.orderid + ",");
                    }
                    selectedCount += 1;
                } else if (entity.isMonthGroup()) {
                    cantonId = entity.cantonid;
                    cantonName = entity.cantonname;
                }
            }
            // Drops the trailing comma, e.g. '12,34,' becomes '12,34'. A lone ',' from a single
            // empty id has length 1 and loads nothing, and a type outside 1 to 4 stores no ids.
            if (builder.length() > 1) {
                switch (invoiceType) {
                    case 1:
                        orderIds1 = builder.substring(0, builder.length() - 1);
                        invoicePresenter.loadDetail(orderIds1, invoiceType);
                        break;
                    case 2:
                        orderIds2 = builder.substring(0, builder.length() - 1);
                        invoicePresenter.loadDetail(orderIds2, invoiceType);
                        break;
                    case 3:
                        orderIds3 = builder.substring(0, builder.length() - 1);
                        invoicePresenter.loadDetail(orderIds3, invoiceType);
                        break;
                    case 4:
                        orderIds4 = builder.substring(0, builder.length() - 1);
                        invoicePresenter.loadDetail(orderIds4, invoiceType);
                    default:
                        break;
                }
            }
        }

        // Keys are the prefix joined to the name, e.g. 'PERSON' and 'Email', and missing values
        // come back empty; these must be loaded before setupViews copies them into the fields.
        cachedPersonName = loadPreference(PERSON_TYPE, "personalname");
        cachedCompanyName = loadPreference(COMPANY_TYPE, "companyName");
        cachedPersonEmail = loadPreference(PERSON_TYPE, "Email");
        companyCodeCache = loadPreference(COMPANY_TYPE, "companyCode");
        setupViews();

    }

    @Override
    public void showDetail(DetailInfo detailInfo) {
        this.detailInfo = detailInfo;
        if (detailInfo != null && detailInfo.totalPrice != null) {
            totalAmount = new BigDecimal("0.00");
            textnum.setText("共" + this.detailInfo.totalCount + "张，查看详情 ");
            totalAmount = totalAmount.add(new BigDecimal(detailInfo.totalPrice));
            etInvoicePrice.setText(detailInfo.totalPrice.toString() + "元");
        }
    }

    @Override
    public void initView() {
        TitleBarHelper.initTitleBar("填写信息 ", this, this);
        textnum.setOnClickListener(this);
    }

    private void setupViews() {
        textnum.setText("共0张，查看详情 ");
        etInvoiceContent.setText("停车费");
        // One watcher serves title, email and code, so any edit reruns validateInputs.
        etInvoiceCompany.addTextChangedListener(textWatcher);

        etInvoiceEmail.addTextChangedListener(textWatcher);
        etInvoiceCode.addTextChangedListener(textWatcher);
        btnInput.setEnabled(false);

        // Each setText fires the watcher while invoiceMode is still company, so this validation
        // also demands a code.
        etInvoiceCode.setText(RequestParams.safeString(companyCodeCache));
        etInvoiceEmail.setText(RequestParams.safeString(cachedPersonEmail));

        etInvoiceCompany.setText(RequestParams.safeString(cachedPersonName));
        etInvoiceCompany.setSelection(RequestParams.safeString(cachedPersonName).length());
        // Enables the button regardless of those results; the checks run again on the next edit or
        // mode change.
        btnInput.setEnabled(true);

        // The listener is attached before check, so checking the person button runs
        // switchInvoiceMode and sets up the personal title and layout.
        radioGroup.setOnCheckedChangeListener(this);
        radioGroup.check(R.id.rb_person);
    }

    /**
     * Shared by the three edit fields; every text change re-validates the whole form.
     */
    private TextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            validateInputs();
        }
    };

    private void validateInputs() {
        String company = etInvoiceCompany.getText().toString().trim();
        String email = etInvoiceEmail.getText().toString().trim();
        int atIndex = email.indexOf("@");
        int dotIndex = email.lastIndexOf(".");
        int length = email.length();
        boolean emailValidate = (atIndex != -1 && dotIndex != -1 && dotIndex - 1 > atIndex && dotIndex < length - 1 ? true : false);
        if (company.length() > 0 && emailValidate && isInvoiceCodeValid()) {
            btnInput.setEnabled(true);
        } else {
            btnInput.setEnabled(false);
        }
    }

    /**
     * Company mode needs a non-blank code; person mode always passes.
     */
    private boolean isInvoiceCodeValid() {
        return invoiceMode == MODE_COMPANY ? etInvoiceCode.getText().toString().trim().length() >= 1 : true;
    }


    /**
     * Both radio buttons also land here but reach the default branch, because mode changes come
     * through onCheckedChanged. The submit button opens the confirm dialog instead of sending
     * directly.
     */
    @OnClick({R.id.btn_invoice_input, R.id.rb_company, R.id.rb_person})
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_invoice_input:
                EventTracker.onEvent(activity, "invoice_inputinfo_submit");
                showConfirmDialog();
                break;
            default:
                break;
        }
    }

    private void showConfirmDialog() {
        // showDetail fills this text together with totalAmount, which is read further down.
        if (etInvoicePrice.getText().toString().equals("")) {
            Toast.makeText(activity, "发票金额不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // The dialog and its two listeners are built once, and later calls only show it again.
            if (invoiceDialog == null) {
                invoiceDialog = new InvoiceConfirmDialog(activity);
                invoiceDialog.show();
                invoiceDialog.setOnButtonClickListeners(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTracker.onEvent(activity, "invoice_submit_confirm");
                        // Checked again at confirm time; the request is sent before the dialog is
                        // hidden.
                        if (etInvoicePrice.getText().toString().equals("")) {
                            Toast.makeText(activity, "发票金额不能为空", Toast.LENGTH_SHORT).show();
                        } else {
                            submitInvoiceApply();
                            invoiceDialog.hide();

                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTracker.onEvent(activity, "invoice_submit_cancel");
                        invoiceDialog.hide();
                    }
                });
            } else {
                invoiceDialog.show();
            }
            String companyName = etInvoiceCompany.getText().toString();
            String email = etInvoiceEmail.getText().toString();
            String code = etInvoiceCode.getText().toString();
            // In person mode the summary shows no code, matching what submit sends.
            code = invoiceMode == MODE_PERSON ? "" : code;
            invoiceDialog.setInvoiceInfo(companyName, email, totalAmount.toString(), code);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any open dialog before the activity goes away, then drops the reference.
        if (invoiceDialog != null) {
            invoiceDialog.dismiss();
        }
        invoiceDialog = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textnum:
                // The detail screen needs the loaded list and totalAmount, so it opens only after
                // showDetail has set both; getInvoiceData must return an ArrayList for the cast to
                // hold.
                if (etInvoicePrice.getText().toString().equals("")||detailInfo==null||detailInfo.getInvoiceData()==null) {
                    Toast.makeText(activity, "发票金额不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    InvoiceDetail.start(this, (ArrayList)detailInfo.getInvoiceData(), totalAmount.toString(), invoiceType);
                }
                break;
            case R.id.back_btn:
                finish();
                break;

        }
    }

    /**
     * 提交电子发票申请
     */
    private void submitInvoiceApply() {
        if (etInvoicePrice.getText().toString().equals("")) {
            Toast.makeText(activity, "发票金额不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // Built from totalAmount, the canton and the form fields.
            ResInvoiceApply reqEntity = new ResInvoiceApply();
            reqEntity.setAmount(totalAmount.toString());
            reqEntity.setCantonid(cantonId);
            reqEntity.setCantonname(cantonName);
            reqEntity.setContent(etInvoiceContent.getText().toString().trim());
            String monthOrders = "";
            String payOrders = "";
            List<ResInvoiceApply.PloOrders> ploOrders = new ArrayList<>();
            if (entityList != null && entityList.data != null) {
                // Only selected, non-group entries count. Their payid, not orderid, goes to the
                // monthly or pay list with the trailing comma kept, e.g. monthly payids p1 and p2
                // give 'p1,p2,'. Entries with both payid and cid also become a PloOrders pair.
                for (ResElectronicInvoiceEntity entity : entityList.data) {
                    if (entity.isSelect() && !entity.isMonthGroup()) {
                        String orderId = entity.payid;
                        if (entity.isMonthUser()) {
                            monthOrders = monthOrders.concat(orderId).concat(",");
                        } else {
                            payOrders = payOrders.concat(orderId).concat(",");
                        }
                        if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(entity.cid)) {
                            ploOrders.add(new ResInvoiceApply.PloOrders(orderId, entity.cid));
                        }
                    }

                }
            }
            // Serialized with fastjson as a JSON array, or sent as an empty string when no entry
            // qualified.
            reqEntity.setPloOrders(ploOrders.isEmpty() ? "" : JSON.toJSONString(ploOrders));
            reqEntity.setMonorders(monthOrders);
            reqEntity.setPayorders(payOrders);

            int id = radioGroup.getCheckedRadioButtonId();
            // 1 for the company button, otherwise 0; the code below reads invoiceMode, which
            // switchInvoiceMode keeps in step with the checked button.
            int type = (id == R.id.rb_company ? 1 : 0);
            reqEntity.setInvoicetype(type);
            String email = etInvoiceEmail.getText().toString().trim();
            reqEntity.setEmail(email);
            String company = etInvoiceCompany.getText().toString().trim();
            reqEntity.setTitle(company);
            String code = etInvoiceCode.getText().toString().trim();
            // Company mode saves name and code, and person mode saves the title as the personal
            // name; the email is always saved under the PERSON prefix, and initData reads these
            // back next time.
            if (id == R.id.rb_company) {
                Log.e("reqApplyInvoice: ", "company");
                savePreference(COMPANY_TYPE, "companyName", company);
                savePreference(COMPANY_TYPE, "companyCode", code);
            } else {
                Log.e("reqApplyInvoice: ", "personal");
                savePreference(PERSON_TYPE, "personalname", company);
            }
            savePreference(PERSON_TYPE, "Email", email);
            reqEntity.setCompanyCode(invoiceMode == MODE_PERSON ? "" : code);

            // Sends the id string that matches invoiceType; any other type sends nothing.
            switch (invoiceType) {
                case 1:
                    presenter.applyInvoice(reqEntity, orderIds1, null, invoiceType);
                    break;
                case 2:
                    presenter.applyInvoice(reqEntity, orderIds2, null, invoiceType);
                    break;
                case 3:
                    presenter.applyInvoice(reqEntity, orderIds3, null, invoiceType);
                    break;
                case 4:
                    presenter.applyInvoice(reqEntity, orderIds4, null, invoiceType);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Stores under the prefix joined to the name, e.g. COMPANY and companyCode make
     * 'COMPANYcompanyCode'; loadPreference reads the same key with an empty default.
     */
    private void savePreference(String key, String name, String value) {
        UserManager.getInstance().putString(key + name, value);
    }

    private String loadPreference(String key, String name) {
        return UserManager.getInstance().getString(key + name, "");
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switchInvoiceMode(checkedId);
    }

    /**
     * Hold the title and email of the mode not on screen so that switching back restores them; the
     * names and the personal email start from preferences in initData.
     */
    String cachedCompanyName = "";
    String cachedPersonName = "";
    String cachedPersonEmail = "";
    String cachedCompanyEmail = "";

    /**
     * invoiceMode is set before validateInputs so that the code rule uses the new mode; an unknown
     * id keeps the old mode.
     */
    private void switchInvoiceMode(int checkedId) {
        switch (checkedId) {
            case R.id.rb_company:
                invoiceMode = MODE_COMPANY;
                break;
            case R.id.rb_person:
                invoiceMode = MODE_PERSON;
                break;
            default:
                break;
        }
        validateInputs();
        refreshFieldsForMode();
    }

    private void refreshFieldsForMode() {
        if (invoiceMode == MODE_PERSON) {//个人
            llInvoiceCode.setVisibility(View.GONE);
            txTitleTips.setText("个人姓名");

            // Saves the on-screen text as the company name unless it equals the cached personal
            // name. On the first switch from setupViews the field holds the personal name, so the
            // company name loaded from preferences is kept.
            if (!etInvoiceCompany.getText().toString().equals(cachedPersonName))
                cachedCompanyName = etInvoiceCompany.getText().toString();
            cachedPersonEmail = etInvoiceEmail.getText().toString();
            // setText fires the watcher, so validation reruns with the swapped title.
            etInvoiceCompany.setText(cachedPersonName);

        } else if (invoiceMode == MODE_COMPANY) {//单位
            // Saves the on-screen text as the personal name before restoring the company name.
            cachedPersonName = etInvoiceCompany.getText().toString();
            etInvoiceCompany.setText(cachedCompanyName);
            llInvoiceCode.setVisibility(View.VISIBLE);
            cachedCompanyEmail = etInvoiceEmail.getText().toString();
            txTitleTips.setText("公司名称");
        }
    }

}
