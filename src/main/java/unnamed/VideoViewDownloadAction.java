package unnamed;

import android.view.View;

import com.seltania.hdvideodownloader.activity.Activity_VideoView;

/**
 * Saves the played video into the Facebook album under the last segment of its address, the name
 * that the Facebook screen checks for "Already Downloaded".
 */
public class VideoViewDownloadAction implements View.OnClickListener {
    public final Activity_VideoView activity;

    public VideoViewDownloadAction(Activity_VideoView activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.init();
        String fileName = StringUtils.lastSegment(StringUtils.substringBefore(activity.videoPath, "?"), "/");
        activity.startDownload(activity.videoPath, AppUtils.storagePath, fileName);
    }
}
