package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.seltania.hdvideodownloader.R;

import java.io.File;

/**
 * The share button of a downloader screen: offers the last saved file to other apps.
 */
public class ShareClickListener implements View.OnClickListener {
    public final Fragment fragment;

    public ShareClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment instanceof InstagramFragment) {
            share(fragment.getActivity(), new File(InstagramDownloadFragment.album(), ((InstagramFragment) fragment).filename));
        }
    }

    /** Offers the file through the app's FileProvider, in the chooser. */
    public static void share(Context context, File file) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uri).setType("*/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.share_image_via)));
    }
}
