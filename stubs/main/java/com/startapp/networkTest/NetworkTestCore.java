package com.startapp.networkTest;

import com.startapp.networkTest.ntp.TrueTimeManager;

/**
 * Stand-in for the network-test SDK's core (not served by any registry): its config and the one
 * TrueTimeManager.
 */
public class NetworkTestCore {
    public static NetworkTestCore instance = new NetworkTestCore();
    public final Config config = new Config();
    private static TrueTimeManager trueTimeManager;

    public static class Config {
        public boolean NTP_SYNC_ENABLED = true;
    }

    public static synchronized TrueTimeManager getTrueTimeManager() {
        if (trueTimeManager == null) {
            trueTimeManager = new TrueTimeManager();
        }
        return trueTimeManager;
    }
}
