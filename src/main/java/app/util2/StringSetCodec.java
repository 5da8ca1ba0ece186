/*
 * Decodes a byte range into an ordered set of strings for KeyValueStore, reading each entry as an
 * int followed by a string read with that int.
 */
package app.util2;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * String 集合转换器
 *
 */
public class StringSetCodec implements KeyValueStore.Codec<Set<String>> {
    public static final StringSetCodec INSTANCE = new StringSetCodec();

    @Override
    public String tag() {
        return "StringSet";
    }

    @Override
    public Set<String> deserialize(byte[] data, int offset, int length) {
        // LinkedHashSet keeps entries in stored order and drops duplicates silently.
        Set<String> vSet = new LinkedHashSet<>();
        // A zero or negative length yields an empty set without reading.
        if(length > 0) {
            ByteReader reader = new ByteReader(data, offset);
            final int limit = offset + length;

            while(reader.position < limit) {
                vSet.add(reader.readString(reader.readInt()));
            }

            // An entry that runs past the end of the range leaves the position beyond the limit
            // and is rejected here.
            if(reader.position != limit) {
                throw new IllegalArgumentException("Invalid String set");
            }

            return vSet;
        }

        return vSet;
    }

}
