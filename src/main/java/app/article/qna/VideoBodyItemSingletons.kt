/*
 * Supplies ready-made composable lambdas for a video body item: a preview built from a sample
 * part, an error view wired to a reload action, and a placeholder. Each is a value on a singleton,
 * so callers pass the lambda itself instead of declaring their own composable wrappers.
 */
package app.article.qna

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import app.dispatch8.QuotesChanging
import app.dispatch8.rememberYoutubePoolState
import app.hub.ComponentType
import com.priraro.liskov.core.model.articlebody.part.VideoBodyPart

object VideoBodyItemSingletons {
    /**
     * Renders VideoBodyItem with fixed sample arguments: a part that has only a title and URL,
     * params built from null, a pool state created inside this composition, and the default
     * component type.
     */
    val videoBodyItemPreview: @Composable () -> Unit = {
        VideoBodyItem(
            0,
            300.dp,
            true,
            VideoBodyPart(
                videoId = "",
                videoUrl = "https://",
                title = "Video Title",
                thumbnail = "",
                id = "",
            ),
            VideoBodyItemParams(null),
            rememberYoutubePoolState(),
            ComponentType.Default,
        )
    }

    /**
     * Turns the controller into the no-argument reload callback that YoutubeError expects, so
     * callers hand over the controller and not a lambda.
     */
    val videoBodyErrorItem: @Composable (backgroundColor: Boolean, loggableErrorCode: String, controller: QuotesChanging) -> Unit = { backgroundColor, loggableErrorCode, controller ->
        // The callback is kept across recompositions until the controller changes
        val onReload = remember(controller) { { controller.reload() } }
        YoutubeError(backgroundColor, loggableErrorCode, onReload)
    }

    /**
     * Takes no arguments and only delegates to YoutubePlaceholder.
     */
    val videoBodyItemPlaceholder: @Composable () -> Unit = {
        YoutubePlaceholder()
    }
}
