package app.shared

/**
 * The boolean texts of the remote config's Amplitude service (app.remoteconfig3), which reads its
 * variants' and asset defaults' values as text. The tokens are those of the first commit's merged
 * helpers (app.support2.AppUtils' isBooleanString and parseBooleanString, out).
 */
object SharedUtils {
    /** Whether [value] is a boolean's text: true, false, on or off, in any case; null or empty is not. */
    fun isBooleanString(value: String?): Boolean =
        listOf("true", "false", "on", "off").any { it.equals(value, ignoreCase = true) }

    /** Whether [value] reads as true: true or on, in any case. */
    fun isBooleanLiteral(value: String?): Boolean =
        value.equals("true", ignoreCase = true) || value.equals("on", ignoreCase = true)
}
