/*
 * Draws a collection section header as a column with an optional spacer and divider above, a title
 * laid out in one of two HeaderStyle variants, and optional spacing below. CollectionHeader
 * decides whether the content is wrapped in a small scaling button. Only in that clickable case
 * does it supply the arrow from DefaultIcon when no icon is given. CollectionHeaderContent then
 * draws the divider and spacing and hands the title to the Standard or Centred layout, each of
 * which pins the icon to the top end of a Box. Screen readers get the title and subtitle merged
 * into one content description, while the default arrow is hidden from them.
 */
package app.ui.collection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp

import app.ui.button.ButtonSize
import app.ui.button.LiskovSimpleScalingButton

import app.ui.text.role.Accent
import app.ui.text.role.Defaults
import app.ui.text.role.Emphasis
import app.ui.text.role.SurfaceStyle

import app.ui.text2.LiskovText

import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme

/**
 * Entry point for the header, where only title and showDivider are required. The subtitle is never
 * displayed and only feeds the title's content description. When dividerSize is given, it
 * overrides the thickness that style would choose.
 */
@Composable
internal fun CollectionHeader(
    title: String,
    showDivider: Boolean,
    modifier: Modifier = Modifier,
    subtitle: String? = "",
    onClick: (() -> Unit)? = null,
    showBottomDivider: Boolean = true,
    showTopSpacer: Boolean = true,
    isSubtle: Boolean = false,
    style: HeaderStyle = HeaderStyle.Standard,
    icon: (@Composable () -> Unit)? = null,
    testTag: String? = null,
    dividerSize: Dp? = null,
) {
    // The test tag goes on the outer column, so it covers the spacer and any button as well as the
    // content.
    val mergedModifier = if (testTag != null) {
        modifier.testTag(testTag)
    } else {
        modifier
    }

    Column(
        modifier = mergedModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The top spacer needs both flags, so with showDivider false it is skipped even when
        // showTopSpacer is true.
        if (showDivider && showTopSpacer) {
            Spacer(Modifier.height(AppTheme.dimen.layout.spacing))
        }

        // Only the clickable header falls back to DefaultIcon, so with onClick set and no icon
        // given, the arrow appears styled to match the header's style.
        if (onClick != null) {
            LiskovSimpleScalingButton(
                onClick = onClick,
                size = ButtonSize.SMALL,
                content = {
                    CollectionHeaderContent(
                        title = title,
                        showDivider = showDivider,
                        subtitle = subtitle,
                        showBottomDivider = showBottomDivider,
                        isSubtle = isSubtle,
                        style = style,
                        icon = icon ?: { DefaultIcon(style) },
                        dividerSize = dividerSize,
                    )
                },
            )
        } else {
            // Here the icon is passed on as given, so a non-clickable header with a null icon
            // shows no icon at all.
            CollectionHeaderContent(
                title = title,
                showDivider = showDivider,
                subtitle = subtitle,
                showBottomDivider = showBottomDivider,
                isSubtle = isSubtle,
                style = style,
                dividerSize = dividerSize,
                icon = icon,
            )
        }
    }
}

/**
 * Preview of the clickable Standard header, which therefore shows the default arrow and has no
 * subtitle.
 */
@Composable
private fun CollectionHeaderStandardPreview() {
    LiskovTheme {
        CollectionHeader(
            title = "Collection",
            showDivider = true,
            subtitle = null,
            onClick = {},
            style = HeaderStyle.Standard,
        )
    }
}

/**
 * Preview of the Centred style with a subtitle that only reaches semantics, and with no icon
 * because there is no click handler.
 */
@Composable
private fun CollectionHeaderCentredPreview() {
    LiskovTheme {
        CollectionHeader(
            title = "Collection",
            showDivider = true,
            subtitle = "Podcast",
            style = HeaderStyle.Centred,
        )
    }
}

/**
 * Preview of the Centred style without the divider, so neither the top spacer nor the divider is
 * drawn.
 */
@Composable
private fun CollectionHeaderCentredNoDividerPreview() {
    LiskovTheme {
        CollectionHeader(
            title = "Collection",
            showDivider = false,
            subtitle = null,
            style = HeaderStyle.Centred,
        )
    }
}

/**
 * Shared by both branches of CollectionHeader, it draws in order the divider, the spacing under
 * it, the styled title, and then the optional bottom spacing.
 */
@Composable
private fun CollectionHeaderContent(
    title: String,
    showDivider: Boolean,
    subtitle: String?,
    showBottomDivider: Boolean,
    isSubtle: Boolean,
    style: HeaderStyle,
    dividerSize: Dp?,
    icon: (@Composable () -> Unit)?,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (showDivider) {
            HorizontalDivider(
                modifier = Modifier
                    .semantics {}
                    .testTag("divider"),
                thickness = when (dividerSize) {
                    null -> {
                        if (style == HeaderStyle.Standard) {
                            AppDimens.dividerThickness
                        } else {
                            AppDimens.centredDividerThickness
                        }
                    }
                    else -> dividerSize
                },
                color = AppTheme.colors.foreground.primary,
            )
            // Full spacing under the divider is used only for a non-subtle Standard header, while
            // a subtle header or any Centred header gets the compact spacing.
            if (!isSubtle && style != HeaderStyle.Centred) {
                Spacer(Modifier.height(AppDimens.dividerBottomSpacing))
            } else {
                Spacer(Modifier.height(AppDimens.compactDividerBottomSpacing))
            }
        }
        Box(
            contentAlignment = Alignment.TopStart,
        ) {
            when (style) {
                HeaderStyle.Standard -> {
                    CollectionHeaderContentStandard(isSubtle, title, subtitle, icon)
                }
                HeaderStyle.Centred -> {
                    CollectionHeaderContentCentred(title, subtitle, icon)
                }
            }
        }
        // This flag adds only AppDimens.bottomSpacing below the content, and no divider is drawn
        // here.
        if (showBottomDivider) {
            Spacer(Modifier.height(AppDimens.bottomSpacing))
        }
    }
}

/**
 * Renders header content with the title left-aligned and an optional trailing icon (e.g. →).
 * The subtitle is not shown; it only contributes to the title's semantics.
 *
 * @param isSubtle When true, uses the subtle text color.
 * @param title The header title.
 * @param subtitle Optional subtitle, added to the title's semantics.
 * @param icon The icon to display at the top end.
 */
@Composable
private fun BoxScope.CollectionHeaderContentStandard(
    isSubtle: Boolean,
    title: String,
    subtitle: String?,
    icon: (@Composable () -> Unit)?,
) {
    // The title column sits at the centre-start of the Box with end padding, while the icon is
    // pinned to TopEnd in the same Box.
    Column(
        modifier = Modifier
            .padding(end = AppTheme.dimen.layout.endPadding)
            .align(Alignment.CenterStart),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        LiskovText(
            text = AnnotatedString(title),
            textColor = if (isSubtle) {
                Defaults.token
            } else {
                SurfaceStyle.token
            },
            textStyle = AppTypography.primarySansLf.headline,
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = AppDimens.titlePadding)
                .semantics {
                    // The title comes first with no separator, so title "Collection" and subtitle
                    // "Podcast" give "CollectionPodcast", and a null subtitle gives just
                    // "Collection".
                    contentDescription = title + subtitle.orEmpty()
                },
            color = AppTheme.colors.foreground.primary,
        )
    }
    if (icon != null) {
        Column(
            modifier = Modifier.align(Alignment.TopEnd),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            icon()
        }
    }
}

/** Renders header content with the title centered and an optional icon at the top end. */
@Composable
private fun BoxScope.CollectionHeaderContentCentred(
    title: String,
    subtitle: String?,
    icon: (@Composable () -> Unit)?,
) {
    // The column fills the width and centres its child horizontally, so the title is centred
    // across the whole header rather than beside the icon.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .align(Alignment.Center)
            .then(
                if (icon != null) {
                    // The same inset on both sides keeps the title centred while leaving room for
                    // the top-end icon.
                    Modifier.padding(horizontal = AppTheme.dimen.layout.iconPadding)
                } else {
                    Modifier
                },
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LiskovText(
            text = AnnotatedString(title),
            textColor = Emphasis.token,
            textStyle = AppTypography.primarySansSc.headline.copy(
                letterSpacing = AppTheme.dimen.layout.letterSpacing,
            ),
            modifier = Modifier
                .padding(horizontal = AppDimens.titlePadding)
                .semantics {
                    // Here the subtitle comes first, so "Podcast" and "Collection" give
                    // "PodcastCollection", as in the centred preview.
                    contentDescription = subtitle.orEmpty() + title
                },
            color = AppTheme.colors.foreground.emphasis,
            textAlign = TextAlign.Center,
        )
    }

    if (icon != null) {
        Column(
            modifier = Modifier.align(Alignment.TopEnd),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            icon()
        }
    }
}

/**
 * Draws the arrow glyph used as the default trailing icon for clickable headers.
 */
@Composable
private fun DefaultIcon(
    style: HeaderStyle = HeaderStyle.Standard,
) {
    // Centred headers get the Defaults token with the primarySansSc label style, and Standard
    // headers get the Accent token with the primarySansLf label style.
    val (textColor, textStyle) = when (style) {
        HeaderStyle.Centred -> Defaults.token to AppTypography.primarySansSc.label
        HeaderStyle.Standard -> Accent.token to AppTypography.primarySansLf.label
    }

    // clearAndSetSemantics with an empty block removes the arrow from the accessibility tree, so
    // screen readers read only the title's description.
    LiskovText(
        text = AnnotatedString("\u2192"),
        textColor = textColor,
        textStyle = textStyle,
        modifier = Modifier
            .testTag("collection-header-arrow")
            .clearAndSetSemantics { },
        color = AppTheme.colors.foreground.secondary,
    )
}
