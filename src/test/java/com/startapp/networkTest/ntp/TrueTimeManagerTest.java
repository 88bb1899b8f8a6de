/*
 * Robolectric tests check the NTP client against a minimal NTP server on the loopback address, and
 * check how the true-time manager picks its time source. The server answers each 48-byte request
 * with a fixed time written into the reply. The manager test first disables NTP sync to get device
 * time. It then enables sync, advances the main looper clock past the retry wait and polls until
 * the source becomes NTP. Finally it sets the manager's drift-base fields directly to check that
 * the source and the current time follow them.
 */
package com.startapp.networkTest.ntp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.startapp.networkTest.NetworkTestCore;
import com.startapp.networkTest.data.TimeInfo;
import com.startapp.networkTest.enums.TimeSources;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrueTimeManagerTest {
    /** 2025-03-04 05:06:07.500 UTC, which the NTP server on this machine answers. */
    static final long SERVER_MILLIS = 1741064767500L;

    /** Answers NTP requests on 127.0.0.1:123 (the hosts file points the pool's name here). */
    static DatagramSocket startNtpServer() throws Exception {
        final DatagramSocket socket = new DatagramSocket(123, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(() -> {
            try {
                while (true) {
                    byte[] buffer = new byte[48];
                    DatagramPacket packet = new DatagramPacket(buffer, 48);
                    socket.receive(packet);
                    // Adds the well-known offset between the NTP era starting in 1900 and the Unix
                    // epoch: 1741064767 + 2208988800 = 3950053567 seconds.
                    long seconds = SERVER_MILLIS / 1000 + 2208988800L;
                    // The fraction counts units of 2^-32 s: 500 ms gives 500 * 4294967296 / 1000 =
                    // 2147483648.
                    long fraction = (SERVER_MILLIS % 1000) * 0x100000000L / 1000;
                    for (int i = 0; i < 4; i++) {
                        // Writes each value big-endian, with shifts of 24, 16, 8 and 0 picking
                        // bytes from high to low, into bytes 32 to 39; the other bytes go back as
                        // the request sent them.
                        buffer[32 + i] = (byte) (seconds >> (24 - 8 * i));
                        buffer[36 + i] = (byte) (fraction >> (24 - 8 * i));
                    }
                    // The reply goes to the sender's address, taken from the received packet.
                    socket.send(new DatagramPacket(buffer, 48, packet.getSocketAddress()));
                }
            } catch (Exception closed) {
            }
        });
        // As a daemon, the thread never keeps the JVM alive; closing the socket makes receive
        // throw, which ends the loop.
        thread.setDaemon(true);
        thread.start();
        return socket;
    }

    @Test
    public void ntpClientReadsTheServersTimeAndFailsForAnUnknownHost() throws Exception {
        // try-with-resources closes the socket, and so stops the server thread, at the end of the
        // block.
        try (DatagramSocket server = startNtpServer()) {
            NtpClient client = new NtpClient();
            assertTrue(client.requestTime("0.de.pool.ntp.org"));
            // The client turns the reply back into exactly the Unix milliseconds that were served.
            assertEquals(SERVER_MILLIS, client.timeMillis);
            assertFalse(client.requestTime("no.such.host.invalid"));
        }
    }

    @Test
    public void timeComesFromTheDeviceThenNtpThenTheNewerDriftBase() throws Exception {
        // config is shared static state, so the flag set here carries into the calls below.
        NetworkTestCore.instance.config.NTP_SYNC_ENABLED = false;
        TimeInfo unsynced = TrueTimeManager.getTimeInfo();
        assertEquals(TimeSources.Device, unsynced.TimeSource);
        assertFalse(unsynced.IsSynced);

        try (DatagramSocket server = startNtpServer()) {
            NetworkTestCore.instance.config.NTP_SYNC_ENABLED = true;
            // A new attempt waits 30 s after the last one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
            TimeInfo info = TrueTimeManager.getTimeInfo();
            // Polls at most 200 times with 25 ms sleeps, about 5 s, idling the main looper so a
            // sync finished on another thread can publish its result.
            for (int i = 0; i < 200 && info.TimeSource != TimeSources.NTP; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
                info = TrueTimeManager.getTimeInfo();
            }
            assertEquals(TimeSources.NTP, info.TimeSource);
            assertTrue(info.IsSynced);
            // The timestamp may be off by up to one second; the drift is device time minus server
            // time, allowed a five-second margin.
            assertEquals(SERVER_MILLIS, info.TimestampMillis, 1000);
            assertEquals(System.currentTimeMillis() - SERVER_MILLIS, info.DeviceDriftMillis, 5000);
            assertEquals(2025, info.year);

            // The synced time runs on with the elapsed-time clock.
            long synced = TrueTimeManager.getCurrentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(synced + 2000, TrueTimeManager.getCurrentTimeMillis());
        }

        TrueTimeManager manager = NetworkTestCore.getTrueTimeManager();
        // Setting a fix and a drift base at the current elapsed time makes the manager report GPS
        // as the source and return the base millis unchanged, since Robolectric's elapsed clock
        // has not moved since then.
        manager.hasNtpFix = true;
        manager.driftBaseElapsed = SystemClock.elapsedRealtime();
        manager.driftBaseMillis = 1800000000000L;
        assertEquals(TimeSources.GPS, TrueTimeManager.getTimeInfo().TimeSource);
        assertEquals(1800000000000L, TrueTimeManager.getCurrentTimeMillis());
    }
}
