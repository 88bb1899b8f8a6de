/*
 * The story items of a user's reel, as held by Model_FullDetail's reel_feed.
 */
package com.seltania.hdvideodownloader.mypojo.story;

import java.util.List;

/**
 * A user's reel.
 */
public class Model_ReelFeed {
    private List<Model_ReelItem> items;

    public List<Model_ReelItem> getItems() {
        return items;
    }
}
