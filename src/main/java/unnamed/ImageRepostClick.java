package unnamed;

import com.seltania.hdvideodownloader.activity.Activity_View_Image;

public class ImageRepostClick extends ImageRepostAction {
    public ImageRepostClick(Activity_View_Image activity) {
        super(activity);
    }
}
