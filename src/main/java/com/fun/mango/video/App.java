package com.fun.mango.video;

import android.app.Application;

public class App extends Application {
    private static App instance;

    public static App j() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
