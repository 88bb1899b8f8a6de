package com.pesonal.adsdk;

/**
 * Stand-in for the private ad SDK's promoted-app record (not served by any registry): a name, an
 * icon address and the app's link.
 */
public class MoreApp_Data {
    public final String app_name;
    public final String app_logo;
    public final String app_link;

    public MoreApp_Data(String app_name, String app_logo, String app_link) {
        this.app_name = app_name;
        this.app_logo = app_logo;
        this.app_link = app_link;
    }
}
