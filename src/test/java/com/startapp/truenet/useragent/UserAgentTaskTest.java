/*
 * A Robolectric test runs the user-agent task and reads what it hands over through a
 * SynchronousQueue. It expects the web view's default user agent for a real context and undefined
 * for a null one.
 */
package com.startapp.truenet.useragent;

import static org.junit.Assert.assertEquals;

import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserAgentTaskTest {
    /** Runs the task on this (main) thread while another thread waits to take its offer. */
    static Object offeredBy(UserAgentTask task, SynchronousQueue<Object> queue) throws Exception {
        // A one-element array lets the lambda hand its result back.
        final Object[] taken = new Object[1];
        Thread taker = new Thread(() -> {
            try {
                taken[0] = queue.poll(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
        });
        taker.start();
        // Waits until the taker is blocked in its timed poll, because an offer on a
        // SynchronousQueue only succeeds while a taker is waiting.
        while (taker.getState() != Thread.State.TIMED_WAITING) {
            Thread.sleep(5);
        }
        task.run();
        // Joining makes the taker's write to taken visible before it is read.
        taker.join();
        return taken[0];
    }

    @Test
    public void offersTheWebViewsUserAgentOrUndefined() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        SynchronousQueue<Object> queue = new SynchronousQueue<>();
        assertEquals(new WebView(context).getSettings().getUserAgentString(), offeredBy(new UserAgentTask(context, queue), queue));
        assertEquals("undefined", offeredBy(new UserAgentTask(null, queue), queue));
    }
}
