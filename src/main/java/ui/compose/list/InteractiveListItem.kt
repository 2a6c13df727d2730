/*
 * Draws one tappable list row: a full-width divider on top, then a line with an optional rounded
 * thumbnail and the title on the left and a chevron on the right. The whole column is one click
 * target with a ripple. The thumbnail URL goes through CachedImageRequest to SubcomposeAsyncImage,
 * which shows a local placeholder image while loading and after a failed load. All sizes and
 * colours are read from AppTheme.
 */
package ui.compose.list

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
import coil3.compose.SubcomposeAsyncImage
import coil3.compose.SubcomposeAsyncImageContent
import com.priraro.lamarr.R
import designsystem.icon.ChevronRightIcon
import androidx.compose.ui.text.AnnotatedString
import app.ui.helper.CachedImageRequest
import imagestate.ImageRequestArgs
import app.ui.text2.LiskovText
import app.ui.text.type.BodyTextType
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme

@Composable
fun InteractiveListItem(
    title: String,
    modifier: Modifier = Modifier,
    imageUrl: String? = null,
    onClick: () -> Unit
) {
    // The ripple is created in the composable body, outside the composed block, and the same
    // indication object is handed to clickable below.
    val indication = ripple()
    Column(
        // Clickable with a ripple indication
        modifier = modifier.composed {
            // Inside composed, remember runs for each element the modifier is applied to, so the
            // MutableInteractionSource survives recompositions and an ongoing press keeps its
            // ripple state.
            clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = indication,
                onClick = onClick
            )
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The divider sits above the content, so a stack of these items has a line above the first
        // item and between items, but none below the last.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = AppTheme.dimen.layout.spacing.dividerThickness,
            color = AppTheme.colors.neutral.divider
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = AppTheme.dimen.layout.spacing.itemVerticalPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the image and title all the width the chevron leaves free, so a
            // long title cannot push the chevron out of the row; SpaceBetween keeps the chevron at
            // the end.
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both null and an empty URL skip the image and its end padding, so the title
                // starts at the row's left edge.
                if (!imageUrl.isNullOrEmpty()) {
                    ListItemImage(
                        imageUrl, Modifier.padding(end = AppTheme.dimen.layout.spacing.imageEndPadding)
                    )
                }
                LiskovText(
                    AnnotatedString(title),
                    BodyTextType,
                    style = AppTypography.sansTextRegular,
                    color = AppTheme.colors.neutral.textPrimary
                )
            }
            ChevronRightIcon(
                modifier = Modifier.size(AppTheme.dimen.layout.spacing.iconSize),
                tint = AppTheme.colors.neutral.icon
            )
        }
    }

}

@Composable
private fun InteractiveListItemPreview() {
    LiskovTheme {
    }
}


@Composable
private fun ListItemImage(
    imageUrl: String,
    modifier: Modifier = Modifier
) {
    // Only the URL is set on the request; the other three arguments are null. Loading and error
    // both show the placeholder, and success shows the fetched image. Either one is clipped to
    // rounded corners at the fixed theme width.
    CachedImageRequest(
        ImageRequestArgs(imageUrl, null, null, null)
    ) { request ->
        SubcomposeAsyncImage(
            model = request,
            contentDescription = null,
            modifier = modifier.width(AppTheme.dimen.layout.imageWidth)
                .clip(RoundedCornerShape(AppTheme.dimen.layout.spacing.imageCornerRadius)),
            loading = {
                ListItemImageFallback()
            },
            success = { SubcomposeAsyncImageContent() },
            error = { ListItemImageFallback() },
            contentScale = ContentScale.Crop
        )

    }
}

@Composable
private fun ListItemImageFallback() {
    // The placeholder fills the width set on the image slot and is cropped in the same way as the
    // loaded image.
    Image(
        painter = painterResource(id = R.drawable.image_placeholder_1_1_ratio),
        contentDescription = null, modifier = Modifier.fillMaxWidth(),
        contentScale = ContentScale.Crop
    )
}
