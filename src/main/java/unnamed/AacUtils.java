/*
 * Packs a frame size into a fixed 7-byte header, and parses a bit-packed frame header into an
 * AacInfo. The AacInfo holds the sample rate, the total frame size and a per-frame sample count.
 * The parser reads its fields in a fixed order from one BitReader, so each field's position
 * depends on the bits consumed before it.
 */
package unnamed;

public final class AacUtils {
    /**
     * Indexed by the 4-bit rate index read in parseAacInfo, and the entry becomes the sample
     * count; indexes 14 and 15 fall outside the table.
     */
    public static final int[] SAMPLE_RATES = {2002, 2000, 1920, 1601, 1600, 1001, 1000, 960, 800, 800, 480, 400, 400, 2048};

    // Writes a 7-byte header: sync word, escape value, then the 24-bit size.
    public static void writeAdtsHeader(int size, BitWriter bitWriter) {
        // Bytes 2 and 3 are both 0xFF, the 65535 that parseAacInfo treats as the escape to a
        // 24-bit size. Only the low 24 bits of size survive, so 70000 is stored as 1, 17, 112.
        bitWriter.reset(7);
        byte[] data = bitWriter.data;
        data[0] = -84;
        data[1] = 64;
        data[2] = -1;
        data[3] = -1;
        data[4] = (byte) ((size >> 16) & 255);
        data[5] = (byte) ((size >> 8) & 255);
        data[6] = (byte) (size & 255);
    }

    public static AacInfo parseAacInfo(BitReader bitReader) {
        int headerSize;
        int syncWord = bitReader.readBits(16);
        int frameSize = bitReader.readBits(16);
        // A 16-bit size of 65535 escapes to a 24-bit size and a 7-byte header; otherwise the
        // header counts as 4 bytes, so a size of 1000 gives a totalSize of 1004.
        if (frameSize == 65535) {
            frameSize = bitReader.readBits(24);
            headerSize = 7;
        } else {
            headerSize = 4;
        }
        int totalSize = frameSize + headerSize;
        // This sync word variant carries two extra bytes
        if (syncWord == 44097) {
            totalSize = totalSize + 2;
        }
        int version = bitReader.readBits(2);
        // Version 3 is extended by 2-bit chunks while a continuation bit is set: bits 01 then a 0
        // flag give 3 + 1 = 4.
        if (version == 3) {
            int extra = 0;
            while (true) {
                int value = bitReader.readBits(2) + extra;
                if (!bitReader.readBit()) {
                    version += value;
                    break;
                }
                extra = (value + 1) << 2;
            }
        }
        int sequenceCounter = bitReader.readBits(10);
        if (bitReader.readBit() && bitReader.readBits(3) > 0) {
            bitReader.skipBits(2);
        }
        int sampleRate;
        if (bitReader.readBit()) {
            sampleRate = 48000;
        } else {
            sampleRate = 44100;
        }
        int rateIndex = bitReader.readBits(4);
        int sampleCount;
        // At 44100 only index 13 yields a count (2048). At 48000, indexes 0 to 13 do, plus one on
        // some counters: counter 7 gives 7 % 5 = 2, so index 8 gives 801.
        if (sampleRate == 44100 && rateIndex == 13) {
            sampleCount = SAMPLE_RATES[rateIndex];
        } else if (sampleRate == 48000 && rateIndex < SAMPLE_RATES.length) {
            sampleCount = SAMPLE_RATES[rateIndex];
            switch (sequenceCounter % 5) {
                case 1:
                case 3:
                    if (rateIndex == 3 || rateIndex == 8) {
                        sampleCount++;
                    }
                    break;
                case 2:
                    if (rateIndex == 8 || rateIndex == 11) {
                        sampleCount++;
                    }
                    break;
                case 4:
                    if (rateIndex == 3 || rateIndex == 8 || rateIndex == 11) {
                        sampleCount++;
                    }
                    break;
                default:
                    break;
            }
        } else {
            sampleCount = 0;
        }
        return new AacInfo(version, 2, sampleRate, totalSize, sampleCount);
    }

    public static final class AacInfo {
        public final int sampleRate;
        public final int bitOffset;
        public final int frameLength;

        /**
         * version and reserved are not stored; bitOffset receives the total frame size and
         * frameLength receives the sample count.
         */
        public AacInfo(int version, int reserved, int sampleRate, int bitOffset, int frameLength) {
            this.sampleRate = sampleRate;
            this.bitOffset = bitOffset;
            this.frameLength = frameLength;
        }
    }
}
