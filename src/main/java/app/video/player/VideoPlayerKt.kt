/*
 * Composes an inline video slot for one content id by looking up an autoplay controller from a
 * composition local; with none found it shows only a thumbnail. With a controller it collects the
 * controller's UI state, starts teaser playback and forwards the autoplay flag through launched
 * effects. It then layers, in a Box, the video surface, a thumbnail until playing, the caller's
 * content and an error view.
 */
package app.video.player

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import locals.LocalComponentIndex as LocalDefault
import app.teaser.state.AutoplayController
import app.video2.VideoSurface
import sdk.error.ErrorCodeException as NetworkFailure
import app.video2.InlineVideoComponent
import app.audio.teaser.CtaFragment as TeaserSize
import app.audio.teaser.TeaserImage
import androidx.compose.ui.layout.ContentScale as ContentScales
import videoplayer.VideoPlayerError
import com.priraro.lamarr.R

@Composable
fun VideoMediaPlayer(
    contentId: String,
    thumbnailImageUrl: String,
    autoplay: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable (VideoUiState, PlayerControlCallbacks) -> Unit
) {
    val defaultValue = LocalDefault.current
    // The result is null when the local is null or the lookup returns null, and the cast throws if
    // the lookup returns some other type.
    val autoplayPlayer = (defaultValue?.findAdController(
        InlineVideoComponent.instance,
        contentId
    ) as AutoplayController?)
    
    // A click handler is added only when a controller exists, so the thumbnail-only case gets none
    // from here.
    val modifier2 = if (autoplayPlayer != null) modifier.clickable { autoplayPlayer.onVideoClicked() } else modifier
    
    Box(modifier = modifier2) {
        if (autoplayPlayer == null) {
            VideoThumbnail(thumbnailImageUrl, Modifier.fillMaxSize())
        } else {
            val value by autoplayPlayer.uiState.collectAsStateWithLifecycle()
            
            // Keyed on controller and content id, so teaser playback restarts when either changes
            // rather than on every recomposition.
            LaunchedEffect(autoplayPlayer, contentId) {
                autoplayPlayer.playTeaserOnLaunch()
            }
            
            // Runs on first composition and again whenever autoplay changes, forwarding the new
            // value.
            LaunchedEffect(autoplayPlayer, autoplay) {
                autoplayPlayer.updateAutoplay(autoplay)
            }
            
            VideoSurface(
                holder = autoplayPlayer.playerHolder,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScales.Crop,
            )
            
            // Box stacks children in call order, so the thumbnail below covers the surface until
            // playback starts, while the content drawn after it stays on top.
            if (!value.isPlaying) {
                VideoThumbnail(thumbnailImageUrl, Modifier.fillMaxSize())
            }
            
            // The controller itself serves as the control callbacks.
            content(value, autoplayPlayer)
            
            value.displayError?.let { error ->
                val errorText = if (error.cause is NetworkFailure) {
                    stringResource(R.string.error_dialog_title_no_internet_v2)
                } else {
                    "${stringResource(R.string.error_component_title_generic)} (${error.formatCode()})"
                }
                // Drawn last, so it covers all other layers; retry only dismisses the error
                // through the controller.
                VideoPlayerError(
                    title = errorText,
                    onRetry = { autoplayPlayer.onErrorDismissed() },
                    modifier = Modifier.fillMaxSize(),
                    backgroundColor = Color.Black
                )
            }
        }
    }
}

@Composable
private fun VideoThumbnail(
    thumbnailImageUrl: String,
    modifier: Modifier = Modifier
) {
    TeaserImage(
        url = thumbnailImageUrl,
        variant = TeaserSize.LANDSCAPE,
        modifier = modifier,
        contentScale = ContentScales.Crop
    )
}
