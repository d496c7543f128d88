package com.baidu.browser.sailor;

import android.webkit.WebSettings;

/** Stand-in for the web engine's settings: hands each one on to the system WebView's settings. */
public class BdSailorWebSettings {
    private final WebSettings settings;

    public BdSailorWebSettings(WebSettings settings) {
        this.settings = settings;
    }

    public void setAllowFileAccess(boolean allow) {
        settings.setAllowFileAccess(allow);
    }

    public void setAllowUniversalAccessFromFileURLs(boolean allow) {
        settings.setAllowUniversalAccessFromFileURLs(allow);
    }

    @SuppressWarnings("deprecation")
    public void setRenderPriority(com.baidu.webkit.sdk.WebSettings.RenderPriority priority) {
        settings.setRenderPriority(WebSettings.RenderPriority.valueOf(priority.name()));
    }
}
