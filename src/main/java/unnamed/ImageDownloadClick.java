package unnamed;

import com.seltania.hdvideodownloader.activity.Activity_View_Image;

public class ImageDownloadClick extends ImageDownloadAction {
    public ImageDownloadClick(Activity_View_Image activity) {
        super(activity);
    }
}
