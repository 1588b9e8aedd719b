/*
 * Shows one web page in a WebView that fills the screen, titled by the caller. start() puts the
 * URL and title into intent extras, and onCreate() reads them back under the same keys.
 */
package com.sydato.android.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.sydato.module_common.activity.ObservableActivity;

/**
 * Screen showing a web page under the given title.
 */
public class WebViewActivity extends ObservableActivity {
    /**
     * start() and onCreate() share these keys. If only one side changes, getStringExtra finds
     * nothing and returns null.
     */
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";

    public static void start(Context context, String url, String title) {
        context.startActivity(new Intent(context, WebViewActivity.class)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        WebView webView = new WebView(this);
        setContentView(webView);
        // The WebView is made the content view before it loads. Tests find it as the content
        // frame's only child and read the loaded URL from it.
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
