package androidx.novel.fragment.app;

/**
 * The real androidx FragmentActivity, whose fragment manager is handed out as the novel one.
 */
public class FragmentActivity extends androidx.fragment.app.FragmentActivity {
    private FragmentManager novelManager;

    @Override
    public FragmentManager getSupportFragmentManager() {
        if (novelManager == null) {
            novelManager = new FragmentManager(super.getSupportFragmentManager());
        }
        return novelManager;
    }
}
