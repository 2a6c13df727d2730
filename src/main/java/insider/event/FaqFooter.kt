/*
 * Renders a help footer: HTML text built from a string resource and the help page URL, set between
 * a large and an extra-large spacer.
 */
package insider.event

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import com.priraro.lamarr.R
import app.richtext.LiskovHtmlText
import app.ui.theme.LiskovTheme
import app.ui.theme.AppTypography as LiskovTypography

@Composable
fun FaqFooterContent(
    helpPageUrl: String?,
    modifier: Modifier = Modifier,
    helpPageClick: (String) -> Unit,
) {
    // helpPageUrl is substituted into the help_text resource as a format argument, and a null
    // value is passed through unchanged.
    val helpText = LocalContext.current.getString(R.string.help_text, helpPageUrl)
    Column(modifier = modifier) {
        Spacer(Modifier.height(LiskovTheme.dimen.layout.spacing.large))
        val style = LiskovTypography.body
        // Link taps in the HTML go to helpPageClick. The text fills the width inside the
        // horizontal content margin and carries the featured-description test tag.
        LiskovHtmlText(
            helpText,
            LiskovTheme.colors.text.secondary,
            style.fontFamily,
            style.fontWeight,
            style,
            helpPageClick,
            Modifier
                .fillMaxWidth()
                .padding(horizontal = LiskovTheme.dimen.layout.contentMargin)
                .testTag("featured-description"),
            1,
        )
        Spacer(Modifier.height(LiskovTheme.dimen.layout.spacing.extraLarge))
    }
}
