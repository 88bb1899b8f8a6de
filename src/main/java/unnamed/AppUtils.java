package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.seltania.hdvideodownloader.R;

import java.io.File;

/**
 * Shared helpers and the app's download folders. Everything is saved under
 * "<public Downloads>/Download/Videos Downloader/<album>/", where the gallery lists it.
 */
public class AppUtils {
    public static final String ROOT_FOLDER = "Download/Videos Downloader/";
    public static int clickCount = 0;
    public static boolean alreadyShown = false;
    /** Absolute path of the Facebook album, with a trailing slash. */
    public static String storagePath;
    /** Path of the Instagram album relative to the public Downloads folder, with a trailing slash. */
    public static String folderName = ROOT_FOLDER + "Insta/";
    /** Absolute path of the WhatsApp album, with a trailing slash. */
    public static String whatsappPath;

    public final Context context;

    public AppUtils(Context context) {
        this.context = context;
    }

    /** Sets the album paths for the current storage and creates the album folders. */
    public static void init() {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        storagePath = downloads.getAbsolutePath() + "/" + ROOT_FOLDER + "Facebook_Saver/";
        new File(storagePath).mkdirs();
        whatsappPath = downloads.getAbsolutePath() + "/" + ROOT_FOLDER + "Whatsapp/";
        new File(whatsappPath).mkdirs();
        new File(downloads, folderName).mkdirs();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Opens the installed app with this package name, or tells that it is not installed. */
    public static void openApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            showToast(context, "App not installed");
        } else {
            context.startActivity(intent);
        }
    }

    /** The send intent for a saved file, offered through the app's FileProvider. */
    public static Intent shareIntent(Context context, String path) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_txt));
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("*/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /** Offers a saved file to other apps, in the chooser. */
    public static void shareFile(Context context, String path) {
        context.startActivity(Intent.createChooser(shareIntent(context, path), context.getString(R.string.share_image_via)));
    }

    public boolean isConnected() {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
