/*
 * Click listener that asks for storage access on the permission screen. The request codes 2000 and
 * 333 tell the activity's result callbacks which of the two paths was taken.
 */
package unnamed;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.seltania.hdvideodownloader.activity.Activity_Permission;

/**
 * Asks for storage access: all-files access (request 2000) on API 30+, the storage permissions
 * (request 333) below. Activity_Permission handles both answers.
 */
public class PermissionCheckListener implements View.OnClickListener {
    public final Activity_Permission activity;

    public PermissionCheckListener(Activity_Permission activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (Build.VERSION.SDK_INT >= 30) {
            // On API 30 and up this opens the system settings page for all-files access for this
            // package, and the answer comes back through onActivityResult with code 2000.
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, 2000);
        } else {
            // Below API 30, the runtime dialog asks for both storage permissions, and the answer
            // comes back through onRequestPermissionsResult with code 333.
            activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 333);
        }
    }
}
