/*
 * Renders the full-player error banner as one row: an accent divider, a warning icon, a two-part
 * message and a close button. The strings and test tags depend on the type of the error state.
 * NetworkErrorState and ContentNotFoundState each get their own strings and tags, and any other
 * ViewStateBase gets the generic strings and the server-error tags. The message builder and both
 * tag helpers branch the same three ways, so a new error type needs a branch in all three to stay
 * consistent. Closing only forwards to the caller's callback, and the banner keeps no state of its
 * own.
 */
package app.video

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
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import app.snackbar.ContentNotFoundState
import app.snackbar.NetworkErrorState
import app.snackbar.ViewStateBase
import app.ui.theme.LiskovTheme
import app.theme.LiskovTypography
import app.theme.ThemeAccessor
import app.typography.Tier1Two
import app.ui.text2.LiskovText
import app.ui.compose.button.CloseIconButton
import designsystem.icon.WarningIcon
import com.priraro.lamarr.R
import kotlin.Unit

/**
 * The caller's modifier is applied first, so its size and placement constraints come before the
 * banner's own full width and background.
 */
@Composable
fun VerticalVideoPlayerError(
    errorState: ViewStateBase,
    onCloseButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // IntrinsicSize.Min sizes the row to its children's minimum intrinsic height, which lets the
    // divider's fillMaxHeight span just the banner rather than all available height.
    Row(
        modifier = modifier
            .semantics(mergeDescendants = true) {}
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .background(
                color = ThemeAccessor.colors.alert.background,
                shape = RectangleShape,
            ),
    ) {
        // The divider and the icon share the accent colour, and the divider's thickness comes from
        // the alert spacing tokens.
        VerticalDivider(
            modifier = Modifier.fillMaxHeight(),
            thickness = ThemeAccessor.dimen.spacing.alert.dividerWidth,
            color = ThemeAccessor.colors.alert.accent,
        )

        Spacer(modifier = Modifier.width(ThemeAccessor.dimen.spacing.alert.gap))

        // clearAndSetSemantics with an empty block removes the icon from the accessibility tree,
        // leaving the message text to carry the meaning.
        WarningIcon(
            modifier = Modifier
                .clearAndSetSemantics {}
                .padding(vertical = ThemeAccessor.dimen.icon.verticalPadding),
            tint = ThemeAccessor.colors.alert.accent,
        )

        Spacer(modifier = Modifier.width(ThemeAccessor.dimen.spacing.alert.gap))

        // weight(1f, fill = true) gives the text all width left after the unweighted divider,
        // spacers, icon and button are measured, so a long message wraps instead of pushing the
        // close button out of the row.
        LiskovText(
            text = buildMessageText(errorState),
            typeScale = Tier1Two,
            color = ThemeAccessor.colors.alert.text,
            modifier = Modifier
                .weight(1f, fill = true)
                .padding(vertical = ThemeAccessor.dimen.spacing.alert.gap)
                .semantics {}
                .testTag(errorTestTag(errorState)),
        )

        Spacer(modifier = Modifier.width(ThemeAccessor.dimen.spacing.alert.gap))

        // The close button's spoken description comes from a string resource, and its test tag
        // follows the same error type as the message.
        CloseIconButton(
            onClick = { onCloseButtonClicked() },
            contentDescription = stringResource(R.string.video_player_accessibility_error_close),
            modifier = Modifier
                .semantics {}
                .testTag(closeTestTag(errorState)),
        )
    }
}

/**
 * Builds one annotated string from two spans: a title in FontWeight.k and a body in FontWeight.i,
 * both in the tier-1 primary sans family. Both halves use the same three-way type check, so the
 * title and body always come from the same error kind.
 */
@Composable
private fun buildMessageText(errorState: ViewStateBase): AnnotatedString {
    return buildAnnotatedString {
        withStyle(
            SpanStyle(
                fontWeight = FontWeight.k,
                fontFamily = LiskovTypography.primarySansOsf.tier1.base.fontFamily,
            ),
        ) {
            // Any state other than the two known types falls through to the generic title.
            val title = when (errorState) {
                is NetworkErrorState -> {
                    stringResource(R.string.video_player_network_error_message_1)
                }

                is ContentNotFoundState -> {
                    stringResource(R.string.video_player_content_not_found_message_1)
                }

                else -> {
                    stringResource(R.string.video_player_generic_error_message_1)
                }
            }
            append(title)
        }

        withStyle(
            SpanStyle(
                fontWeight = FontWeight.i,
                fontFamily = LiskovTypography.primarySansOsf.tier1.base.fontFamily,
            ),
        ) {
            val body = when (errorState) {
                is NetworkErrorState -> {
                    stringResource(R.string.video_player_network_error_message_2)
                }

                is ContentNotFoundState -> {
                    stringResource(R.string.video_player_content_not_found_message_2)
                }

                else -> {
                    stringResource(R.string.video_player_generic_error_message_2)
                }
            }
            // The leading space is the only separator between the two spans. For example, title
            // "A" and body "B" give "A B".
            append(" $body")
        }
    }
}

/**
 * Tags the message text by error type, and any unmatched state gets the server-error tag, matching
 * the generic message.
 */
private fun errorTestTag(errorState: ViewStateBase): String {
    return when {
        errorState is NetworkErrorState -> {
            "video-fullplayer-connection-error-alert"
        }

        errorState is ContentNotFoundState -> {
            "video-fullplayer-content-not-found-error-alert"
        }

        else -> {
            "video-fullplayer-server-error-alert"
        }
    }
}

/**
 * Each tag is the matching errorTestTag value plus "-close-icon", so a test can find both the
 * banner and its button for one error type.
 */
private fun closeTestTag(errorState: ViewStateBase): String {
    return when {
        errorState is NetworkErrorState -> {
            "video-fullplayer-connection-error-alert-close-icon"
        }

        errorState is ContentNotFoundState -> {
            "video-fullplayer-content-not-found-error-alert-close-icon"
        }

        else -> {
            "video-fullplayer-server-error-alert-close-icon"
        }
    }
}

/**
 * Shows the banner for NetworkErrorState inside LiskovTheme called with true, with a close action
 * that does nothing.
 */
@Composable
fun VerticalVideoPlayerErrorPreview() {
    LiskovTheme(true) {
        VerticalVideoPlayerError(errorState = NetworkErrorState, onCloseButtonClicked = {})
    }
}
