package com.seltania.hdvideodownloader.mypojo.story;

import java.util.List;

/**
 * The sizes of a story's photo ("image_versions2").
 */
public class Model_ImageVersions {
    private List<Model_Candidate> candidates;

    public List<Model_Candidate> getCandidates() {
        return candidates;
    }
}
