package com.pesonal.adsdk;

import org.json.JSONObject;

/**
 * Stand-in for the private ad SDK's setup callback (not served by any registry).
 */
public interface getDataListner {
    void onReload();

    void onRedirect(String url);

    void onUpdate(String url);

    void onGetExtradata(JSONObject data);

    void onSuccess();
}
