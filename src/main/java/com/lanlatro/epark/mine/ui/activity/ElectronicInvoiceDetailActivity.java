/*
 * Shows one issued e-invoice and lets the user open its PDF. The invoice id comes from the
 * "invoiceid" extra, and initView asks the presenter for the detail. The presenter answers through
 * showInvoiceDetail, which stores the entity and fills the bound views. Tapping the PDF link goes
 * through the PermissionsDispatcher helper, which calls downloadPdfPermitted once storage access
 * is granted. downloadPdf then either opens a file the downloader hands back at once or leaves
 * opening to the RxBus event handled by onPdfDowned, and both paths end in openPdf, which launches
 * a chooser for a PDF viewer.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.mine.contract.InvoiceDetailContract.InvoiceDetailView;
import com.lanlatro.epark.mine.model.InvoiceDetailModel;
import com.lanlatro.epark.mine.presenter.InvoiceDetailPresenter;
import com.lanlatro.epark.mine.entity.ResInvoiceDetailEntity;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.LogUtil;
import com.lanlatro.epark.util.MoneyUtil;
import com.lanlatro.epark.util.TitleBarHelper;
import com.lanlatro.epark.util.download.InvoicePdfDownloader;

import java.io.File;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

/**
 * 电子发票 已开发票详情
 */
@RuntimePermissions
public class ElectronicInvoiceDetailActivity extends BasisActivity<InvoiceDetailPresenter> implements View.OnClickListener,InvoiceDetailView {
    /**
     * RxBus tag that onPdfDowned listens on; the String delivered with it is the local path of the
     * PDF, and an empty value means the download failed.
     */
    public static final String PDF_DOWNED_TAG = "RX_PDF_DOWNED";
    @BindView(R.id.btn_invoice_detail_state) Button btnDetailState;//发票状态
    @BindView(R.id.rl_invoiced_view) RelativeLayout rlInvoicedView;//已开发票限定view
    @BindView(R.id.tx_invoice_detail_pdf) TextView txPdf;//下载发票
    @BindView(R.id.tx_invoice_detail_email) TextView txDetailEmail;//邮箱地址
    @BindView(R.id.tx_invoice_detail_time) TextView txDetailTime;//开票时间

    @BindView(R.id.tx_invoice_detail_company) TextView txDetailCompany;//公司名称
    @BindView(R.id.tx_invoice_detail_content) TextView txDetailContent;//开票内容
    @BindView(R.id.tx_invoice_detail_price) TextView txDetailPrice;//开票金额
    @BindView(R.id.tx_invoice_detail_apply_time) TextView txDetailApplyTime;//申请时间
    @BindView(R.id.tx_invoice_input_tips) TextView txInputTips;

    @BindView(R.id.ll_detail_company_code) View llDetailCompanyCode;//公司税号View
    @BindView(R.id.tx_invoice_detail_code) TextView txDetailCode;//公司税号

    /**
     * Read once from the intent and used both for the detail request and as the downloader's key;
     * downloadPdf does nothing while it is empty.
     */
    private String invoiceId;
    /**
     * Last result from showInvoiceDetail; it stays null until the presenter answers, so a PDF tap
     * before then does nothing.
     */
    private ResInvoiceDetailEntity invoiceDetail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_electronic_invoice_detail;
    }

    @Override
    public void initPresenter() {
        this.presenter = new InvoiceDetailPresenter(this,this,new InvoiceDetailModel());
    }

    @Override
    protected void initIntentData() {
        invoiceId = getIntent().getStringExtra("invoiceid");
        showLoading();
    }

    @Override
    public void initView() {
        TitleBarHelper.initTitleBar("发票详情 ",this, this);
        // Registration has to happen before any download starts so that the @RxBusReact method
        // onPdfDowned can receive the PDF_DOWNED_TAG event.
        registerRxBus();
        setupViews();
        presenter.getInvoiceDetail(invoiceId);
        txPdf.setOnClickListener(this);
    }

    private void setupViews() {
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.tx_invoice_detail_pdf:
                // If both storage permissions are already held, the helper calls
                // downloadPdfPermitted directly; otherwise it requests them and the outcome comes
                // back through onRequestPermissionsResult.
                ElectronicInvoiceDetailActivityPermissionsDispatcher.downloadPdfPermittedWithPermissionCheck(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void showInvoiceDetail(ResInvoiceDetailEntity result) {
        invoiceDetail = result;
        // Nothing is touched when data is null, so the views keep their layout defaults. The state
        // button is enabled only for issued invoices. The issued-only block with the issue time
        // and PDF link is shown only then.
        if (result.data != null) {
            btnDetailState.setVisibility(View.VISIBLE);
            btnDetailState.setEnabled(result.data.isInvoiced());
            btnDetailState.setText(result.data.invoicestatename);
            if (result.data.isInvoiced()) {
                rlInvoicedView.setVisibility(View.VISIBLE);
                txDetailTime.setText(result.data.suretime);
                txPdf.setOnClickListener(this);
            } else {
                rlInvoicedView.setVisibility(View.GONE);
            }
            txDetailEmail.setText(result.data.email);

            txDetailCompany.setText(result.data.title);
            txDetailContent.setText(result.data.content);

            txDetailPrice.setText(MoneyUtil.formatMoney(result.data.amount).concat("元"));
            txDetailApplyTime.setText(result.data.applytime);
            // The tax number row appears only when taxpayernum is non-empty, so personal invoices
            // without one show no empty row.
            if(!TextUtils.isEmpty(result.data.taxpayernum)){
                llDetailCompanyCode.setVisibility(View.VISIBLE);
                txDetailCode.setText(result.data.taxpayernum);
            }else{
                llDetailCompanyCode.setVisibility(View.GONE);
            }
            //包月用户显示月卡标识
            if(result.isMonthUser()){
                // setCompoundDrawables draws nothing unless bounds are set, hence the setBounds
                // call to the drawable's minimum size. The else branch clears the icon so a view
                // filled earlier does not keep it.
                Drawable drawable= getResources().getDrawable(R.drawable.pub_monthcard);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                txInputTips.setCompoundDrawables(null,null,drawable,null);
            }else{
                txInputTips.setCompoundDrawables(null,null,null,null);
            }

        }
    }



    /**
     * Requires both the invoice id and a detail with a non-empty url. When the downloader returns
     * an existing file, the PDF opens at once; otherwise nothing happens here and opening is left
     * to onPdfDowned.
     */
    private void downloadPdf() {
        //本地已存在文件则直接打开
        if (!TextUtils.isEmpty(invoiceId) && invoiceDetail != null) {
            if (invoiceDetail.data != null && !TextUtils.isEmpty(invoiceDetail.data.url)) {
                String url = invoiceDetail.data.url;
                File file = new InvoicePdfDownloader(invoiceId, url).download(this, this);
                if (file != null && file.exists()) {
                    openPdf(this, file);
                }
            }
        }
    }

    @RxBusReact(clazz = String.class, tag = PDF_DOWNED_TAG)
    public void onPdfDowned(String filePath) {
        // The loading indicator is dismissed whether the download succeeded or not; a null or
        // empty path shows a failure toast instead of opening anything.
        dismissLoading();
        if (!TextUtils.isEmpty(filePath)) {
            openPdf(this, new File(filePath));
        } else {
            showToast("下载失败");
        }
    }

    /**
     * A null or missing file is skipped, so startActivity is never given a URI that points at
     * nothing.
     */
    public void openPdf(Context context, File file) {
        if (file != null && file.exists()) {
            startActivity(buildOpenPdfIntent(context, file));
        }
    }

    public Intent buildOpenPdfIntent(Context context, File file) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/pdf");
        // The chooser lets the user pick a PDF viewer each time rather than relying on a default
        // handler.
        return Intent.createChooser(intent, "Open File");
    }

    /**
     * Methods carrying these annotations must not be private, because the dispatcher helper calls
     * them from outside the class.
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void downloadPdfPermitted() {
        LogUtil.log("permi---getPermission");

        downloadPdf();
    }

    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void showRationaleForStorage(PermissionRequest request) {
        LogUtil.log("permi---showRationaleForCallPhone");
        // Proceeds with the request immediately, so no rationale is ever shown to the user.
        request.proceed();
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void onStorageDenied() {
        LogUtil.log("permishow--showDeniedForCallPhone");
    }

    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void onStorageNeverAskAgain() {
        LogUtil.log("permi---showNeverAskForPhoneCall");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result here is what lets the dispatcher finish a pending request by
        // calling downloadPdfPermitted or the denial handlers.
        ElectronicInvoiceDetailActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

}
