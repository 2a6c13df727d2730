/*
 * Thin composable wrappers around the YouTube player UI: a loading state, an error state wired to
 * player retry, and a preview that renders VideoBodyItem with a fixed sample video part.
 */
package app.article.bodyitem

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.priraro.liskov.core.model.articlebody.part.VideoBodyPart
import playerui.YoutubePlayer
import playerui.rememberYoutubePoolState
import app.textscale.TextScale

internal object VideoBodyItemComposables {

    @Composable
    fun videoPlaceholder() {
        showYoutubeLoading()
    }

    @Composable
    fun videoErrorState(
        isPrintEdition: Boolean,
        loggableErrorCode: String,
        controller: YoutubePlayer,
    ) {
        // The retry lambda calls controller.retry() only when the error UI invokes it, not during
        // composition.
        showYoutubeError(isPrintEdition, loggableErrorCode) { controller.retry() }
    }

    @Composable
    fun videoBodyItemPreview() {
        val sliceWidth = 300.dp
        val videoBodyPart = VideoBodyPart(
            Classification = "",
            URL = "https://",
            Title = "Video Title",
            Description = "",
            Ordinal = "",
        )
        // BodyItemWrapper is given null, so the preview carries no wrapped body item.
        val item = BodyItemWrapper(null)
        val state = rememberYoutubePoolState()
        VideoBodyItem(
            headlinePadding = 0,
            sliceWidth = sliceWidth,
            showCC = true,
            videoBodyPart = videoBodyPart,
            item = item,
            state = state,
            textScale = TextScale.Default,
        )
    }
}
