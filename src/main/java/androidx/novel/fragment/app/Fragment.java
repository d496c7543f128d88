package androidx.novel.fragment.app;

/**
 * The novel SDK's fragment: the real androidx fragment under the SDK's package.
 */
public class Fragment extends androidx.fragment.app.Fragment {
}
