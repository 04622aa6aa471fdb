/*
 * Opens the URL passed to startWithUrl in a WebView with JavaScript enabled, sending the stored
 * extra headers with the first request and showing each page's title in the toolbar.
 */
package com.briletec.company.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briletec.company.R;
import com.cyvoto.doctor.common.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows a web page, requested with the given extra headers.
 */
public class CommonWebViewActivity extends BaseActivity {
    private static final String EXTRA_URL = "URL";
    private static final String EXTRA_HEADERS = "HEADERS";

    private WebView mWebView;

    public static void startWithUrl(Context context, String url, Map<String, String> headers) {
        Intent starter = new Intent(context, CommonWebViewActivity.class);
        starter.putExtra(EXTRA_URL, url);
        // The headers travel as a Serializable extra, hence the HashMap copy; null becomes an
        // empty map, so loadUrl always receives a map.
        starter.putExtra(EXTRA_HEADERS, headers == null ? new HashMap<String, String>() : new HashMap<>(headers));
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
        // With a WebViewClient set, links followed inside the page load in this WebView instead of
        // being handed to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The toolbar follows the loaded page's title and is replaced on each navigation.
                setToolbarTitle(title);
            }
        });
        String url = getIntent().getStringExtra(EXTRA_URL);
        // Without a URL nothing is loaded and the screen stays blank.
        if (url == null) {
            return;
        }
        // The cast is unchecked because getSerializableExtra returns Serializable; startWithUrl
        // stores a HashMap<String, String> there.
        mWebView.loadUrl(url, (Map<String, String>) getIntent().getSerializableExtra(EXTRA_HEADERS));
    }
}
