/*
 * Click handler that builds the Instagram album folder, derives a file name from imagePath and
 * hands both with the address to startDownload.
 */
package unnamed;

import android.os.Environment;
import android.view.View;

import com.seltania.hdvideodownloader.activity.Activity_View_Image;

/**
 * Saves the shown image into the Instagram album under the last segment of its address.
 */
public class ImageDownloadAction implements View.OnClickListener {
    public final Activity_View_Image activity;

    public ImageDownloadAction(Activity_View_Image activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Matches the folder AppUtils.init creates for Instagram, with a slash joining the two
        // parts.
        String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + AppUtils.folderName;
        String fileName = StringUtils.lastSegment(StringUtils.substringBefore(activity.imagePath, "?"), "/");
        activity.startDownload(activity.imagePath, dir, fileName);
    }
}
