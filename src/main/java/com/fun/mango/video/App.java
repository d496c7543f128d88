package com.fun.mango.video;

import android.app.Application;

import sdk.core.novel.framework.env.NovelSdk;

public class App extends Application {
    private static App instance;

    public static App j() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        NovelSdk.init(this);
    }
}
