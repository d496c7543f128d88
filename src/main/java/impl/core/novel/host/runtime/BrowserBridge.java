/*
 * Single bridge instance held by NovelRuntime, bundling a host API object with page binding hooks.
 */
package impl.core.novel.host.runtime;

import android.util.Log;

import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserWebViewWarpper;

import impl.core.novel.adapter.host.BrowserHostApiImpl;
import impl.core.novel.host.params.ParamsProvider;
import impl.core.novel.reader.app.BrowserHostApi;

/** The host browser's services as the novel pages see them; page stats are only logged here. */
public class BrowserBridge {
    public BrowserHostApi hostApi = new BrowserHostApiImpl();

    public void bindParams(NovelLightBrowserWebViewWarpper wrapper, ParamsProvider params, int type) {
        // Only logs the provider's current string; getParams is called once on each bind.
        Log.d("BrowserBridge", "page params " + params.getParams());
    }

    public void bindStat(NovelLightBrowserWebViewWarpper wrapper, ParamsProvider params, Object statListener) {
        Log.d("BrowserBridge", "page stat " + params.getParams());
    }
}
