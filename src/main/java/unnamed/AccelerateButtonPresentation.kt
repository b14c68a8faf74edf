/*
 * Immutable pair of enabled flag and label for the accelerate button.
 */
package unnamed

data class AccelerateButtonPresentation(val enabled: Boolean, val label: ButtonLabel)
