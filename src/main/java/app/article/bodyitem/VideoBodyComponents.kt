/*
 * Draws an article's video body part as a column, with spacing derived from the text scale above
 * and below a fixed-width box. The box reports its visibility through onVisibilityChanged. Inside
 * it, YoutubeRenderer shows the video using the shared player registry and the event listener. The
 * renderer is given two slots: a wide placeholder with a spinner while loading, and an error view
 * that picks a network or generic message and retries through the holder the renderer hands back.
 */
package app.article.bodyitem

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.selection.DisableSelection
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.playerui.YoutubePlayerRegistry
import articlebody.isElementVisible
import compose.error.ErrorMessageGeneric
import compose.error.ErrorMessageNoInternet
import app.playerui.YoutubeEventListener
import app.playerui.YoutubeRenderer
import app.textscale.TextScale
import app.ui.theme.LiskovThemePreview
import app.theme.ThemeAccessor
import app.typography.ButtonSpacing
import com.priraro.lamarr.R
import com.priraro.liskov.core.model.articlebody.part.VideoBodyPart

/**
 * Renders a single video body part using the YoutubePlayerPool.
 *
 * @param youtubePlayerPool - the pool of youtube players available for re-use
 * @param onVisibilityChanged - called when the visibility of the video changes
 */

@Composable
fun VideoBodyItem(
    itemIndex: Int,
    width: Dp,
    enabled: Boolean,
    videoBodyPart: VideoBodyPart,
    youtubeEventListener: YoutubeEventListener,
    youtubePlayerPool: YoutubePlayerRegistry,
    textScale: TextScale,
    onVisibilityChanged: (Boolean) -> Unit = {},
) {

    // Top and bottom gaps come from textScale, so the space around the video follows the chosen
    // text size.
    val buttonSpacing = ButtonSpacing(textScale)
    // Keeps the video area and any error text out of surrounding text selection.
    DisableSelection {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(Modifier.height(buttonSpacing.topSpacing))
            // animateContentSize smooths the size change when the renderer swaps between loading,
            // error and player content, and isElementVisible forwards visibility changes to the
            // caller.
            Box(
                modifier = Modifier.animateContentSize().width(width).isElementVisible { isVisible ->
                    onVisibilityChanged(isVisible)
                },
                contentAlignment = Alignment.Center,
            ) {
                // The error lambda receives a holder from the renderer, and its retry is what the
                // error view's retry button calls.
                YoutubeRenderer(
                    videoBodyPart,
                    itemIndex,
                    enabled,
                    youtubePlayerPool,
                    youtubeEventListener,
                    loadingContent = { YoutubeLoading() },
                    errorContent = { isNetworkError, message, holder ->
                        YoutubeError(isNetworkError, message) { holder.retry() }
                    },
                )
            }
            Spacer(Modifier.height(buttonSpacing.bottomSpacing))
        }
    }

}

/**
 * The preview shows only the loading placeholder inside the preview theme.
 */
@Preview
@Composable
private fun VideoBodyItemPreview() =
    LiskovThemePreview { YoutubeLoading() }


@Composable
private fun YoutubeError(isNetworkError: Boolean, message: String, onRetry: () -> Unit) {
    // IntrinsicSize.Max makes the column as tall as its tallest child's intrinsic height while it
    // fills the available width.
    Column(
        modifier = Modifier.height(IntrinsicSize.Max).fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A network error shows the no-internet text without an argument; any other error shows
        // the generic text formatted with message.
        if (isNetworkError) {
            ErrorMessageNoInternet(
                messageRes = R.string.youtube_network_error_body,
                onRetryClick = { onRetry() },
            )
        } else {
            ErrorMessageGeneric(
                messageRes = R.string.youtube_generic_error_body,
                messageArg = message,
                onRetryClick = { onRetry() },
            )
        }
    }
}

@Composable
private fun YoutubeLoading() {
    val shape = RectangleShape
    // 1.77 approximates 16/9, about 1.778; at a width of 360dp the placeholder is about 203dp
    // tall.
    Box(
        modifier = Modifier
            .background(ThemeAccessor.colors.base.placeholderBackground, shape)
            .aspectRatio(1.77f) // 16:9 aspect ratio for YouTube video
            .fillMaxWidth(1f),
        contentAlignment = Alignment.Center,
    ) {
        // The spinner is centred in the placeholder by the box's content alignment, with its size
        // and colour taken from the theme.
        CircularProgressIndicator(
            modifier = Modifier.size(ThemeAccessor.dimen.size.progressIndicator),
            color = ThemeAccessor.colors.base.progress,
            strokeWidth = 2.dp,
        )
    }
}
