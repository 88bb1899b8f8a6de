/*
 * Tests the image viewer activity in the two modes chosen by its extras. A remote link opened with
 * check "insta" shows only a download button, which saves into the Insta album behind a progress
 * dialog. A local file opened with another check shows share and repost instead. The download test
 * runs the JDK's HttpServer on a free loopback port, and the download helper clicks the button and
 * returns the text of the next new toast.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.seltania.hdvideodownloader.PhoneStorage;
import com.seltania.hdvideodownloader.activity.Activity_View_Image;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ViewImageTest {
    static Activity_View_Image open(String path, String check) {
        Intent intent = new Intent().putExtra("PATHINSTA", path).putExtra("check", check);
        return Robolectric.buildActivity(Activity_View_Image.class, intent).setup().get();
    }

    static String download(Activity_View_Image activity) throws Exception {
        // The toast count before the click lets the loop wait for a new toast, not one left over
        // from earlier.
        int toasts = ShadowToast.shownToastCount();
        activity.downloadButton.performClick();
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        // Up to 200 rounds of 25 ms, about five seconds, idling the main looper so that the
        // activity's callbacks from the download work run.
        for (int i = 0; i < 200 && ShadowToast.shownToastCount() == toasts; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // By the time the result toast appears, the progress dialog must already be dismissed.
        assertFalse(dialog.isShowing());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void downloadsIntoTheInstagramAlbum() throws Exception {
        // The one nonzero byte at index 7 makes a truncated or zero-filled copy fail the byte
        // comparison.
        byte[] image = new byte[300_000];
        image[7] = 7;
        // Port 0 asks the system for a free port, which is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/p/pic.jpg", exchange -> {
            // Giving the exact length makes the server send a Content-Length header rather than
            // use chunked encoding.
            exchange.sendResponseHeaders(200, image.length);
            exchange.getResponseBody().write(image);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://localhost:" + server.getAddress().getPort() + "/p/";
            // The "?size=1" query is expected to be left out of the saved name, which ends up as
            // pic.jpg.
            Activity_View_Image activity = open(base + "pic.jpg?size=1", "insta");
            assertEquals(View.GONE, activity.shareLayout.getVisibility());
            assertEquals(View.GONE, activity.repostLayout.getVisibility());
            assertEquals(View.VISIBLE, activity.downloadButton.getVisibility());
            assertEquals("Download Complete", download(activity));
            // The last progress message must reach 100%.
            assertEquals("Downloading...100%", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
            File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Download/Videos Downloader/Insta/pic.jpg");
            assertArrayEquals(image, Files.readAllBytes(saved.toPath()));
            Intent savedView = new Intent().putExtra("PATHINSTA", saved.getAbsolutePath());
            // Opening the saved local file without the check extra hides the download button.
            assertEquals(View.GONE, Robolectric.buildActivity(Activity_View_Image.class, savedView).setup().get().downloadButton.getVisibility());

            // No context matches /p/gone.jpg, so the server answers 404 and the helper returns the
            // failure toast.
            assertEquals("Download Failed", download(open(base + "gone.jpg", "insta")));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void sharesAndRepostsToInstagram() throws Exception {
        PhoneStorage.setUp();
        File dir = new File(Environment.getExternalStorageDirectory(), "Pictures");
        // WhatsappStatusTest.make writes each name as that file's bytes.
        WhatsappStatusTest.make(dir, "pic.jpg");
        Activity_View_Image activity = open(new File(dir, "pic.jpg").getAbsolutePath(), "other");
        assertEquals(View.VISIBLE, activity.shareLayout.getVisibility());

        activity.shareLayout.performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared stream is a content URI under the app's provider authority, not a file path.
        assertEquals("com.seltania.hdvideodownloader.provider", send.<android.net.Uri>getParcelableExtra(Intent.EXTRA_STREAM).getAuthority());

        activity.repostLayout.performClick();
        // No launcher activity exists for the package yet, so repost only shows a toast.
        // Registering one makes the second click start a send intent addressed to that package.
        assertEquals("Instagram Not Install", ShadowToast.getTextOfLatestToast());
        ComponentName instagram = new ComponentName("com.instagram.android", "com.instagram.Main");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(instagram);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(instagram, launcher);
        activity.repostLayout.performClick();
        Intent repost = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.instagram.android", repost.getPackage());
        assertEquals(Intent.ACTION_SEND, repost.getAction());

        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
