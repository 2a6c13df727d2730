/*
 * Renders a full-screen prompt for an `UpdateRequest`: a logo, a title whose brand-name substring
 * is set in italics, an accent bar, a subtitle and a body text where lines beginning with "- "
 * become bullets. The public `VersionUpdateBody` is the entry point. When the request has button
 * text, it wraps the content in a `StickyBottomBar` with primary and dismiss buttons; otherwise it
 * shows the content alone. Clicks go back to the caller through callbacks, and the primary
 * callback receives the request's URL. Two functions share the name `VersionUpdateBody`, and
 * overload resolution picks between them by argument type.
 */
package app.version.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.Image
import com.priraro.lamarr.R
import app.ui.theme.LiskovTheme
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography as LiskovTypography
import app.ui.theme.Spacing
import app.ui.theme.calculateMaxScreenWidth
import app.ui.theme.computeWindowSizeClass
import updateprompt.UpdateRequest
import app.compose.text.BaseStyledTextButton
import app.compose.text.LondonStyledTextButton
import app.compose.text.TextOnlyTextButtonContent
import ui.button.primary.PrimaryButton
import ui.button.primary.TextOnlyPrimaryButtonContent
import app.ui.text2.LiskovText
import app.ui.stickybar.StickyBottomBar

/**
 * Lays out the scrolling column of header, title, subtitle and body, centred horizontally and
 * capped at `maxScreenWidth` so that wide screens get a narrower text column.
 */
@Composable
private fun VersionUpdateContent(updateRequest: UpdateRequest, maxScreenWidth: Dp, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // `weight(1f)` gives this column the height that is left in the outer column, so
        // `verticalScroll` has a bounded viewport and long body text scrolls instead of
        // overflowing.
        Column(
            modifier = Modifier
                .padding(start = Spacing.large, top = Spacing.large, end = Spacing.large)
                .width(maxScreenWidth)
                .fillMaxHeight()
                .weight(1f)
                .verticalScroll(rememberScrollState()),
        ) {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                // The image has a null content description, so accessibility services treat it as
                // decorative.
                Image(
                    painter = painterResource(id = R.drawable.logo_economist_text_red),
                    contentDescription = null,
                    modifier = Modifier
                        .width(AppTheme.dimen.header.logoWidth)
                        .height(AppTheme.dimen.header.logoHeight),
                )
            }
            // The brand name inside the title is set in italics
            val annotatedTitle = buildAnnotatedString {
                append(updateRequest.title)
                val highlight = stringResource(R.string.brand_name_highlight)
                // Only the first match is styled. For example, a highlight of length 5 found at
                // index 7 gets an italic span over 7 until 12, with the end exclusive; if
                // `indexOf` returns -1, the title stays plain.
                val startIndex = updateRequest.title.indexOf(highlight)
                if (startIndex != -1) {
                    addStyle(
                        SpanStyle(
                            fontStyle = FontStyle.Italic,
                        ),
                        startIndex,
                        startIndex + highlight.length,
                    )
                }
            }
            LiskovText(
                annotatedTitle,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Spacing.extraLarge),
                color = AppTheme.colors.palette.text,
                style = LiskovTypography.primarySansLf.headline,
                textAlign = TextAlign.Center,
            )
            // This box draws nothing but its background, a 30 by 4 dp accent bar between the title
            // and the subtitle.
            Box(
                modifier = Modifier
                    .padding(top = Spacing.huge)
                    .background(AppTheme.colors.palette.accent)
                    .width(30.dp)
                    .height(4.dp),
            )
            LiskovText(
                AnnotatedString(updateRequest.subtitle),
                modifier = Modifier
                    .padding(top = Spacing.medium, bottom = Spacing.large)
                    .fillMaxWidth(),
                color = AppTheme.colors.palette.text,
                style = LiskovTypography.primarySansLf.headline,
            )
            // The argument is a `String`, so this resolves to the private body-text overload
            // below, not to the public `UpdateRequest` overload.
            VersionUpdateBody(updateRequest.content)
        }
    }
}

/**
 * Public entry point: it works out the width limit and the window size class from the current
 * configuration, then chooses the layout depending on whether any button text is present.
 */
@Composable
fun VersionUpdateBody(updateRequest: UpdateRequest, onPrimaryButtonClick: (url: String) -> Unit, onDismissButtonClick: () -> Unit, modifier: Modifier = Modifier) {
    val maxScreenWidth = calculateMaxScreenWidth()
    val windowSize = computeWindowSizeClass(LocalConfiguration.current)
    // A bar is shown if either label is non-null; the primary URL alone does not cause one.
    val hasButtons = updateRequest.primaryButtonText != null || updateRequest.dismissButtonText != null
    if (hasButtons) {
        StickyBottomBar(
            listOf({
                VersionUpdateButtons(
                    primaryButtonText = updateRequest.primaryButtonText,
                    primaryButtonUrl = updateRequest.primaryButtonUrl,
                    dismissButtonText = updateRequest.dismissButtonText,
                    onDismissButtonClick = onDismissButtonClick,
                    onPrimaryButtonClick = onPrimaryButtonClick
                )
            }),
            windowSize,
            modifier,
            AppTheme.colors.palette.background,
        ) { innerPadding ->
            VersionUpdateContent(
                updateRequest,
                maxScreenWidth,
                Modifier.padding(innerPadding).padding(top = AppTheme.dimen.header.topPadding)
            )
        }
    } else {
        // With no buttons, the caller's modifier goes straight to the content and no header top
        // padding is added.
        VersionUpdateContent(updateRequest, maxScreenWidth, modifier)
    }
}

/**
 * Puts a bullet glyph before the given row content.
 */
@Composable
private fun BulletPointRow(modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.aligned(Alignment.CenterHorizontally)) {
        // The bullet string comes from resources and uses the label style, while the text beside
        // it uses the body style.
        LiskovText(
            AnnotatedString(stringResource(R.string.bullet)),
            // The bullet glyph is skipped by accessibility services
            modifier = Modifier.padding(end = Spacing.small).semantics { hideFromAccessibility() },
            color = AppTheme.colors.palette.text,
            style = LiskovTypography.primarySansLf.label,
        )
        content()
    }
}

/**
 * Turns plain body text into one text item per line, with `Spacing.small` between items.
 */
@Composable
private fun VersionUpdateBody(bodyText: String) {
    // For "Intro\n- First\nOutro" this gives three lines, and the middle one becomes the bullet
    // "First". An empty string still gives one empty line, and blank lines between paragraphs each
    // become an empty text item.
    val textLines = bodyText.split("\n")
    Column(
        modifier = Modifier.padding(bottom = Spacing.large),
        verticalArrangement = Arrangement.spacedBy(Spacing.small),
    ) {
        for (line in textLines) {
            // The check needs a dash followed by a space, so "-First" is shown as ordinary text
            // with its dash kept.
            if (line.startsWith("- ")) {
                BulletPointRow {
                    LiskovText(
                        AnnotatedString(line.removePrefix("- ")),
                        color = AppTheme.colors.palette.text,
                        style = LiskovTypography.primarySerifOsf.body,
                    )
                }
            } else {
                LiskovText(
                    AnnotatedString(line),
                    color = AppTheme.colors.palette.text,
                    style = LiskovTypography.primarySerifOsf.body,
                )
            }
        }
    }
}

/**
 * Each button appears only when its label is non-null. The URL, when set, is forwarded unchanged
 * to the primary callback.
 */
@Composable
private fun VersionUpdateButtons(primaryButtonText: String?, primaryButtonUrl: String?, dismissButtonText: String?, onDismissButtonClick: () -> Unit, onPrimaryButtonClick: (String) -> Unit) {
    if (primaryButtonText != null) {
        PrimaryButton(
            // A prompt without a link has nothing to open.
            { primaryButtonUrl?.let(onPrimaryButtonClick) },
            Modifier.fillMaxWidth(),
        ) {
            TextOnlyPrimaryButtonContent(AnnotatedString(primaryButtonText))
        }
    }
    if (dismissButtonText != null) {
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The label lambda is built once, so both themed buttons below show the same content.
            val buttonContent: @Composable () -> Unit = {
                TextOnlyTextButtonContent(AnnotatedString(dismissButtonText))
            }
            val buttonModifier = Modifier.align(Alignment.CenterHorizontally)
            // The choice follows the system dark-mode setting as read by `isSystemInDarkTheme`,
            // not any theme flag held by `LiskovTheme`.
            if (isSystemInDarkTheme()) {
                LondonStyledTextButton(onDismissButtonClick, buttonModifier) {
                    buttonContent()
                }
            } else {
                BaseStyledTextButton(onDismissButtonClick, buttonModifier) {
                    buttonContent()
                }
            }
        }
    }
}

/**
 * Wraps the public body in `LiskovTheme` with no-op callbacks, so it can be rendered without any
 * navigation or click handling.
 */
@Composable
private fun VersionUpdateContentPreview(updateRequest: UpdateRequest) {
    LiskovTheme {
        VersionUpdateBody(updateRequest, onPrimaryButtonClick = {}, onDismissButtonClick = {})
    }
}
