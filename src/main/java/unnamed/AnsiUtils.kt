package unnamed

/**
 * ANSI escape sequences (colours) in the core's log lines.
 */
object AnsiUtils {
    private val ansi = Regex("\u001B\\[[0-9;]*[A-Za-z]")

    @JvmStatic
    fun stripAnsi(text: String): String = text.replace(ansi, "")
}
