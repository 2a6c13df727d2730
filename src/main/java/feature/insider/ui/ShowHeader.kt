/*
 * Builds a show header in Jetpack Compose and picks its layout from the window width class.
 * ShowHeader reads that class once and passes it down, so every child makes its sizing choices
 * from the same value. Compact and Medium widths stack the title above the details, and Expanded
 * places them side by side. ShowHeaderTitle draws the logo image, or two lines of name text when
 * no logo is given or the image fails to load. The follow button appears in the title for
 * non-Expanded widths and in the details for Expanded, so each layout draws it once.
 */
package feature.insider.ui

import app.ui.theme.ThemeVariant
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import app.compose.content.CachedImageRequest
import app.compose.image.CachedImage
import app.contextmenu.ShowActionType
import app.liskov.htmltext.addSpans
import app.ui.theme.LiskovTheme
import app.theme.TypographyTheme
import app.theme.rememberWindowSizeClass
import app.typography.Tier1Base
import app.typography.Tier1Two
import app.typography.Tier3Base
import app.typography.Tier3Two
import app.typography.Tier6Base
import app.ui.text2.LiskovText
import coil3.compose.SubcomposeAsyncImage
import coil3.compose.SubcomposeAsyncImageContent

// region Templates

@Composable
fun ShowHeaderDetails(
    windowSizeClass: WindowWidthSizeClass,
    description: String,
    formattedCadence: String,
    showRemovalWarning: Boolean,
    modifier: Modifier = Modifier,
    eventHandler: (ShowActionType) -> Unit = { },
) {
    Column(modifier = modifier) {
        // The description contains HTML, which is converted into styled text
        val spanned = Html.fromHtml(description, 0)
        // The outer SpanStyle sets the base colour and serif font for the whole description, and
        // the spans copied from the parsed HTML are layered on top of it.
        val formattedDescription = buildAnnotatedString {
            withStyle(
                SpanStyle(
                    color = LiskovTheme.colors.insider.body,
                    fontFamily = TypographyTheme.primarySerifOsf.regular.fontFamily,
                    fontWeight = TypographyTheme.primarySerifOsf.regular.fontWeight,
                )
            ) {
                // The plain text must be appended before addSpans runs, because the spans carry
                // character ranges from the Spanned object and those ranges only line up with text
                // already in the builder.
                append(spanned.toString())
                addSpans(spanned)
            }
        }
        LiskovText(value = formattedDescription, style = LiskovTheme.dimen.showHeader.DetailTypography)
        Spacer(modifier = Modifier.height(LiskovTheme.dimen.common.spacing.sp24))
        // After the description is the cadence
        LiskovText(
            value = AnnotatedString(formattedCadence),
            style = Tier6Base,
            modifier = Modifier.fillMaxWidth(1f),
            textStyle = TypographyTheme.primarySansLf.bold,
            color = LiskovTheme.colors.text.primary,
        )
        // Finally the show follow button
        if (windowSizeClass == WindowWidthSizeClass.Expanded) {
            // ShowHeaderTitle leaves the follow button out at Expanded width, so it is drawn here
            // instead, below the cadence, with a small top gap.
            FollowButton(
                showRemovalWarning = showRemovalWarning,
                popupMenuContent = { eventHandler(it) },
                modifier = Modifier.padding(top = LiskovTheme.dimen.common.spacing.sp12)
            )
        }
    }
}

@Composable
fun ShowHeaderText(nameParts: List<String>, modifier: Modifier = Modifier) {
    // These styles should only ever get flipped for compact screens
    val windowSizeClass = rememberWindowSizeClass(LocalConfiguration.current)
    // Compact screens get the Tier1 styles and every other width class gets Tier3, for both lines.
    val top = if (windowSizeClass.widthSizeClass == WindowWidthSizeClass.Compact) {
        Tier1Base
    } else {
        Tier3Base
    }
    val bottom = if (windowSizeClass.widthSizeClass == WindowWidthSizeClass.Compact) {
        Tier1Two
    } else {
        Tier3Two
    }
    Column(modifier = modifier) {
        // nameParts needs at least two entries, because index 0 and index 1 are read directly. Any
        // entries after index 1 are not drawn here, although the title's semantics label still
        // includes them.
        LiskovText(
            value = AnnotatedString(nameParts[0]),
            style = top,
            textStyle = TypographyTheme.primarySerifOsf.regular,
            color = LiskovTheme.colors.text.primary,
        )
        LiskovText(
            value = AnnotatedString(nameParts[1]),
            style = bottom,
            textStyle = TypographyTheme.primarySerifOsf.regular,
            color = LiskovTheme.colors.text.primary,
        )
    }
}

@Composable
fun ShowHeaderPreview() {
    LiskovTheme(errorInfo = ThemeVariant.INSIDER) {
    }
}

/**
 * Shows either the logo or the name text, and on non-Expanded widths a follow button at the row's
 * end. showingText starts as false. The image's error slot sets it to true and its success slot
 * sets it back to false, and the next recomposition then removes the height limit so the fallback
 * text can size itself.
 */
@Composable
fun ShowHeaderTitle(
    windowSizeClass: WindowWidthSizeClass,
    nameParts: List<String>,
    logoUrl: String,
    showRemovalWarning: Boolean,
    modifier: Modifier = Modifier,
    popupMenuContent: (ShowActionType) -> Unit = { },
) {
    // If the image fails to load, fall back to the show name as text
    val showingText = remember { mutableStateOf(false) }
    Row(
        modifier = modifier.fillMaxWidth(1f),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight with fill = false lets the logo use the width the follow button leaves over
        // without being stretched to fill it. Merging descendants gives the whole box one
        // accessible label, for example ["The", "Daily"] becomes "The Daily", which stands in for
        // the image's null contentDescription.
        val logoModifier = Modifier
            .weight(1f, fill = false)
            .semantics(mergeDescendants = true) { contentDescription = nameParts.joinToString(" ") }
        // The size is only constrained while a logo is shown
        val logoSize = if (!showingText.value && logoUrl.isNotEmpty()) {
            // On Compact the image fills the width, so only a maximum height is set and the logo's
            // aspect ratio decides the height. On other widths the image fills the height, so the
            // height is fixed.
            if (windowSizeClass == WindowWidthSizeClass.Compact) {
                Modifier.heightIn(max = LiskovTheme.dimen.showHeader.logoMaxHeight)
            } else {
                Modifier.height(LiskovTheme.dimen.showHeader.logoHeight)
            }
        } else {
            Modifier
        }
        // A box is used to contain the image or text
        Box(modifier = logoModifier.then(logoSize)) {
            // An empty URL skips the image request completely, and logoSize is then unconstrained,
            // so the text lays out at its natural size.
            if (logoUrl.isEmpty()) {
                ShowHeaderText(nameParts)
            } else {
                // The fill direction here must match the constraint chosen in logoSize, which is
                // width on Compact and the fixed height otherwise.
                val imageModifier =
                    if (windowSizeClass == WindowWidthSizeClass.Compact) Modifier.fillMaxWidth(
                        1f
                    ) else Modifier.fillMaxHeight(1f)
                val contentScale =
                    if (windowSizeClass == WindowWidthSizeClass.Compact) ContentScale.FillWidth else ContentScale.FillHeight
                // The image model is the request that CachedImageRequest hands to this lambda, not
                // the raw URL string. The success slot draws the loaded image with Fit scaling.
                CachedImageRequest(CachedImage(logoUrl, null, null, null)) { request ->
                    SubcomposeAsyncImage(
                        model = request,
                        contentDescription = null,
                        modifier = imageModifier,
                        success = {
                            showingText.value = false
                            SubcomposeAsyncImageContent(contentScale = ContentScale.Fit)
                        },
                        error = {
                            showingText.value = true
                            ShowHeaderText(nameParts = nameParts)
                        },
                        contentScale = contentScale
                    )
                }
            }
        }
        // The following button isn't shown on full screen expanded layouts
        if (windowSizeClass != WindowWidthSizeClass.Expanded) {
            // The minimum height keeps the button's row slot a steady height, and CenterEnd pins
            // the button to the right edge next to a short logo.
            Box(
                modifier = Modifier.heightIn(min = LiskovTheme.dimen.showHeader.followButtonMinHeight),
                contentAlignment = Alignment.CenterEnd,
            ) {
                FollowButton(
                    showRemovalWarning = showRemovalWarning, popupMenuContent = { popupMenuContent(it) }
                )
            }
        }
    }
}

@Composable
fun ShowHeaderSplit(
    windowSizeClass: WindowWidthSizeClass,
    nameParts: List<String>,
    logoUrl: String,
    description: String,
    formattedCadence: String,
    showRemovalWarning: Boolean,
    modifier: Modifier = Modifier,
    eventHandler: (ShowActionType) -> Unit = { },
) {
    // Show Header Title and Logo on the left, and description and cadence on the right
    val screenWidth = LocalConfiguration.current.screenWidthDp
    Row(modifier = modifier) {
        // The title takes 40% of the screen width, for example 400dp on a 1000dp screen. After the
        // spacer, the details fill whatever width remains.
        ShowHeaderTitle(
            windowSizeClass = windowSizeClass,
            nameParts = nameParts,
            logoUrl = logoUrl,
            showRemovalWarning = showRemovalWarning,
            popupMenuContent = eventHandler,
            modifier = Modifier.width((screenWidth * 0.4f).dp)
        )
        Spacer(modifier = Modifier.width(LiskovTheme.dimen.common.spacing.sp16))
        ShowHeaderDetails(
            windowSizeClass = windowSizeClass,
            description = description,
            formattedCadence = formattedCadence,
            showRemovalWarning = showRemovalWarning,
            eventHandler = eventHandler,
            modifier = Modifier.fillMaxWidth(1.0f)
        )
    }
}

@Composable
fun ShowHeaderStacked(
    windowSizeClass: WindowWidthSizeClass,
    nameParts: List<String>,
    logoUrl: String,
    description: String,
    formattedCadence: String,
    showRemovalWarning: Boolean,
    modifier: Modifier = Modifier,
    eventHandler: (ShowActionType) -> Unit = { },
) {
    // Show Header Title and Logo on top, and description and cadence below
    Column(modifier = modifier) {
        // In this layout the follow button comes from ShowHeaderTitle, because ShowHeader only
        // chooses this layout for Compact or Medium, and ShowHeaderDetails only draws the button
        // at Expanded width.
        ShowHeaderTitle(
            windowSizeClass = windowSizeClass,
            nameParts = nameParts,
            logoUrl = logoUrl,
            showRemovalWarning = showRemovalWarning,
            popupMenuContent = eventHandler,
            modifier = Modifier.fillMaxWidth(1f)
        )
        Spacer(modifier = Modifier.height(LiskovTheme.dimen.common.spacing.sp24))
        ShowHeaderDetails(
            windowSizeClass = windowSizeClass,
            description = description,
            formattedCadence = formattedCadence,
            showRemovalWarning = showRemovalWarning,
            eventHandler = eventHandler
        )
    }
}

@Composable
fun ShowHeader(
    nameParts: List<String>,
    logoUrl: String,
    description: String,
    formattedCadence: String,
    showRemovalWarning: Boolean,
    modifier: Modifier = Modifier,
    eventHandler: (ShowActionType) -> Unit = { },
) {
    // The class is derived from the current configuration, so a rotation or a window resize
    // recomposes the header and can switch its layout.
    val windowSizeClass = rememberWindowSizeClass(LocalConfiguration.current)
    // Compact and Medium widths get the stacked layout and Expanded gets the split layout. A width
    // class that matches none of these three draws nothing.
    if (windowSizeClass.widthSizeClass == WindowWidthSizeClass.Compact || windowSizeClass.widthSizeClass == WindowWidthSizeClass.Medium) {
        ShowHeaderStacked(
            windowSizeClass = windowSizeClass.widthSizeClass,
            nameParts = nameParts,
            logoUrl = logoUrl,
            description = description,
            formattedCadence = formattedCadence,
            showRemovalWarning = showRemovalWarning,
            eventHandler = eventHandler,
            modifier = modifier
        )
    } else if (windowSizeClass.widthSizeClass == WindowWidthSizeClass.Expanded) {
        ShowHeaderSplit(
            windowSizeClass = windowSizeClass.widthSizeClass,
            nameParts = nameParts,
            logoUrl = logoUrl,
            description = description,
            formattedCadence = formattedCadence,
            showRemovalWarning = showRemovalWarning,
            eventHandler = eventHandler,
            modifier = modifier
        )
    }
}

// endregion
