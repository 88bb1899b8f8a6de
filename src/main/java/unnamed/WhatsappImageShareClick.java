package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.seltania.hdvideodownloader.R;
import com.seltania.hdvideodownloader.activity.Activity_View_Whatsapp_Images;

import java.io.File;

/**
 * Shares the shown image through the app's FileProvider.
 */
public class WhatsappImageShareClick implements View.OnClickListener {
    public final Activity_View_Whatsapp_Images activity;

    public WhatsappImageShareClick(Activity_View_Whatsapp_Images activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        File file = new File(activity.imagePaths.get(activity.viewPager.getCurrentItem()));
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_txt));
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_image_via)));
    }
}
