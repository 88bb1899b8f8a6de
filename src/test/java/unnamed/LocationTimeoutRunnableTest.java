/*
 * Checks LocationTimeoutRunnable in two cases. Interrupted during its wait, it must leave
 * q.failedCount at 0. Run to the end, it must take about thirty seconds, leave g1.lastLevel at 4
 * with the timeout text in g1.lastMessage, raise q.failedCount to 1, and set q.scheduledContext to
 * the context stored in q.g_3. The static fields on q are reset first, because they outlive
 * individual tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.onesignal.g1;
import com.onesignal.q;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationTimeoutRunnableTest {
    @Test
    public void afterThirtySecondsLogsFailsAndReschedulesUnlessInterrupted() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        q.g_3 = context;
        q.failedCount = 0;

        Thread interrupted = new Thread(new LocationTimeoutRunnable());
        interrupted.start();
        interrupted.interrupt();
        interrupted.join();
        assertEquals(0, q.failedCount);

        long start = System.currentTimeMillis();
        new LocationTimeoutRunnable().run();
        // Allows 2000 ms of slack either side of the 30000 ms wait.
        assertEquals(30000, System.currentTimeMillis() - start, 2000);
        assertEquals(4, g1.lastLevel);
        assertEquals("Location permission exists but GoogleApiClient timed out. Maybe related to mismatch google-play aar versions.", g1.lastMessage);
        assertEquals(1, q.failedCount);
        assertSame(context, q.scheduledContext);
    }
}
