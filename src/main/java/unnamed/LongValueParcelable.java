/*
 * Parcelable wrapper for one long that is equal by value and writes just that long to the parcel;
 * CREATOR is a ParcelCreator built with 8.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class LongValueParcelable implements Parcelable {
    public static final Parcelable.Creator<LongValueParcelable> CREATOR;
    public final long value;

    public LongValueParcelable(final long value) {
        this.value = value;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof LongValueParcelable)) return false;
        return this.value == ((LongValueParcelable) o).value;
    }

    @Override
    public final int hashCode() {
        // Hashes a one-element array holding the boxed long, so equal values give equal hashes, as
        // equals requires.
        return Arrays.hashCode(new Object[]{this.value});
    }

    static {
        CREATOR = new ParcelCreator(8);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        parcel.writeLong(this.value);
    }
}
