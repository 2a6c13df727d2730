/*
 * Renders the single row that heads an episode card: an optional square show image, a video icon
 * when mediaType is exactly "VIDEO", then one text run built from a display name and an optional
 * topic. Every part is tinted with the same tint colour. Each part is skipped on its own, so the
 * row is empty when there is no image, the type is not video, and both name and topic are blank.
 * The previews at the end cover audio, topic, video, image and empty-name cases.
 */
package app.teaser

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import coil3.compose.AsyncImage
import com.priraro.lamarr.R
import app.ui.text2.LiskovText
import textoptions.TextAlignmentOptions
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovThemePreview

@Composable
fun EpisodeCardFlyTitle(
    mediaType: String,
    showName: String,
    modifier: Modifier = Modifier,
    imageUrl: String? = null,
    topic: String? = null,
    tint: Color = AppTheme.colors.palette.accent
) {
    // Start arrangement with vertical centering keeps the image, the icon and the text on a shared
    // midline, even though the image is taller than the text.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null URL and an empty URL both skip the image and its trailing spacer, so no empty gap
        // is left at the start.
        if (!imageUrl.isNullOrEmpty()) {
            // The theme fixes the width, and aspectRatio 1 derives the height from it to make a
            // square. The same placeholder drawable is used while loading and on error, so a bad
            // URL still fills the slot.
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .width(AppTheme.dimen.sizes.showImageWidth)
                    .clip(RoundedCornerShape(AppTheme.dimen.spacing.base.small))
                    .background(AppTheme.colors.palette.background, RectangleShape)
                    .aspectRatio(1.0f, false),
                placeholder = painterResource(R.drawable.image_placeholder),
                error = painterResource(R.drawable.image_placeholder),
                contentScale = ContentScale.Crop
            )
            // The end padding on an empty Spacer works as a horizontal gap of the medium spacing
            // size.
            Spacer(Modifier.padding(end = AppTheme.dimen.spacing.base.medium))
        }

        // The comparison is case-sensitive, so "video" gets neither the icon nor the "Video"
        // fallback name.
        if (mediaType == "VIDEO") {
            Icon(
                painter = painterResource(R.drawable.ic_video),
                contentDescription = null,
                tint = tint
            )
            Spacer(Modifier.padding(end = AppTheme.dimen.spacing.base.small))
        }

        // showName wins whenever it is non-empty. For example, ("VIDEO", "") gives "Video", and
        // ("AUDIO", "") gives "", which hides the name part.
        val displayName = when {
            showName.isNotEmpty() -> showName
            mediaType == "VIDEO" -> "Video"
            else -> ""
        }

        // A whitespace-only topic such as "  " becomes null. A padded " World News " becomes
        // "World News".
        val topicText = topic?.trim()?.takeIf { it.isNotEmpty() }

        // The text element is left out entirely when both the name and the topic are missing.
        if (displayName.isNotEmpty() || topicText != null) {
            // Only the name gets this bold span. The topic keeps the plain body style passed as
            // textStyle.
            val spanStyle = AppTypography.primarySansLf.bodyBold.toSpanStyle()

            // weight(1, false) caps the text at the width left after the image and the icon,
            // without forcing it to fill that width.
            LiskovText(
                fullText = buildAnnotatedString {
                    if (displayName.isNotEmpty()) {
                        withStyle(spanStyle) {
                            append(displayName)
                        }
                    }
                    if (topicText != null) {
                        // The bar separator appears only when both parts exist, for example
                        // "Sample Show | World News". A topic on its own has no leading bar.
                        if (displayName.isNotEmpty()) {
                            append(" | $topicText")
                        } else {
                            append(topicText)
                        }
                    }
                },
                alignment = TextAlignmentOptions.Start,
                modifier = Modifier.weight(1.0f, false),
                textStyle = AppTypography.primarySansLf.body,
                color = tint
            )
        }
    }
}

@Preview
@Composable
private fun EpisodeCardFlyTitleAudioPreview() {
    LiskovThemePreview {
        EpisodeCardFlyTitle(
            mediaType = "AUDIO",
            showName = "Sample Show"
        )
    }
}

@Preview
@Composable
private fun EpisodeCardFlyTitleAudioWithTopicPreview() {
    LiskovThemePreview {
        EpisodeCardFlyTitle(
            mediaType = "AUDIO",
            showName = "Sample Show",
            topic = "World News"
        )
    }
}

@Preview
@Composable
private fun EpisodeCardFlyTitleVideoPreview() {
    LiskovThemePreview {
        EpisodeCardFlyTitle(
            mediaType = "VIDEO",
            showName = "Sample Show"
        )
    }
}

@Preview
@Composable
private fun EpisodeCardFlyTitleVideoWithShowImagePreview() {
    LiskovThemePreview {
        EpisodeCardFlyTitle(
            mediaType = "VIDEO",
            showName = "XYZ Show",
            imageUrl = "xyz"
        )
    }
}

@Preview
@Composable
private fun EpisodeCardFlyTitleVideoWithoutShowNamePreview() {
    // An empty name with VIDEO shows the icon followed by the "Video" fallback.
    LiskovThemePreview {
        EpisodeCardFlyTitle(
            mediaType = "VIDEO",
            showName = ""
        )
    }
}
