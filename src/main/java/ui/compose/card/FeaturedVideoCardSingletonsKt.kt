/*
 * Defines composable lambdas for a featured video card: a preview built from a sample teaser, and
 * per-state image slots where loading and error both show the same fallback.
 */
package ui.compose.card

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.SubcomposeAsyncImageScope
import app.content.feed.Teaser

/**
 * The click is a no-op, so the preview only renders the card and reacts to nothing.
 */
internal val featuredVideoCardPreview: @Composable () -> Unit = {
    val teaser = Teaser(
        title = "How the young should invest",
        summary = "How did Ukraine sink Russia\u2019s flagship and turn the tide of the war in the Black Sea?",
        duration = "3:24",
        keywords = listOf("finance"),
    )

    FeaturedVideoCard(
        teaser = teaser,
        onClick = {},
    )
}

internal val errorSlot: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit = {
    FeaturedVideoImageFallback()
}

/**
 * Crop scales the image to fill its bounds and trims whatever exceeds the aspect ratio.
 */
internal val contentSlot: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Success) -> Unit = {
    SubcomposeAsyncImageContent(contentScale = ContentScale.Crop)
}

internal val loadingSlot: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
    FeaturedVideoImageFallback()
}
