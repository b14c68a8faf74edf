package unnamed

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.zalsavex.app.R

/** The order detail screen's text styling: the glowing amount, "label value" rows, the order number. */
object OrderDetailStyler {
    /** The pay amount glows softly in the amount glow colour. */
    fun applyAmountGlow(view: TextView) {
        val radius = view.resources.displayMetrics.density * GLOW_RADIUS_DP
        view.setShadowLayer(radius, 0f, 0f, view.context.getColor(R.color.order_detail_amount_glow))
    }

    /**
     * A "label: value" row keeps its spans and draws the label in the secondary and the value in
     * the primary text colour; a row without a label is drawn in the primary colour.
     */
    fun emphasizeValue(view: TextView) {
        val text = view.text ?: return
        val context = view.context
        val labelEnd = text.indexOfFirst { it == ':' || it == '：' } + 1
        val styled = SpannableString(text)
        if (labelEnd > 0) {
            styled.setSpan(
                ForegroundColorSpan(context.getColor(R.color.purchase_record_text_secondary)),
                0,
                labelEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        styled.setSpan(
            ForegroundColorSpan(context.getColor(R.color.purchase_record_text_primary)),
            labelEnd,
            styled.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        view.text = styled
    }

    /** "No. 12345". */
    fun bindOrderNumber(view: TextView, orderId: Long) {
        view.text = view.context.getString(R.string.tv_order_detail_number, orderId)
    }

    private const val GLOW_RADIUS_DP = 8f
}
