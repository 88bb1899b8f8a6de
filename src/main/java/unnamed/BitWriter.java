package unnamed;

/**
 * A byte buffer that a header is written into; reset makes room for the given number of bytes.
 */
public class BitWriter {
    public byte[] data = new byte[0];

    public void reset(int size) {
        if (data.length < size) {
            data = new byte[size];
        }
    }
}
