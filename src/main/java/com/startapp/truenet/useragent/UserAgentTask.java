/*
 * Reads the default WebView user agent and hands it to a waiting consumer through a
 * SynchronousQueue; on any exception it logs the message and hands over "undefined" instead.
 */
package com.startapp.truenet.useragent;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

import java.util.concurrent.SynchronousQueue;

final class UserAgentTask implements Runnable {
    public final Context context;
    public final SynchronousQueue queue;

    public UserAgentTask(Context context, SynchronousQueue queue) {
        super();
        this.context = context;
        this.queue = queue;
    }

    @Override
    public final void run() {
        try {
            String userAgentString = new WebView(context).getSettings().getUserAgentString();
            // offer succeeds only if a thread is already waiting to take; otherwise the value is
            // dropped.
            queue.offer(userAgentString);
        } catch (Exception e) {
            Log.e(UserAgentProvider.getTag(), String.valueOf(e.getMessage()));
            queue.offer("undefined");
        }
    }
}
