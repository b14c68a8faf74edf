/*
 * Makes a country and region option pair parcelable: the country's enum name goes first, then the
 * option appends its own fields, and the creator reads them back in that order.
 */
package unnamed

import unnamed.PurchaseCountry as Country
import unnamed.PurchaseRegionOption as RegionItem
import android.os.Parcel
import android.os.Parcelable

data class PurchaseCountryOption(
    val country: Country,
    val option: RegionItem,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(country.name) // 序列化国家
        option.writeToParcel(parcel, flags) // 委托给 RegionItem 序列化
    }

    companion object CREATOR : Parcelable.Creator<PurchaseCountryOption> {
        /**
         * Reads must follow write order; a null or unknown country name throws here before the
         * option is read.
         */
        override fun createFromParcel(parcel: Parcel): PurchaseCountryOption {
            return PurchaseCountryOption(
                country = Country.valueOf(parcel.readString()!!), // 反序列化国家
                option = RegionItem.CREATOR.createFromParcel(parcel) // 委托给 RegionItem 反序列化
            )
        }

        override fun newArray(size: Int): Array<PurchaseCountryOption?> = arrayOfNulls(size)
    }
}
