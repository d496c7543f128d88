package app.base;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
    /** Still added with its view, so an async result may touch the UI. */
    public boolean isAlive() {
        return isAdded() && getActivity() != null && getView() != null;
    }

    public void showToast(String text, int duration) {
        Toast.makeText(getActivity(), text, duration).show();
    }

    public void showMessage(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }
}
