/*
 * Draws the inline player overlay: a full-size layer that fades in and out with the controls'
 * visibility and centres a row of icon buttons over a gradient scrim. Each button sends one
 * PlayerUpdate through the optional onUpdate callback. When onUpdate is null, taps do nothing,
 * which is how the previews run. The picture-in-picture and captions buttons appear only when the
 * state allows them, while the volume and expand buttons always show. Other pointer input on the
 * overlay goes to a PointerHandler built from the same callback.
 */
package player.unified.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import app.contextmenu.PointerHandler
import app.player.state.PlayerMediaControlState
import app.player.state.PlayerUpdate
import app.ui.theme.LiskovThemePreview
import app.theme.ThemeAccessor
import ui.compose.button.CaptionIconButton
import ui.compose.button.ExpandIconButton
import ui.compose.button.PipIconInverseButton
import ui.compose.button.VolumeIconButtonInverse

@Composable
internal fun PlayerInlineOverlayControls(
    mediaControlState: PlayerMediaControlState,
    onUpdate: ((PlayerUpdate) -> Unit)?,
    modifier: Modifier = Modifier
) {
    // Visibility depends only on areControlsVisible, with a 500 ms fade each way. fillMaxSize is
    // added to the caller's modifier, so the overlay always covers its parent.
    AnimatedVisibility(
        visible = mediaControlState.areControlsVisible,
        modifier = modifier.fillMaxSize(),
        enter = fadeIn(tween(durationMillis = 500)),
        exit = fadeOut(tween(durationMillis = 500))
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        0f to Color.Transparent,
                        0.95f to ThemeAccessor.colors.overlay.scrim
                    )
                )
                .pointerInput(Unit, remember(onUpdate) { PointerHandler(onUpdate) }),
            contentAlignment = Alignment.TopStart
        ) {
            // The row aligns itself to Center, so the Box's TopStart alignment does not affect it.
            Row(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(
                        horizontal = ThemeAccessor.dimen.spacing.player.horizontalPadding,
                        vertical = ThemeAccessor.dimen.spacing.player.verticalPadding
                    ),
                horizontalArrangement = Arrangement.spacedBy(ThemeAccessor.dimen.spacing.player.itemSpacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Buttons run left to right as picture-in-picture, captions, volume, then expand.
                // Optional buttons that are skipped leave no gap, because spacedBy only spaces the
                // children that are present.
                if (mediaControlState.isPipSupported) {
                    PipIconInverseButton(onClick = { onUpdate?.invoke(PlayerUpdate.EnterPip) })
                }

                if (mediaControlState.hasCaptions) {
                    // isActive mirrors areCaptionsEnabled, so the icon shows the current state
                    // while the tap asks for a toggle.
                    CaptionIconButton(
                        isActive = mediaControlState.areCaptionsEnabled,
                        onClick = { onUpdate?.invoke(PlayerUpdate.ToggleCaptions) }
                    )
                }

                VolumeIconButtonInverse(
                    isMuted = mediaControlState.isMuted,
                    onClick = { onUpdate?.invoke(PlayerUpdate.ToggleMute) }
                )

                ExpandIconButton(
                    onClick = { onUpdate?.invoke(PlayerUpdate.Expand) }
                )
            }
        }
    }
}

/**
 * Shows every optional button, with sound muted and captions off.
 */
@Composable
private fun PlayerInlineOverlayControlsPreview() {
    LiskovThemePreview {
        PlayerInlineOverlayControls(
            mediaControlState = PlayerMediaControlState(
                isMuted = true,
                areCaptionsEnabled = false,
                hasCaptions = true,
                areControlsVisible = true,
                isPipSupported = true
            ),
            onUpdate = null
        )
    }
}

/**
 * Differs from the preview above only by hasCaptions = false, so the row holds three buttons.
 */
@Composable
private fun PlayerInlineOverlayControlsNoCaptionsPreview() {
    LiskovThemePreview {
        // Same controls without the captions button
        PlayerInlineOverlayControls(
            mediaControlState = PlayerMediaControlState(
                isMuted = true,
                areCaptionsEnabled = false,
                hasCaptions = false,
                areControlsVisible = true,
                isPipSupported = true
            ),
            onUpdate = null
        )
    }
}
