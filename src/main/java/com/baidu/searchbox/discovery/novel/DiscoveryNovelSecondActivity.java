package com.baidu.searchbox.discovery.novel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.searchbox.noveladapter.appframework.NovelActionBarBaseActivity;

import sdk.core.novel.data.net.url.NovelUrls;

/**
 * A novel web page under a title bar: extras key_request_url, key_novel_title and
 * key_need_params (add the common parameters to the URL).
 */
public class DiscoveryNovelSecondActivity extends NovelActionBarBaseActivity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String url = intent.getStringExtra("key_request_url");
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        if (intent.getBooleanExtra("key_need_params", false)) {
            url = NovelUrls.withCommonParams(url);
        }
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A local book is a file page; nothing else may read files.
        webView.getSettings().setAllowFileAccess(url.startsWith("file:"));
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        getActionBarWrapper().actionBar.setTitle(intent.getStringExtra("key_novel_title"));
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
