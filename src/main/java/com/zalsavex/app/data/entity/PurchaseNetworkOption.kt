/*
 * Holds a purchase network key and display name as a Parcelable, with the companion CREATOR
 * rebuilding it through the Parcel constructor.
 */
package com.zalsavex.app.data.entity

import android.os.Parcel
import android.os.Parcelable

// ==================== 实体类 ====================

data class PurchaseNetworkOption(
    val key: String = "",
    val name: String = "",
) : Parcelable {

    /**
     * Reads key then name, in the same order writeToParcel writes them; a null string read fails
     * at !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PurchaseNetworkOption> {
        override fun createFromParcel(parcel: Parcel): PurchaseNetworkOption = PurchaseNetworkOption(parcel)
        override fun newArray(size: Int): Array<PurchaseNetworkOption?> = arrayOfNulls(size)
    }
}
