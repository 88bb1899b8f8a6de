/*
 * Handles a tap in the gallery's album list: the ad manager runs its interstitial step, and its
 * callback opens Activity_MyPhotoCreation with the tapped album's name as the "Name" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pesonal.adsdk.AppManage;
import com.seltania.hdvideodownloader.activity.Activity_MyPhotoCreation;
import com.seltania.hdvideodownloader.activity.GalleryActivity;

/**
 * Opens the tapped album's grid, after the ad step.
 */
public class AlbumItemClick implements AdapterView.OnItemClickListener {
    public final GalleryActivity activity;

    public AlbumItemClick(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        AppManage.getInstance(activity).showInterstitialAd(activity, new AppManage.MyCallback() {
            @Override
            public void callbackCall() {
                Intent intent = new Intent(activity, Activity_MyPhotoCreation.class);
                // The album is read from the gallery's list when the callback runs, so that list
                // must still hold this position then.
                intent.putExtra("Name", activity.albums.get(position).name);
                activity.startActivity(intent);
            }
        }, "", AppManage.app_innerClickCntSwAd);
    }
}
