/*
 * Pairs a language tag with the name to display for it.
 */
package unnamed

data class LanguageOption(
    val tag: String,
    val displayName: String,
)
