package com.seltania.hdvideodownloader.mypojo;

/**
 * One size of a photo.
 */
public class Model_DisplayResource {
    private String src;

    public String getSrc() {
        return src;
    }
}
