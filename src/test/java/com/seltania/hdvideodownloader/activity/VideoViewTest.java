/*
 * Robolectric tests open the video viewer with a path extra and check its name label, download
 * button and back button. The download test serves bytes from a local HTTP server and clicks
 * download. It then polls for the toast that the download worker posts back to the main thread and
 * compares the saved file with the served bytes. Paths that point at already saved videos or
 * statuses are expected to hide the download button.
 */
package com.seltania.hdvideodownloader.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class VideoViewTest {
    static Activity_VideoView open(String path) {
        // The viewer reads its path or URL from the path111 extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_VideoView.class).putExtra("path111", path);
        return Robolectric.buildActivity(Activity_VideoView.class, intent).setup().get();
    }

    /** Waits for the download's worker, running the main-thread callbacks, until a toast shows. */
    static String toastAfterDownload() throws InterruptedException {
        // Polls at most 400 times with 10 ms sleeps, about 4 s, idling the main looper each round
        // so callbacks posted by the worker can run; it returns null if no toast shows in time.
        for (int i = 0; i < 400 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void downloadSavesTheServedVideoIntoTheFacebookAlbumOrTellsItFailed() throws Exception {
        byte[] video = new byte[100000];
        // Port 0 lets the system pick a free port, which is read back when building the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v/clip.mp4", exchange -> {
            // Declares the exact body length, so the client reads all 100000 bytes.
            exchange.sendResponseHeaders(200, video.length);
            exchange.getResponseBody().write(video);
            exchange.close();
        });
        server.createContext("/v/missing.mp4", exchange -> {
            // A length of -1 sends the 404 headers with no body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        String base = "http://localhost:" + server.getAddress().getPort() + "/v/";
        try {
            Activity_VideoView activity = open(base + "clip.mp4?oh=1");
            // The label shows the last path segment with its query, while the file is saved as
            // clip.mp4, so the query is dropped only from the file name.
            assertEquals("clip.mp4?oh=1", activity.nameText.getText().toString());
            assertEquals(View.VISIBLE, activity.downloadButton.getVisibility());
            assertNull(activity.downloadButton.getImageTintList());
            activity.downloadButton.performClick();
            // A progress dialog shows during the download and is dismissed by the time the
            // completion toast appears.
            assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
            assertEquals("Download Complete", toastAfterDownload());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertArrayEquals(video, Files.readAllBytes(new File(AppUtils.storagePath, "clip.mp4").toPath()));

            // Clears the first toast, so the next wait stops only at the failure toast.
            ShadowToast.reset();
            open(base + "missing.mp4").downloadButton.performClick();
            assertEquals("Download Failed", toastAfterDownload());
            // A failed download leaves no file behind under the storage path.
            assertFalse(new File(AppUtils.storagePath, "missing.mp4").exists());
        } finally {
            // Stopping with no delay inside finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void savedVideosHideTheDownloadAndBackCloses() {
        Activity_VideoView saved = open("/sdcard/Download/Download/Videos Downloader/Facebook_Saver/a.mp4");
        // Paths inside the downloader's own folder or a statuses folder count as already saved.
        assertEquals(View.GONE, saved.downloadButton.getVisibility());
        assertEquals(View.GONE, open("/sdcard/WhatsApp/Media/.Statuses/b.mp4").downloadButton.getVisibility());
        saved.backButton.performClick();
        assertTrue(saved.isFinishing());
    }
}
