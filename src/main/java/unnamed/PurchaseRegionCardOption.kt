/*
 * Holds one region card choice, parcelled as six strings with the enum kind stored by name and
 * read back in the same fixed order.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class PurchaseRegionCardOption(
    val id: String,
    val label: String,
    val resultLabel: String,
    val description: String,
    val badge: String,
    val kind: LineType,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Field order here is the wire format; createFromParcel reads by position, so adding or
     * reordering a field must change both sides together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id) // 序列化 id
        parcel.writeString(label) // 序列化 label
        parcel.writeString(resultLabel) // 序列化 resultLabel
        parcel.writeString(description) // 序列化 description
        parcel.writeString(badge) // 序列化 badge
        parcel.writeString(kind.name) // 序列化 kind 的名称
    }

    companion object CREATOR : Parcelable.Creator<PurchaseRegionCardOption> {
        /**
         * Every property is non-null, so each !! holds for parcels written above; LineType.valueOf
         * throws for a name matching no constant.
         */
        override fun createFromParcel(parcel: Parcel): PurchaseRegionCardOption {
            return PurchaseRegionCardOption(
                id = parcel.readString()!!, // 反序列化 id
                label = parcel.readString()!!, // 反序列化 label
                resultLabel = parcel.readString()!!, // 反序列化 resultLabel
                description = parcel.readString()!!, // 反序列化 description
                badge = parcel.readString()!!, // 反序列化 badge
                kind = LineType.valueOf(parcel.readString()!!) // 反序列化 kind
            )
        }

        override fun newArray(size: Int): Array<PurchaseRegionCardOption?> = arrayOfNulls(size)
    }
}
