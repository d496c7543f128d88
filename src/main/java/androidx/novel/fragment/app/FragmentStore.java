package androidx.novel.fragment.app;

/**
 * The added fragments of a manager, looked up by tag.
 */
public class FragmentStore {
    private final androidx.fragment.app.FragmentManager manager;

    FragmentStore(androidx.fragment.app.FragmentManager manager) {
        this.manager = manager;
    }

    /** The added novel fragment tagged {@code tag}, or null. */
    public Fragment j(String tag) {
        androidx.fragment.app.Fragment fragment = manager.findFragmentByTag(tag);
        return fragment instanceof Fragment ? (Fragment) fragment : null;
    }
}
