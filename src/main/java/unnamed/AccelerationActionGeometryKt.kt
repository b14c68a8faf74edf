package unnamed

/**
 * Places the accelerate button's icon so that icon, gap and text read as one centred group. The
 * text is centred in the view and drawn shifted right by half of iconReserve (icon size plus gap),
 * so the icon starts one iconReserve left of the shifted text.
 */
internal fun accelerationActionGeometry(
    width: Float,
    contentTop: Float,
    contentBottom: Float,
    textWidth: Float,
    iconReserve: Float
): AccelerationActionGeometry {
    val textTranslationX = iconReserve / 2f
    val iconLeft = (width - textWidth) / 2f + textTranslationX - iconReserve
    return AccelerationActionGeometry(iconLeft, (contentTop + contentBottom) / 2f, textTranslationX)
}
