package app.callback;

import android.view.View;

public interface ItemClickCallback<T> {
    void onItemClick(View v, T data, int position);
}
