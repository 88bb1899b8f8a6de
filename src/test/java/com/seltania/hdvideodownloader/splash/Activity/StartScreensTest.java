/*
 * Robolectric tests walk the start-up chain: the splash screen, its responses to the ad SDK's
 * listener, the first and second start screens, and the exit, thank-you and policy screens. Each
 * test builds a screen, clicks a view or calls a callback, then reads the next started intent from
 * the shadow activity. Where a screen waits on a delay, the test advances the main looper's clock.
 * Network state is switched by clearing the shadow connectivity manager's active network, and
 * storage access by granting permissions on the shadow application. The need-internet flag and the
 * three SDK app lists are static, so they are cleared after each test because later screens read
 * them.
 */
package com.seltania.hdvideodownloader.splash.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pesonal.adsdk.ADS_SplashActivity;
import com.pesonal.adsdk.AppManage;
import com.pesonal.adsdk.MoreApp_Data;
import com.seltania.hdvideodownloader.R;
import com.seltania.hdvideodownloader.activity.Activity_Main;
import com.seltania.hdvideodownloader.activity.Activity_Permission;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {
    @After
    public void resetAdSdk() {
        ADS_SplashActivity.need_internet = false;
        AppManage.moreAppData.clear();
        AppManage.splashMoreAppData.clear();
        AppManage.exitMoreAppData.clear();
    }

    /**
     * Each call removes and returns the oldest started intent, or null when none is left, so calls
     * in a row follow start order.
     */
    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the screens see the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void splashOpensTheFirstScreenAfterItsDelay() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At 7.9 s nothing has started, and by 8.1 s the first start screen has, so the splash
        // delay falls between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7900));
        assertNull(next(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertOpens(FirstStartActivity.class, next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashWaitsOfflineWhenTheSdkNeedsInternet() {
        ADS_SplashActivity.need_internet = true;
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same network info can be restored later in the test.
        NetworkInfo online = cm.getActiveNetworkInfo();
        goOffline();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // While offline with need_internet set, the splash shows the enable-internet toast and
        // starts nothing, even past its normal delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals("Please enable internet connection to further proceed!", ShadowToast.getTextOfLatestToast());
        assertNull(next(splash));
        shadowOf(cm).setActiveNetworkInfo(online);
        // After the network returns, the splash moves on within 2 s without being rebuilt, so it
        // keeps checking while it waits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertOpens(FirstStartActivity.class, next(splash));
    }

    @Test
    public void sdkAnswersRestartTheSplashOrPromptToInstallOrUpdate() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // onRedirect shows a dialog whose button reads Install Now and opens the given URL as the
        // intent's data.
        splash.dataListner.onRedirect("https://example.org/new.apk");
        Dialog install = ShadowDialog.getLatestDialog();
        assertTrue(install.isShowing());
        TextView update = install.findViewById(R.id.update);
        assertEquals("Install Now", update.getText().toString());
        update.performClick();
        assertEquals("https://example.org/new.apk", next(splash).getDataString());

        splash.dataListner.onUpdate("https://example.org/update");
        Dialog prompt = ShadowDialog.getLatestDialog();
        // The update prompt hides its description text; its button opens the update URL in the
        // same way.
        assertEquals(View.GONE, prompt.findViewById(R.id.txt_decription).getVisibility());
        prompt.findViewById(R.id.update).performClick();
        assertEquals("https://example.org/update", next(splash).getDataString());

        // onReload starts a fresh splash and finishes the current one.
        splash.dataListner.onReload();
        assertOpens(SplashActivity.class, next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstScreenStartsBacksOutToExitAndShowsTheFirstNonEmptyAppList() {
        FirstStartActivity empty = Robolectric.buildActivity(FirstStartActivity.class).setup().get();
        // With every SDK list empty, the no-apps view shows and the ads block is hidden.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.no_apps_found).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.ll_ads).getVisibility());
        empty.findViewById(R.id.main_start).performClick();
        assertOpens(SecondStartActivity.class, next(empty));
        empty.findViewById(R.id.privacy_policy).performClick();
        assertOpens(PolicyActivity.class, next(empty));
        empty.onBackPressed();
        // Back does more than close the screen: it opens the exit screen and finishes.
        assertOpens(ExitActivity.class, next(empty));
        assertTrue(empty.isFinishing());

        AppManage.moreAppData.add(new MoreApp_Data("One", "", "https://example.org/one"));
        AppManage.moreAppData.add(new MoreApp_Data("Two", "", "https://example.org/two"));
        // Only the more-apps and exit lists are filled; the splash list stays empty.
        AppManage.exitMoreAppData.add(new MoreApp_Data("Exit", "", "https://example.org/exit"));
        FirstStartActivity first = Robolectric.buildActivity(FirstStartActivity.class).setup().get();
        RecyclerView grid = first.moreAppsView;
        // Measuring and laying out the grid makes the RecyclerView create its item views; without
        // this, findViewByPosition returns null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        // Two items means the grid shows the more-apps list, not the single-entry exit list.
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_ads).getVisibility());
        View two = grid.getLayoutManager().findViewByPosition(1);
        assertEquals("Two", ((TextView) two.findViewById(R.id.app_name)).getText().toString());
        // Clicking an item opens that entry's link.
        two.performClick();
        assertEquals("https://example.org/two", next(first).getDataString());
    }

    @Test
    public void secondScreenRoutesByStorageAccessAndRatesSharesAndOpensMore() {
        SecondStartActivity denied = Robolectric.buildActivity(SecondStartActivity.class).setup().get();
        // Without storage permission, the start button sends the user to the permission screen and
        // finishes.
        denied.findViewById(R.id.ic_start_1).performClick();
        assertOpens(Activity_Permission.class, next(denied));
        assertTrue(denied.isFinishing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SecondStartActivity second = Robolectric.buildActivity(SecondStartActivity.class).setup().get();
        second.findViewById(R.id.ic_start_1).performClick();
        assertOpens(Activity_Main.class, next(second));

        second.findViewById(R.id.ic_rate_1).performClick();
        // The rate button opens the store page for this package.
        assertEquals("https://play.google.com/store/apps/details?id=com.seltania.hdvideodownloader", next(second).getDataString());
        second.findViewById(R.id.ic_share_1).performClick();
        // Share goes through a chooser, so the text to send sits inside the wrapped intent in
        // EXTRA_INTENT.
        Intent share = next(second).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.seltania.hdvideodownloader"));
        AppManage.app_accountLink = "https://example.org/developer";
        second.findViewById(R.id.ic_more_1).performClick();
        // More opens the developer account link while online and only shows a toast once offline.
        assertEquals("https://example.org/developer", next(second).getDataString());
        goOffline();
        second.findViewById(R.id.ic_more_1).performClick();
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // All-files access plus an external storage directory set up the state checked when a
        // result for request code 2000 comes back, which then opens home.
        ShadowEnvironment.addExternalDir("storage");
        SecondStartActivity returned = Robolectric.buildActivity(SecondStartActivity.class).setup().get();
        returned.onActivityResult(2000, Activity.RESULT_OK, null);
        assertOpens(Activity_Main.class, next(returned));
    }

    @Test
    public void exitThankYouAndPolicyScreens() {
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        // Yes opens the thank-you screen, while No and back both return to the first start screen.
        exit.yesButton.performClick();
        assertOpens(ThankYouActivity.class, next(exit));
        exit.noButton.performClick();
        assertOpens(FirstStartActivity.class, next(exit));
        exit.onBackPressed();
        assertOpens(FirstStartActivity.class, next(exit));
        assertTrue(exit.isFinishing());

        ThankYouActivity thanks = Robolectric.buildActivity(ThankYouActivity.class).setup().get();
        // The exit button on the thank-you screen finishes it.
        thanks.findViewById(R.id.exit).performClick();
        assertTrue(thanks.isFinishing());

        AppManage.app_privacyPolicyLink = "https://example.org/privacy";
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        WebView page = policy.policyWebView;
        assertEquals("https://example.org/privacy", shadowOf(page).getLastLoadedUrl());
        // Web links return false, so the web view loads them itself.
        assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://example.org/terms"));
        // A mailto link is handed off as a view intent carrying that URI, and the client reports
        // it as handled.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "mailto:help@example.org"));
        assertEquals("mailto:help@example.org", next(policy).getDataString());
        // checkActivities(true) makes startActivity fail when no activity resolves the intent, as
        // for mailto here; the client still returns true, so that failure is caught.
        shadowOf(policy.getApplication()).checkActivities(true);
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "mailto:help@example.org"));
    }
}
