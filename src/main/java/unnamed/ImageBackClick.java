package unnamed;

import com.seltania.hdvideodownloader.activity.Activity_View_Image;

public class ImageBackClick extends ImageBackAction {
    public ImageBackClick(Activity_View_Image activity) {
        super(activity);
    }
}
