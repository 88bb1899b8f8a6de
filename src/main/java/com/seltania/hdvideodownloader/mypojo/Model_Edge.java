package com.seltania.hdvideodownloader.mypojo;

/**
 * One item of a sidecar post.
 */
public class Model_Edge {
    private Model_ShortcodeMedia node;

    public Model_ShortcodeMedia getNode() {
        return node;
    }
}
