package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.seltania.hdvideodownloader.activity.Activity_VideoView;

import java.io.File;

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
        if (fragment instanceof InstagramFragment) {
            String path = new File(InstagramDownloadFragment.album(), ((InstagramFragment) fragment).filename).getPath();
            fragment.startActivity(viewer(fragment.getActivity(), path, path.endsWith(".mp4")));
        }
    }

    /** Videos play in Activity_VideoView ("path111"), images show in Activity_View_Image ("PATHINSTA"). */
    public static Intent viewer(Context context, String path, boolean video) {
        if (video) {
            return new Intent(context, Activity_VideoView.class).putExtra("path111", path);
        }
        return new Intent().setClassName(context, "com.seltania.hdvideodownloader.activity.Activity_View_Image")
                .putExtra("PATHINSTA", path);
    }
}
