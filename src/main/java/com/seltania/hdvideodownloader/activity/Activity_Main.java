/*
 * Home screen of the downloader: four tiles lead to the Instagram, WhatsApp and Facebook screens
 * and the gallery, and an extra icon leads to play_game. A tile for one of the three apps first
 * checks that the app's package is installed. On API 23 and up it then passes through
 * checkPermissionsAndOpen, which either asks for storage permissions (the answer returns in
 * onRequestPermissionsResult under the same request code) or calls the matching open method at
 * once. Each open method shows an interstitial through AppManage and starts its screen from the ad
 * callback. Launch-intent extras with instagram.com or facebook.com links take the same route, and
 * sharedText carries EXTRA_TEXT on as "CopyIntent".
 */
package com.seltania.hdvideodownloader.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.pesonal.adsdk.AppManage;
import com.seltania.hdvideodownloader.R;
import com.seltania.hdvideodownloader.splash.Activity.play_game;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.AppUtils;
import androidx.appcompat.app.AppCompatActivity;

public class Activity_Main extends AppCompatActivity implements View.OnClickListener {
    // Request codes for the storage permission request, each tied to the screen opened afterwards
    private static final int INSTA_REQUEST_CODE = 101;
    private static final int WHATSAPP_VIDEO_REQUEST_CODE = 102;
    private static final int FACEBOOK_REQUEST_CODE = 104;
    private static final int CUSTOM_GALLERY_REQUEST_CODE = 105;

    /**
     * Static handle to the latest created or resumed screen; it is set in onCreate and onResume
     * and used as the context for toasts and for the intents built inside the ad callbacks.
     */
    public static Activity_Main instance;
    public CardView galleryCard;
    public LinearLayout instaLayout, whatsAppLayout,fbLayout;
    /**
     * Text shared into the app through EXTRA_TEXT; it is read when the Instagram or Facebook ad
     * callback runs, not when the open method is called, and only the Facebook callback empties
     * it.
     */
    public String sharedText = "";
    /**
     * Both storage permissions are checked and, when missing, requested by
     * checkPermissionsAndOpen.
     */
    public String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    @Override
    public void onClick(View view) {
        // Each app tile repeats one pattern: getPackageInfo throws NameNotFoundException when the
        // package is absent, which shows a toast instead of opening anything. Below API 23 there
        // are no runtime permissions, so the open method is called directly.
        switch (view.getId()) {
            case R.id.rvInsta:
                PackageManager pm3 = getPackageManager();
                boolean app_installed3;
                try {
                    pm3.getPackageInfo("com.instagram.android", PackageManager.GET_ACTIVITIES);
                    app_installed3 = true;
                } catch (PackageManager.NameNotFoundException e) {
                    app_installed3 = false;
                }
                if (!app_installed3) {
                    Toast.makeText(instance, "Instagram Not Install", Toast.LENGTH_SHORT).show();
                }else {
                    if (Build.VERSION.SDK_INT >= 23) {
                        checkPermissionsAndOpen(INSTA_REQUEST_CODE);
                    } else {
                        openInstagramDownloader();
                    }
                }

                break;
            case R.id.rvWhatsApp:
                PackageManager pm2 = getPackageManager();
                boolean app_installed2;
                try {
                    pm2.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                    app_installed2 = true;
                } catch (PackageManager.NameNotFoundException e) {
                    app_installed2 = false;
                }
                if (!app_installed2) {
                    Toast.makeText(instance, "Whatsapp Not Install", Toast.LENGTH_SHORT).show();
                }else {
                    if (Build.VERSION.SDK_INT >= 23) {
                        checkPermissionsAndOpen(WHATSAPP_VIDEO_REQUEST_CODE);
                    } else {
                        openWhatsAppGallery();
                    }
                }
                break;

            case R.id.rvFB:
                PackageManager pm4 = getPackageManager();
                boolean app_installed4;
                try {
                    pm4.getPackageInfo("com.facebook.katana", PackageManager.GET_ACTIVITIES);
                    app_installed4 = true;
                } catch (PackageManager.NameNotFoundException e) {
                    app_installed4 = false;
                }
                if (!app_installed4) {
                    Toast.makeText(instance, "Facebook Not Install", Toast.LENGTH_SHORT).show();
                }else {
                    if (Build.VERSION.SDK_INT >= 23) {
                        checkPermissionsAndOpen(FACEBOOK_REQUEST_CODE);
                    } else {
                        openFacebookDownloader();
                    }
                }

                break;
            // The gallery tile needs no installed app, only the storage permissions.
            case R.id.rvGallery:
                if (Build.VERSION.SDK_INT >= 23) {
                    checkPermissionsAndOpen(CUSTOM_GALLERY_REQUEST_CODE);
                } else {
                    openGallery();
                }
                break;
            default:
                return;
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        // Two native ad slots are filled through AppManage with the same ad unit pair.
        AppManage.getInstance(this).showNative((ViewGroup) findViewById(R.id.native_container), AppManage.ADMOB_N1, AppManage.FACEBOOK_N1);
        AppManage.getInstance(this).showNative((ViewGroup) findViewById(R.id.native_container2), AppManage.ADMOB_N1, AppManage.FACEBOOK_N1);
        // Paints the status bar white with dark icons; the window must draw system bar backgrounds
        // and have the translucent-status flag cleared for setStatusBarColor to take effect.
        Window window = getWindow();
        final View decorView = getWindow().getDecorView();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.white));
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        instance = this;

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        instaLayout = (LinearLayout) findViewById(R.id.rvInsta);
        whatsAppLayout = (LinearLayout) findViewById(R.id.rvWhatsApp);
        fbLayout = (LinearLayout) findViewById(R.id.rvFB);
        galleryCard = (CardView) findViewById(R.id.rvGallery);
        AppUtils.init();
        // Every extra of the launch intent is visited in turn. sharedText takes the EXTRA_TEXT
        // value, whichever order the keys come in.
        if (instance.getIntent().getExtras() != null) {
            Iterator<String> it = instance.getIntent().getExtras().keySet().iterator();
            while (it.hasNext()) {
                this.lastExtraKey = it.next();
                // getString returns null for an extra that is not a string; the contains call
                // below then throws, and the catch moves on to the next key.
                String bodyText = instance.getIntent().getExtras().getString(this.lastExtraKey);
                if (this.lastExtraKey.equals(Intent.EXTRA_TEXT)) {
                    this.sharedText = instance.getIntent().getExtras().getString(this.lastExtraKey);
                }

                // A text with both links is treated as Instagram, because instagram.com is tested
                // first, and each matching extra starts its own permission check or open call.
                // Example: an EXTRA_TEXT holding an instagram.com post link leads to
                // checkPermissionsAndOpen(101) on API 23 and up.
                int version = Build.VERSION.SDK_INT;
                try {
                    if (!bodyText.contains("instagram.com")) {
                        if (bodyText.contains("facebook.com")) {
                            if (version >= 23) {
                                checkPermissionsAndOpen(FACEBOOK_REQUEST_CODE);
                            } else {
                                openFacebookDownloader();
                            }
                        }
                    } else if (version >= 23) {
                        checkPermissionsAndOpen(INSTA_REQUEST_CODE);
                    } else {
                        openInstagramDownloader();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        instaLayout.setOnClickListener(this);
        whatsAppLayout.setOnClickListener(this);
        fbLayout.setOnClickListener(this);
        galleryCard.setOnClickListener(this);

        // The icon becomes visible only when AppManage.qureka_Status is 1, while its click
        // listener below is attached either way.
        if (AppManage.qureka_Status == 1) {
            try {
                findViewById(R.id.ic_qureca).setVisibility(View.VISIBLE);
            } catch (Exception e) {
            }
        }
        findViewById(R.id.ic_qureca).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppManage.getInstance(Activity_Main.this).showInterstitialAd(Activity_Main.this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {
                        Intent intent = new Intent(Activity_Main.this, play_game.class);

                        startActivity(intent);
                    }
                }, "",AppManage.app_innerClickCntSwAd);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(permsRequestCode, permissions, grantResults);
        // Routes the answer to a storage request back to the screen that asked, because the
        // request code chosen in onClick or onCreate picks the open method. Only grantResults[0]
        // is checked, and it belongs to the first permission actually requested. A denial, or an
        // empty result from a cancelled request, opens nothing.
        switch (permsRequestCode) {
            case INSTA_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED) {
                    openInstagramDownloader();
                }
                return;
            case WHATSAPP_VIDEO_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED) {
                    openWhatsAppGallery();
                }
                return;
            case CUSTOM_GALLERY_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                }
                return;
            case FACEBOOK_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED) {
                    openFacebookDownloader();
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set here as well, so instance points at this screen again after it returns to the
        // foreground.
        instance = this;

    }

    @Override
    public void onStop() {
        super.onStop();
    }
    /**
     * Key of the extra last visited by the loop in onCreate.
     */
    public String     lastExtraKey="";

    /**
     * Adds one to AppUtils.clickCount before opening the WhatsApp screen; openGallery does the
     * same, while the Instagram and Facebook paths do not.
     */
    public void openWhatsAppGallery() {
        AppManage.getInstance(this).showInterstitialAd( this, new AppManage.MyCallback() {
            @Override
            public void callbackCall() {
                AppUtils.clickCount++;

                startActivity(new Intent(instance, Activity_Whatsapp.class));
            }
        }, "",AppManage.app_innerClickCntSwAd);
    }

    public void openInstagramDownloader() {
        AppManage.getInstance(this).showInterstitialAd( this, new AppManage.MyCallback() {
            @Override
            public void callbackCall() {
                Intent instaIntent = new Intent(instance, Activity_Instagram_Main.class);
                // sharedText is not cleared here, so a later Instagram or Facebook open passes the
                // same text again until the Facebook callback empties it.
                instaIntent.putExtra("CopyIntent", sharedText);
                startActivity(instaIntent);
            }
        }, "",AppManage.app_innerClickCntSwAd);
    }

    public void openFacebookDownloader() {
        AppManage.getInstance(this).showInterstitialAd( this, new AppManage.MyCallback() {
            @Override
            public void callbackCall() {
                Intent facebookIntent = new Intent(instance, FBVideoDownloadActivity.class);
                facebookIntent.putExtra("CopyIntent", sharedText);
                startActivity(facebookIntent);
                // Emptied once the Facebook screen has been started, so that screen receives the
                // shared link a single time.
                sharedText = "";
            }
        }, "",AppManage.app_innerClickCntSwAd);
    }

    public void openGallery() {
        AppManage.getInstance(this).showInterstitialAd( this, new AppManage.MyCallback() {
            @Override
            public void callbackCall() {
                AppUtils.clickCount++;
                startActivity(new Intent(instance, GalleryActivity.class));
            }
        }, "",AppManage.app_innerClickCntSwAd);

    }

    /**
     * Returns true when both permissions are already granted and the target has been opened, and
     * false when a request was sent instead. Only missing permissions are requested: with READ
     * granted and WRITE missing, the request holds just WRITE, so its answer arrives as
     * grantResults[0]. The request code also picks the target: 101 Instagram, 102 WhatsApp, 104
     * Facebook, 105 gallery. Any other code opens nothing but still returns true.
     */
    public final boolean checkPermissionsAndOpen(int permissionId){
        ArrayList<String> permissionsToRequest= new ArrayList<>();
        for (String storagePermission : storagePermissions) {
            // checkPermission with this process's own pid and uid gives the app's current grant
            // state for that permission.
            int storagePermissionCheck = getApplicationContext().checkPermission(storagePermission, android.os.Process.myPid(), android.os.Process.myUid());
            if (storagePermissionCheck != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(storagePermission);
            }
        }
        if (!permissionsToRequest.isEmpty()) {
            requestPermissions(permissionsToRequest.toArray(new String[permissionsToRequest.size()]),permissionId);
            return false;
        }

        if (permissionId == INSTA_REQUEST_CODE){
            openInstagramDownloader();
        }else if(permissionId == WHATSAPP_VIDEO_REQUEST_CODE){
            openWhatsAppGallery();
        } else if(permissionId== FACEBOOK_REQUEST_CODE){
            openFacebookDownloader();
        } else if(permissionId== CUSTOM_GALLERY_REQUEST_CODE) {
            openGallery();
        }
        return true;
    }
}
