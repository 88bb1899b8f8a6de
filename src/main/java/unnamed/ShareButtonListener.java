package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.seltania.hdvideodownloader.R;
import com.seltania.hdvideodownloader.activity.Activity_MyPhotoShowing;

import java.io.File;

/**
 * Shares the shown file through the app's FileProvider.
 */
public class ShareButtonListener implements View.OnClickListener {
    public final Activity_MyPhotoShowing activity;

    public ShareButtonListener(Activity_MyPhotoShowing activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        File file = new File(activity.photoPaths.get(activity.currentPosition));
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_txt));
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("*/*");
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_image_via)));
    }
}
