/*
 * Saved view state for a search view that adds one flag, isIconified, to the superclass state;
 * writeToParcel and the Parcel constructor must keep the same order, superclass data first and
 * then the boxed flag.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SearchViewSavedState extends ParcelableState {

    /**
     * Instances are rebuilt from parcels by a shared StateCreator type that is set up with an
     * integer code.
     */
    public static final Parcelable.Creator<SearchViewSavedState> CREATOR = new StateCreator(15);
    public boolean isIconified;

    public SearchViewSavedState(Parcelable superState) {
        super(superState);
    }

    public SearchViewSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        // A null class loader is enough because the value is a boxed Boolean; unboxing throws if
        // the parcel holds null here.
        isIconified = (Boolean) source.readValue(null);
    }

    @Override
    public final String toString() {
        return "SearchView.SavedState{"
                + Integer.toHexString(System.identityHashCode(this))
                + " isIconified=" + isIconified + "}";
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeValue(isIconified);
    }
}
