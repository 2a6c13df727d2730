/*
 * Renders an app version-update screen from a VersionUpdateRequest. It shows a logo, a title with
 * the brand name in italics, a short accent bar, a subtitle, and a body in which lines starting
 * with "- " become bullet rows. The public VersionUpdateBody picks the layout from the button
 * texts: with none it shows the content alone, otherwise it wraps the content in a StickyBottomBar
 * above the buttons. Clicks go straight back to the caller's two callbacks, and the primary click
 * carries the request's button URL. The String overload of VersionUpdateBody renders only the body
 * text.
 */
package app.compose3

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.text.BaseStyledTextButton
import app.compose.text.LondonStyledTextButton
import app.compose.text.TextOnlyTextButtonContent
import app.ui.theme.LiskovTheme
import app.ui.theme.Spacing
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.ui.theme.calculateMaxScreenWidth
import app.theme.windowSizeClassOf
import app.typography.BodyLevel
import app.typography.SubtitleLevel
import app.typography.TitleLevel
import app.ui.text2.LiskovText
import ui.button.primary.PrimaryButton
import ui.button.primary.TextOnlyPrimaryButtonContent
import app.ui.stickybar.StickyBottomBar
import app.update.VersionUpdateRequest
import com.priraro.lamarr.R

/**
 * Public entry point. The caller owns every action: the primary click hands back
 * updateRequest.primaryButtonUrl, which may be null, and the dismiss click carries no value.
 */
@Composable
fun VersionUpdateBody(
    updateRequest: VersionUpdateRequest,
    onPrimaryButtonClick: (String?) -> Unit,
    onDismissButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Computed once so that both layout branches cap the content at the same width.
    val maxScreenWidth = calculateMaxScreenWidth()
    val windowSizeClass = windowSizeClassOf(LocalConfiguration.current)
    // The bar is skipped only when both texts are null. If just one is set, for example only
    // secondaryButtonText, the bar still appears and holds the dismiss button alone.
    if (updateRequest.primaryButtonText == null && updateRequest.secondaryButtonText == null) {
        VersionUpdateContent(
            updateRequest = updateRequest,
            maxWidth = maxScreenWidth,
            modifier = modifier
        )
    } else {
        // contentBody gets innerPadding from the bar, so the content is padded clear of the
        // buttons. The extra header top padding is added only in this branch, not in the no-button
        // layout above.
        StickyBottomBar(
            buttons = listOf(
                {
                    VersionUpdateButtons(
                        primaryButtonText = updateRequest.primaryButtonText,
                        primaryButtonUrl = updateRequest.primaryButtonUrl,
                        secondaryButtonText = updateRequest.secondaryButtonText,
                        onDismissButtonClick = onDismissButtonClick,
                        onPrimaryButtonClick = onPrimaryButtonClick,
                    )
                }
            ),
            windowSize = windowSizeClass,
            modifier = modifier,
            backgroundColor = ThemeAccessor.colors.base.background,
            contentBody = { innerPadding ->
                VersionUpdateContent(
                    updateRequest = updateRequest,
                    maxWidth = maxScreenWidth,
                    modifier = Modifier
                        .padding(innerPadding)
                        .padding(top = ThemeAccessor.dimen.header.topPadding),
                )
            }
        )
    }
}

/**
 * Each button is composed only when its text is non-null, so either one can be missing. The
 * primary button is placed first, above the dismiss button.
 */
@Composable
private fun VersionUpdateButtons(
    primaryButtonText: String?,
    primaryButtonUrl: String?,
    secondaryButtonText: String?,
    onDismissButtonClick: () -> Unit,
    onPrimaryButtonClick: (String?) -> Unit,
) {
    val modifier = Modifier
    // primaryButtonUrl is passed through as is. A primary text with a null URL calls
    // onPrimaryButtonClick(null).
    primaryButtonText?.let {
        PrimaryButton(
            onClick = { onPrimaryButtonClick(primaryButtonUrl) },
            modifier = modifier.fillMaxWidth(1f),
            buttonContent = { TextOnlyPrimaryButtonContent(AnnotatedString(it)) },
        )
    }

    // Wrapped in a full-width Column so the text button can be centred horizontally with align.
    secondaryButtonText?.let {
        Column(modifier.fillMaxWidth(1f)) {
            val buttonContent: @Composable () -> Unit = { TextOnlyTextButtonContent(AnnotatedString(it)) }
            when {
                // The dark system theme picks the London-styled button and any other theme picks
                // the base style. The click handler and label are the same in both.
                isSystemInDarkTheme() -> LondonStyledTextButton(
                    onClick = onDismissButtonClick,
                    modifier = modifier.align(Alignment.CenterHorizontally),
                    buttonContent = { buttonContent() }
                )

                else -> BaseStyledTextButton(
                    onClick = onDismissButtonClick,
                    modifier = modifier.align(Alignment.CenterHorizontally),
                    buttonContent = { buttonContent() },
                )
            }
        }
    }
}

/**
 * Lays out every piece of the screen except the buttons, inside a width-capped, scrollable column.
 */
@Composable
private fun VersionUpdateContent(
    updateRequest: VersionUpdateRequest,
    maxWidth: Dp,
    modifier: Modifier = Modifier,
) {
    val padding = Spacing.large
    Column(modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        // weight(1f) makes this column take the height left in the outer column, and
        // verticalScroll lets a long body scroll inside it. width(maxWidth) caps the line length,
        // and the outer column's CenterHorizontally keeps the capped column in the middle.
        Column(
            Modifier
                .padding(start = padding, top = padding, end = padding)
                .width(maxWidth)
                .fillMaxHeight()
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                // contentDescription is null, so screen readers skip the logo.
                Image(
                    painter = painterResource(id = R.drawable.logo_economist_text_red),
                    contentDescription = null,
                    modifier = Modifier
                        .width(ThemeAccessor.dimen.header.logoWidth)
                        .height(ThemeAccessor.dimen.header.logoHeight)
                )
            }
            // The brand name inside the title is set in italics
            val title = buildAnnotatedString {
                val brandName = stringResource(id = R.string.brand_name_highlight)
                // indexOf finds only the first match and returns -1 when the brand name is absent.
                // For example, with title "Get Foo now" and brand "Foo", index is 4 and end is 7,
                // so characters 4 to 6 become italic.
                val indexOfBrandName = updateRequest.title.indexOf(brandName)
                val endOfBrandName = indexOfBrandName + brandName.length
                append(updateRequest.title)
                // endOfBrandName is computed even when there is no match, but it is used only
                // inside this guard.
                if (indexOfBrandName != -1) {
                    addStyle(SpanStyle(fontStyle = FontStyle.Italic), indexOfBrandName, endOfBrandName)
                }
            }
            LiskovText(
                title,
                TitleLevel,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Spacing.extraLarge),
                style = TypographyTheme.primarySansLf.headline,
                color = ThemeAccessor.colors.base.text,
                textAlign = TextAlign.Center,
            )
            // A plain 30 by 4 dp bar in the accent colour that separates the title from the
            // subtitle.
            Box(
                Modifier
                    .padding(top = Spacing.huge)
                    .background(ThemeAccessor.colors.base.accent)
                    .width(30.dp)
                    .height(4.dp)
            )
            LiskovText(
                AnnotatedString(updateRequest.subtitle),
                SubtitleLevel,
                modifier = Modifier
                    .padding(top = Spacing.medium, bottom = padding)
                    .fillMaxWidth(),
                style = TypographyTheme.primarySansLf.headline,
                color = ThemeAccessor.colors.base.text,
            )
            // The String argument resolves to the private overload below, not to the public
            // VersionUpdateBody.
            VersionUpdateBody(updateRequest.body)
        }
    }
}

@Composable
private fun VersionUpdateBody(body: String) {
    // Each piece between newlines becomes one text item. Blank lines stay as empty items, so they
    // still take a Spacing.small gap.
    val rows = body.split("\n")

    Column(
        modifier = Modifier.padding(bottom = Spacing.large),
        verticalArrangement = Arrangement.spacedBy(Spacing.small),
    ) {
        rows
            .forEach {
                // The marker must be a hyphen followed by a space. "- Faster sync" becomes a
                // bullet row reading "Faster sync", while "-Faster" is shown as plain text with
                // its hyphen.
                if (it.startsWith("- ")) {
                    BulletPointRow {
                        LiskovText(
                            AnnotatedString(it.removePrefix("- ")),
                            BodyLevel,
                            style = TypographyTheme.primarySerifOsf.body,
                            color = ThemeAccessor.colors.base.text,
                        )
                    }
                    // Acts as a continue, so a bullet line is not also drawn as plain text below.
                    return@forEach
                }

                LiskovText(
                    AnnotatedString(it),
                    BodyLevel,
                    style = TypographyTheme.primarySerifOsf.body,
                    color = ThemeAccessor.colors.base.text,
                )
            }
    }
}

/**
 * Places a bullet glyph before the caller's content in one row.
 */
@Composable
private fun BulletPointRow(
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit
) {
    Row(modifier, horizontalArrangement = Arrangement.aligned(Alignment.CenterHorizontally)) {
        // The glyph is hidden from accessibility, so screen readers read only the item text.
        LiskovText(
            AnnotatedString(stringResource(R.string.bullet)),
            BodyLevel,
            style = TypographyTheme.primarySansLf.label,
            color = ThemeAccessor.colors.base.text,
            modifier = Modifier
                .padding(end = Spacing.small)
                .semantics { hideFromAccessibility() }
        )
        content()
    }
}

/**
 * Renders the full screen with no-op callbacks inside LiskovTheme, which supplies the theme values
 * used by the screen.
 */
@Preview
@Composable
private fun VersionUpdateContentPreview(
    updateRequest: VersionUpdateRequest
) {
    LiskovTheme {
        VersionUpdateBody(
            updateRequest, {}, { }
        )
    }
}
