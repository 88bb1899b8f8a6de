package com.startapp.networkTest.enums;

/**
 * Stand-in for the network-test SDK's time sources (not served by any registry).
 */
public enum TimeSources {
    NTP, Device, GPS
}
