package com.seltania.hdvideodownloader.mypojo;

/**
 * The "graphql" node of a post's JSON.
 */
public class Model_Graphql {
    private Model_ShortcodeMedia shortcode_media;

    public Model_ShortcodeMedia getShortcode_media() {
        return shortcode_media;
    }
}
