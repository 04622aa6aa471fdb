/*
 * Opens a WebView on a URL with extra query parameters and keeps the toolbar title in step with
 * the page title. start puts the URL and a copy of the parameters into the Intent. initView reads
 * them back, appends each parameter to the URL and loads the result. JavaScript is enabled on the
 * page.
 */
package com.briletec.tax.ui.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briletec.tax.R;
import com.cyvoto.doctor.common.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows a web page; the given parameters are added to its query.
 */
public class CommonWebViewActivity extends BaseActivity {
    private static final String EXTRA_URL = "URL";
    private static final String EXTRA_PARAMS = "PARAMS";

    private WebView mWebView;

    public static void start(Context context, String url, Map<String, String> params) {
        Intent starter = new Intent(context, CommonWebViewActivity.class);
        starter.putExtra(EXTRA_URL, url);
        // A null map becomes an empty HashMap so the loop in initView never sees null. It is
        // copied into a HashMap because the extra must be Serializable and a plain Map need not
        // be.
        starter.putExtra(EXTRA_PARAMS, params == null ? new HashMap<String, String>() : new HashMap<>(params));
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.activity_common_webview);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initView() {
        mWebView = (WebView) findViewById(R.id.common_webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing
        // links to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                setToolbarTitle(title);
            }
        });
        String url = getIntent().getStringExtra(EXTRA_URL);
        // With no URL extra, nothing is loaded and the WebView stays blank.
        if (url == null) {
            return;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        Map<String, String> params = (Map<String, String>) getIntent().getSerializableExtra(EXTRA_PARAMS);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Any query already in the URL is kept, and each entry is encoded and appended. For
            // example, a URL without a query plus params {a=1} loads the same URL ending in ?a=1.
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        mWebView.loadUrl(builder.build().toString());
    }
}
