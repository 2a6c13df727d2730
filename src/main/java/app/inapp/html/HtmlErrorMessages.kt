/*
 * Supplies one of three fixed in-app HTML error texts as a string function, chosen by each shared
 * instance's kind; any kind other than 0 or 1 gives the parse error text.
 */
package app.inapp.html

class HtmlErrorMessages private constructor(private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        0 -> "Failed to load 'R.bool.ua_iam_html_allow_fullscreen_display'!"
        1 -> "Unable to load HTML for in-app message. URL is null!"
        else -> "Unable to parse message resolution JSON"
    }

    companion object {
        @JvmField val LOAD_ERROR = HtmlErrorMessages(0)
        @JvmField val NULL_URL_ERROR = HtmlErrorMessages(1)
        @JvmField val PARSE_ERROR = HtmlErrorMessages(2)
    }
}
