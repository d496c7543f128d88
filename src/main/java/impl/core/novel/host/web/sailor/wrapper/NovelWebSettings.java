/*
 * Holder for the engine's settings object, filled by NovelWebView's constructor.
 */
package impl.core.novel.host.web.sailor.wrapper;

import com.baidu.browser.sailor.BdSailorWebSettings;

public class NovelWebSettings {
    public BdSailorWebSettings sailorSettings;
}
