package unnamed;

import android.view.View;

import com.seltania.hdvideodownloader.activity.Activity_View_Whatsapp_Images;

import java.io.File;

/**
 * Deletes the shown image and drops its page; after the last one the viewer closes.
 */
public class ImageDeleteClick implements View.OnClickListener {
    public final Activity_View_Whatsapp_Images activity;

    public ImageDeleteClick(Activity_View_Whatsapp_Images activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int current = activity.viewPager.getCurrentItem();
        new File(activity.imagePaths.remove(current)).delete();
        activity.viewPager.getAdapter().notifyDataSetChanged();
        if (activity.imagePaths.size() == 0) {
            activity.noDataText.setVisibility(View.VISIBLE);
            activity.finish();
        } else {
            // The pager stays at the same index (or the new last one), which shows another image.
            new ImagePageChangeListener(activity).onPageSelected(activity.viewPager.getCurrentItem());
        }
    }
}
