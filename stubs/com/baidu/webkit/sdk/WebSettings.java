package com.baidu.webkit.sdk;

/** Stand-in for the web engine's settings type; only its render priorities are used. */
public abstract class WebSettings {

    public enum RenderPriority { NORMAL, HIGH, LOW }
}
