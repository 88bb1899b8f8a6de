package com.seltania.hdvideodownloader.mypojo.story;

import java.util.List;

/**
 * One story: media_type 1 is a photo, 2 a video; each comes in several sizes, the largest
 * first.
 */
public class Model_ReelItem {
    private int media_type;
    private Model_ImageVersions image_versions2;
    private List<Model_Candidate> video_versions;

    public int getMedia_type() {
        return media_type;
    }

    public Model_ImageVersions getImage_versions2() {
        return image_versions2;
    }

    public List<Model_Candidate> getVideo_versions() {
        return video_versions;
    }
}
