/*
 * Draws the inline player's overlay: a scrim that fades in from the top, with a row of media
 * buttons in the bottom-right corner, all driven by one PlayerMediaControlState snapshot. The
 * composable keeps no state of its own. Each tap becomes a PlayerAction passed to onAction, and
 * the caller updates the state so the overlay recomposes. Two previews show it with and without
 * captions.
 */
package player.chapters

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.tooling.preview.Preview
import app.ui.theme.AppTheme
import app.ui.theme.LiskovThemePreview
import media.buttons.CaptionIconButton
import media.buttons.ExpandIconButton
import media.buttons.PipIconInverseButton
import media.buttons.VolumeIconButtonInverse
import app.player.state.PlayerAction
import app.player.state.PlayerMediaControlState

/**
 * When onAction is null, every tap and button click does nothing, but the overlay still shows and
 * animates.
 */
@Composable
fun PlayerInlineOverlayControls(
    mediaControlState: PlayerMediaControlState,
    onAction: ((PlayerAction) -> Unit)?,
    modifier: Modifier = Modifier
) {
    // The whole overlay fades in or out over 500 ms whenever areControlsVisible changes. Once
    // hidden, the scrim and its tap handler leave the composition, so they no longer receive taps.
    AnimatedVisibility(
        visible = mediaControlState.areControlsVisible,
        modifier = modifier.fillMaxSize(),
        enter = fadeIn(
            animationSpec = tween(500)
        ),
        exit = fadeOut(tween(500))
    ) {
        // The gradient runs from transparent at the top to the full scrim colour at 95% of the
        // height, so the bottom, where the buttons sit, is darkest.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        0f to Color.Transparent,
                        0.95f to AppTheme.colors.overlay.scrim
                    )
                )
                // Taps on the scrim are forwarded as an action
                .pointerInput(Unit) {
                    // A tap on the scrim sends ToggleControls, which the caller can use to flip
                    // areControlsVisible and hide the overlay again.
                    detectTapGestures {
                        onAction?.invoke(PlayerAction.ToggleControls)
                    }
                }
        ) {
            // Buttons are anchored bottom-end with themed spacing and padding. From left to right
            // they run PiP, captions, volume, expand. Optional buttons are left out entirely, so
            // they leave no gap.
            Row(
                horizontalArrangement = Arrangement.spacedBy(AppTheme.dimen.spacing.overlayControls.itemSpacing),
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(
                        horizontal = AppTheme.dimen.spacing.overlayControls.horizontalPadding,
                        vertical = AppTheme.dimen.spacing.overlayControls.verticalPadding
                    )
            ) {
                if (mediaControlState.isPipSupported) {
                    PipIconInverseButton(
                        onClick = {
                            onAction?.invoke(PlayerAction.EnterPip)
                        }
                    )
                }
                if (mediaControlState.hasCaptions) {
                    // Shown only when the media has captions. Its highlighted look follows
                    // areCaptionsEnabled, and a click sends a toggle rather than a new value, so
                    // the caller decides the resulting state.
                    CaptionIconButton(
                        isEnabledOrPrimary = mediaControlState.areCaptionsEnabled,
                        onClick = {
                            onAction?.invoke(PlayerAction.ToggleCaptions)
                        }
                    )
                }
                // Volume and expand are always shown, whatever the state.
                VolumeIconButtonInverse(
                    isMuted = mediaControlState.isMuted,
                    onClick = {
                        onAction?.invoke(PlayerAction.ToggleMute)
                    }
                )
                ExpandIconButton(
                    onClick = {
                        onAction?.invoke(PlayerAction.Expand)
                    }
                )
            }
        }
    }
}

@Preview
@Composable
private fun PlayerInlineOverlayControlsPreview() {
    LiskovThemePreview {
        // Preview with every optional button present and the player muted.
        PlayerInlineOverlayControls(
            mediaControlState = PlayerMediaControlState(
                isMuted = true,
                areCaptionsEnabled = false,
                hasCaptions = true,
                areControlsVisible = true,
                isPipSupported = true
            ),
            onAction = {}
        )
    }
}

@Preview
@Composable
private fun PlayerInlineOverlayControlsNoCaptionsPreview() {
    LiskovThemePreview {
        // Same state but with hasCaptions false, showing the row without the caption button.
        PlayerInlineOverlayControls(
            mediaControlState = PlayerMediaControlState(
                isMuted = true,
                areCaptionsEnabled = false,
                hasCaptions = false,
                areControlsVisible = true,
                isPipSupported = true
            ),
            onAction = {}
        )
    }
}
