package com.baidu.browser.sailor.util;

/** Stand-in for the web engine's kernel check: its own kernel is never loaded here, the system WebView runs. */
public final class BdZeusUtil {

    public static boolean isWebkitLoaded() {
        return false;
    }
}
