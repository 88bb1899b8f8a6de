package unnamed;

import com.seltania.hdvideodownloader.activity.Activity_View_Image;

public class ImageShareClick extends ImageShareAction {
    public ImageShareClick(Activity_View_Image activity) {
        super(activity);
    }
}
