/*
 * Holds an in-progress region purchase selection as a Parcelable: step, chosen country, subregion,
 * result, product and a price flag. writeToParcel and createFromParcel must handle the fields in
 * the same order. Any change to one has to be mirrored in the other, or later fields are read from
 * the wrong bytes.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

import com.zalsavex.app.data.entity.PurchaseProduct

data class PurchaseRegionDraft(
    val step: SelectionStep = SelectionStep.COUNTRY,
    val country: PurchaseCountryOption? = null,
    val subregion: PurchaseRegionOption? = null,
    val result: PurchaseRegionSelection? = null,
    val product: PurchaseProduct? = null,
    val needsPrice: Boolean = false
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The step is stored by enum name. Renaming a SelectionStep constant makes valueOf throw
        // when reading a parcel written with the old name.
        writeString(step.name)
        // Each nullable field is preceded by a presence int: 0 means null with no body written, 1
        // means the body follows.
        if (country == null) {
            writeInt(0)
        } else {
            writeInt(1)
            country.writeToParcel(this, flags)
        }
        if (subregion == null) {
            writeInt(0)
        } else {
            writeInt(1)
            subregion.writeToParcel(this, flags)
        }
        if (result == null) {
            writeInt(0)
        } else {
            writeInt(1)
            result.writeToParcel(this, flags)
        }
        if (product == null) {
            writeInt(0)
        } else {
            writeInt(1)
            product.writeToParcel(this, flags)
        }
        // Stored as 1 or 0. Reading treats any nonzero value as true.
        writeInt(if (needsPrice) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PurchaseRegionDraft> {
        /**
         * Reads in write order: the step name, then a flag and optional body for country,
         * subregion, result and product, then needsPrice. A draft with only country set reads the
         * flags 1, 0, 0, 0.
         */
        override fun createFromParcel(source: Parcel): PurchaseRegionDraft = PurchaseRegionDraft(
            step = SelectionStep.valueOf(source.readString()!!),
            country = if (source.readInt() == 0) {
                null
            } else {
                PurchaseCountryOption.CREATOR.createFromParcel(source)
            },
            subregion = if (source.readInt() == 0) {
                null
            } else {
                PurchaseRegionOption.CREATOR.createFromParcel(source)
            },
            result = if (source.readInt() == 0) {
                null
            } else {
                PurchaseRegionSelection.CREATOR.createFromParcel(source)
            },
            product = if (source.readInt() == 0) {
                null
            } else {
                PurchaseProduct.CREATOR.createFromParcel(source)
            },
            needsPrice = source.readInt() != 0
        )

        override fun newArray(size: Int): Array<PurchaseRegionDraft?> = arrayOfNulls(size)
    }
}
