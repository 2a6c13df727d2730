/*
 * Holds preset composable lambdas that place the compact controls over a PlayerSurface in two
 * setups. In one, only showControls is set; in the other, isPlaying is also set. Each surface
 * builder gets its empty surface slot and its controls overlay from this same object, with all
 * three visibility flags on and the default scale. Because the lambdas are object vals, each one
 * is created once and the same instance is reused.
 */
package video.player.compose

import androidx.compose.foundation.layout.k0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.player.VideoControlUiState
import player.VideoPlayerActions
import scales.ContentScales

// Composable lambdas shared by the compact video player controls.
internal object CompactVideoPlayerControlsSingletons {
    /**
     * Empty surface slot that the lambda-3 PlayerSurface uses.
     */
    internal val `lambda-1`:
        @Composable
        k0_2.() -> Unit =
        { emptySurfaceContent() }

    /**
     * Overlay for lambda-3 with controls shown and isPlaying left at its default.
     */
    internal val `lambda-2`:
        @Composable
        k0_2.() -> Unit =
        { defaultControlsContent() }

    internal val `lambda-3`:
        @Composable
        () -> Unit =
        { playerSurfaceDefaultContent() }

    internal val `lambda-4`:
        @Composable
        k0_2.() -> Unit =
        { surfaceContentAlt() }

    internal val `lambda-5`:
        @Composable
        k0_2.() -> Unit =
        { controlsAltContent() }

    internal val `lambda-6`:
        @Composable
        () -> Unit =
        { playerSurfaceContent() }

    @Composable
    private fun k0_2.emptySurfaceContent() {
    }

    @Composable
    private fun k0_2.defaultControlsContent() {
        // Starts from a default VideoControlUiState and overrides only showControls, so every
        // other field keeps its default value.
        CompactVideoPlayerControls(
            state = VideoControlUiState().copy(showControls = true),
            actions = VideoPlayerActions(),
        )
    }

    @Composable
    private fun playerSurfaceDefaultContent() {
        // Each remember block keeps the same no-op callback across recompositions, so the
        // parameter does not change on every pass.
        PlayerSurface(
            remember { {} },
            remember { {} },
            surfaceContent = CompactVideoPlayerControlsSingletons.`lambda-1`,
            scale = ContentScales.defaultScale,
            controlsVisible = true,
            thumbnailVisible = true,
            captionVisible = true,
            overlayContent = CompactVideoPlayerControlsSingletons.`lambda-2`,
        )
    }

    @Composable
    private fun k0_2.surfaceContentAlt() {
    }

    @Composable
    private fun playerSurfaceContent() {
        // Matches the lambda-3 surface, except that it takes its slots from lambda-4 and lambda-5.
        PlayerSurface(
            remember { {} },
            remember { {} },
            surfaceContent = CompactVideoPlayerControlsSingletons.`lambda-4`,
            scale = ContentScales.defaultScale,
            controlsVisible = true,
            thumbnailVisible = true,
            captionVisible = true,
            overlayContent = CompactVideoPlayerControlsSingletons.`lambda-5`,
        )
    }

    @Composable
    private fun k0_2.controlsAltContent() {
        // Same as defaultControlsContent, except that it also sets isPlaying to true.
        CompactVideoPlayerControls(
            state = VideoControlUiState().copy(isPlaying = true, showControls = true),
            actions = VideoPlayerActions(),
        )
    }
}
