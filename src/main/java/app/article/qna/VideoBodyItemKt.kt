/*
 * Renders a video that sits inside an article body: a top spacer, a box holding the YouTube
 * renderer, then a bottom spacer, all with text selection turned off. The renderer gets two slots
 * from this file, a loading placeholder and an error view, so those states are styled here. The
 * player pool and event listener are passed straight through to the renderer.
 */
package app.article.qna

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
import androidx.compose.foundation.background
import androidx.compose.foundation.text.selection.DisableSelection
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.article.content.ArticleContentParams
import app.dispatch8.ArticleYoutubeEventListener
import app.dispatch8.PlaybackRegistry
import app.dispatch8.YoutubeRenderer
import app.textscale.TextScale
import app.ui.error.ErrorMessageGeneric
import app.ui.error.ErrorMessageNoInternet
import app.ui.theme.AppTheme
import app.ui.theme.LiskovThemePreview
import com.priraro.lamarr.R
import com.priraro.liskov.core.model.articlebody.part.VideoBodyPart
import app.dispatch5.CircularProgressIndicator
import wk.wrapContentWidth

/**
 * Spacing above and below comes from ArticleContentParams built with textScale. positionInList
 * sets the box width, while position and isVisible go to the renderer unchanged.
 */
@Composable
fun VideoBodyItem(
    position: Int,
    positionInList: Dp,
    isVisible: Boolean,
    videoBodyPart: VideoBodyPart,
    youtubeEventListener: ArticleYoutubeEventListener,
    youtubePlayerPool: PlaybackRegistry,
    textScale: TextScale,
    onVisibilityChanged: (Boolean) -> Unit = {},
) {
    val contentParams = ArticleContentParams(textScale = textScale)
    // DisableSelection keeps the player area out of any text selection in the surrounding content.
    DisableSelection {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(
                modifier = Modifier.height(contentParams.bodyPartPadding),
            )

            // Each Boolean from trackVisibility is forwarded to onVisibilityChanged, which does
            // nothing by default.
            Box(
                modifier = Modifier
                    .wrapContentWidth()
                    .width(positionInList)
                    .trackVisibility(onVisibilityChanged = { onVisibilityChanged(it) }),
                contentAlignment = Alignment.Center
            ) {
                YoutubeRenderer(
                    videoBodyPart,
                    position,
                    isVisible,
                    youtubePlayerPool,
                    youtubeEventListener,
                    videoLoadingView = { YoutubeLoading() },
                    errorItem = { isNetworkError, errorMessage, onRetry ->
                        YoutubeError(isNetworkError, errorMessage, onRetry)
                    }
                )
            }

            Spacer(
                modifier = Modifier.height(contentParams.bodyPartBottomPadding),
            )
        }
    }
}

@Composable
private fun VideoBodyItemPreview() {
    // Shows only the loading placeholder, wrapped in the preview theme.
    LiskovThemePreview {
        YoutubeLoading()
    }
}

@Composable
private fun YoutubeError(isNetworkError: Boolean, errorMessage: String, onRetry: () -> Unit) {
    Column(
        modifier = Modifier
            .height(IntrinsicSize.Max)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        // Network errors show the no-internet text and drop errorMessage. Other errors show the
        // generic text along with the message. Both paths call onRetry.
        if (isNetworkError) {
            ErrorMessageNoInternet(R.string.youtube_network_error_body, onRetry = { onRetry() })
        } else {
            ErrorMessageGeneric(R.string.youtube_generic_error_body, message = errorMessage, onRetry = { onRetry() })
        }
    }
}

@Composable
private fun YoutubeLoading() {
    // Roughly 16:9 placeholder shown while the player loads
    Box(
        modifier = Modifier
            .background(color = AppTheme.colors.ui.placeholderBackground, shape = RectangleShape)
            .aspectRatio(ratio = 1.77f, matchHeightConstraintsFirst = false)
            .fillMaxWidth() ,
        contentAlignment = Alignment.Center
    ) {
        // Size and colour come from the theme, and the stroke is fixed at 2dp.
        CircularProgressIndicator(
            modifier = Modifier.size(AppTheme.dimen.size.loadingIndicator),
            color = AppTheme.colors.ui.loadingIndicator,
            strokeWidth = 2.dp
        )
    }
}
