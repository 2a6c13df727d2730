/*
 * Supplies the three slots of an event card's async image. While loading and on failure, the same
 * fallback preview is drawn, and the loading and error slots ignore their scope and state. Once
 * the image has loaded, its content is drawn through the scope with the event card content scale.
 */
package insider.event

import androidx.compose.runtime.Composable
import app.graphql.builder.SubcomposeAsyncImageContent
import app.graphql.builder.SubcomposeImageErrorState
import app.graphql.builder.SubcomposeImageLoadingState
import app.graphql.builder.SubcomposeImageScope
import app.graphql.builder.SubcomposeImageSuccessState
import app.layout.ContentScales

object EventCardComposables {
    @Composable
    fun loadingPlaceholder(scope: SubcomposeImageScope, state: SubcomposeImageLoadingState) {
        EventCards.eventImageFallbackPreview()
    }

    @Composable
    fun errorPlaceholder(scope: SubcomposeImageScope, state: SubcomposeImageErrorState) {
        EventCards.eventImageFallbackPreview()
    }

    @Composable
    fun content(scope: SubcomposeImageScope, state: SubcomposeImageSuccessState) {
        scope.SubcomposeAsyncImageContent(
            contentScale = ContentScales.eventCard,
        )
    }
}
