/*
 * Draws a show's header from its name parts, logo URL, HTML description and cadence text, and
 * picks a layout by window width class. ShowHeader reads the configuration, computes the width
 * class, and chooses a stacked column for Compact and Medium or a side-by-side row for Expanded.
 * Both layouts pass that class down as `dense` to ShowHeaderTitle and ShowHeaderDetails. Because
 * the same class reaches both, exactly one follow button appears: in the title row unless
 * Expanded, and under the details only when Expanded. ShowHeaderText is the name fallback, used
 * when the logo URL is empty or the image fails to load.
 */
package insider.show

import android.text.Html
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import ui.compose.button.FollowButton
import coil3.compose.SubcomposeAsyncImage
import coil3.compose.SubcomposeAsyncImageContent
import follow.FollowAction
import imagecache.CachedImageRequest
import imagemodel.ImageRequestArgs
import richtext.applyStyleSpans
import app.ui.text2.LiskovText
import textsize.TextSize
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme
import app.ui.theme.ThemeVariant
import theme.computeWindowSizeClass

@Composable
fun ShowHeader(
    nameParts: List<String>,
    logoUrl: String,
    description: String,
    formattedCadence: String,
    isFollowing: Boolean,
    modifier: Modifier = Modifier,
    onFollowAction: (FollowAction) -> Unit = {}
) {
    val configuration = LocalConfiguration.current
    // LocalConfiguration is a composition local, so a rotation or resize recomposes this and can
    // switch the layout.
    val windowSize = computeWindowSizeClass(configuration)
    val dense = windowSize.widthSizeClass

    // Compact and Medium share the stacked layout, and Medium still gets the large title text
    // sizes from ShowHeaderText.
    when (dense) {
        WindowWidthSizeClass.Compact, WindowWidthSizeClass.Medium -> {
            ShowHeaderStacked(
                dense = dense,
                nameParts = nameParts,
                logoUrl = logoUrl,
                description = description,
                formattedCadence = formattedCadence,
                isFollowing = isFollowing,
                modifier = modifier,
                onFollowAction = onFollowAction
            )
        }
        WindowWidthSizeClass.Expanded -> {
            ShowHeaderSplit(
                dense = dense,
                nameParts = nameParts,
                logoUrl = logoUrl,
                description = description,
                formattedCadence = formattedCadence,
                isFollowing = isFollowing,
                modifier = modifier,
                onFollowAction = onFollowAction
            )
        }
    }
}

@Composable
fun ShowHeaderStacked(
    dense: WindowWidthSizeClass,
    nameParts: List<String>,
    logoUrl: String,
    description: String,
    formattedCadence: String,
    isFollowing: Boolean,
    modifier: Modifier = Modifier,
    onFollowAction: (FollowAction) -> Unit = {}
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start
    ) {
        ShowHeaderTitle(
            dense = dense,
            nameParts = nameParts,
            logoUrl = logoUrl,
            isFollowing = isFollowing,
            modifier = Modifier.fillMaxWidth(),
            onFollowAction = onFollowAction
        )
        // Separates the title row from the description in the stacked layout.
        Spacer(Modifier.height(AppTheme.dimen.layout.spacing.verticalGap))
        ShowHeaderDetails(
            dense = dense,
            description = description,
            formattedCadence = formattedCadence,
            isFollowing = isFollowing,
            onFollowAction = onFollowAction
        )
    }
}

@Composable
fun ShowHeaderSplit(
    dense: WindowWidthSizeClass,
    nameParts: List<String>,
    logoUrl: String,
    description: String,
    formattedCadence: String,
    isFollowing: Boolean,
    modifier: Modifier = Modifier,
    onFollowAction: (FollowAction) -> Unit = {}
) {
    // Read here only for screenWidthDp, which sizes the title column below.
    val configuration = LocalConfiguration.current

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start
    ) {
        // The title width is 40% of the whole screen width in dp, not of this Row's own
        // constraints. For example, a 1000dp screen gives a 400dp title.
        ShowHeaderTitle(
            dense = dense,
            nameParts = nameParts,
            logoUrl = logoUrl,
            isFollowing = isFollowing,
            modifier = Modifier.width((configuration.screenWidthDp * 0.4f).dp),
            onFollowAction = onFollowAction
        )
        Spacer(Modifier.width(AppTheme.dimen.layout.spacing.horizontalGap))
        // Takes whatever width the Row has left after the title and the horizontal gap.
        ShowHeaderDetails(
            dense = dense,
            description = description,
            formattedCadence = formattedCadence,
            isFollowing = isFollowing,
            modifier = Modifier.fillMaxWidth(),
            onFollowAction = onFollowAction
        )
    }
}

@Composable
fun ShowHeaderTitle(
    dense: WindowWidthSizeClass,
    nameParts: List<String>,
    logoUrl: String,
    isFollowing: Boolean,
    modifier: Modifier = Modifier,
    onFollowAction: (FollowAction) -> Unit = {}
) {
    // Set when the logo fails to load, so the text fallback is not held to the logo's size.
    var hasImageError by remember { mutableStateOf(false) }

    // SpaceBetween pushes the follow button, when present, to the far end of the row.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The logo size is constrained only while an image is expected. Compact caps the height so
        // the width can lead, and other classes fix the height. Once a load fails, no constraint
        // is applied, so the fallback text is not clipped to the logo's box.
        val logoSizeModifier =
            if (!hasImageError && logoUrl.isNotEmpty()) {
                if (dense == WindowWidthSizeClass.Compact) {
                    Modifier.heightIn(max = AppTheme.dimen.header.logoMaxHeight)
                } else {
                    Modifier.height(AppTheme.dimen.header.logoHeight)
                }
            } else {
                Modifier
            }

        // weight(1f, fill = false) lets the logo shrink to leave room for the follow button, but
        // never stretch past its content.
        Box(
            modifier = Modifier
                .weight(1f, fill = false)
                .semantics(mergeDescendants = true) {
                    // The merged semantics give one spoken label for the logo or text, such as
                    // ["Morning", "Brief"] becoming "Morning Brief". The image itself has a null
                    // description, so the name is not read twice.
                    contentDescription = nameParts.joinToString(" ")
                }
                .then(logoSizeModifier)
        ) {
            // An empty URL skips the image request entirely and shows the two-line name.
            if (logoUrl.isEmpty()) {
                ShowHeaderText(nameParts = nameParts)
            } else {
                // This pairs with the size constraint above. Compact fills the width under a
                // capped height, and other classes fill the fixed height.
                val imageModifier =
                    if (dense == WindowWidthSizeClass.Compact) {
                        Modifier
                            .fillMaxWidth()
                    } else {
                        Modifier
                            .fillMaxHeight()
                    }

                val imageScale =
                    if (dense == WindowWidthSizeClass.Compact) {
                        ContentScale.FillWidth
                    } else {
                        ContentScale.FillHeight
                    }

                // In the success branch, the flag is reset so a later good load restores the logo
                // sizing. The content is drawn with Fit so the whole logo stays visible within the
                // bounds. In the error branch, setting the flag recomposes this row without the
                // size constraint and shows the text name instead.
                CachedImageRequest(ImageRequestArgs(logoUrl, null, null, null)) { request ->
                    SubcomposeAsyncImage(
                        model = request,
                        contentDescription = null,
                        modifier = imageModifier,
                        success = {
                            hasImageError = false
                            SubcomposeAsyncImageContent(contentScale = ContentScale.Fit)
                        },
                        error = {
                            hasImageError = true
                            ShowHeaderText(nameParts = nameParts)
                        },
                        contentScale = imageScale
                    )
                }
            }
        }

        // In Expanded, ShowHeaderDetails draws the button instead. The minimum height keeps the
        // row from collapsing around a short logo.
        if (dense != WindowWidthSizeClass.Expanded) {
            Box(
                modifier = Modifier.heightIn(min = AppTheme.dimen.header.followButtonMinHeight),
                contentAlignment = Alignment.CenterEnd
            ) {
                FollowButton(
                    isFollowing,
                    { onFollowAction(it) }
                )
            }
        }
    }
}

@Composable
fun ShowHeaderDetails(
    dense: WindowWidthSizeClass,
    description: String,
    formattedCadence: String,
    isFollowing: Boolean,
    modifier: Modifier = Modifier,
    onFollowAction: (FollowAction) -> Unit = {}
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start
    ) {
        // Legacy mode parses the description HTML into a Spanned. Its plain text is appended
        // inside one base style, so the color and serif face cover every character. The spans are
        // then applied to the same text, so their character offsets line up. An empty description
        // yields empty text.
        val spanned = Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY)
        val annotatedString = buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    color = AppTheme.colors.richText.body,
                    fontFamily = AppTypography.primarySerifOsf.large.fontFamily,
                    fontWeight = AppTypography.primarySerifOsf.large.fontWeight
                )
            ) {
                append(spanned.toString())
                applyStyleSpans(spanned)
            }
        }
        LiskovText(
            annotatedString,
            AppTheme.dimen.header.descriptionTextSize
        )

        Spacer(Modifier.height(AppTheme.dimen.layout.spacing.verticalGap))
        // The cadence line is shown as plain caption text at full width, with no HTML parsing.
        LiskovText(
            AnnotatedString(formattedCadence),
            TextSize.Caption,
            Modifier.fillMaxWidth(),
            AppTypography.primarySansLf.small,
            AppTheme.colors.text.primary
        )

        // Only the Expanded layout places the follow button here, padded below the cadence line.
        if (dense == WindowWidthSizeClass.Expanded) {
            FollowButton(
                isFollowing,
                { onFollowAction(it) },
                Modifier.padding(top = AppTheme.dimen.layout.spacing.followButtonTop)
            )
        }
    }
}

/**
 * nameParts must hold at least two entries. Index 0 is the title and index 1 the subtitle, extra
 * entries are ignored, and fewer than two throws IndexOutOfBoundsException. The width class is
 * recomputed here from the same configuration rather than passed in, so it matches ShowHeader's
 * choice.
 */
@Composable
fun ShowHeaderText(nameParts: List<String>, modifier: Modifier = Modifier) {
    val widthSizeClass = computeWindowSizeClass(LocalConfiguration.current).widthSizeClass
    // Only Compact gets the small title and subtitle sizes; Medium and Expanded both use the large
    // ones.
    val primaryTextSize =
        if (widthSizeClass == WindowWidthSizeClass.Compact) TextSize.TitleSmall else TextSize.TitleLarge
    val secondaryTextSize =
        if (widthSizeClass == WindowWidthSizeClass.Compact) TextSize.SubtitleSmall else TextSize.SubtitleLarge

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start
    ) {
        LiskovText(
            AnnotatedString(nameParts[0]),
            primaryTextSize,
            style = AppTypography.primarySerifOsf.large,
            color = AppTheme.colors.text.primary
        )
        LiskovText(
            AnnotatedString(nameParts[1]),
            secondaryTextSize,
            style = AppTypography.primarySerifOsf.large,
            color = AppTheme.colors.text.primary
        )
    }
}

@Composable
fun ShowHeaderPreview() {
    LiskovTheme(errorInfo = ThemeVariant.INSIDER) {
    }
}
