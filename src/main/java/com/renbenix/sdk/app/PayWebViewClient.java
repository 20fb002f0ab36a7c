/*
 * Drives a payment page shown in a WebView. Each navigation the page requests is checked against a
 * success URL and an error marker. A match reports the result through the shared
 * PayCallbackManager instance and finishes the hosting activity instead of loading the page, while
 * other URLs load normally. The back button steps through the WebView history, and the buttons are
 * updated on each page start. The root view must contain the btn_back and btn_close image views
 * before construction.
 */
package com.renbenix.sdk.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.renbenix.sdk.util.LogUtils;
import com.renbenix.sdk.util.PayCallbackManager;
import com.renbenix.sdk.util.ResourceHelper;
import com.renbenix.sdk.util.ToastUtils;

public class PayWebViewClient extends WebViewClient {
    private Activity mActivity;
    private View mRootView;
    private WebView mWebView;
    String mSuccessUrl ;
    String mErrorUrl ;
    ImageView mbackButton;
    ImageView mcloseButton;

    public PayWebViewClient(Activity activity, View rootView, final WebView webView, String successUrl) {
        mActivity = activity;
        mRootView = rootView;
        mWebView = webView;
        // An empty successUrl leaves mSuccessUrl null, which makes isSuccessUrl fall back to the
        // fixed success path; successUrl itself must not be null.
        if(!successUrl.equals("")){
            mSuccessUrl = successUrl;
        }
        mErrorUrl = "path=error";
        mbackButton = (ImageView) rootView.findViewById(ResourceHelper.getResourceId("btn_back", "id"));
        mcloseButton = (ImageView) rootView.findViewById(ResourceHelper.getResourceId("btn_close", "id"));

        mbackButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Guards goBack so a tap on the first page does nothing rather than leaving the
                // page.
                if (webView.canGoBack()) {
                    webView.goBack();
                }
            }
        });
    }

    /**
     * The close button is always shown; the back button only appears when the WebView has history
     * to return to.
     */
    private void updateNavButtons(){
        if (mWebView != null) {
            if(mWebView.canGoBack()){
                mbackButton.setVisibility(View.VISIBLE);
                mcloseButton.setVisibility(View.VISIBLE);
            }else{
                mbackButton.setVisibility(View.GONE);
                mcloseButton.setVisibility(View.VISIBLE);
            }
        }
    }

    private boolean isSuccessUrl(String url) {
        if(mSuccessUrl == null){
            return url.contains("epps-pwg/paySuccess.htm");
        }
        return url.startsWith(mSuccessUrl);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        LogUtils.i("PayWebViewClient", "onPageFinished:" + url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        LogUtils.i("PayWebViewClient", "onPageStarted:" + url);
        updateNavButtons();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        LogUtils.i("PayWebViewClient", "onReceivedError:" + failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Keeps the default WebViewClient handling, which cancels the load on an SSL error.
        super.onReceivedSslError(view, handler, error);
        LogUtils.i("PayWebViewClient", "onReceivedSslError");
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtils.i("PayWebViewClient", "shouldOverrideUrlLoading:" + url);
        // Returning true stops the WebView from loading the URL; returning false lets it load.
        boolean parsed = true;
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show("url不能为空，稍后重试！");
            parsed = false;
        } else if (isSuccessUrl(url)) {
            PayCallbackManager.getInstance().onPaySuccess();
            mActivity.finish();
        } else if (url.contains(mErrorUrl)) {
            PayCallbackManager.getInstance().onPayFailure();
            mActivity.finish();
        } else {
            // The default implementation returns false, so ordinary URLs load in this WebView.
            parsed = super.shouldOverrideUrlLoading(view, url);
        }
        return parsed;
    }
}
