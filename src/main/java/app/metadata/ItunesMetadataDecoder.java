/*
 * Parses a section whose first byte is 't' into AppInfoTable entries. decode checks that byte,
 * then hands the whole backing array to parseIlst. parseIlst steps over header fields by bit
 * offsets and then walks each entry's descriptor loop. A tag-2 prefix and a tag-21 suffix are
 * joined into one entry.
 */
package app.metadata;

import androidx.media3.common.Metadata;

import androidx.media3.common.util.ParsableBitArray;
import androidx.media3.extractor.metadata.MetadataInputBuffer;
import androidx.media3.extractor.metadata.SimpleMetadataDecoder;
import androidx.media3.extractor.metadata.dvbsi.AppInfoTable;

import com.google.common.base.Charsets;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Decodes a table that starts with the byte 't' into metadata entries.
 */
public final class ItunesMetadataDecoder extends SimpleMetadataDecoder {

  @Override
  public Metadata decode(MetadataInputBuffer inputBuffer, ByteBuffer buffer) {
    if (buffer.get() != 't') {
      return null;
    }

    // The bit array starts at index 0 of the backing array, so parseIlst reads the 't' byte again
    // even though get() advanced the buffer.
    ParsableBitArray data = new ParsableBitArray(buffer.array(), buffer.limit());
    return parseIlst(data);
  }

  public static Metadata parseIlst(ParsableBitArray data) {
    // Skips the leading byte plus 4 bits to reach the 12-bit length. Example: the length is read
    // ending at byte 3, so a sectionLength of 100 sets the entry end at byte 99.
    data.skipBits(12);
    int sectionLength = data.readBits(12);
    // The last 4 bytes of the section are not part of the entries.
    int remainingBytes = data.getBytePosition() + sectionLength - 4;
    data.skipBits(44);
    // A 12-bit byte count is read, and that many bytes are skipped unparsed.
    data.skipBytes(data.readBits(12));
    data.skipBits(16);

    ArrayList<Metadata.Entry> entries = new ArrayList<>();
    while (data.getBytePosition() < remainingBytes) {
      String prefix = null;
      data.skipBits(48);
      int typeIndicator = data.readBits(8);
      data.skipBits(4);
      int descriptorsLength = data.readBits(12);
      int descriptorsEnd = data.getBytePosition() + descriptorsLength;
      String suffix = null;
      while (data.getBytePosition() < descriptorsEnd) {
        int descriptorTag = data.readBits(8);
        int descriptorLength = data.readBits(8);
        int descriptorEnd = data.getBytePosition() + descriptorLength;
        if (descriptorTag == 2) {
          int protocol = data.readBits(16);
          data.skipBits(8);
          // Only protocol 3 yields a prefix. Each pass reads one length-prefixed ASCII string,
          // then skips a counted list of length-prefixed runs, so the last string read wins.
          if (protocol == 3) {
            while (data.getBytePosition() < descriptorEnd) {
              prefix = data.readBytesAsString(data.readBits(8), Charsets.US_ASCII);
              int skippedCount = data.readBits(8);
              for (int i = 0; i < skippedCount; i++) {
                data.skipBytes(data.readBits(8));
              }
            }
          }
        } else if (descriptorTag == 21) {
          suffix = data.readBytesAsString(descriptorLength, Charsets.US_ASCII);
        }
        // Jumping to the recorded end keeps the parser aligned past unknown tags and partly read
        // descriptors; the same holds for descriptorsEnd below.
        data.setPosition(descriptorEnd * 8);
      }
      data.setPosition(descriptorsEnd * 8);
      // Entries missing either part are dropped, and no entries at all returns null.
      if (prefix != null && suffix != null) {
        entries.add(new AppInfoTable(typeIndicator, prefix + suffix));
      }
    }
    return entries.isEmpty() ? null : new Metadata(entries);
  }
}
