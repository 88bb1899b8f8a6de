package com.startapp.networkTest.ntp;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

class NtpClient {
    private static final String tag = "a";
    public long timeMillis;

    /**
     * Reads 4 bytes at offset as a big-endian unsigned 32-bit value. The buffer needs at least
     * offset + 4 bytes.
     */
    private static long readUnsignedInt(byte[] buffer, int offset) {
        long value;

        int b0 = buffer[offset];
        int b1 = buffer[offset + 1];
        int b2 = buffer[offset + 2];
        int b3 = buffer[offset + 3];

        // convert signed bytes to unsigned values
        if ((b0 & 0x80) == 0x80) {
            // msb is set, we are dealing with a negative number
            b0 = (b0 & 0x7f) + 128;
        }
        // Java bytes are signed, so each set high bit is folded back to 128..255. For example, -1
        // (0xFF) becomes 127 + 128 = 255.
        if ((b1 & 0x80) == 0x80) {
            // msb is set, we are dealing with a negative number
            b1 = (b1 & 0x7f) + 128;
        }
        if ((b2 & 0x80) == 0x80) {
            // msb is set, we are dealing with a negative number
            b2 = (b2 & 0x7f) + 128;
        }
        if ((b3 & 0x80) == 0x80) {
            // msb is set, we are dealing with a negative number
            b3 = (b3 & 0x7f) + 128;
        }

        // The result lies in 0..4294967295, which needs a long. For example, bytes 0x01 0x00 0x00
        // 0xFF give 16777216 + 255 = 16777471.
        value = (b0 * 16777216L) + (b1 * 65536L) + (b2 * 256L) + b3;

        return value;
    }

    private static void clearTransmitTimestamp(byte[] buffer) {
        // In the NTP header, bytes 40..47 are the transmit timestamp. The request goes out with
        // them zero.
        for (int i = 40; i < 48; ++i) {
            buffer[i] = 0;
        }
    }

    public final boolean requestTime(String host) {
        InetAddress timeInetAddr;
        DatagramSocket socket = null;

        try {
            socket = new DatagramSocket();
            // Without a timeout, receive() could block this thread forever. The resulting
            // SocketTimeoutException is caught and turned into false.
            socket.setSoTimeout(10000);

            // resolve addresses
            timeInetAddr = InetAddress.getByName(host);

            // construct request datagram
            byte[] buffer = new byte[48];
            // The request and the response share one buffer, so the reply overwrites the request
            // in place.
            DatagramPacket request = new DatagramPacket(buffer, buffer.length, timeInetAddr, 123);

            // set protocol mode to client (0x1b)
            buffer[0] = 27;

            // clear transmit timestamp
            clearTransmitTimestamp(buffer);

            // send request
            socket.send(request);

            // construct response datagram
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);

            // read response
            socket.receive(response);

            // NTP seconds count from 1900, shift them to the Unix epoch (1970)
            long originateSeconds = readUnsignedInt(buffer, 32) - 2208988800L;
            // In the NTP layout, bytes 32..39 are the server's receive timestamp: 32-bit seconds,
            // then a fraction in units of 1/2^32 s.
            long originateFraction = readUnsignedInt(buffer, 36);

            // close socket
            socket.close();

            // The fraction is multiplied before dividing to keep precision, and it cannot overflow
            // because it stays below 2^42. For example, a fraction of 0x80000000 adds 500 ms.
            this.timeMillis = (originateSeconds * 1000L) + ((originateFraction * 1000L) / 0x100000000L);
            return true;
        } catch (Exception ex) {
            return false;
        } finally {
            // This also closes the socket when an exception is thrown. After a successful run the
            // socket is already closed, and a second close has no effect.
            if (socket != null) {
                socket.close();
            }
        }
    }
}
