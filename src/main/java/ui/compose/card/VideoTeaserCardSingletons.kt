/*
 * Stores composable lambdas as vals on an object, so every reference gets one shared instance
 * instead of a new lambda on each use. Three take a receiver and one argument for image states:
 * success draws the image content cropped, while loading and error both show a placeholder. The
 * other three render the teaser, loading and error cards inside a Box painted with the theme
 * background.
 */
package ui.compose.card

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import com.priraro.lamarr.R
import app.graphql.builder.SubcomposeAsyncImageContent
import app.graphql.builder.f_2
import app.graphql.builder.g
import app.graphql.builder.h_2
import app.graphql.builder.j0_2
import teaser.VideoTeaser
import app.ui.theme.AppTheme

// Composable lambdas shared by the video teaser card's image slots and its previews.
internal object VideoTeaserCardSingletons {
  /**
   * Crop scales the image to fill its bounds and cuts off whatever overflows, so the slot keeps
   * its shape.
   */
  internal val imageSuccessContent: @Composable j0_2.(h_2) -> Unit = {
    SubcomposeAsyncImageContent(contentScale = ContentScale.Crop)
  }

  internal val imageLoadingContent: @Composable j0_2.(g) -> Unit = {
    ImagePlaceholder()
  }

  /**
   * Errors reuse the loading placeholder, so a failed image looks the same as one still loading.
   */
  internal val imageErrorContent: @Composable j0_2.(f_2) -> Unit = {
    ImagePlaceholder()
  }

  internal val videoTeaserCardPreviewContent: @Composable () -> Unit = {
    Box(modifier = Modifier.background(AppTheme.colors.base.background, RectangleShape)) {
      VideoTeaserCard(VideoTeaser("title", "", "3:07", listOf("tag-1")), {}, 0)
    }
  }

  internal val videoLoadingCardPreviewContent: @Composable () -> Unit = {
    Box(modifier = Modifier.background(AppTheme.colors.base.background, RectangleShape)) {
      VideoLoadingCard()
    }
  }

  internal val videoErrorCardPreviewContent: @Composable () -> Unit = {
    Box(modifier = Modifier.background(AppTheme.colors.base.background, RectangleShape)) {
      // Passes the generic error strings and a retry that does nothing, so the preview shows only
      // the card's layout.
      VideoErrorCard(
        stringResource(R.string.error_component_title_generic),
        stringResource(R.string.error_component_message_generic),
        onRetry = {},
      )
    }
  }
}
