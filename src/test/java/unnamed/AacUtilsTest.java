package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AacUtilsTest {
    /** Packs a string of '0'/'1' (spaces ignored) into bytes, most significant bit first. */
    static BitReader bits(String text) {
        String bits = text.replace(" ", "");
        byte[] data = new byte[bits.length() / 8 + 1];
        for (int i = 0; i < bits.length(); i++) {
            if (bits.charAt(i) == '1') {
                data[i / 8] |= (byte) (0x80 >> (i % 8));
            }
        }
        return new BitReader(data);
    }

    @Test
    public void writesTheSevenByteHeaderWithTheLow24BitsOfTheSize() {
        BitWriter writer = new BitWriter();
        AacUtils.writeAdtsHeader(70000, writer);
        assertArrayEquals(new byte[]{-84, 64, -1, -1, 1, 17, 112}, writer.data);
    }

    @Test
    public void parsesSizeRateAndSampleCount() {
        // Plain size, 44100 Hz, index 13: 100 + 4 header bytes, 2048 samples.
        AacUtils.AacInfo plain = AacUtils.parseAacInfo(bits("1010110001000000 0000000001100100 00 0000000000 0 0 1101"));
        assertEquals(104, plain.bitOffset);
        assertEquals(44100, plain.sampleRate);
        assertEquals(2048, plain.frameLength);

        // Escaped 24-bit size with the two-byte sync variant, an escaped version (groups 00 then 10),
        // counter 7 (7 % 5 == 2) with the optional 3+2 bits, 48000 Hz, index 11: 400 + 1 samples.
        AacUtils.AacInfo escaped = AacUtils.parseAacInfo(bits(
                "1010110001000001 1111111111111111 000000010001000101110000 11 00 1 10 0 0000000111 1 001 00 1 1011"));
        assertEquals(70000 + 7 + 2, escaped.bitOffset);
        assertEquals(48000, escaped.sampleRate);
        assertEquals(401, escaped.frameLength);

        // Index 14 at 48000 and any index but 13 at 44100 give no samples.
        assertEquals(0, AacUtils.parseAacInfo(bits("1010110001000000 0000000001100100 00 0000000000 0 1 1110")).frameLength);
        assertEquals(0, AacUtils.parseAacInfo(bits("1010110001000000 0000000001100100 00 0000000000 0 0 1100")).frameLength);
    }
}
