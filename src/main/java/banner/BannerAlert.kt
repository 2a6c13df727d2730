/*
 * Draws a full-width alert row on a themed background: a vertical divider, a warning icon and one
 * text block that starts with the bold title and continues with the description. The description
 * goes through getTextWithInlineLink with a handler that forwards each link string to onLinkClick.
 */
package banner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import designsystem.icon.WarningIcon
import app.richtext.getTextWithInlineLink
import app.ui.text2.LiskovText
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.theme.TextStyles

/** Banner with a divider and warning icon, showing [title] followed by [description] whose links call [onLinkClick]. */
@Composable
fun BannerAlert(
    title: String,
    description: String,
    onLinkClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The trailing space keeps the description from running into the title once the two are
    // joined.
    val titleText = buildAnnotatedString {
        withStyle(
            SpanStyle(
                fontWeight = FontWeight.Bold,
                fontFamily = AppTypography.primarySansOsf.regular.fontFamily,
            ),
        ) {
            append("$title ")
        }
    }
    // Joining the annotated strings keeps both stylings in one text, so title and description wrap
    // as a single paragraph.
    val text = titleText + getTextWithInlineLink(description, { link -> onLinkClick(link) })
    // IntrinsicSize.Min sizes the row to its children's needs, letting the divider's fillMaxHeight
    // match the text height instead of the largest height allowed.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .background(AppTheme.colors.alert.background, RectangleShape),
    ) {
        VerticalDivider(
            Modifier.fillMaxHeight(),
            AppTheme.dimen.components.bannerAlert.dividerThickness,
            AppTheme.colors.alert.divider,
        )
        Spacer(Modifier.width(AppTheme.dimen.components.bannerAlert.spacing))
        WarningIcon(
            Modifier.padding(vertical = AppTheme.dimen.components.bannerAlert.iconVerticalPadding),
            tint = AppTheme.colors.alert.icon,
        )
        Spacer(Modifier.width(AppTheme.dimen.components.bannerAlert.spacing))
        // weight(1f) gives the text the width left after the divider, spacers and icon, so long
        // text wraps rather than pushing them aside.
        LiskovText(
            text,
            style = TextStyles.body,
            modifier = Modifier.weight(1f).padding(vertical = AppTheme.dimen.components.bannerAlert.spacing),
            color = AppTheme.colors.alert.text,
        )
    }
}

/**
 * Sample with a bracket-and-parenthesis link in the description and a link handler that does
 * nothing.
 */
@Composable
private fun PreviewBannerAlert() {
    BannerAlert(
        title = "Deleting your account will not cancel your subscription.",
        description = "Please see our [help guide](https://www.link-to-help-guide.com) to manage your subscription.",
        onLinkClick = {},
    )
}
