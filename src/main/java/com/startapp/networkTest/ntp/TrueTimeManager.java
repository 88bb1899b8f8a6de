/*
 * Keeps a corrected wall-clock time by pairing a reference timestamp with the
 * SystemClock.elapsedRealtime reading taken when it was obtained, then adding the elapsed time
 * since. A background NtpSyncTask fills the NTP reference. A second, public reference
 * (driftBaseMillis with driftBaseElapsed) is used instead when hasNtpFix is set and it is newer
 * than the NTP one. getTimeInfo and getCurrentTimeMillis make the same source choice and trigger a
 * throttled resync when the NTP reference is missing or older than 8 hours. Until a sync succeeds
 * they fall back to the device clock.
 */
package com.startapp.networkTest.ntp;

import android.os.AsyncTask;
import android.os.SystemClock;

import com.startapp.networkTest.NetworkTestCore;
import com.startapp.networkTest.data.TimeInfo;
import com.startapp.networkTest.enums.TimeSources;
import com.startapp.networkTest.utils.DateUtils;
import com.startapp.networkTest.utils.date.DateParts;

import java.util.TimeZone;

public class TrueTimeManager {
    static final private String tag = "b";
    private boolean syncInProgress = false;
    private boolean hasSynced = false;

    public boolean hasNtpFix = false;

    private NtpClient ntpClient;

    /**
     * -1 means never synced, and it also makes any non-negative driftBaseElapsed count as newer in
     * the source check.
     */
    private long elapsedAtSync = -1;
    private long ntpTimeMillis = -1;
    public long driftBaseElapsed = -1;
    public long driftBaseMillis = -1;
    /**
     * This is set only when an NTP request fails, so the 30 s throttle in syncIfStale only delays
     * retries after a failure.
     */
    private long lastAttemptElapsed;

    public TrueTimeManager() {
        ntpClient = new NtpClient();

        if (NetworkTestCore.instance.config.NTP_SYNC_ENABLED) {
            (new NtpSyncTask()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    public static TimeInfo getTimeInfo() {
        final TrueTimeManager ttm = NetworkTestCore.getTrueTimeManager();

        TimeInfo timeInfo = new TimeInfo();

        // This counts as synced when either reference exists, even if the branch below ends up
        // using the device clock.
        timeInfo.IsSynced = ttm.hasSynced || ttm.hasNtpFix;

        long time;
        // The drift-base branch wins only when hasNtpFix is set and its elapsed stamp is later
        // than the NTP one; otherwise NTP is used if present, else the device clock.
        if ((!ttm.hasNtpFix) || (ttm.driftBaseElapsed <= ttm.elapsedAtSync)) {
            if (ttm.hasSynced) {
                // resync when the last sync is older than 8 hours
                if ((SystemClock.elapsedRealtime() - ttm.elapsedAtSync) > 28800000) {
                    ttm.syncIfStale();
                }
                long timeAtSync = ttm.ntpTimeMillis;
                long millisSinceSync = SystemClock.elapsedRealtime() - ttm.elapsedAtSync;
                // Example: ntpTimeMillis 1,000,000 taken at elapsed 5,000, with elapsed now 8,000,
                // gives time 1,003,000; a device clock reading 1,003,400 then yields a drift of
                // 400 ms.
                time = timeAtSync + millisSinceSync;

                long driftTime = System.currentTimeMillis() - time;
                timeInfo.DeviceDriftMillis = driftTime;

                // This equals the elapsed milliseconds since the sync, because time was built as
                // ntpTimeMillis plus that span.
                timeInfo.MillisSinceLastSync = time - ttm.ntpTimeMillis;
                timeInfo.TimeSource = TimeSources.NTP;
            } else {
                // With no reference yet, every call asks for a sync, and syncIfStale drops the
                // request while one is running or within 30 s of a failure.
                ttm.syncIfStale();

                time = System.currentTimeMillis();
                timeInfo.TimeSource = TimeSources.Device;

            }
        } else {
            if ((SystemClock.elapsedRealtime() - ttm.elapsedAtSync) > 28800000) {
                ttm.syncIfStale();
            }
            long timeAtSync = ttm.driftBaseMillis;
            long millisSinceSync = SystemClock.elapsedRealtime() - ttm.driftBaseElapsed;
            time = timeAtSync + millisSinceSync;

            long driftTime = System.currentTimeMillis() - time;
            timeInfo.DeviceDriftMillis = driftTime;

            timeInfo.MillisSinceLastSync = time - ttm.driftBaseMillis;
            timeInfo.TimeSource = TimeSources.GPS;

        }

        timeInfo.TimestampTableau = DateUtils.formatTimestamp(time, true);
        timeInfo.TimestampDateTime = DateUtils.formatTimestamp(time, false);
        // Converts the zone offset from milliseconds to hours, so 3,600,000 ms gives 1.0.
        timeInfo.TimestampOffset = TimeZone.getDefault().getOffset(time) / 1000f / 60f / 60f;
        timeInfo.TimestampMillis = time;

        final DateParts date = DateUtils.toDateParts(time);
        timeInfo.year = date.year;
        timeInfo.month = date.month;
        timeInfo.day = date.day;
        timeInfo.hour = date.hour;
        timeInfo.minute = date.minute;
        timeInfo.second = date.second;
        timeInfo.millisecond = date.millisecond;

        return timeInfo;
    }

    /**
     * Uses the same source selection and resync triggers as getTimeInfo but returns only the
     * computed millisecond time.
     */
    public static long getCurrentTimeMillis() {
        long time;
        final TrueTimeManager tt = NetworkTestCore.getTrueTimeManager();
        if ((!tt.hasNtpFix) || (tt.driftBaseElapsed <= tt.elapsedAtSync)) {
            if (tt.hasSynced) {
                if ((SystemClock.elapsedRealtime() - tt.elapsedAtSync) > 28800000) {
                    tt.syncIfStale();
                }
                long timeAtSync = tt.ntpTimeMillis;
                long millisSinceSync = SystemClock.elapsedRealtime() - tt.elapsedAtSync;
                time = timeAtSync + millisSinceSync;
            } else {
                tt.syncIfStale();

                time = System.currentTimeMillis();

            }
        } else {
            if ((SystemClock.elapsedRealtime() - tt.elapsedAtSync) > 28800000) {
                tt.syncIfStale();
            }
            long timeAtSync = tt.driftBaseMillis;
            long millisSinceSync = SystemClock.elapsedRealtime() - tt.driftBaseElapsed;
            time = timeAtSync + millisSinceSync;
        }
        return time;
    }

    /**
     * Starts a sync only when config enables it, no task is running, and the last failed attempt
     * is more than 30 s back.
     */
    private void syncIfStale() {
        // at most one attempt every 30 seconds
        if (NetworkTestCore.instance.config.NTP_SYNC_ENABLED && (!syncInProgress) && (SystemClock.elapsedRealtime() - lastAttemptElapsed) > 30000) {
            (new NtpSyncTask()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * syncInProgress is raised in onPreExecute and cleared in onPostExecute, bracketing the
     * network work done in doInBackground.
     */
    public final class NtpSyncTask extends AsyncTask {
        @Override
        public final void onPreExecute() {
            TrueTimeManager.this.syncInProgress = true;
        }

        @Override
        public final Object doInBackground(Object[] args) {
            return this.syncWithNtp();
        }

        @Override
        public final void onPostExecute(Object result) {
            TrueTimeManager.this.syncInProgress = false;
        }

        private Void syncWithNtp() {
            try {

                if (TrueTimeManager.this.ntpClient.requestTime("0.de.pool.ntp.org")) {
                    long ntpTimeMillis = TrueTimeManager.this.ntpClient.timeMillis;

                    // reject timestamps outside a plausible range
                    boolean ts_valid = ntpTimeMillis > 1458564533202L && ntpTimeMillis < 3468524400000L;

                    // A reply outside the window is dropped without touching any state, including
                    // lastAttemptElapsed, so the next read may retry at once.
                    if (ts_valid) {
                        // No round-trip correction is applied; the server timestamp is paired with
                        // the elapsed clock read after the reply arrived.
                        long elapsedAtSync = SystemClock.elapsedRealtime();
                        TrueTimeManager.this.elapsedAtSync = elapsedAtSync;
                        TrueTimeManager.this.ntpTimeMillis = ntpTimeMillis;

                        // From here on, readers use this NTP reference instead of the device clock
                        // unless the drift base is newer.
                        TrueTimeManager.this.hasSynced = true;
                    }
                } else {
                    TrueTimeManager.this.lastAttemptElapsed = SystemClock.elapsedRealtime();
                }
            } catch (Exception ex) {
            }
            // Exceptions are swallowed and leave all state unchanged, including
            // lastAttemptElapsed.
            return null;
        }
    }
}
