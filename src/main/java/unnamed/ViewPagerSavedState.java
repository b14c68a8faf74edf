/*
 * Saved state of a fragment pager: the current position and the adapter's own saved state, written
 * after the base state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ViewPagerSavedState extends SavedStateBase {

    public static final Parcelable.Creator<ViewPagerSavedState> CREATOR = new StateCreator(20);
    public int position;
    public Parcelable adapterState;

    public ViewPagerSavedState(Parcelable superState) {
        super(superState);
    }

    public ViewPagerSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        // A null class loader falls back to this class's loader so adapterState can still be read.
        loader = loader == null ? ViewPagerSavedState.class.getClassLoader() : loader;
        // Reads follow the write order in writeToParcel: base state, position, then adapter state;
        // changing one order requires changing the other.
        position = source.readInt();
        adapterState = source.readParcelable(loader);
    }

    @Override // unnamed.SavedStateBase
    public final String toString() {
        StringBuilder sb = new StringBuilder("FragmentPager.SavedState{");
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(" position=");
        // The identity hash in hex tells separate state objects apart in logs.
        return StringBuilderUtils.appendAndBuild(sb, position, "}");
    }

    @Override // unnamed.SavedStateBase, android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(position);
        out.writeParcelable(adapterState, flags);
    }
}
