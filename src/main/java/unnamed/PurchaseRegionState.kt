package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * The region picker's state: the catalog it chooses from (with its load state) and the draft of
 * the choice so far. Kept in saved state, so it is parcelable.
 */
data class PurchaseRegionState(
    val catalog: PurchaseRegionCatalog,
    val draft: PurchaseRegionDraft = PurchaseRegionDraft(),
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        catalog.writeToParcel(dest, flags)
        draft.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PurchaseRegionState> {
            override fun createFromParcel(parcel: Parcel): PurchaseRegionState = PurchaseRegionState(
                PurchaseRegionCatalog.CREATOR.createFromParcel(parcel),
                PurchaseRegionDraft.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int): Array<PurchaseRegionState?> = arrayOfNulls(size)
        }
    }
}
