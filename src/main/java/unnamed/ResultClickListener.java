package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * The result card of a downloader screen: opens the last saved file in the app's viewer.
 */
public class ResultClickListener implements View.OnClickListener {
    public final Fragment fragment;

    public ResultClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        InstaDownloadFragment.openFile(fragment.getActivity(), ShareClickListener.lastSaved(fragment));
    }
}
