package androidx.novel.fragment.app;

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
