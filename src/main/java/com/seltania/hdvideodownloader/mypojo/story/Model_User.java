/*
 * Holds a tray user's pk, username and profile picture address as text, each exposed read-only
 * through a getter.
 */
package com.seltania.hdvideodownloader.mypojo.story;

/**
 * A user of the stories tray.
 */
public class Model_User {
    private String pk;
    private String username;
    private String profile_pic_url;

    public String getPk() {
        return pk;
    }

    public String getUsername() {
        return username;
    }

    public String getProfile_pic_url() {
        return profile_pic_url;
    }
}
