/*
 * Opens the URL from its intent in a full-screen WebView with JavaScript on, and puts the intent's
 * title on the action bar; it can add common request parameters first. start() builds that intent,
 * and an empty URL closes the screen at once.
 */
package com.baidu.searchbox.discovery.novel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.searchbox.noveladapter.appframework.NovelActionBarBaseActivity;

import sdk.core.novel.data.net.url.NovelUrls;

public class DiscoveryNovelSecondActivity extends NovelActionBarBaseActivity {
    public WebView webView;

    public static void start(Context context, String url, String title) {
        // NEW_TASK lets callers start this screen from a non-activity context.
        context.startActivity(new Intent(context, DiscoveryNovelSecondActivity.class).putExtra("key_request_url", url)
                .putExtra("key_novel_title", title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String url = intent.getStringExtra("key_request_url");
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        // Common parameters are added only when the caller set key_need_params; by default the URL
        // loads as given.
        if (intent.getBooleanExtra("key_need_params", false)) {
            url = NovelUrls.withCommonParams(url);
        }
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A local book is a file page; nothing else may read files.
        webView.getSettings().setAllowFileAccess(url.startsWith("file:"));
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        getActionBarWrapper().actionBar.setTitle(intent.getStringExtra("key_novel_title"));
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
