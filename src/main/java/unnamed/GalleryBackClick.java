/*
 * Back button of the gallery: the tap goes through onBackPressed, so it behaves exactly like the
 * back key.
 */
package unnamed;

import android.view.View;

import com.seltania.hdvideodownloader.activity.GalleryActivity;

public class GalleryBackClick implements View.OnClickListener {
    public final GalleryActivity activity;

    public GalleryBackClick(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
