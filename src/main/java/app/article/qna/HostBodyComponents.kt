/*
 * Renders a podcast's hosts as a vertical section in an article body, with each host shown as a
 * row that has a square avatar beside stacked text lines. HostBodyItems takes a HostBodyPart,
 * stops early when it has no items, and otherwise passes the items to HostBodyItemsContainer. The
 * container sets the section width, adds spacers above and below, and calls HostBodyItem for each
 * host, which in turn builds a HostRow. Every gap and size comes from the spacing tokens for the
 * current TextScale, so the image, padding and text all grow together when the reader changes text
 * size.
 */
package app.article.qna

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import coil3.compose.AsyncImage

import com.priraro.lamarr.R
import com.priraro.liskov.core.model.articlebody.part.HostBodyPart
import com.priraro.liskov.core.model.podcast.ShowHost
import collectionext.toPersistentSet
import itemlist.ContinuePlayingItemList
import scalabletext.LiskovScalableText
import app.textscale.TextScale
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovThemePreview
import tokens.BodyColors
import tokens.LiskovSpacingTokens
import tokens.PrimaryBodyColors
import tokens.SecondaryBodyColors

/**
 * Public entry point for a single host; the caller's modifier is applied to the whole row.
 */
@Composable
fun HostBodyItem(
    host: ShowHost,
    textScale: TextScale,
    modifier: Modifier = Modifier,
    secondarySerif: Boolean = false,
) {
    HostRow(
        host = host,
        textScale = textScale,
        secondarySerif = secondarySerif,
        modifier = modifier,
    )
}

@Preview
@Composable
fun HostBodyItemPreview() {
    LiskovThemePreview {
    }
}

@Preview
@Composable
fun HostBodyItemGroupPreview() {
    LiskovThemePreview {
    }
}

@Composable
fun HostBodyItems(
    part: HostBodyPart,
    textScale: TextScale,
    width: Dp,
    modifier: Modifier = Modifier,
    secondarySerif: Boolean = false,
) {
    // Returning before the container means an empty part draws nothing at all: no spacers, no test
    // tag and no height.
    if (part.items.isEmpty()) return
    HostBodyItemsContainer(
        hosts = part.items.toPersistentSet(),
        textScale = textScale,
        width = width,
        modifier = modifier,
        secondarySerif = secondarySerif,
    )
}

@Composable
fun HostBodyItemsContainer(
    hosts: ContinuePlayingItemList,
    textScale: TextScale,
    width: Dp,
    modifier: Modifier = Modifier,
    secondarySerif: Boolean = false,
) {
    // The caller's modifier is applied first, then the width rule, then the test tag;
    // Dp.Unspecified means the section fills its parent, and any other value fixes it to exactly
    // that width.
    val sectionModifier = modifier
        .then(
            if (width == Dp.Unspecified) {
                Modifier.fillMaxWidth()
            } else {
                Modifier.width(width)
            },
        )
        .testTag("article-host-section")
    // For example, a base of 16.dp gives an 8.dp spacer above the first host and a 16.dp spacer
    // below the last.
    val spacing = LiskovSpacingTokens.from(textScale).metrics.base
    Column(
        modifier = sectionModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(Modifier.height(spacing * 0.5f))
        // Hosts are passed without a modifier, so each row uses its own defaults of full width and
        // bottom padding.
        hosts.forEach { host ->
            HostBodyItem(
                host = host,
                textScale = textScale,
                secondarySerif = secondarySerif,
            )
        }
        Spacer(Modifier.height(spacing * 1.0f))
    }
}

@Composable
private fun HostLine(
    text: String,
    colors: BodyColors,
    style: TextStyle,
    textScale: TextScale,
    textColor: Color,
    modifier: Modifier = Modifier,
) {
    // The plain string is wrapped in an AnnotatedString with no styling spans; the colour comes
    // from both the colors set and the explicit textColor.
    LiskovScalableText(
        text = AnnotatedString(text),
        colors = colors,
        textScale = textScale,
        modifier = modifier,
        composeStyle = style,
        textColor = textColor,
    )
}

@Composable
private fun HostRow(
    host: ShowHost,
    textScale: TextScale,
    secondarySerif: Boolean,
    modifier: Modifier = Modifier,
) {
    val tokenColors = AppTheme.colors.palette
    // All of these values scale from one base; with a base of 16.dp, the image is 56.dp (16 × 1.0
    // × 3.5), the gap is 8.dp, the bottom padding is 12.dp, the title-to-name gap is about 1.92.dp
    // and the designation's top padding is 4.dp.
    val spacing = LiskovSpacingTokens.from(textScale).metrics.base
    val contentSpacing = spacing * 0.5f
    val imageSize = spacing * 1.0f * 3.5f
    val paddingBottom = spacing * 0.75f
    // secondarySerif changes only the style of the host's name; the title and designation keep
    // fixed styles.
    val displayFont = if (secondarySerif) AppTypography.secondarySerifDisplayLf.medium else AppTypography.primarySerifLf.extraLarge
    // A blank URL is passed to AsyncImage as null rather than as the blank string.
    val imageUrl = host.imageUrl.takeIf(String::isNotBlank)
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = paddingBottom),
        horizontalArrangement = Arrangement.spacedBy(contentSpacing),
        verticalAlignment = Alignment.Top,
    ) {
        // contentDescription is null because the host's name is shown as text right next to the
        // image; the same drawable is used for both placeholder and error.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier
                .size(imageSize)
                .clip(nl.i_2.a)
                .background(tokenColors.imageBackground, RectangleShape),
            placeholder = painterResource(id = R.drawable.image_host_placeholder),
            error = painterResource(id = R.drawable.image_host_placeholder),
            contentScale = pn.j_2.a,
        )
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title and name are grouped tightly at 0.12 of the base, while the designation
            // sits outside this group with its own larger top padding.
            Column(
                verticalArrangement = Arrangement.spacedBy(spacing * 0.12f),
                horizontalAlignment = Alignment.Start,
            ) {
                // The title and designation are skipped when blank, but the name is always
                // composed, even if it is blank.
                host.title.takeIf(String::isNotBlank)?.let { title ->
                    HostLine(
                        text = title,
                        colors = SecondaryBodyColors,
                        style = AppTypography.primarySansSc.medium,
                        textScale = textScale,
                        textColor = tokenColors.text,
                    )
                }
                HostLine(
                    text = host.name,
                    colors = PrimaryBodyColors,
                    style = displayFont,
                    textScale = textScale,
                    textColor = tokenColors.text,
                )
            }
            host.designation.takeIf(String::isNotBlank)?.let { designation ->
                HostLine(
                    text = designation,
                    colors = SecondaryBodyColors,
                    style = AppTypography.primarySerifOsf.small,
                    textScale = textScale,
                    textColor = tokenColors.text,
                    modifier = Modifier.padding(top = spacing * 0.25f),
                )
            }
        }
    }
}
