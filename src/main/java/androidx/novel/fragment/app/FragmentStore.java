package androidx.novel.fragment.app;

public class FragmentStore {
    private final androidx.fragment.app.FragmentManager manager;

    FragmentStore(androidx.fragment.app.FragmentManager manager) {
        this.manager = manager;
    }

    public Fragment j(String tag) {
        androidx.fragment.app.Fragment fragment = manager.findFragmentByTag(tag);
        return fragment instanceof Fragment ? (Fragment) fragment : null;
    }
}
