package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.io.File;

/**
 * The share button of a downloader screen: offers the last saved file to other apps.
 */
public class ShareClickListener implements View.OnClickListener {
    public final Fragment fragment;

    public ShareClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    /** The path of the file that the Facebook or Instagram fragment saved last. */
    public static String lastSaved(Fragment fragment) {
        if (fragment instanceof FacebookFragment) {
            return ((FacebookFragment) fragment).currentFilePath;
        }
        return new File(InstaDownloadFragment.instagramAlbum(), ((InstagramFragment) fragment).filename).getPath();
    }

    @Override
    public void onClick(View v) {
        AppUtils.shareFile(fragment.getActivity(), lastSaved(fragment));
    }
}
