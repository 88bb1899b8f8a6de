package com.seltania.hdvideodownloader.mypojo;

/**
 * A post's ?__a=1 JSON.
 */
public class Model_Response {
    private Model_Graphql graphql;

    public Model_Graphql getGraphql() {
        return graphql;
    }
}
