/*
 * Sequential reader: each read consumes bytes at position and advances it, so calls must follow
 * the encoded layout.
 */
package app.util2;

import java.nio.charset.StandardCharsets;

/**
 * Reads big-endian ints and UTF-8 strings from a byte array, from offset on; position is the next
 * byte to read.
 */
public final class ByteReader {
    public final byte[] data;
    public int position;

    public ByteReader(byte[] data, int offset) {
        this.data = data;
        this.position = offset;
    }

    public int readInt() {
        // Bytes 00 00 01 02 give 258. The & 0xff stops negative bytes from sign-extending, and a
        // read past the end throws before position moves.
        int value = ((data[position] & 0xff) << 24) | ((data[position + 1] & 0xff) << 16)
                | ((data[position + 2] & 0xff) << 8) | (data[position + 3] & 0xff);
        position += 4;
        return value;
    }

    public String readString(int length) {
        String value = new String(data, position, length, StandardCharsets.UTF_8);
        position += length;
        return value;
    }
}
