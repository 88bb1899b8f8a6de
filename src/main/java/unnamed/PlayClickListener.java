/*
 * Handles the watch option: asks AppManage to show an interstitial ad and passes it an AdCallback,
 * whose callbackCall closes the options dialog and opens the player.
 */
package unnamed;

import android.view.View;

import com.pesonal.adsdk.AppManage;

public class PlayClickListener implements View.OnClickListener {
    public final FacebookFragment fragment;
    public final String url;

    public PlayClickListener(FacebookFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onClick(View v) {

        AppManage.getInstance(fragment.context).showInterstitialAd(fragment.context, new AdCallback(this), "", AppManage.app_innerClickCntSwAd);

    }
}
