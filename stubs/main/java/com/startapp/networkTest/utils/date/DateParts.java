package com.startapp.networkTest.utils.date;

/**
 * Stand-in for the network-test SDK's split date (not served by any registry); month counts from 1.
 */
public class DateParts {
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
    public int millisecond;
}
