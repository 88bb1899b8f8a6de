/*
 * Click listener that forwards the clicked view to the WhatsApp activity's own openWhatsapp
 * method, which does the opening.
 */
package unnamed;

import android.view.View;

import com.seltania.hdvideodownloader.activity.Activity_Whatsapp;

/**
 * Opens WhatsApp itself.
 */
public class OpenWhatsappClick implements View.OnClickListener {
    public final Activity_Whatsapp activity;

    public OpenWhatsappClick(Activity_Whatsapp activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openWhatsapp(v);
    }
}
