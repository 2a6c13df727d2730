/*
 * Draws a clickable event card: an image, then the event details, then a toolbar that can report
 * calendar requests for the event. EventImage first lays out with no resized address, records its
 * measured pixel width, and then requests an image resized to that width and the screen density. A
 * placeholder drawable is shown while loading and on error. The preview wraps the card in the
 * insider theme with the calendar icon shown and no-op callbacks.
 */
package insider.event

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import app.insider.ui.EventUiModel
import app.media4.ImageResizer as ImageUrlResizer
import app.ui.theme.LiskovTheme
import app.ui.theme.ThemeVariant
import app.ui.helper.CachedImageRequest
import coil3.compose.SubcomposeAsyncImage
import coil3.compose.SubcomposeAsyncImageContent
import com.priraro.lamarr.R
import imagestate.ImageRequestArgs as ImageRequestData

@Composable
fun EventCard(
  event: EventUiModel,
  onClick: () -> Unit,
  onAddToCalendarClick: (EventUiModel) -> Unit,
  modifier: Modifier = Modifier,
  showCalendarIcon: Boolean = false,
) {
  // The theme colours are read once and shared by the card, details and toolbar backgrounds.
  val colors = LiskovTheme.colors
  val cardShape = RectangleShape
  val rippleIndication = ripple(color = LiskovTheme.colors.interaction.ripple)
  Column(
    modifier =
      modifier
        .fillMaxWidth()
        .background(colors.background.card, cardShape)
        .composed {
          // Inside composed, remember runs per modifier use, so the interaction source survives
          // recomposition instead of being recreated.
          clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = rippleIndication,
            onClick = onClick,
          )
        },
    verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
  ) {
    Column {
      // Aspect ratio 1.77 sets height from width, so a 360 px wide image is about 203 px tall.
      EventImage(
        imageUrl = event.imageUrl,
        modifier = Modifier.fillMaxWidth().aspectRatio(1.77f),
      )
      Spacer(modifier = Modifier.height(LiskovTheme.dimen.spacing.medium))
      EventDetails(
        event = event,
        shouldVerticallyCenter = false,
        modifier =
          Modifier.fillMaxWidth()
            .background(colors.background.card, cardShape)
            .padding(horizontal = LiskovTheme.dimen.spacing.medium),
      )
    }
    // Tapping the calendar button hands the card's own event to onAddToCalendarClick.
    EventToolbar(
      event,
      false,
      showCalendarIcon,
      modifier =
        Modifier.fillMaxWidth()
          .background(colors.background.card, cardShape)
          .padding(
            start = LiskovTheme.dimen.spacing.medium,
            top = LiskovTheme.dimen.toolbar.topPadding,
            end = LiskovTheme.dimen.spacing.medium,
            bottom = LiskovTheme.dimen.spacing.medium,
          ),
      onCalendarButtonClicked = onAddToCalendarClick,
    )
  }
}

@Composable
fun EventCardPreview(event: EventUiModel) {
  // Calendar icon is forced on so previews show the full toolbar.
  LiskovTheme(errorInfo = ThemeVariant.INSIDER) {
    EventCard(
      event = event,
      onClick = {},
      onAddToCalendarClick = {},
      showCalendarIcon = true,
    )
  }
}

@Composable
fun EventImage(imageUrl: String, modifier: Modifier = Modifier) {
  // Width is null until first layout and is saved across recreation, so a restored screen can
  // request the resized image at once.
  val (containerWidth, setContainerWidth) = rememberSaveable { mutableStateOf<Int?>(null) }
  val density = LocalDensity.current.density
  // No resize happens until a width is known, so the first request uses the fallback address.
  val resizedUrl =
    containerWidth?.let {
      // Width is in pixels from layout, and density is passed separately for scaling.
      ImageUrlResizer.resizeImageUrl(
        imageUrl = imageUrl,
        desiredWidth = it,
        deviceScaleRate = density,
        width = Int.MAX_VALUE,
      )
    }

  // Each layout pass reports the width. Setting it recomposes with a resized address only when the
  // width changes, because setting an equal Int leaves the state unchanged.
  CachedImageRequest(
    uiState = ImageRequestData(resizedUrl ?: ""),
    content = { imageRequest ->
      SubcomposeAsyncImage(
        model = imageRequest,
        contentDescription = null,
        modifier = modifier.onGloballyPositioned { coordinates -> setContainerWidth(coordinates.size.width) },
        loading = { EventImageFallback() },
        success = { SubcomposeAsyncImageContent() },
        error = { EventImageFallback() },
        contentScale = androidx.compose.ui.layout.ContentScale.Crop,
      )
    },
  )
}

@Composable
private fun EventImageFallback(modifier: Modifier = Modifier) {
  // FillWidth scales the placeholder to the card width, keeping its proportions.
  Image(
    painter = painterResource(R.drawable.image_placeholder_insider),
    contentDescription = null,
    modifier = modifier.fillMaxWidth(),
    contentScale = androidx.compose.ui.layout.ContentScale.FillWidth,
  )
}
