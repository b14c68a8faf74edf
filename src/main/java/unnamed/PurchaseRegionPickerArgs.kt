/*
 * Carries the region picker's arguments as a Parcelable. writeToParcel writes the fields in a
 * fixed order, and CREATOR reads them back in that same order, so the two must change together.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class PurchaseRegionPickerArgs(
    val requestKey: String,
    val scope: PurchaseScope,
    val ipType: IpType,
    val catalog: PurchaseRegionCatalog,
    val accountGuid: Int = 0,
    val contextKey: String = "",
    val priceGeneration: Int = 0,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(requestKey)
        // Enums are written by name and rebuilt with valueOf, which throws if that name no longer
        // exists.
        parcel.writeString(scope.name)
        parcel.writeString(ipType.name)
        // The catalog writes itself inline at this position, and it is read back with its own
        // CREATOR at the same point.
        catalog.writeToParcel(parcel, flags)
        parcel.writeInt(accountGuid)
        parcel.writeString(contextKey)
        parcel.writeInt(priceGeneration)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PurchaseRegionPickerArgs> {
            override fun createFromParcel(parcel: Parcel): PurchaseRegionPickerArgs {
                return PurchaseRegionPickerArgs(
                    requestKey = parcel.readString()!!,
                    scope = PurchaseScope.valueOf(parcel.readString()!!),
                    ipType = IpType.valueOf(parcel.readString()!!),
                    catalog = PurchaseRegionCatalog.CREATOR.createFromParcel(parcel),
                    accountGuid = parcel.readInt(),
                    contextKey = parcel.readString()!!,
                    priceGeneration = parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<PurchaseRegionPickerArgs?> = arrayOfNulls(size)
        }
    }
}
