package com.seltania.hdvideodownloader.mypojo;

import java.util.List;

/**
 * A post ("shortcode_media") or one item of a sidecar post (an edge's "node"): a video, or a
 * photo in several sizes, the largest last.
 */
public class Model_ShortcodeMedia {
    private boolean is_video;
    private String video_url;
    private List<Model_DisplayResource> display_resources;
    private Model_EdgeSidecarToChildren edge_sidecar_to_children;

    public boolean isIs_video() {
        return is_video;
    }

    public String getVideo_url() {
        return video_url;
    }

    public List<Model_DisplayResource> getDisplay_resources() {
        return display_resources;
    }

    public Model_EdgeSidecarToChildren getEdge_sidecar_to_children() {
        return edge_sidecar_to_children;
    }
}
