/*
 * Holds the region purchase choices, their load state and the matching products, and parcels them
 * by hand. writeToParcel writes each list as a count followed by its items, and CREATOR reads
 * every field back in exactly the same order, so the two must always change together. Enum values
 * travel as their names and are restored with valueOf.
 */
package unnamed

import unnamed.PurchaseCountry as RegionKind
import unnamed.PurchaseRegionLoadState as LoadState
import android.os.Parcel
import android.os.Parcelable
import com.zalsavex.app.data.entity.PurchaseProduct

data class PurchaseRegionCatalog(
    val countries: List<PurchaseCountryOption> = emptyList(),
    val subregions: Map<RegionKind, List<PurchaseRegionOption>> = emptyMap(),
    val networkLines: List<PurchaseRegionCardOption> = emptyList(),
    val nodeTypes: List<PurchaseRegionCardOption> = emptyList(),
    val dataCenterProvider: String = "",
    val isPreview: Boolean = false,
    val loadState: LoadState = LoadState.READY,
    val products: List<PurchaseProduct> = emptyList()
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(countries.size)
        countries.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(subregions.size)
        // Each map entry goes out as the kind's enum name, then its option count, then the
        // options; the map's iteration order becomes the read order.
        subregions.forEach { (kind, options) ->
            dest.writeString(kind.name)
            dest.writeInt(options.size)
            options.forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeInt(networkLines.size)
        networkLines.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(nodeTypes.size)
        nodeTypes.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(dataCenterProvider)
        // The flag is stored as an int, 1 for true and 0 for false; the reader treats any non-zero
        // value as true.
        dest.writeInt(if (isPreview) 1 else 0)
        // Stored by enum name, so reading a name that matches no LoadState constant makes valueOf
        // throw.
        dest.writeString(loadState.name)
        dest.writeInt(products.size)
        products.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PurchaseRegionCatalog> = object : Parcelable.Creator<PurchaseRegionCatalog> {
            override fun createFromParcel(parcel: Parcel): PurchaseRegionCatalog {
                // Reads mirror writeToParcel field for field: a count of 2, for example, is
                // followed by exactly two country options before the subregion count.
                val countriesSize = parcel.readInt()
                val countries = ArrayList<PurchaseCountryOption>(countriesSize).apply {
                    repeat(countriesSize) { add(PurchaseCountryOption.CREATOR.createFromParcel(parcel)) }
                }
                val subregionsSize = parcel.readInt()
                // A LinkedHashMap keeps subregions in the order they were written.
                val subregions = LinkedHashMap<RegionKind, List<PurchaseRegionOption>>(subregionsSize).apply {
                    repeat(subregionsSize) {
                        // The name is never written as null, so the !! only fails on a parcel that
                        // does not follow this layout.
                        val kind = RegionKind.valueOf(parcel.readString()!!)
                        val optionsSize = parcel.readInt()
                        val options = ArrayList<PurchaseRegionOption>(optionsSize).apply {
                            repeat(optionsSize) { add(PurchaseRegionOption.CREATOR.createFromParcel(parcel)) }
                        }
                        put(kind, options)
                    }
                }
                val networkLinesSize = parcel.readInt()
                val networkLines = ArrayList<PurchaseRegionCardOption>(networkLinesSize).apply {
                    repeat(networkLinesSize) { add(PurchaseRegionCardOption.CREATOR.createFromParcel(parcel)) }
                }
                val nodeTypesSize = parcel.readInt()
                val nodeTypes = ArrayList<PurchaseRegionCardOption>(nodeTypesSize).apply {
                    repeat(nodeTypesSize) { add(PurchaseRegionCardOption.CREATOR.createFromParcel(parcel)) }
                }
                // The provider is non-nullable and was written as a string, so it reads back
                // non-null.
                val dataCenterProvider = parcel.readString()!!
                val isPreview = parcel.readInt() != 0
                val loadState = LoadState.valueOf(parcel.readString()!!)
                val productsSize = parcel.readInt()
                val products = ArrayList<PurchaseProduct>(productsSize).apply {
                    repeat(productsSize) { add(PurchaseProduct.CREATOR.createFromParcel(parcel)) }
                }
                return PurchaseRegionCatalog(
                    countries = countries,
                    subregions = subregions,
                    networkLines = networkLines,
                    nodeTypes = nodeTypes,
                    dataCenterProvider = dataCenterProvider,
                    isPreview = isPreview,
                    loadState = loadState,
                    products = products
                )
            }

            // Array factory that Parcelable.Creator requires, filled with nulls.
            override fun newArray(size: Int): Array<PurchaseRegionCatalog?> = arrayOfNulls(size)
        }
    }
}
