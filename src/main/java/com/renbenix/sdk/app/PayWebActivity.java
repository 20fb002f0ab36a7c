/*
 * Shows the pay page whose address comes in the intent extra "url" in a WebView with JavaScript
 * on, and hands page events to a PayWebViewClient. The close button only finishes the activity.
 * onDestroy then reports a failure to PayCallbackManager, which passes on only the first report of
 * a payment, so a success the client reported earlier stays a success.
 */
package com.renbenix.sdk.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.renbenix.sdk.util.PayCallbackManager;
import com.renbenix.sdk.util.ResourceHelper;

/**
 * 支付页: the pay page of the extra "url" in a WebView, watched by PayWebViewClient. Closing the
 * page before it ends counts as not paid.
 */
public class PayWebActivity extends Activity {
    private WebView webView;
    private PayWebViewClient client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and view ids are looked up by name through ResourceHelper, so
        // DownloadHelper's context must be set before this activity starts.
        setContentView(ResourceHelper.getResourceId("renbenix_activity_pay", "layout"));
        View root = getWindow().getDecorView();
        webView = (WebView) findViewById(ResourceHelper.getResourceId("renbenix_web_view", "id"));
        client = new PayWebViewClient(this, root, webView, "");
        webView.setWebViewClient(client);
        webView.getSettings().setJavaScriptEnabled(true);
        findViewById(ResourceHelper.getResourceId("btn_close", "id")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    public WebView getWebView() {
        return webView;
    }

    public PayWebViewClient getClient() {
        return client;
    }

    @Override
    protected void onDestroy() {
        PayCallbackManager.getInstance().onPayFailure();
        super.onDestroy();
    }
}
