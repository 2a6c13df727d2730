/*
 * Provides three IDE previews for the video cards: a teaser, an error state and a loading state.
 * Each preview wraps its card in LiskovTheme and a Box filled with the theme's primary surface
 * color in a rectangle. The fixed 320 dp width shows all three at the same narrow size.
 */
package ui.compose.card

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.priraro.lamarr.R
import app.model.article.FeaturedVideoData
import app.ui.theme.LiskovTheme

@Preview(name = "VideoTeaserCard", showBackground = true, widthDp = 320)
@Composable
private fun VideoTeaserCardPreview() {
    LiskovTheme {
        Box(
            modifier = Modifier
                .background(LiskovTheme.colors.surface.primary, RectangleShape),
        ) {
            // The sample data uses an empty title, a "3:07" duration and a single tag, so the
            // preview shows the layout without title text.
            VideoTeaserCard(
                teaser = FeaturedVideoData(
                    id = "title",
                    title = "",
                    duration = "3:07",
                    tags = listOf("tag-1")
                ),
                onClick = {},
                0
            )
        }
    }
}

@Preview(name = "VideoErrorCard", showBackground = true, widthDp = 320)
@Composable
private fun VideoErrorCardPreview() {
    LiskovTheme {
        Box(
            modifier = Modifier
                .background(LiskovTheme.colors.surface.primary, RectangleShape),
        ) {
            // The title and message come from the generic error string resources, and the retry
            // callback does nothing.
            VideoErrorCard(
                title = stringResource(R.string.error_component_title_generic),
                message = stringResource(R.string.error_component_message_generic),
                onRetry = { /* Preview only */ },
            )
        }
    }
}

@Preview(name = "VideoLoadingCard", showBackground = true, widthDp = 320)
@Composable
private fun VideoLoadingCardPreview() {
    LiskovTheme {
        Box(
            modifier = Modifier
                .background(LiskovTheme.colors.surface.primary, RectangleShape),
        ) {
            // The loading card is called with no arguments, so it appears here with its default
            // settings.
            VideoLoadingCard()
        }
    }
}
