/*
 * A splice command with no fields: writeToParcel writes nothing and CREATOR reads nothing, so a
 * parcel round trip simply yields a fresh instance.
 */
package app.splice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Splice command that carries no data.
 */
public final class SpliceNullCommand extends SpliceCommandBase {

  public static final Parcelable.Creator<SpliceNullCommand> CREATOR =
      new Parcelable.Creator<SpliceNullCommand>() {

        @Override
        public SpliceNullCommand createFromParcel(Parcel in) {
          return new SpliceNullCommand();
        }

        @Override
        public SpliceNullCommand[] newArray(int size) {
          // Array factory required by Parcelable.Creator; its entries start null.
          return new SpliceNullCommand[size];
        }
      };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Nothing to do.
  }

}
