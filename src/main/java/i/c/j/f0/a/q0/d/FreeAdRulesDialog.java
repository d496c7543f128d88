/*
 * Fixed rules text; the null confirm entry leaves only the close button.
 */
package i.c.j.f0.a.q0.d;

import i.c.j.f0.a.t.g_2;

/** The rules of the ad-free privilege. */
public class FreeAdRulesDialog extends GuideDialog {
    public g_2 host;

    @Override
    protected String[] texts() {
        return new String[]{"免广告特权规则", "1. 特权生效期间，阅读时不展示广告\n2. 特权到期后自动失效，可再次开通", null, "知道了"};
    }

    @Override
    protected g_2 host() {
        return host;
    }
}
