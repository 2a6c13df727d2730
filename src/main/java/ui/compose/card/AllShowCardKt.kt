/*
 * Draws a show as a horizontal row: a square cropped image, then a column with the title, an
 * optional description and an optional release frequency. The row becomes clickable, with a
 * shrink-on-press effect, only when a click handler is given and the slug is not blank; otherwise
 * it does not react to touch. Descendant semantics are merged so accessibility services read the
 * row as one element. A test tag is attached only when a non-empty one is passed.
 */
package ui.compose.card

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.ui.theme.AppDimens
import app.ui.theme.LiskovTheme
import app.theme.Theme
import app.theme.Typography
import app.typography.Tier1One
import app.typography.Tier3Two
import app.ui.text2.LiskovText
import coil3.compose.AsyncImage
import com.priraro.lamarr.R
import ui.model.ShowCardUiModel

/**
 * Width and height of the square image.
 */
val cardSize = 88.dp
/**
 * Gap between the title and the description.
 */
val spacing = AppDimens.spacingSmall

@Composable
fun AllShowCard(
    show: ShowCardUiModel,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    testTag: String = ""
) {
    // press feedback and click handling only when the card can be opened
    val scaleModifier = if (onClick == null || show.slug.isNullOrBlank()) {
        Modifier
    } else {
        // The remembered source and the animation live inside this branch, so their state starts
        // fresh whenever the card switches between clickable and not.
        val interactionSource = remember { MutableInteractionSource() }
        // True while a pointer is held down on the row.
        val isPressed: Boolean by interactionSource.collectIsPressedAsState()
        // Pressing animates the scale from 1 to 0.96, which makes the row 4% smaller, and
        // releasing animates it back to 1.
        val cardScaleAnimation: Float by animateFloatAsState(
            targetValue = if (isPressed) 0.96f else 1f,
            label = "AllShowCardAnimation"
        )
        // A null indication removes the default ripple, so the scale is the only press feedback.
        // The same interaction source drives both the click and the animation.
        Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                role = Role.Button,
                onClick = onClick
            )
            .graphicsLayer {
                // Scaling happens in the graphics layer at draw time, so the measured size stays
                // the same and nearby items do not move.
                scaleX = cardScaleAnimation
                scaleY = cardScaleAnimation
            }
    }
    // The scale modifier comes after fillMaxWidth, so the whole row width is the touch target and
    // the row shrinks around its centre.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(AppDimens.spacingMedium),
        modifier = modifier
            .semantics(mergeDescendants = true) {}
            .then(if (testTag.isEmpty()) Modifier else Modifier.testTag(testTag))
            .fillMaxWidth()
            .then(scaleModifier)
    ) {
        // The placeholder shows while the image loads and on failure. The background is drawn
        // inside the rounded clip. The description is null because the merged row text already
        // describes the card.
        AsyncImage(
            show.imageUrl,
            contentDescription = null,
            placeholder = painterResource(R.drawable.image_placeholder_1_1_ratio),
            error = painterResource(R.drawable.image_placeholder_1_1_ratio),
            contentScale = ContentScale.Crop,
            modifier = Modifier.size(
                cardSize
            ).clip(
                RoundedCornerShape(Theme.dimen.radius.image)
            ).background(
                Theme.colors.content.background, shape = RectangleShape
            )
        )
        // weight(1f) gives the text the width left after the image and spacing, so long text ends
        // with an ellipsis instead of pushing the row wider.
        Column(
            Modifier.weight(1f)
        ) {
            LiskovText(
                AnnotatedString(show.title),
                color = Theme.colors.content.primary,
                font = Typography.primarySansLf.primary,
                style = Tier1One,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // A null or blank description is skipped completely, padding included.
            show.description?.takeIf(String::isNotBlank)?.let {
                LiskovText(
                    AnnotatedString(it),
                    style = Tier3Two,
                    color = Theme.colors.content.primary,
                    font = Typography.primarySansLf.secondary,
                    modifier = Modifier.padding(top = spacing),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }
            // The release frequency uses the link colour and a smaller top gap than the
            // description.
            show.releaseFrequency?.takeIf(String::isNotBlank)?.let {
                LiskovText(
                    AnnotatedString(it),
                    style = Tier1One,
                    color = Theme.colors.content.link,
                    modifier = Modifier.padding(top = AppDimens.spacingTiny),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }
}

@Preview
@Composable
private fun AllShowCardPreview() =
    LiskovTheme {
        // The description has a trailing space, which is still not blank, so the preview shows it.
        AllShowCard(
            ShowCardUiModel("Show Title", "Show Description ", "Episode Weekly", null, null, false),
            onClick = {},
        )
    }
