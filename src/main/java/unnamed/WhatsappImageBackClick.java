package unnamed;

import android.view.View;

import com.seltania.hdvideodownloader.activity.Activity_View_Whatsapp_Images;

/**
 * Back button of the WhatsApp image viewer: the same as the back key.
 */
public class WhatsappImageBackClick implements View.OnClickListener {
    public final Activity_View_Whatsapp_Images activity;

    public WhatsappImageBackClick(Activity_View_Whatsapp_Images activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
