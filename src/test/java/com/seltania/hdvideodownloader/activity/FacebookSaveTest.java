/*
 * Each test writes four files of known sizes into a "web" folder on external storage and starts
 * the process that WebStandIn.start launches over that folder. It then drives the first tab's
 * FacebookFragment by pasting links, choosing dialog options and reading the result card. The v
 * value of each link names a file in that folder, so saved files can be checked by name and
 * length. The download work runs off the main thread, so waitFor polls while idling the main
 * looper. tearDown ends the process and waits for it, so it is gone before the next test starts it
 * again.
 */
package com.seltania.hdvideodownloader.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.seltania.hdvideodownloader.PhoneStorage;
import com.seltania.hdvideodownloader.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import unnamed.AppUtils;
import unnamed.FacebookFragment;
import webstandin.WebStandIn;

/** Saving from a Facebook link, against the web stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FacebookSaveTest {
    /**
     * Started anew in setUp and destroyed in tearDown, once for each test.
     */
    Process web;
    FBVideoDownloadActivity activity;
    FacebookFragment fragment;

    @Before
    public void setUp() throws Exception {
        PhoneStorage.setUp();
        File folder = new File(Environment.getExternalStorageDirectory(), "web");
        folder.mkdirs();
        // The 300000 bytes let the saved video's length be checked exactly. note.txt serves as a
        // page with neither og:video nor og:image, and clip.mov is a video whose link has no
        // ".mp4".
        Files.write(new File(folder, "clip.mp4").toPath(), new byte[300000]);
        Files.write(new File(folder, "photo.jpg").toPath(), new byte[5000]);
        Files.write(new File(folder, "note.txt").toPath(), new byte[10]);
        Files.write(new File(folder, "clip.mov").toPath(), new byte[1000]);
        web = WebStandIn.start(folder);
        // A static flag keeps its value across tests in the same JVM, so it is reset here to keep
        // one test's value from reaching the next.
        AppUtils.alreadyShown = false;
    }

    @After
    public void tearDown() throws InterruptedException {
        web.destroy();
        web.waitFor();
    }

    void open(Intent intent) {
        activity = Robolectric.buildActivity(FBVideoDownloadActivity.class, intent).setup().get();
        // Item 0 of the tab adapter is the FacebookFragment that every step below works on.
        fragment = (FacebookFragment) ((FBVideoDownloadActivity.FbTabAdapter) activity.viewPager.getAdapter()).getItem(0);
    }

    /**
     * Checks at most 200 times with 50 ms between checks, about 10 seconds. The final assertTrue
     * fails the test if the condition never held.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Pastes the link from the clipboard and waits for the options dialog. */
    void pasteVideoLink(String link) throws InterruptedException {
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", link));
        fragment.pasteButton.performClick();
        // Both checks are needed: the field is null until the dialog is made, and it can be set
        // without showing.
        waitFor(() -> fragment.optionsDialog != null && fragment.optionsDialog.isShowing());
    }

    @Test
    public void videoPageOffersWatchVideoAndAudio() throws Exception {
        open(new Intent());
        pasteVideoLink("https://www.facebook.com/watch/?v=clip.mp4");
        fragment.optionsDialog.findViewById(R.id.cl_watch).performClick();
        Intent watch = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity_VideoView.class.getName(), watch.getComponent().getClassName());
        assertEquals("https://www.facebook.com/clip.mp4?dl=1", watch.getStringExtra("path111"));
        // Choosing an option dismisses the dialog and clears the field, so the next paste makes a
        // fresh one.
        assertNull(fragment.optionsDialog);

        File video = new File(AppUtils.storagePath, "clip.mp4");
        // The m.facebook.com host is accepted like www; the bare facebook.com host is tried
        // further on.
        pasteVideoLink("https://m.facebook.com/watch/?v=clip.mp4");
        fragment.optionsDialog.findViewById(R.id.cl_sd).performClick();
        waitFor(() -> video.exists());
        // The file can exist before the completion updates are posted, so the looper is idled once
        // more to run them before the progress, toast and card are read.
        shadowOf(getMainLooper()).idle();
        assertEquals(300000, video.length());
        assertEquals("100%", fragment.progressText.getText().toString());
        assertEquals(100, (int) fragment.progressBar.getProgress());
        assertEquals("Download Complete", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, fragment.resultLayout.getVisibility());

        // The audio option saves under the video's base name with .mp3.
        File audio = new File(AppUtils.storagePath, "clip.mp3");
        pasteVideoLink("https://facebook.com/watch/?v=clip.mp4");
        fragment.optionsDialog.findViewById(R.id.cl_audio).performClick();
        waitFor(() -> audio.exists());
        shadowOf(getMainLooper()).idle();
        // Comparing through File.getPath keeps a path-spelling difference from failing the check.
        assertEquals(audio.getPath(), new File(fragment.currentFilePath).getPath());
        assertEquals("clip.mp3", fragment.fileNameText.getText().toString());

        // The result card plays the last file; share offers it through the FileProvider.
        fragment.resultLayout.performClick();
        assertEquals(fragment.currentFilePath, shadowOf(activity).getNextStartedActivity().getStringExtra("path111"));
        fragment.shareButton.performClick();
        // Share starts a chooser whose EXTRA_INTENT holds the ACTION_SEND intent.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("clip.mp3"));

        // A video whose link has no ".mp4" in it.
        File mov = new File(AppUtils.storagePath, "clip.mov");
        pasteVideoLink("https://www.facebook.com/watch/?v=clip.mov");
        fragment.optionsDialog.findViewById(R.id.cl_sd).performClick();
        waitFor(() -> mov.exists());
    }

    @Test
    public void imagePageSavesAtOnceOtherPagesDoNot() throws Exception {
        String link = "https://www.facebook.com/watch/?v=photo.jpg";
        // Here the link arrives in the launching intent's CopyIntent extra rather than the
        // clipboard, and no dialog is waited for.
        open(new Intent().putExtra("CopyIntent", link));
        fragment.pasteButton.performClick();
        File image = new File(AppUtils.storagePath, "photo.jpg");
        // The file name is checked too, because the file can exist before the card shows its name.
        waitFor(() -> image.exists() && "photo.jpg".equals(fragment.fileNameText.getText().toString()));
        fragment.resultLayout.performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.seltania.hdvideodownloader.activity.Activity_View_Image", view.getComponent().getClassName());
        assertEquals(image.getPath(), new File(view.getStringExtra("PATHINSTA")).getPath());

        // The same link again: the saved file is found.
        FacebookFragment.fetchVideo(fragment);
        waitFor(() -> "Already Downloaded".equals(ShadowToast.getTextOfLatestToast()));

        // A page with neither og:video nor og:image.
        FacebookFragment.urlInput.setText("https://www.facebook.com/watch/?v=note.txt");
        FacebookFragment.fetchVideo(fragment);
        waitFor(() -> fragment.notDownloadDialog != null && fragment.notDownloadDialog.isShowing());
        // txtok dismisses the dialog and clears the field.
        fragment.notDownloadDialog.findViewById(R.id.txtok).performClick();
        assertNull(fragment.notDownloadDialog);

        // Another site's link is refused at once.
        FacebookFragment.urlInput.setText("https://example.com/watch/?v=clip.mp4");
        FacebookFragment.fetchVideo(fragment);
        // The toast is read without any waiting, so the refusal happens on the calling thread
        // before any loading starts.
        assertEquals(activity.getString(R.string.enter_valid_url), ShadowToast.getTextOfLatestToast());
        assertFalse(fragment.loadingAnimation.getVisibility() == View.VISIBLE);
    }
}
