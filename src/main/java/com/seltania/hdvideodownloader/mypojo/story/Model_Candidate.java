package com.seltania.hdvideodownloader.mypojo.story;

/**
 * One size of a story's photo or video.
 */
public class Model_Candidate {
    private String url;

    public String getUrl() {
        return url;
    }
}
