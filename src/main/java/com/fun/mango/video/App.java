/*
 * The application object: it keeps a static reference to itself, hands the downloader its context
 * and starts the novel SDK.
 */
package com.fun.mango.video;

import android.app.Application;

import com.liulishuo.okdownload.OkDownloadProvider;

import sdk.core.novel.framework.env.NovelSdk;

public class App extends Application {
    private static App instance;

    public static App getInstance() {
        // Null until onCreate has run.
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // the downloader's context, which its own manifest's provider would set
        OkDownloadProvider.context = this;
        // Runs after the downloader's context is set, so that context is already in place while
        // the SDK starts.
        NovelSdk.init(this);
    }
}
