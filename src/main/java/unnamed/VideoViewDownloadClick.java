package unnamed;

import com.seltania.hdvideodownloader.activity.Activity_VideoView;

public class VideoViewDownloadClick extends VideoViewDownloadAction {
    public VideoViewDownloadClick(Activity_VideoView activity) {
        super(activity);
    }
}
