package unnamed;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.view.View;

import com.seltania.hdvideodownloader.activity.Activity_MyPhotoShowing;
import com.seltania.hdvideodownloader.activity.GalleryActivity;

import java.io.File;

/**
 * Deletes the shown file and drops it from the list shared with the grid. After the last one the
 * viewer closes and the gallery comes back, as on an empty start.
 */
public class DeleteButtonListener implements View.OnClickListener {
    public final Activity_MyPhotoShowing activity;

    public DeleteButtonListener(Activity_MyPhotoShowing activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String path = activity.photoPaths.get(activity.currentPosition);
        new File(path).delete();
        MediaScannerConnection.scanFile(activity, new String[]{path}, null, null);
        activity.photoPaths.remove(activity.currentPosition);
        activity.pagerAdapter.notifyDataSetChanged();
        if (activity.photoPaths.size() == 0) {
            activity.noDataView.setVisibility(View.VISIBLE);
            activity.finish();
            Intent startIntent = new Intent(activity.getApplicationContext(), GalleryActivity.class);
            startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(startIntent);
        } else {
            // The pager stays at the same index, which now shows the next file.
            new PageChangeListener(activity).onPageSelected(activity.viewPager.getCurrentItem());
        }
    }
}
