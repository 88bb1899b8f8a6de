/*
 * Checks the paging viewer for status images. It opens at the "pos" extra within the "images" list
 * and titles itself with the current file's name. Share sends the current file through a content
 * URI, and delete removes the file from disk and from the pager. Deleting the last page is
 * expected to finish the activity.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.seltania.hdvideodownloader.PhoneStorage;
import com.seltania.hdvideodownloader.activity.Activity_View_Whatsapp_Images;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class WhatsappImageViewerTest {
    @Test
    public void pagesShareAndDeleteUntilEmpty() throws Exception {
        PhoneStorage.setUp();
        File dir = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        WhatsappStatusTest.make(dir, "a.jpg", "b.jpg", "c.jpg");
        ArrayList<String> paths = new ArrayList<>();
        for (String name : new String[]{"a.jpg", "b.jpg", "c.jpg"}) {
            paths.add(new File(dir, name).getAbsolutePath());
        }
        // pos 1 selects b.jpg, the middle one of the three.
        Intent start = new Intent().putStringArrayListExtra("images", paths).putExtra("pos", 1);
        Activity_View_Whatsapp_Images activity = Robolectric.buildActivity(Activity_View_Whatsapp_Images.class, start).setup().get();
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals("b.jpg", activity.titleText.getText().toString());

        activity.shareButton.performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.seltania.hdvideodownloader.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/b.jpg"));

        // After b.jpg is deleted, the pager is expected to stay at index 1, which now holds c.jpg.
        // Deleting c.jpg leaves only a.jpg, and the activity stays open until that last file goes
        // too.
        activity.deleteButton.performClick();
        assertFalse(new File(dir, "b.jpg").exists());
        assertEquals(2, activity.viewPager.getAdapter().getCount());
        assertEquals("c.jpg", activity.titleText.getText().toString());
        activity.deleteButton.performClick();
        assertEquals("a.jpg", activity.titleText.getText().toString());
        assertFalse(activity.isFinishing());
        activity.deleteButton.performClick();
        // dir.list() is empty only if all three files were removed from disk.
        assertEquals(0, dir.list().length);
        assertTrue(activity.isFinishing());
    }
}
