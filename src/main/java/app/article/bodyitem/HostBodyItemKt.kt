/*
 * Renders a podcast section's hosts as a vertical list of rows, each a round portrait beside up to
 * three lines of text, all sized by a shared TextScale. HostBodyItems owns the section container:
 * it sets the width, adds a test tag and puts equal spacers above and below the rows. It hands
 * each host to HostBodyItem, which passes it to HostRow. HostRow builds the image and text column
 * and sends each text line through HostLine to LiskovScalableText.
 */
package app.article.bodyitem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.priraro.lamarr.R
import com.priraro.liskov.core.model.articlebody.part.HostBodyPart
import com.priraro.liskov.core.model.podcast.ShowHost
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.typography.TypeScaleBase
import app.typography.forScale
import app.typography.Tier2FourAlt
import app.typography.Tier2One
import app.typography.Tier2Two
import app.ui.text2.LiskovScalableText
import app.textscale.TextScale

/**
 * Wraps HostRow. The caller's modifier is applied before HostRow's own fillMaxWidth and 21.dp
 * bottom padding, so those two settings always apply.
 */
@Composable
fun HostBodyItem(
    host: ShowHost,
    textScale: TextScale,
    modifier: Modifier = Modifier,
    useSecondarySerif: Boolean = false,
) {
    HostRow(host = host, textScale = textScale, useSecondarySerif = useSecondarySerif, modifier = modifier)
}

/**
 * Lays out every host in part.items in order inside one column, sized by the width argument.
 */
@Composable
fun HostBodyItems(
    part: HostBodyPart,
    textScale: TextScale,
    width: Dp,
    modifier: Modifier = Modifier,
    useSecondarySerif: Boolean = false,
) {
    val hosts = part.items
    // An empty host list composes nothing at all, not even the spacers or the tagged container.
    if (hosts.isEmpty()) return

    // An unspecified width makes the section fill the available width
    val containerModifier = modifier
        .then(
            if (width == Dp.Unspecified) {
                Modifier.fillMaxWidth(1f)
            } else {
                Modifier.width(width)
            },
        )
        .testTag("article-host-section")

    Column(
        modifier = containerModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The gap is half the Tier2Two line height at the current scale, read as dp. For example,
        // a line height of 24 gives a 12.dp spacer.
        Spacer(Modifier.height((Tier2Two.forScale(textScale).metrics.lineHeight * 0.5f).dp))
        // Rows get no modifier here, so each one uses HostRow's default full width and bottom
        // padding.
        hosts.forEach { host ->
            HostBodyItem(host = host, textScale = textScale, useSecondarySerif = useSecondarySerif)
        }
        // This mirrors the top spacer. The last row's own 21.dp bottom padding is added before it.
        Spacer(Modifier.height((Tier2Two.forScale(textScale).metrics.lineHeight * 0.5f).dp))
    }
}

@Composable
fun HostBodyItemPreview() {
    LiskovTheme {
    }
}

@Composable
private fun HostRow(
    host: ShowHost,
    textScale: TextScale,
    useSecondarySerif: Boolean,
    modifier: Modifier = Modifier,
) {
    // One colour is shared by the title, name and designation lines.
    val textColor = ThemeAccessor.colors.palette.textPrimary
    // The flag only changes the font of the name line. The title and designation lines keep their
    // fixed styles.
    val nameStyle = if (useSecondarySerif) {
        TypographyTheme.secondarySerifDisplayLf.heading
    } else {
        TypographyTheme.primarySerifLf.title
    }

    // The row is a 98.dp portrait, then a 14.dp gap, then the text column. Both are aligned to the
    // top.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 21.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // A blank URL becomes null, so no request is made for an empty string.
        val imageUrl = host.imageUrl.takeIf { it.isNotBlank() }
        // The circular clip comes before the background, so the placeholder colour shows as a disc
        // behind the image. The same drawable is used while loading and on failure.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier
                .size(98.dp)
                .clip(CircleShape)
                .background(
                    color = ThemeAccessor.colors.palette.placeholder,
                    shape = RectangleShape,
                ),
            contentScale = ContentScale.Crop,
            placeholder = painterResource(R.drawable.image_host_placeholder),
            error = painterResource(R.drawable.image_host_placeholder),
        )

        // A weight of 1 gives the text column all the width left after the image and gap.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title and name are kept 3.dp apart. The designation sits outside this group,
            // with its own 7.dp top padding.
            Column(
                verticalArrangement = Arrangement.spacedBy(3.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // The title line is left out when the title is blank.
                host.title.takeIf { it.isNotBlank() }?.let {
                    HostLine(
                        text = it,
                        tier = Tier2One,
                        style = TypographyTheme.primarySansSc.heading,
                        textScale = textScale,
                        color = textColor,
                    )
                }
                // The name line is always composed, even when the name is blank.
                HostLine(
                    text = host.name,
                    tier = Tier2FourAlt,
                    style = nameStyle,
                    textScale = textScale,
                    color = textColor,
                )
            }
            host.designation.takeIf { it.isNotBlank() }?.let {
                HostLine(
                    text = it,
                    tier = Tier2One,
                    style = TypographyTheme.primarySerifOsf.caption,
                    textScale = textScale,
                    color = textColor,
                    modifier = Modifier.padding(top = 7.dp),
                )
            }
        }
    }
}

/**
 * The tier sets the size metrics for the given scale, while the style sets the font. The plain
 * string is wrapped in an AnnotatedString with no spans.
 */
@Composable
private fun HostLine(
    text: String,
    tier: TypeScaleBase,
    style: TextStyle,
    textScale: TextScale,
    color: Color,
    modifier: Modifier = Modifier,
) {
    LiskovScalableText(
        text = AnnotatedString(text),
        style = tier,
        textScale = textScale,
        modifier = modifier,
        fontStyle = style,
        color = color,
    )
}
