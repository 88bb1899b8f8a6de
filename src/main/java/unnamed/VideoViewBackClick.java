package unnamed;

import com.seltania.hdvideodownloader.activity.Activity_VideoView;

public class VideoViewBackClick extends VideoViewBackAction {
    public VideoViewBackClick(Activity_VideoView activity) {
        super(activity);
    }
}
