/*
 * Sleeps 30 seconds, then calls g1.a with a timeout message, then q.c and q.i; an interrupt during
 * the sleep ends run without any of these calls.
 */
package unnamed;

public final class LocationTimeoutRunnable implements Runnable {
    @Override
    public void run() {
        try {
            ApiClientProxy apiClient = com.onesignal.g.j;
            Thread.sleep(30000L);
            com.onesignal.g1.a(4, "Location permission exists but GoogleApiClient timed out. Maybe related to mismatch google-play aar versions.", null);
            com.onesignal.q.c();
            com.onesignal.q.i(com.onesignal.q.g_3);
        } catch (InterruptedException unused) {
        }
    }
}
