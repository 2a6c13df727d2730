/*
 * Draws an outlined follow button whose icon and label depend on the following flag, plus two
 * previews that show it inside the INSIDER theme. FollowButton builds the modifier chain, adding
 * the analytics view tag and then the Button role. It wraps onClick and the current flag in a
 * remembered SelectionSemantics and passes that, the colours and the content lambda to
 * OutlinedScaleButton. followButtonContent then draws the icon followed by the padded label.
 */
package ui.compose.button

import app.ui.theme.ThemeVariant
import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import app.actions.ShowActionType
import app.compose.dispatch.SelectionSemantics
import app.compose.ui2.OutlinedScaleButton
import app.lambdas2.Icon
import androidx.compose.ui.text.AnnotatedString
import app.ui.theme.LiskovTheme
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.typography.Tier1Two
import app.ui.text2.LiskovText
import com.priraro.lamarr.R
import core.util.CoreUtils

@Composable
fun FollowButton(following: Boolean, onClick: (ShowActionType) -> Unit, modifier: Modifier = Modifier) {
    // The filled notification icon means following; the outline icon means not yet following.
    val iconRes3: Int = if (following) R.drawable.ic_notifications_filled else R.drawable.ic_notifications
    val followStateText: String = stringResource(if (following) R.string.text_following else R.string.text_follow)
    val backgroundColor: Color = AppTheme.colors.background.primary
    val textColor: Color = AppTheme.colors.button.outlineBorder
    val accentColor: Color = AppTheme.colors.button.outlineContent
    val localContext: Context = LocalContext.current
    // The caller's modifier goes in first, so its modifiers come before the analytics tag and the
    // semantics added next.
    val attachAmplitudeView: Modifier = CoreUtils.attachAmplitudeView(modifier, localContext, "FollowButtonTooltip")
    val semanticsModifierFollowButton: Modifier = attachAmplitudeView.semantics(mergeDescendants = false) { role = Role.Button }
    // Keyed on onClick and following, so a new SelectionSemantics is made whenever either one
    // changes and the button never keeps a stale flag or handler.
    val selectionSemanticsFollowButton: SelectionSemantics = remember(onClick, following) { SelectionSemantics(1, following, onClick) }

    OutlinedScaleButton(
        selectionSemanticsFollowButton,
        semanticsModifierFollowButton,
        backgroundColor,
        textColor,
        accentColor
    ) {
        followButtonContent(iconRes3, followStateText)
    }
}
@Composable
private fun followButtonContent(iconRes: Int, followStateText: String) {
    val colorComposable = AppTheme.colors.icon
    // A null content description means accessibility services read only the label text, not the
    // icon.
    Icon(painterResource(iconRes), null, tint = colorComposable.primary)
    val spacerComposable = AppTheme.dimen.spacing.horizontal
    val spacerSize = spacerComposable.medium
    // Horizontal padding from the theme's medium spacing keeps the label apart from the icon and
    // the button edge.
    val padding = Modifier.padding(horizontal = spacerSize)
    LiskovText(AnnotatedString(followStateText), Tier1Two,
        padding,
    AppTypography.primarySansLf.label,
        AppTheme.colors.button.outlineText)
}
/**
 * Wraps the shared followedContent lambda in LiskovTheme with the INSIDER variant so the button
 * can be previewed with theme colours.
 */
@Composable
fun FollowButtonPreview() {
    LiskovTheme(errorInfo = ThemeVariant.INSIDER, content = FollowButtonComposables.followedContent)
}
@Composable
fun FollowingButtonPreview() {
    LiskovTheme(errorInfo = ThemeVariant.INSIDER, content = FollowButtonComposables.unfollowedContent)
}
