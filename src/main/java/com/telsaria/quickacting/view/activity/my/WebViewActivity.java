/*
 * Shows one web page whose title and address come from the starting intent. initView sets the
 * WebView's client first, and then initData, which needs the view, fills the title bar and loads
 * the address.
 */
package com.telsaria.quickacting.view.activity.my;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.telsaria.quickacting.R;
import com.telsaria.quickacting.base.BaseActivity;

/**
 * 网页：标题和地址由启动方给出（"WEB_TITLE"、"URL"）
 */
public class WebViewActivity extends BaseActivity {

    public static final String PARAM_URL = "URL";
    public static final String PARAM_WEB_TITLE = "WEB_TITLE";

    private WebView webView;

    @Override
    public int setTitle() {
        // Returns 0 here, because the title text is set from PARAM_WEB_TITLE in initData.
        return 0;
    }

    @Override
    public int getContextView() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        webView = findViewById(R.id.web_view);
        // Links open inside this page rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra(PARAM_WEB_TITLE));
        webView.loadUrl(getIntent().getStringExtra(PARAM_URL));
    }
}
