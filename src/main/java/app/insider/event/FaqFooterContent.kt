/*
 * Renders a centred help footer. A string resource formatted with the help page URL is drawn as
 * HTML text between two fixed spacers, and link taps inside that text go to helpPageClick. The
 * caller's modifier applies only to the outer column, not to the text itself.
 */
package app.insider.event

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import app.richtext.LiskovHtmlText
import app.richtext.style.HtmlTextStyle
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography2
import com.priraro.lamarr.R

@Composable
fun FaqFooterContent(
    helpPageUrl: String?,
    modifier: Modifier = Modifier,
    helpPageClick: (String) -> Unit
) {
    // The string is not remembered, so it is read again from resources through the current context
    // on every recomposition.
    val value =
        LocalContext.current.getString(R.string.help_text, helpPageUrl)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(AppDimens.topSpacing))
        // Colour, size and line height come from the theme's secondary text colour and the
        // sansTextRegular style. The text fills the width minus the theme's horizontal padding and
        // carries the test tag featured-description.
        LiskovHtmlText(
            value,
            AppTheme.getColors().text.secondary,
            AppTypography2.sansTextRegular.style.fontSize,
            AppTypography2.sansTextRegular.style.lineHeight,
            HtmlTextStyle.Default,
            helpPageClick,
            Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = AppTheme.getDimen().layout.horizontalPadding()
                )
                .testTag("featured-description"),
            1
        )
        Spacer(Modifier.height(AppDimens.bottomSpacing))
    }
}
