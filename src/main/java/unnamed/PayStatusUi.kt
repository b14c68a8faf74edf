/*
 * Pairs a text resource id with whether the status counts as positive.
 */
package unnamed

data class PayStatusUi(val textRes: Int, val isPositive: Boolean)
