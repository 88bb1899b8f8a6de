package com.seltania.hdvideodownloader.mypojo.story;

/**
 * A user's full detail info; its reel holds the user's current stories.
 */
public class Model_FullDetail {
    private Model_ReelFeed reel_feed;

    public Model_ReelFeed getReel_feed() {
        return reel_feed;
    }
}
