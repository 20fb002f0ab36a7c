/*
 * Displays a web page inside a WebView with a progress bar, taking the page from the intent's url
 * extra and the heading from its title extra. initView wires a back button to finish, falls back
 * to a fixed address when url is missing or empty, and configures the WebView through
 * TitleBarHelper. AgreementWebClient keeps link navigation in the same WebView, cancels pages with
 * certificate errors and hides the bar when loading ends. ProgressChromeClient shows and advances
 * the bar below 90 percent. Download links go to whatever app handles ACTION_VIEW for their URI.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.TitleBarHelper;

@Deprecated
public class RegisterAgreementActivity extends BasisActivity {

    @BindView(R.id.wv_agreement) WebView mWvAgreement;
    @BindView(R.id.pb_agreement) ProgressBar mPbAgreement;
    /**
     * The page address in use: the intent's url extra, or the fallback chosen in initView.
     */
    private String url;


    @Override
    public int getLayoutId() {
        return R.layout.activity_office_web;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        ((TextView)findViewById(R.id.head_title)).setText(getIntent().getStringExtra("title"));//标题
        // The back view is found by id rather than bound, so if it is missing the next line
        // throws.
        View back_btn = findViewById(R.id.back_btn);
        back_btn.setVisibility(View.VISIBLE);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        url = getIntent().getStringExtra("url");
        // Both null and the empty string fall back to the built-in default page.
        if (url == null || "".equals(url)) {
            url = "http://www.baidu.com";
        }

        // initWebView returns the WebView's settings, and their text size is then fixed at NORMAL.
        TitleBarHelper.initWebView(mWvAgreement, url).setTextSize(WebSettings.TextSize.NORMAL);
        mWvAgreement.setWebChromeClient(new ProgressChromeClient());
        mWvAgreement.setWebViewClient(new AgreementWebClient());
        // 下载链接交给系统处理
        mWvAgreement.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype, long contentLength) {
                // The download URL is opened with ACTION_VIEW. If no installed app can handle it,
                // startActivity throws ActivityNotFoundException.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }


    class AgreementWebClient extends WebViewClient {  // 网页加载
        // 在当前WebView中打开新链接
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every followed link inside this
            // WebView instead of passing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return super.shouldOverrideKeyEvent(view, event);
        }

        @Override
        public void onReceivedSslError(WebView view,
                                       SslErrorHandler handler, SslError error) {
            // Cancelling stops the load whenever the certificate check fails, so such pages never
            // display.
            handler.cancel();// Android默认的处理方式
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Hides the bar once loading ends, covering loads whose progress never reached 90.
            super.onPageFinished(view, url);
            // 页面加载完成，取消进度条画面
            if(mPbAgreement!=null)
            mPbAgreement.setVisibility(View.GONE);
        }

    }

    class ProgressChromeClient extends WebChromeClient {// 加载进度
        @Override
        public void onProgressChanged(WebView view, int progress) {
            if(mPbAgreement!=null) {
                // Below 90, the bar is shown and set to the value, so 40 shows 40. From 90 upward
                // it is hidden, so it disappears just before onPageFinished also hides it.
                if (progress < 90) {
                    if (mPbAgreement.getVisibility() == View.GONE)
                        mPbAgreement.setVisibility(View.VISIBLE);
                    mPbAgreement.setProgress(progress);

                } else {
                    if (mPbAgreement.getVisibility() == View.VISIBLE)
                        mPbAgreement.setVisibility(View.GONE);
                }
            }

            super.onProgressChanged(view, progress);
        }
    }
}
