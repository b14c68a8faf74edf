/*
 * Describes one purchase price option read from JSON by Gson, with snake_case keys mapped via
 * SerializedName, and Parcelable so Android components can pass it along.
 */
package com.zalsavex.app.data.entity

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * The four amounts are nullable BigDecimal, so an absent price stays null rather than zero, while
 * text fields default to empty and flags to false.
 */
@Parcelize
data class PurchasePrice(
    val key: String = "",
    val name: String = "",
    val enabled: Boolean = false,
    @SerializedName("origin_price")
    val originPrice: BigDecimal? = null,
    val price: BigDecimal? = null,
    @SerializedName("pay_price")
    val payPrice: BigDecimal? = null,
    @SerializedName("leader_price")
    val leaderPrice: BigDecimal? = null,
    @SerializedName("promo_eligible")
    val promoEligible: Boolean = false,
    @SerializedName("promo_type")
    val promoType: String = "",
    @SerializedName("promo_label")
    val promoLabel: String = "",
) : Parcelable
