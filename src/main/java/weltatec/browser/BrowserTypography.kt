package weltatec.browser

import androidx.compose.ui.text.TextStyle

/**
 * One text style the component browser lists, under its group and name.
 */
internal data class BrowserTypography(
    val typographyGroup: String,
    val typographyName: String,
    val textStyle: TextStyle,
) {
    override fun toString(): String =
        "WeltatecBrowserTypography(typographyGroup=$typographyGroup, typographyName=$typographyName, " +
            "typographyKDoc=, textStyle=$textStyle)"
}
