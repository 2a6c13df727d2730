package app.teaser

import androidx.compose.runtime.Composable
import app.eldania.f_2
import app.eldania.g
import app.eldania.j0_2

/**
 * Slot content for the article card's SubcomposeAsyncImage: the placeholder is shown
 * both while the image loads and when it fails.
 */
internal object CaptionIconButtonPreviews {

    // Error slot
    val imageSlotLambda: @Composable j0_2.(f_2) -> Unit = {
        ArticleCardImagePlaceholder()
    }

    // Loading slot
    val imageSlotLambdaAlt: @Composable j0_2.(g) -> Unit = {
        ArticleCardImagePlaceholder()
    }
}
