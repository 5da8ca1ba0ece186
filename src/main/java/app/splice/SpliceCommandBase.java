/*
 * Shared base for splice metadata entries; it reports no special parcel contents and prints the
 * concrete subclass name.
 */
package app.splice;

import androidx.media3.common.Metadata;

/**
 * Base superclass for splice commands.
 */
public abstract class SpliceCommandBase implements Metadata.Entry {

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public String toString() {
    return "SCTE-35 splice command: type=" + getClass().getSimpleName();
  }
}
