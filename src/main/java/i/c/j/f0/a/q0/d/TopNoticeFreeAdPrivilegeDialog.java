/*
 * Same offer dialog as its parent, built from the notice's JSON.
 */
package i.c.j.f0.a.q0.d;

/** The ad-free privilege offered from the shelf's top notice. */
public class TopNoticeFreeAdPrivilegeDialog extends FreeAdPrivilegeDialog {
    public TopNoticeFreeAdPrivilegeDialog(String json) {
        super(json);
    }
}
