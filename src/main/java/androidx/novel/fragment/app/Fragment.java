package androidx.novel.fragment.app;

public class Fragment extends androidx.fragment.app.Fragment {
}
