package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Opens the file the fragment saved last in its viewer.
 */
public class ResultClickListener implements View.OnClickListener {
    public final Fragment fragment;

    public ResultClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment instanceof FacebookFragment) {
            InstaDownloadFragment.openFile(fragment.getActivity(), ((FacebookFragment) fragment).currentFilePath);
        }
    }
}
