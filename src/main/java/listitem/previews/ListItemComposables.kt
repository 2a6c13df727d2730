/*
 * Draws a tappable list row: a hairline divider on top, then an optional rounded thumbnail and the
 * title on the left, with a chevron on the right. InteractiveListItem builds the layout and click
 * handling. ListItemImage loads the thumbnail through a cached request into Coil's subcompose
 * image and shows ListItemImageFallback's placeholder while loading or on error. The preview wraps
 * one item in the theme with a no-op click.
 */
package listitem.previews

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import app.compose.content.CachedImageRequest
import app.icons.ChevronRightIcon
import app.rendering.cache.CachedImageSource
import app.text.RawText
import app.ui.theme.LiskovTheme
import app.theme.TextStyles
import app.typography.TypeScale
import app.ui.text2.LiskovText

import coil3.compose.SubcomposeAsyncImage
import coil3.compose.SubcomposeAsyncImageContent

import com.priraro.lamarr.R

@Composable
public fun InteractiveListItem(
  title: String,
  modifier: Modifier = Modifier,
  imageUrl: String? = null,
  onClick: () -> Unit,
) {
  val indication = ripple()
  Column(
    modifier = modifier.composed {
      // The interaction source is remembered inside the composed block, so each element using this
      // modifier keeps its own source across recompositions; the whole column, divider included,
      // is the tap target.
      clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = indication,
        onClick = onClick,
      )
    },
  ) {
    // Top divider
    HorizontalDivider(
      modifier = Modifier.fillMaxWidth(),
      thickness = LiskovTheme.dimen.layout.spacing.hairline,
      color = LiskovTheme.colors.content.divider,
    )
    
    // List item row
    Row(
      modifier = Modifier.fillMaxWidth().padding(vertical = LiskovTheme.dimen.layout.spacing.small),
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.SpaceBetween,
    ) {
      // Weight 1 gives the image and title all width left over after the chevron, so a long title
      // shrinks into this space instead of pushing the chevron out.
      Row(
        modifier = Modifier.weight(1f),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // The image is skipped for both null and empty URLs, so the title then starts at the row's
        // left edge.
        if (!imageUrl.isNullOrEmpty()) {
          ListItemImage(
            imageUrl = imageUrl,
            modifier = Modifier.padding(end = LiskovTheme.dimen.layout.spacing.medium),
          )
        }
        
        LiskovText(
          RawText(title),
          TypeScale.Body,
          style = TextStyles.listTitle,
          color = LiskovTheme.colors.content.text,
        )
      }
      
      ChevronRightIcon(
        modifier = Modifier.size(LiskovTheme.dimen.layout.spacing.iconMedium),
        tint = LiskovTheme.colors.content.icon,
      )
    }
  }
}

@Composable
private fun ListItemImage(
  imageUrl: String,
  modifier: Modifier = Modifier,
) {
  // Only the URL is supplied to CachedImageSource; its other three arguments are null, and the
  // resulting request is the model Coil loads.
  CachedImageRequest(CachedImageSource(imageUrl, null, null, null)) { request ->
    SubcomposeAsyncImage(
      model = request,
      contentDescription = null,
      modifier = modifier
        .width(LiskovTheme.dimen.layout.thumbnailWidth)
        .clip(RoundedCornerShape(LiskovTheme.dimen.layout.spacing.cornerSmall)),
      loading = { ListItemImageFallback() },
      success = { SubcomposeAsyncImageContent() },
      error = { ListItemImageFallback() },
      contentScale = ContentScale.Crop,
    )
  }
}

@Composable
private fun ListItemImageFallback() {
  // Filling the maximum width makes the placeholder take the thumbnail width set on the
  // surrounding image, so loading and error states occupy the same slot as a loaded image.
  Image(
    painter = painterResource(R.drawable.image_placeholder_1_1_ratio),
    contentDescription = null,
    modifier = Modifier.fillMaxWidth(),
    contentScale = ContentScale.Crop,
  )
}

/**
 * No imageUrl is passed, so this renders only the divider, title and chevron.
 */
@Composable
private fun InteractiveListItemPreview() {
  val title = "Item name"
  LiskovTheme(
    content = { InteractiveListItem(title = title, onClick = {}) }
  )
}
