package com.seltania.hdvideodownloader.mypojo.story;

import java.util.List;

/**
 * The stories tray: one entry a user with stories.
 */
public class Model_Story {
    private List<Model_Tray> tray;

    public List<Model_Tray> getTray() {
        return tray;
    }
}
