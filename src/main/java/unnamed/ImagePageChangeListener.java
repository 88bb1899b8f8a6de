package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.seltania.hdvideodownloader.activity.Activity_View_Whatsapp_Images;

/**
 * Keeps the viewer's title (the file name) and position on the shown page.
 */
public class ImagePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final Activity_View_Whatsapp_Images activity;

    public ImagePageChangeListener(Activity_View_Whatsapp_Images activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.position = position;
        activity.titleText.setText(StringUtils.lastSegment(activity.imagePaths.get(position), "/"));
    }
}
