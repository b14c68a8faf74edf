/*
 * Holds a region option's id and label and makes it Parcelable. Both strings are written in order,
 * and the creator reads them back in that same order.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class PurchaseRegionOption(val id: String, val label: String) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(this.id)
        parcel.writeString(this.label)
    }

    class PurchaseRegionOptionCreator : Parcelable.Creator<PurchaseRegionOption> {
        override fun createFromParcel(parcel: Parcel): PurchaseRegionOption {
            // Reads must follow the write order, id then label; a null string throws here.
            return PurchaseRegionOption(parcel.readString()!!, parcel.readString()!!)
        }
        override fun newArray(i: Int): Array<PurchaseRegionOption?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        /**
         * Android looks for a static CREATOR field, which JvmField exposes directly rather than
         * through a getter.
         */
        @JvmField
        val CREATOR = PurchaseRegionOptionCreator()
    }
}
