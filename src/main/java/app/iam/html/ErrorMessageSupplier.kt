/*
 * Supplies log messages as a Function0, so the text is built only when the logger calls it.
 * HtmlWebViewClient passes parseError to UALog.e. The private constructor means only these three
 * instances exist.
 */
package app.iam.html

class ErrorMessageSupplier private constructor(private val type: Int) : Function0<String> {

    override fun invoke(): String {
        // Any type other than 0 or 1 gives the parse message.
        return when (type) {
            0 -> "Failed to load 'R.bool.ua_iam_html_allow_fullscreen_display'!"
            1 -> "Unable to load HTML for in-app message. URL is null!"
            else -> "Unable to parse message resolution JSON"
        }
    }

    companion object {

        val allowFullscreenError = ErrorMessageSupplier(0)
        val nullUrlError = ErrorMessageSupplier(1)
        val parseError = ErrorMessageSupplier(2)
    }
}
