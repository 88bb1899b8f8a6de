/*
 * FBVideoDownloadActivity is driven in Robolectric. Tab clicks move the pager and swap the pressed
 * and unpressed drawables. Buttons start activities, which are read back through the shadow's next
 * started activity. The downloads tab lists files found in AppUtils.storagePath. The how-to slides
 * are built from the captured intent and checked for paging and closing.
 */
package com.seltania.hdvideodownloader.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.seltania.hdvideodownloader.R;
import com.smarteist.autoimageslider.SliderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import unnamed.AppUtils;
import unnamed.FacebookFragment;
import unnamed.InstaDownloadFragment;

/** The Facebook screen's tabs and buttons, its downloads tab and the how-to slides. */
@RunWith(RobolectricTestRunner.class)
public class FacebookScreenTest {

    /**
     * Returns the drawable resource id the tab's background was created from, so it can be
     * compared with R.drawable ids.
     */
    static int background(View tab) {
        return shadowOf(tab.getBackground()).getCreatedFromResId();
    }

    @Test
    public void tabsButtonsAndHowTo() {
        FBVideoDownloadActivity activity = Robolectric.setupActivity(FBVideoDownloadActivity.class);
        // On start the Facebook tab, page 0, is the pressed one.
        assertEquals(R.drawable.facebook_presed, background(activity.facebookTab));
        activity.downloadTab.performClick();
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(R.drawable.facebook_unpresed, background(activity.facebookTab));
        assertEquals(R.drawable.facebook_presed, background(activity.downloadTab));
        activity.facebookTab.performClick();
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertEquals(R.drawable.facebook_presed, background(activity.facebookTab));

        // Open Facebook and the login button start the Facebook app.
        ComponentName facebook = new ComponentName("com.facebook.katana", "com.facebook.katana.Main");
        // Robolectric's package manager starts with no Facebook app. The test registers an
        // activity with a MAIN/LAUNCHER filter, so the app's lookup of that package can resolve,
        // and both buttons must start exactly that component.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(facebook);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(facebook, launcher);
        activity.openFacebookButton.performClick();
        assertEquals(facebook, shadowOf(activity).getNextStartedActivity().getComponent());
        FacebookFragment fragment = (FacebookFragment) ((FBVideoDownloadActivity.FbTabAdapter) activity.viewPager.getAdapter()).getItem(0);
        fragment.loginButton.performClick();
        assertEquals(facebook, shadowOf(activity).getNextStartedActivity().getComponent());

        // Info opens the how-to slides: four pages that move on by themselves; back and the
        // slide's close button finish it.
        fragment.infoImage.performClick();
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(HowToFBActivity.class.getName(), info.getComponent().getClassName());
        // The captured intent is built into a real activity, because getNextStartedActivity only
        // records the start.
        HowToFBActivity howTo = Robolectric.buildActivity(HowToFBActivity.class, info).setup().get();
        ViewPager slides = ((SliderView) howTo.findViewById(R.id.imageSlider)).viewPager;
        assertEquals(4, slides.getAdapter().getCount());
        // Idling past SliderView.PAGE_MILLIS plus 1000 ms lets one automatic advance fire, moving
        // page 0 to 1.
        ShadowLooper.idleMainLooper(SliderView.PAGE_MILLIS + 1000, TimeUnit.MILLISECONDS);
        assertEquals(1, slides.getCurrentItem());
        slides.findViewById(R.id.tv_auto_image_slider).performClick();
        assertTrue(howTo.isFinishing());
        // A second instance is needed because the first is already finishing.
        HowToFBActivity howTo2 = Robolectric.buildActivity(HowToFBActivity.class, info).setup().get();
        howTo2.findViewById(R.id.back).performClick();
        assertTrue(howTo2.isFinishing());

        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadsTabListsOpensAndDeletesSavedFiles() throws Exception {
        // init runs before storagePath is read, as VideoViewDownloadAction also does, so the files
        // land where the tab looks.
        AppUtils.init();
        File video = new File(AppUtils.storagePath, "clip.mp4");
        File image = new File(AppUtils.storagePath, "photo.jpg");
        video.createNewFile();
        image.createNewFile();
        // The image is made 5000 ms newer than the video, which fixes the newest-first order
        // checked below.
        image.setLastModified(video.lastModified() + 5000);
        FBVideoDownloadActivity activity = Robolectric.setupActivity(FBVideoDownloadActivity.class);
        activity.downloadTab.performClick();
        // Idling lets the tab's listing finish before the grid is read.
        shadowOf(getMainLooper()).idle();
        InstaDownloadFragment tab = (InstaDownloadFragment) ((FBVideoDownloadActivity.FbTabAdapter) activity.viewPager.getAdapter()).getItem(1);
        GridView grid = tab.gridView;
        assertEquals(2, grid.getCount());
        assertEquals(View.GONE, tab.noDataText.getVisibility());

        // Newest first: the image, then the video; each opens in its viewer.
        grid.performItemClick(null, 0, 0);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.seltania.hdvideodownloader.activity.Activity_View_Image", view.getComponent().getClassName());
        assertEquals(image.getAbsolutePath(), view.getStringExtra("PATHINSTA"));
        grid.performItemClick(null, 1, 1);
        // Videos open with the path in path111, while images use PATHINSTA.
        assertEquals(video.getAbsolutePath(), shadowOf(activity).getNextStartedActivity().getStringExtra("path111"));

        // Delete asks first; yes removes the file and the item.
        grid.getChildAt(0).findViewById(R.id.imgDelete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the deletion and the list update run before the checks.
        shadowOf(getMainLooper()).idle();
        assertFalse(image.exists());
        assertEquals(1, grid.getCount());
    }
}
