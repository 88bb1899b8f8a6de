package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Shares the file the fragment saved last.
 */
public class ShareClickListener implements View.OnClickListener {
    public final Fragment fragment;

    public ShareClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment instanceof FacebookFragment) {
            InstaDownloadFragment.shareFile(fragment.getActivity(), ((FacebookFragment) fragment).currentFilePath);
        }
    }
}
