package com.seltania.hdvideodownloader.mypojo;

import java.util.List;

/**
 * The items of a sidecar (several-item) post.
 */
public class Model_EdgeSidecarToChildren {
    private List<Model_Edge> edges;

    public List<Model_Edge> getEdges() {
        return edges;
    }
}
