/*
 * This renders an outlined follow toggle whose label and bell icon reflect whether the user
 * already follows, plus previews of both states. The button holds no follow state itself: the
 * caller passes isFollowing and receives a FollowAction on click. The shown state changes only
 * when the caller passes a new isFollowing.
 */
package ui.compose.button

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import app.follow.FollowAction
import app.ui.button.OutlinedScaleButton
import app.ui.modifier.attachAmplitudeView
import app.ui.style.Defaults
import app.ui.text2.LiskovText
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme
import app.ui.theme.ThemeVariant
import com.priraro.lamarr.R

@Composable
fun FollowButton(
    isFollowing: Boolean,
    onClick: (FollowAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The label and icon are chosen from the same flag, so both always describe the current state
    // rather than the action a click will take.
    val text = if (isFollowing) stringResource(R.string.text_following) else stringResource(R.string.text_follow)
    val icon = if (isFollowing) R.drawable.ic_notifications_filled else R.drawable.ic_notifications
    // The click handler is keyed on isFollowing and onClick, so a fresh lambda is built when
    // either changes. Without those keys it would keep sending the action for the state it was
    // first created with. A click sends the opposite of the current state: for example,
    // isFollowing = true yields UNFOLLOW.
    OutlinedScaleButton(
        onClick = remember(isFollowing, onClick) {
            { onClick(if (isFollowing) FollowAction.UNFOLLOW else FollowAction.FOLLOW) }
        },
        modifier = modifier
            .attachAmplitudeView(LocalContext.current, "FollowButtonTooltip")
            .semantics {
                // The icon has a null content description, so the text label alone names this
                // button to accessibility services.
                role = Role.Button
            },
        backgroundColor = AppTheme.colors.background.transparent,
        borderColor = AppTheme.colors.button.outlineBorder,
        contentColor = AppTheme.colors.button.outlineContent,
        content = {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                tint = AppTheme.colors.icon.primary,
            )
            LiskovText(
                AnnotatedString(text),
                Defaults.label,
                Modifier.padding(horizontal = AppTheme.dimen.padding.button.iconSpacing),
                AppTypography.primarySansLf.body,
                AppTheme.colors.button.label,
            )
        },
    )
}

/**
 * This previews the not-yet-following state under the INSIDER theme variant, with a no-op click
 * handler.
 */
@Composable
fun FollowButtonPreview() {
    LiskovTheme(errorInfo = ThemeVariant.INSIDER) {
        FollowButton(isFollowing = false, onClick = {})
    }
}

/**
 * This previews the following state, with the filled icon and the following text.
 */
@Composable
fun FollowingButtonPreview() {
    LiskovTheme(errorInfo = ThemeVariant.INSIDER) {
        FollowButton(isFollowing = true, onClick = {})
    }
}
