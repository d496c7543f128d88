package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fun.mango.video.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** The views of layout fragment_tiny. */
public final class FragmentTinyBinding {
    public final FrameLayout container;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final ImageView loadingView;

    private FragmentTinyBinding(View root) {
        container = (FrameLayout) root;
        refreshLayout = root.findViewById(R.id.refresh_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
        loadingView = root.findViewById(R.id.loading_view);
    }

    public static FragmentTinyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_tiny, parent, false);
        if (attachToParent) parent.addView(root);
        return new FragmentTinyBinding(root);
    }

    public FrameLayout getRoot() {
        return container;
    }
}
