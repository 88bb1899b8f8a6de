/*
 * Closes the fragment's download-options dialog and opens Activity_VideoView on the chosen address
 * when AppManage calls callbackCall; the fragment and the address come from the PlayClickListener
 * that built this object.
 */
package unnamed;

import android.content.Intent;

import com.pesonal.adsdk.AppManage;
import com.seltania.hdvideodownloader.activity.Activity_VideoView;

public class AdCallback implements AppManage.MyCallback {
    public final PlayClickListener listener;

    public AdCallback(PlayClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void callbackCall() {
        listener.fragment.optionsDialog.dismiss();
        listener.fragment.optionsDialog = null;

        // Only five escapes are decoded, so a%2Fb%3Fx%3D1 becomes a/b?x=1 and is passed as the
        // "path111" extra.
        String str = listener.url.replaceAll("%3A", ":").replaceAll("%2F", "/").replaceAll("%3F", "?").replaceAll("%3D", "=").replaceAll("%26", "&");
        Intent in = new Intent(listener.fragment.context, Activity_VideoView.class);
        in.putExtra("path111", str);
        listener.fragment.context.startActivity(in);
    }
}
