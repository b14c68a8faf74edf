/*
 * Holds one VIP price option's display texts and numbers, and works out from them whether the
 * original price should appear.
 */
package com.zalsavex.app.data.entity

import com.zalsavex.app.R

// 会员VIP价格的实体类
data class MemberVipPriceItem(
    // ID标识，用于唯一标识VIP价格项
    val id: String,
    // 显示标题，用于UI界面展示VIP价格项的名称
    val title: String,
    // 价格数值，用于计算和比较价格大小的数值
    val priceValue: Double,
    // 每月价格文本
    val pricePerMonth: String,
    // 会员天数，默认为0
    val days: Int = 0,
    // 价格单位的字符串资源
    val priceUnitRes: Int? = R.string.tv_member_per_month,
    // 总价文本
    val totalPriceText: String,
    // 原价，默认为0
    val originPrice: Double = 0.0,
    // 优惠标签
    val discountLabel: String = "",
    // 描述信息
    val description: String = "",
) {

    /**
     * With the default originPrice of 0.0, any non-negative priceValue gives false; originPrice
     * 30.0 against priceValue 25.0 gives true, and equal values give false.
     */
    val showOriginPrice: Boolean
        // 判断是否显示原价（仅当原价大于当前价格时显示）
        get() = originPrice > priceValue

}
