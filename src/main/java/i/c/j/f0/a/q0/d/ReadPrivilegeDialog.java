/*
 * Fixed title and buttons; the message is the extra argument, null when absent.
 */
package i.c.j.f0.a.q0.d;

import i.c.j.f0.a.t.g_2;

/** The 31-day reading privilege with its description. */
public class ReadPrivilegeDialog extends GuideDialog {
    public g_2 host;

    @Override
    protected String[] texts() {
        return new String[]{"31天畅读特权", arg("extra"), "立即开通", "取消"};
    }

    @Override
    protected g_2 host() {
        return host;
    }
}
