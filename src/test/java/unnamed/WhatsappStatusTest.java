/*
 * Tests the status screen, whose three grid pages show images and videos gathered from two status
 * folders, plus the files saved into the album. The helpers write small files and pull a page's
 * GridView out of the tab adapter's fragment list after idling the looper. They also find a row by
 * file name so a test can click its thumbnail or save icon. The second test checks that the tab
 * backgrounds follow both clicks and pager swipes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;


import com.seltania.hdvideodownloader.R;
import com.seltania.hdvideodownloader.activity.Activity_VideoView;
import com.seltania.hdvideodownloader.activity.Activity_View_Whatsapp_Images;
import com.seltania.hdvideodownloader.activity.Activity_Whatsapp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WhatsappStatusTest {
    /**
     * Each file's contents are its own name, so every file is non-empty and distinct from the
     * others.
     */
    static void make(File dir, String... names) throws Exception {
        dir.mkdirs();
        for (String name : names) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                out.write(name.getBytes());
            }
        }
    }

    static GridView grid(Activity_Whatsapp activity, int page) {
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first lets pending fragment work finish, so the page's grid field is set before
        // it is read.
        return ((StatusFragment) ((Activity_Whatsapp.WhatsappTabAdapter) activity.viewPager.getAdapter()).fragments.get(page)).grid;
    }

    /**
     * Builds the row afresh from the adapter with no recycled view and returns the child with the
     * given id. Matching on "/" plus the name means, for example, a.jpg does not match ba.jpg.
     */
    static View item(GridView grid, String name, int id) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((String) grid.getAdapter().getItem(i)).endsWith("/" + name)) {
                return grid.getAdapter().getView(i, null, grid).findViewById(id);
            }
        }
        // A missing file fails the test with its name in the message.
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void statusesAreListedOpenedAndSaved() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        File old = new File(storage, "WhatsApp/Media/.Statuses");
        // .nomedia must not be listed, so the image page counts a.jpg, b.jpg and d.jpg across both
        // folders: 3 items.
        make(old, "a.jpg", "b.jpg", "c.mp4", ".nomedia");
        make(new File(storage, "Android/media/com.whatsapp/WhatsApp/Media/.Statuses"), "d.jpg", "e.mp4");
        Activity_Whatsapp activity = Robolectric.buildActivity(Activity_Whatsapp.class).setup().get();

        GridView images = grid(activity, 0);
        assertEquals(3, images.getAdapter().getCount());
        item(images, "b.jpg", R.id.thumb).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity_View_Whatsapp_Images.class.getName(), viewer.getComponent().getClassName());
        ArrayList<String> list = viewer.getStringArrayListExtra("images");
        assertEquals(3, list.size());
        // pos indexes into the passed list, so this holds whatever order the list is in.
        assertEquals(new File(old, "b.jpg").getAbsolutePath(), list.get(viewer.getIntExtra("pos", -1)));
        // Images have their play overlay hidden.
        assertEquals(View.GONE, item(images, "b.jpg", R.id.play).getVisibility());

        activity.videoTab.performClick();
        GridView videos = grid(activity, 1);
        // The video page holds c.mp4 from the older folder and e.mp4 from the newer one.
        assertEquals(2, videos.getAdapter().getCount());
        item(videos, "c.mp4", R.id.thumb).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity_VideoView.class.getName(), player.getComponent().getClassName());
        assertEquals(new File(old, "c.mp4").getAbsolutePath(), player.getStringExtra("path111"));

        // Saving copies d.jpg from the newer folder and c.mp4 from the older one into the album.
        // The listing is sorted before comparing, because File.list gives no fixed order.
        item(images, "d.jpg", R.id.save).performClick();
        item(videos, "c.mp4", R.id.save).performClick();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Download/Videos Downloader/Whatsapp");
        assertEquals(Arrays.asList("c.mp4", "d.jpg"), Arrays.asList(album.list()).stream().sorted().toList());

        activity.savedTab.performClick();
        GridView saved = grid(activity, 2);
        assertEquals(2, saved.getAdapter().getCount());
        // Saved items show no save icon. Opening d.jpg passes a one-element list, since it is the
        // only image in the album.
        assertEquals(View.GONE, item(saved, "d.jpg", R.id.save).getVisibility());
        item(saved, "d.jpg", R.id.thumb).performClick();
        viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Arrays.asList(new File(album, "d.jpg").getAbsolutePath()), viewer.getStringArrayListExtra("images"));
    }

    static int color(TextView tab) {
        // Reads the solid colour of the tab's GradientDrawable background through its
        // ColorStateList default.
        return ((GradientDrawable) tab.getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void tabsFollowClicksAndSwipes() {
        Activity_Whatsapp activity = Robolectric.buildActivity(Activity_Whatsapp.class).setup().get();
        // At start the image tab is pressed and the video tab is not, so these two colours serve
        // as references.
        int pressed = color(activity.imageTab);
        int unpressed = color(activity.videoTab);
        assertTrue(pressed != unpressed);
        activity.savedTab.performClick();
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertEquals(Arrays.asList(unpressed, unpressed, pressed), Arrays.asList(color(activity.imageTab), color(activity.videoTab), color(activity.savedTab)));
        // A swipe made through setCurrentItem must update the tab colours just as a click does.
        activity.viewPager.setCurrentItem(1, true);
        assertEquals(Arrays.asList(unpressed, pressed, unpressed), Arrays.asList(color(activity.imageTab), color(activity.videoTab), color(activity.savedTab)));
        activity.imageTab.performClick();
        assertEquals(Arrays.asList(pressed, unpressed, unpressed), Arrays.asList(color(activity.imageTab), color(activity.videoTab), color(activity.savedTab)));

        // No app handles the launch in the test environment, so the button shows a toast instead.
        activity.openWhatsappButton.performClick();
        assertEquals("App not installed", ShadowToast.getTextOfLatestToast());
        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
