package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.seltania.hdvideodownloader.R;
import com.seltania.hdvideodownloader.activity.Activity_View_Image;

import java.io.File;

/**
 * Shares the shown image file through the app's FileProvider.
 */
public class ImageShareAction implements View.OnClickListener {
    public final Activity_View_Image activity;

    public ImageShareAction(Activity_View_Image activity) {
        this.activity = activity;
    }

    /** The send intent for the shown image. */
    public Intent shareIntent() {
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(activity.imagePath));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(Intent.createChooser(shareIntent(), activity.getString(R.string.share_image_via)));
    }
}
