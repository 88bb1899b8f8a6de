/*
 * Robolectric tests drive the home screen and the storage-permission screen by clicking views and
 * feeding in permission and activity results. Each test then checks which screen was started,
 * which toast was shown or which link was forwarded. The helpers work through Robolectric's
 * shadows: install adds packages to the shadow package manager, and assertOpens consumes the next
 * started intent, so each assertion checks the screen started after the previous one. Storage is
 * granted or denied on the shadow application before a screen is built, because shared links are
 * routed while the screen is being created. The ad SDK's static status flag is reset after every
 * test because later home screens read it.
 */
package com.seltania.hdvideodownloader.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.view.View;

import com.pesonal.adsdk.AppManage;
import com.seltania.hdvideodownloader.R;
import com.seltania.hdvideodownloader.splash.Activity.play_game;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Both storage permissions, in the order the home screen requests them; the array is compared
     * with the last request and reused for grant, deny and result calls.
     */
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @After
    public void resetAdSdk() {
        AppManage.qureka_Status = 0;
    }

    /**
     * Registers a bare PackageInfo with the shadow package manager, which is enough for the home
     * tiles to treat that app as installed.
     */
    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    static Activity_Main home(Intent intent) {
        // setup() runs create, start, post-create, resume and visible, so shared-intent handling
        // and click listeners set up in those steps are in place; a null intent builds a plain
        // launch.
        return Robolectric.buildActivity(Activity_Main.class, intent).setup().get();
    }

    static void assertOpens(Class<?> screen, Activity from) {
        // getNextStartedActivity removes the intent it returns, so consecutive calls see screens
        // in start order; if nothing was started, this fails with a NullPointerException rather
        // than an assertion message.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    @Test
    public void permissionScreenAsksForAllFilesAccessAndOpensHomeOnceGranted() {
        Activity_Permission screen = Robolectric.buildActivity(Activity_Permission.class).setup().get();
        screen.findViewById(R.id.btn_check).performClick();
        Intent settings = shadowOf(screen).getNextStartedActivity();
        // Clicking the check button opens the all-files-access settings page, scoped to this app's
        // package URI.
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        assertEquals("package:com.seltania.hdvideodownloader", settings.getDataString());
        // Even a cancelled result for this request code moves on to the home screen and finishes
        // the permission screen.
        screen.onActivityResult(2000, Activity.RESULT_CANCELED, null);
        assertOpens(Activity_Main.class, screen);
        assertTrue(screen.isFinishing());

        Activity_Permission runtime = Robolectric.buildActivity(Activity_Permission.class).setup().get();
        // Grant results use the platform values 0 for granted and -1 for denied; one denial in the
        // pair is enough to start nothing.
        runtime.onRequestPermissionsResult(333, STORAGE, new int[]{0, -1});
        assertNull(shadowOf(runtime).getNextStartedActivity());
        runtime.onRequestPermissionsResult(333, STORAGE, new int[]{0, 0});
        assertOpens(Activity_Main.class, runtime);
    }

    @Test
    public void tilesNeedTheAppThenStorageThenOpenTheirScreen() {
        Activity_Main main = home(null);
        // With none of the three apps installed, each tile only shows its not-installed toast and
        // no screen is started.
        main.instaLayout.performClick();
        assertEquals("Instagram Not Install", ShadowToast.getTextOfLatestToast());
        main.whatsAppLayout.performClick();
        assertEquals("Whatsapp Not Install", ShadowToast.getTextOfLatestToast());
        main.fbLayout.performClick();
        assertEquals("Facebook Not Install", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        install("com.instagram.android");
        install("com.whatsapp");
        install("com.facebook.katana");
        main.instaLayout.performClick();
        // Once the app is installed but storage is not yet granted, the tile asks for both
        // permissions instead of opening its screen.
        assertArrayEquals(STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions);
        // A grant result with both permissions opens the screen of the tile that asked, so the
        // clicked tile is remembered until the result arrives.
        main.onRequestPermissionsResult(101, STORAGE, new int[]{0, 0});
        assertOpens(Activity_Instagram_Main.class, main);

        // With storage granted up front, the tiles open their screens directly; the gallery card
        // needs no installed app.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        main.whatsAppLayout.performClick();
        assertOpens(Activity_Whatsapp.class, main);
        main.fbLayout.performClick();
        assertOpens(FBVideoDownloadActivity.class, main);
        main.galleryCard.performClick();
        assertOpens(GalleryActivity.class, main);
    }

    @Test
    public void sharedLinksOpenTheirDownloaderWithTheLink() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        String post = "https://www.instagram.com/p/abc/";
        // A shared text at launch is routed by its link: the matching downloader starts with the
        // link in the CopyIntent extra, without any click.
        Activity_Main fromInstagram = home(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, post));
        Intent insta = shadowOf(fromInstagram).getNextStartedActivity();
        assertEquals(Activity_Instagram_Main.class.getName(), insta.getComponent().getClassName());
        assertEquals(post, insta.getStringExtra("CopyIntent"));

        String video = "https://www.facebook.com/watch/?v=1";
        Activity_Main fromFacebook = home(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, video));
        Intent fb = shadowOf(fromFacebook).getNextStartedActivity();
        assertEquals(FBVideoDownloadActivity.class.getName(), fb.getComponent().getClassName());
        assertEquals(video, fb.getStringExtra("CopyIntent"));

        // Another extra visited after the text, while storage is still to be granted.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        Activity_Main asking = home(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, post).putExtra(Intent.EXTRA_TITLE, "Post"));
        // The link is held while permission is asked, and the granted result forwards it
        // unchanged.
        asking.onRequestPermissionsResult(101, STORAGE, new int[]{0, 0});
        assertEquals(post, shadowOf(asking).getNextStartedActivity().getStringExtra("CopyIntent"));
    }

    @Test
    public void gameButtonShowsWhenTheSdkSaysSoAndOpensTheGamePage() {
        // Before the status is set to 1, the game icon is hidden.
        assertEquals(View.GONE, home(null).findViewById(R.id.ic_qureca).getVisibility());
        AppManage.qureka_Status = 1;
        AppManage.qureka_link = "https://example.org/game";
        Activity_Main main = home(null);
        View game = main.findViewById(R.id.ic_qureca);
        assertEquals(View.VISIBLE, game.getVisibility());
        game.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(play_game.class.getName(), intent.getComponent().getClassName());
        // The started intent is replayed into play_game, which loads qureka_link into its web
        // view.
        play_game page = Robolectric.buildActivity(play_game.class, intent).setup().get();
        assertEquals("https://example.org/game", shadowOf(page.gameWebView).getLastLoadedUrl());
    }
}
