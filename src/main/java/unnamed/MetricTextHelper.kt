/*
 * Builds styled text for label-value strings. metricText gives everything from the first space
 * onward the secondary color and its own size. secondaryLabelText colors the label through its
 * first ASCII or full-width colon. updateMetricText applies metricText to a TextView only when the
 * plain text has changed.
 */
package unnamed

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import com.zalsavex.app.R

/**
 * 把 "CPU: 24.4%" 这类文本里第一个空格之后的数值部分单独渲染成次要色和单独字号。
 * 没有空格时原样返回。
 */
fun metricText(context: Context, text: String, semibold: Boolean = false): CharSequence {
    val separatorIndex = text.indexOf(' ')
    if (separatorIndex < 0) return text

    // The spans start at the space itself. For example, in "CPU: 24.4%" the space is at index 4,
    // so indices 4 to 10 (" 24.4%") are styled.
    return SpannableString(text).apply {
        setSpan(
            ForegroundColorSpan(context.getColor(R.color.profile_text_secondary)),
            separatorIndex,
            length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Semibold uses the smaller sp_9 dimension, and otherwise sp_10 is used, both resolved to
        // pixels for AbsoluteSizeSpan.
        val valueSizePx = context.resources.getDimensionPixelSize(
            if (semibold) R.dimen.sp_9 else R.dimen.sp_10
        )
        setSpan(
            AbsoluteSizeSpan(valueSizePx),
            separatorIndex,
            length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

/**
 * "账号:xxx" 这类「label: value」拼接的文本，只把第一个冒号及其之前的 label 部分染成
 * 次要色。
 */
fun secondaryLabelText(context: Context, text: String): CharSequence {
    // Matches whichever comes first of ':' and the full-width '：'.
    val labelEnd = text.indexOfFirst { it == ':' || it == '：' }
    return SpannableString(text).apply {
        if (labelEnd >= 0) {
            // The span end is exclusive, so labelEnd + 1 includes the colon: for "ID:42" the span
            // covers "ID:" (0 to 3). Without a colon the text is still wrapped but left unstyled.
            setSpan(
                ForegroundColorSpan(context.getColor(R.color.profile_text_secondary)),
                0,
                labelEnd + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}

/** 文本变化时才重新设置带 span 的文本。 */
fun TextView.updateMetricText(text: String, semibold: Boolean = false) {
    // Comparing against the plain string lets an unchanged value skip rebuilding the spans and
    // resetting the text.
    if (this.text.toString() != text) {
        this.text = metricText(context, text, semibold)
    }
}
