package com.startapp.truenet.useragent;

/**
 * Stand-in for the network-test SDK's user-agent provider (not served by any registry): its log tag.
 */
public class UserAgentProvider {
    public static String getTag() {
        return "UserAgentProvider";
    }
}
