/*
 * Lays out one horizontal row in which each piece appears only when its input calls for it: a
 * square rounded image when a URL is given, a tinted video icon when mediaType is exactly "VIDEO",
 * then one text combining an emphasised label with the trimmed topic. Each optional leading piece
 * carries its own trailing gap, so a missing image or icon leaves no empty space. The text is
 * skipped when both the label and the topic come out empty.
 */
package app.audio.teaser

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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import app.ui.theme.LiskovThemePreview
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.typography.Tier1One
import app.ui.text2.LiskovText
import coil3.compose.AsyncImage
import com.priraro.lamarr.R

/**
 * Fly title for an episode card: an optional show image, a video icon for video entries,
 * and the show name followed by the topic.
 * If showName is empty, video entries fall back to the label "Video".
 */
@Composable
fun EpisodeCardFlyTitle(
    mediaType: String,
    showName: String,
    modifier: Modifier = Modifier,
    imageUrl: String? = null,
    topic: String? = null,
    tagAccentColor: Color = ThemeAccessor.colors.accent.flyTitle,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // isNullOrEmpty treats null and "" alike, so an empty URL never starts an image load.
        if (!imageUrl.isNullOrEmpty()) {
            // The width is fixed and aspectRatio(1f) makes the height match it, so the image is
            // always square; the same placeholder painter covers both loading and failure.
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier =
                    Modifier.width(ThemeAccessor.dimen.image.flyTitleSize)
                        .clip(RoundedCornerShape(ThemeAccessor.dimen.layout.spacing.small))
                        .background(ThemeAccessor.colors.accent.imageBackground)
                        .aspectRatio(1f),
                placeholder = painterResource(R.drawable.image_placeholder),
                error = painterResource(R.drawable.image_placeholder),
                contentScale = ContentScale.FillWidth,
            )
            // A Spacer with end padding works as a horizontal gap of that size inside the Row.
            Spacer(modifier = Modifier.padding(end = ThemeAccessor.dimen.layout.spacing.medium))
        }
        // Video Icon if applicable
        if (mediaType == "VIDEO") {
            // With a null contentDescription the icon is not announced separately; its tint
            // follows tagAccentColor so it matches the text colour.
            Icon(
                painter = painterResource(R.drawable.ic_video),
                contentDescription = null,
                tint = tagAccentColor,
            )
            Spacer(modifier = Modifier.padding(end = ThemeAccessor.dimen.layout.spacing.small))
        }

        // ifEmpty runs the fallback only when showName is exactly "", so a name made of spaces
        // still counts as present. For example, mediaType "AUDIO" with showName "" gives an empty
        // label.
        val label =
            showName.ifEmpty {
                if (mediaType == "VIDEO") "Video" else ""
            }
        // A topic of "   " trims to empty and becomes null, so whitespace-only topics are dropped
        // just like missing ones.
        val normalizedTopic = topic?.trim()?.takeIf(String::isNotEmpty)
        if (label.isNotEmpty() || normalizedTopic != null) {
            val typography = TypographyTheme.primarySansLf
            val prefixStyle = typography.flyTitleEmphasis.toSpanStyle()

            // Example: label "Show name" and topic " Topic " give "Show name" in the emphasis span
            // followed by unstyled " | Topic"; with an empty label only "Topic" appears, with no
            // separator.
            val annotatedText = buildAnnotatedString {
                if (label.isNotEmpty()) {
                    withStyle(prefixStyle) { append(label) }
                }
                if (normalizedTopic != null) {
                    append(if (label.isNotEmpty()) " | $normalizedTopic" else normalizedTopic)
                }
            }

            // weight with fill = false lets the text shrink to the width left in the row instead
            // of overflowing it, without claiming extra space when the text is short.
            LiskovText(
                text = annotatedText,
                typeScale = Tier1One,
                modifier = Modifier.weight(1f, fill = false),
                style = typography.flyTitle,
                color = tagAccentColor,
            )
        }
    }
}

@Composable
private fun EpisodeCardFlyTitleAudioPreview() {
    LiskovThemePreview {
        // Plain audio case: only the label is drawn, with no icon and no image.
        EpisodeCardFlyTitle(mediaType = "AUDIO", showName = "Show name")
    }
}

@Composable
private fun EpisodeCardFlyTitleAudioWithTopicPreview() {
    LiskovThemePreview {
        EpisodeCardFlyTitle(mediaType = "AUDIO", showName = "Show name", topic = "Topic")
    }
}

@Composable
private fun EpisodeCardFlyTitleVideoPreview() {
    LiskovThemePreview {
        EpisodeCardFlyTitle(mediaType = "VIDEO", showName = "Show name")
    }
}

@Composable
private fun EpisodeCardFlyTitleVideoWithShowImagePreview() {
    LiskovThemePreview {
        EpisodeCardFlyTitle(
            mediaType = "VIDEO",
            showName = "Show name",
            imageUrl = "https://images.example/show.png",
        )
    }
}

@Composable
private fun EpisodeCardFlyTitleVideoWithoutShowNamePreview() {
    LiskovThemePreview {
        // An empty showName with VIDEO exercises the "Video" fallback label next to the icon.
        EpisodeCardFlyTitle(mediaType = "VIDEO", showName = "")
    }
}
