package unnamed

import android.graphics.Paint
import com.zalsavex.app.R
import com.zalsavex.app.data.entity.PintuanOrderItem
import com.zalsavex.app.data.entity.purchaseText
import com.zalsavex.app.databinding.ActivityOrderDetailBinding
import java.math.BigDecimal

/**
 * The order's amounts on the detail screen: the pay price (header and bottom bar), the origin price
 * struck through when it is higher, and for an order of several units the price of one. The unit
 * price row's visibility is read afterwards by the detail rows.
 */
fun bindOrderPrices(binding: ActivityOrderDetailBinding, order: PintuanOrderItem) {
    val context = binding.root.context
    val amount = order.amount
    val payText = context.getString(R.string.tv_pay_amount_format, amount.payPrice.priceText())
    binding.tvPayPrice.text = payText
    binding.tvPayAmount.text = payText
    val showOrigin = amount.originPrice > amount.payPrice
    binding.tvOriginPrice.visibleGone(showOrigin)
    if (showOrigin) {
        binding.tvOriginPrice.text = context.getString(R.string.tv_pay_amount_format, amount.originPrice.priceText())
        binding.tvOriginPrice.paintFlags = binding.tvOriginPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }
    val quantity = order.detail.quantity
    val showUnit = quantity > 1
    binding.tvUnitPrice.visibleGone(showUnit)
    binding.tvUnit.visibleGone(showUnit)
    if (showUnit) {
        binding.tvUnitPrice.text = context.getString(R.string.tv_pay_amount_format, (amount.payPrice / quantity).priceText())
    }
    binding.dividerAmount.visibleGone(showOrigin || showUnit)
}

/** 12.5 gives "12.5", 12.0 gives "12"; a value that is not finite shows as 0. */
private fun Double.priceText(): String =
    (if (isFinite()) BigDecimal.valueOf(this) else BigDecimal.ZERO).setScale(2, java.math.RoundingMode.HALF_UP).purchaseText()
