package com.seltania.hdvideodownloader.mypojo.story;

/**
 * One entry of the stories tray.
 */
public class Model_Tray {
    private Model_User user;

    public Model_User getUser() {
        return user;
    }
}
