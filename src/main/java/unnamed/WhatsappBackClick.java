package unnamed;

import android.view.View;

import com.seltania.hdvideodownloader.activity.Activity_Whatsapp;

/**
 * Back button of the WhatsApp screen: the same as the back key.
 */
public class WhatsappBackClick implements View.OnClickListener {
    public final Activity_Whatsapp activity;

    public WhatsappBackClick(Activity_Whatsapp activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
