/*
 * Adds script interfaces to one web view.
 */
package impl.core.novel.bridge;

import impl.core.novel.host.web.sailor.wrapper.NovelWebView;

public class JsInterfaceHost {
    private final NovelWebView webView;

    public JsInterfaceHost(NovelWebView webView) {
        this.webView = webView;
    }

    public void addInterface(String name, Object object) {
        // The platform takes the object first and the name second, the reverse of this method.
        webView.addJavascriptInterface(object, name);
    }
}
