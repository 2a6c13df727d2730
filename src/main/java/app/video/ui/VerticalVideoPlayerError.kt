/*
 * Draws a full-width alert strip for the vertical video player when playback fails: an accent
 * divider, a warning icon, a two-part message and a close button in one row. The caller passes an
 * ErrorUiState, and one three-way check on it (network, content not found, anything else) picks
 * both the message strings and the test tags. Each error type therefore gets its own copy and its
 * own test handle. Tapping close only calls the supplied callback, so hiding the strip is left to
 * the caller.
 */
package app.video.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import ui.compose.button.CloseIconButton
import com.priraro.lamarr.R
import errorstate.ContentNotFoundError
import errorstate.ErrorUiState
import errorstate.NetworkError
import designsystem.icon.WarningIcon
import app.ui.text2.LiskovText
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme

@Composable
fun VerticalVideoPlayerError(
    errorState: ErrorUiState,
    onCloseButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The first argument of semantics is mergeDescendants, so the row merges its children into one
    // accessibility node. Its height is the minimum intrinsic height of its children, which gives
    // the full-height divider a bounded height equal to the tallest child instead of letting it
    // stretch without limit.
    Row(
        modifier = modifier
            .semantics(true) { }
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .background(AppTheme.colors.alert.background, RectangleShape),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Sits at the leading edge in the accent colour, the same colour used to tint the warning
        // icon.
        VerticalDivider(
            modifier = Modifier.fillMaxHeight(),
            thickness = AppTheme.dimen.layout.alert.dividerThickness,
            color = AppTheme.colors.alert.accent,
        )

        Spacer(modifier = Modifier.width(AppTheme.dimen.layout.alert.spacing))

        WarningIcon(
            modifier = Modifier
                .semantics { isTraversalGroup = true }
                .padding(vertical = AppTheme.dimen.icon.verticalPadding),
            tint = AppTheme.colors.alert.accent,
        )

        Spacer(modifier = Modifier.width(AppTheme.dimen.layout.alert.spacing))

        // The message is built from two spans in the body font family: a first sentence in weight
        // k, then a space and a second sentence in weight i. For a NetworkError the text is
        // network_error_message_1, a space, then network_error_message_2. Any ErrorUiState that is
        // neither NetworkError nor ContentNotFoundError falls back to the generic pair.
        val errorText = buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppTypography.primarySansOsf.body.fontFamily,
                ),
            ) {
                append(
                    when (errorState) {
                        is NetworkError -> stringResource(
                            R.string.video_player_network_error_message_1,
                        )

                        is ContentNotFoundError -> stringResource(
                            R.string.video_player_content_not_found_message_1,
                        )

                        else -> stringResource(
                            R.string.video_player_generic_error_message_1,
                        )
                    },
                )
            }

            withStyle(
                style = SpanStyle(
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppTypography.primarySansOsf.body.fontFamily,
                ),
            ) {
                // The space is added in code rather than taken from the string resources, so it
                // lies inside this second span and takes its weight.
                append(
                    " " + when (errorState) {
                        is NetworkError -> stringResource(
                            R.string.video_player_network_error_message_2,
                        )

                        is ContentNotFoundError -> stringResource(
                            R.string.video_player_content_not_found_message_2,
                        )

                        else -> stringResource(
                            R.string.video_player_generic_error_message_2,
                        )
                    },
                )
            }
        }

        // weight(1f) gives the text all the width left after the fixed-size items, which keeps the
        // close button pinned to the row's end. The test tag follows the same three-way mapping as
        // the strings, so a generic error is tagged as a server error.
        LiskovText(
            modifier = Modifier
                .weight(1f)
                .padding(vertical = AppTheme.dimen.layout.alert.spacing)
                .semantics(false) { isTraversalGroup = true }
                .testTag(
                    tag = when (errorState) {
                        is NetworkError -> "video-fullplayer-connection-error-alert"
                        is ContentNotFoundError -> "video-fullplayer-content-not-found-error-alert"
                        else -> "video-fullplayer-server-error-alert"
                    },
                ),
            text = errorText,
            style = AppTypography.primarySansOsf.body,
            color = AppTheme.colors.alert.text,
        )

        Spacer(modifier = Modifier.width(AppTheme.dimen.layout.alert.spacing))

        // The tag is the text's tag with -close-icon appended for the same error type, and the
        // click only forwards to onCloseButtonClicked.
        CloseIconButton(
            modifier = Modifier
                .semantics { isTraversalGroup = false }
                .testTag(
                    tag = when (errorState) {
                        is NetworkError -> "video-fullplayer-connection-error-alert-close-icon"
                        is ContentNotFoundError -> "video-fullplayer-content-not-found-error-alert-close-icon"
                        else -> "video-fullplayer-server-error-alert-close-icon"
                    },
                ),
            contentDescription = stringResource(R.string.video_player_accessibility_error_close),
            onClick = { onCloseButtonClicked() },
        )
    }
}

/**
 * Shows the network-error variant inside LiskovTheme with a close handler that does nothing.
 */
@Composable
fun VerticalVideoPlayerErrorPreview() {
    LiskovTheme(true) {
        VerticalVideoPlayerError(
            errorState = NetworkError,
            onCloseButtonClicked = { },
        )
    }
}
