package com.onesignal;

import unnamed.ApiClientProxy;

/**
 * Stand-in for the push SDK's location controller for Google Play services (not served by any
 * registry): it holds the API client that the location timeout reads.
 */
public class g {
    public static ApiClientProxy j;
}
