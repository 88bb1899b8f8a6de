/*
 * Drives the Instagram screen end to end under Robolectric, against one local server that serves a
 * fixed tree of post and story files. Links come in through the clipboard on resume or through the
 * URL box. The tests then pump the main looper until the shadow DownloadManager holds the expected
 * requests, and check each request's URL and target file in the Insta album. Other tests cover the
 * converter error on a non-object body, the invalid-link toast and offline dialog, login with the
 * story reel and logout, and the downloads tab. Every test builds a fresh activity, while the
 * server is shared by the whole class.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltania.hdvideodownloader.PhoneStorage;
import com.google.gson.JsonSyntaxException;
import com.seltania.hdvideodownloader.R;
import com.seltania.hdvideodownloader.activity.Activity_Instagram_Main;
import com.seltania.hdvideodownloader.activity.HowToInstaActivity;
import com.seltania.hdvideodownloader.mypia.Client_Rest;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import webstandin.WebStandIn;

@RunWith(RobolectricTestRunner.class)
public class InstagramTest {
    static Process web;

    @BeforeClass
    public static void startWeb() throws Exception {
        File folder = Files.createTempDirectory("insta").toFile();
        // Each path is also written as that file's contents. The three p/ folders hold a photo
        // post, a video post and a mixed two-item post; stories/42_alice holds the reel that the
        // login test reaches with user id 42.
        for (String name : new String[]{"p/ONE/photo.jpg", "p/VID/clip.mp4", "p/SIDE/a.jpg", "p/SIDE/b.mp4",
                "stories/42_alice/s1.jpg", "stories/42_alice/s2.mp4"}) {
            // Files.write does not create missing folders, so the parent directories are made
            // first.
            new File(folder, name).getParentFile().mkdirs();
            Files.write(new File(folder, name).toPath(), name.getBytes());
        }
        // A JSON array rather than an object, which the converter test requests.
        Files.write(new File(folder, "list.json").toPath(), "[1]".getBytes());
        web = WebStandIn.start(folder);
    }

    @AfterClass
    public static void stopWeb() {
        web.destroy();
    }

    {
        // Instance initialisers and field initialisers run in source order, so storage is set up
        // before the activity below is built. JUnit makes a new instance for each test method, so
        // this happens once per test.
        PhoneStorage.setUp();
    }

    /**
     * setup() takes the activity through create, start and resume, so its first fragment already
     * exists when the next line reads it.
     */
    ActivityController<Activity_Instagram_Main> controller = Robolectric.buildActivity(Activity_Instagram_Main.class).setup();
    Activity_Instagram_Main activity = controller.get();
    InstagramFragment fragment = (InstagramFragment) activity.getSupportFragmentManager().getFragments().get(0);
    /**
     * Requests queued by the app are recorded in this shadow, and the tests read them back by
     * index.
     */
    ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));

    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 200 rounds of 50 ms, about ten seconds, idling the main looper each
        // round so that callbacks posted by background work get run. The final assertTrue fails
        // the test if the condition never held.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Submits a link as the app does when it comes back with the link on the clipboard. */
    void submit(String link) {
        // Idling 300 ms of looper time before and after the pause/resume cycle lets delayed work
        // posted by the activity run. The clipboard is set in between so the resume sees the new
        // link.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        activity.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("", link));
        controller.pause().resume();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    void assertQueued(int index, String url, String name) {
        DownloadManager.Request request = downloads.getRequest(index);
        assertEquals(url, shadowOf(request).getUri().toString());
        // Only the end of the path is compared, so the check holds whatever the external storage
        // root is.
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/Download/Videos Downloader/Insta/" + name));
    }

    @Test
    public void postsQueueEveryItemAndTheResultOpensTheLastOne() throws Exception {
        // The igshid query is expected to be ignored: the queued URL is the post's photo file
        // without it.
        submit("https://www.instagram.com/p/ONE/?igshid=x");
        await(() -> downloads.getRequestCount() == 1);
        assertQueued(0, "https://www.instagram.com/p/ONE/photo.jpg", "photo.jpg");
        submit("https://www.instagram.com/p/VID/");
        await(() -> downloads.getRequestCount() == 2);
        assertQueued(1, "https://www.instagram.com/p/VID/clip.mp4", "clip.mp4");
        // The third link goes through the static text box's GO editor action instead of the
        // clipboard.
        InstagramFragment.urlInput.setText("https://www.instagram.com/p/SIDE/");
        InstagramFragment.urlInput.onEditorAction(EditorInfo.IME_ACTION_GO);
        // The mixed post adds two requests, one per item, in the order a.jpg then b.mp4.
        await(() -> downloads.getRequestCount() == 4);
        assertQueued(2, "https://www.instagram.com/p/SIDE/a.jpg", "a.jpg");
        assertQueued(3, "https://www.instagram.com/p/SIDE/b.mp4", "b.mp4");

        // Clicking the result view opens the last queued file, b.mp4, passed in the path111 extra.
        fragment.resultLayout.performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertTrue(viewer.getStringExtra("path111").endsWith("Download/Videos Downloader/Insta/b.mp4"));
        fragment.shareButton.performClick();
        // Sharing starts a chooser, and the real send intent travels inside its EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("Insta/b.mp4"));
        fragment.infoImage.performClick();
        assertEquals(HowToInstaActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBodyThatIsNoJsonObjectStillReachesTheConverter() {
        // test() subscribes a test observer; awaitDone waits up to ten seconds for the call to
        // end. The first error must be JsonSyntaxException, because the body "[1]" is an array.
        Throwable error = Client_Rest.getInstance(activity).getService().callResult("https://www.instagram.com/list.json", "", "")
                .test().awaitDone(10, TimeUnit.SECONDS).errors().get(0);
        // Passing error.toString() as the message shows the actual error if its type differs.
        assertTrue(error.toString(), error instanceof JsonSyntaxException);
    }

    @Test
    public void wrongHostGivesToastAndOfflineGivesDialog() {
        submit("https://instagram.com/p/ONE/");
        assertEquals("Please enter a valid URL", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // A valid link followed by extra text is rejected too: no loading animation stays visible
        // and nothing is queued.
        submit("https://www.instagram.com/p/CAT1/ nice pic");
        assertEquals("Please enter a valid URL", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, fragment.loadingAnimation.getVisibility());
        assertEquals(0, downloads.getRequestCount());
        // With no active network info the app sees no connection, so a valid link opens the retry
        // dialog and queues nothing.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        submit("https://www.instagram.com/p/ONE/");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tryagain) != null);
        assertEquals(0, downloads.getRequestCount());
    }

    @Test
    public void loginLoadsStoriesAndATapListsTheReel() throws Exception {
        fragment.loginButton.performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        // The test sets the two cookies itself and then fires onPageFinished, so the login
        // activity reads user id 42 and session abc from them and finishes.
        CookieManager.getInstance().setCookie("https://www.instagram.com/", "ds_user_id=42");
        CookieManager.getInstance().setCookie("https://www.instagram.com/", "sessionid=abc");
        WebView webView = loginActivity.binding.webView;
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://www.instagram.com/");
        assertTrue(loginActivity.isFinishing());
        assertEquals("42", PrefManager.getInstance(activity).sharedPreferences.getString("user_id", ""));
        assertEquals("abc", PrefManager.getInstance(activity).sharedPreferences.getString("session_id", ""));
        // Hands the login result back to the main activity, after which the user list is expected
        // to load.
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, shadowOf(loginActivity).getResultIntent());

        // The list shows one user, and tapping that user is expected to load a reel of two items.
        await(() -> fragment.userList.getAdapter() != null && fragment.userList.getChildCount() == 1);
        assertTrue(fragment.loginSwitch.isChecked());
        fragment.userList.getChildAt(0).performClick();
        await(() -> fragment.storyList.getAdapter() != null && fragment.storyList.getChildCount() == 2);
        // Position 1 is the video s2.mp4; its save icon queues the download at once, so no wait is
        // needed before the check.
        RecyclerView.ViewHolder video = fragment.storyList.findViewHolderForAdapterPosition(1);
        video.itemView.findViewById(R.id.imSave).performClick();
        assertQueued(0, "https://i.instagram.com/stories/42_alice/s2.mp4", "s2.mp4");
        // The view icon passes the remote URL, not a local file, along with check "insta".
        fragment.storyList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imView).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://i.instagram.com/stories/42_alice/s1.jpg", viewer.getStringExtra("PATHINSTA"));
        assertEquals("insta", viewer.getStringExtra("check"));

        // Tapping the prompt while logged in logs out: the switch turns off, the session pref is
        // removed, both lists lose their adapters, the cookies are cleared and the prompt text is
        // reset.
        fragment.loginPromptLayout.performClick();
        assertFalse(fragment.loginSwitch.isChecked());
        assertFalse(PrefManager.getInstance(activity).sharedPreferences.contains("session_id"));
        assertNull(fragment.userList.getAdapter());
        assertNull(fragment.storyList.getAdapter());
        assertNull(CookieManager.getInstance().getCookie("https://www.instagram.com/"));
        assertEquals(activity.getString(R.string.login_to_view_stories), fragment.viewStoriesText.getText().toString());
    }

    @Test
    public void downloadsTabListsTheInstagramAlbum() throws Exception {
        // The same album the downloads are saved into.
        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "Download/Videos Downloader/Insta");
        album.mkdirs();
        Files.write(new File(album, "a.jpg").toPath(), new byte[]{1});
        Files.write(new File(album, "b.mp4").toPath(), new byte[]{1});
        // a.jpg gets a much older timestamp, and the tab is expected to list the newest file
        // first, so b.mp4 ends up at index 0.
        new File(album, "a.jpg").setLastModified(1000000000L);
        activity.downloadTab.performClick();
        // Idling lets the pager switch and the tab's fragment load its files.
        shadowOf(getMainLooper()).idle();
        assertEquals(1, activity.viewPager.getCurrentItem());
        // The active tab's text turns white.
        assertEquals(activity.getResources().getColor(R.color.white), activity.downloadTab.getCurrentTextColor());
        InstaDownloadFragment tab = (InstaDownloadFragment) activity.getSupportFragmentManager().getFragments().get(1);
        assertEquals(2, tab.gridView.getCount());
        assertEquals(new File(album, "b.mp4"), tab.files.get(0));

        activity.instaTab.performClick();
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertEquals(activity.getResources().getColor(R.color.white), activity.instaTab.getCurrentTextColor());
    }
}
