/*
 * Draws a collection header: a title with an optional top divider and gaps, laid out either
 * left-aligned (Standard) or centred (Centred), with optional trailing content pinned to the top
 * end. CollectionHeader wraps the body in a small scaling button when onClick is given, and only
 * on that path supplies a default arrow when no trailing content is passed.
 * CollectionHeaderContent draws the divider and gaps, then chooses one of two BoxScope layouts by
 * HeaderAlignment. Both layouts set the title's content description to the title joined with the
 * subtitle, and the subtitle is not drawn as visible text. Sizes, colours and type all come from
 * ThemeAccessor and TypographyTheme.
 */
package app.ui.collection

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
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import app.compose.ui3.ButtonSize
import app.compose.ui3.LiskovSimpleScalingButton
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.typography.Tier1Three
import app.typography.Tier1Two
import app.typography.Tier3Three
import app.typography.Tier3Two
import app.ui.text2.LiskovText
import app.layout.VerticalSpacer as VerticalSpace

@Composable
public fun CollectionHeader(
    title: String,
    showTopDivider: Boolean,
    modifier: Modifier = Modifier,
    subtitle: String? = "",
    onClick: (() -> Unit)? = null,
    showCloseButton: Boolean = true,
    isCentred: Boolean = true,
    isBordered: Boolean = false,
    style: HeaderAlignment = HeaderAlignment.Standard,
    content: (@Composable () -> Unit)? = null,
    testTag: String? = null,
    topDividerThickness: Dp? = null,
) {
    // The test tag is chained after the caller's modifier and is added only when testTag is
    // non-null.
    Column(modifier.then(if (testTag != null) Modifier.testTag(testTag) else Modifier)) {
        // The extra top spacer needs both flags, so a Standard header with isCentred false starts
        // directly with its divider.
        if (showTopDivider && isCentred) {
            val space = ThemeAccessor.dimen.base.topSpacing
            Spacer(Modifier.height(space))
        }
        // When clickable, the whole header becomes the button's content; a null content here falls
        // back to DefaultIcon.
        if (onClick != null) {
            LiskovSimpleScalingButton(onClick, size = ButtonSize.SMALL) {
                // Without custom trailing content the clickable header shows the default arrow.
                CollectionHeaderContent(
                    title,
                    showTopDivider,
                    subtitle,
                    showCloseButton,
                    isBordered,
                    style,
                    topDividerThickness,
                    content ?: @Composable { DefaultIcon(style) },
                )
            }
        } else {
            // Non-clickable headers pass content through unchanged, so a null content shows no
            // trailing item at all.
            CollectionHeaderContent(title, showTopDivider, subtitle, showCloseButton, isBordered, style, topDividerThickness, content)
        }
    }
}

@Composable
private fun CollectionHeaderContent(
    title: String,
    showTopDivider: Boolean,
    subtitle: String?,
    showCloseButton: Boolean,
    isBordered: Boolean,
    style: HeaderAlignment,
    topDividerThickness: Dp?,
    content: (@Composable () -> Unit)?,
    modifier: Modifier = Modifier,
) {
    Column(modifier) {
        if (showTopDivider) {
            // An explicit thickness wins; otherwise the theme divider for the chosen alignment is
            // used.
            val thickness = topDividerThickness ?: when (style) {
                HeaderAlignment.Standard -> ThemeAccessor.dimen.base.spacing.dividerStandard
                HeaderAlignment.Centred -> ThemeAccessor.dimen.base.spacing.dividerCentred
            }
            // The divider is hidden from accessibility services and tagged "divider" so tests can
            // find it.
            HorizontalDivider(
                Modifier.semantics { hideFromAccessibility() }.testTag("divider"),
                thickness,
                ThemeAccessor.colors.foreground.primary,
            )
            // Gap below the divider: Standard with isBordered false uses standardGap, while
            // Centred or any bordered header uses borderedGap.
            if (isBordered || style == HeaderAlignment.Centred) {
                val space = ThemeAccessor.dimen.base.spacing.borderedGap
                VerticalSpace(Modifier, space)
            } else {
                val space = ThemeAccessor.dimen.base.spacing.standardGap
                VerticalSpace(Modifier, space)
            }
        }
        // The Box supplies BoxScope, so each layout can align the title and the trailing content
        // separately and let them overlap.
        Box {
            when (style) {
                HeaderAlignment.Standard -> CollectionHeaderContentStandard(isBordered, title, subtitle, content)
                HeaderAlignment.Centred -> CollectionHeaderContentCentred(title, subtitle, content)
            }
        }
        // This flag only adds bottom spacing here; no close button is drawn in this function.
        if (showCloseButton) {
            val space = ThemeAccessor.dimen.base.spacing.bottomGap
            VerticalSpace(Modifier, space)
        }
    }
}

@Composable
private fun BoxScope.CollectionHeaderContentStandard(
    isBordered: Boolean,
    title: String,
    subtitle: String?,
    content: (@Composable () -> Unit)?,
) {
    val space = ThemeAccessor.dimen.base.endPadding
    // The end padding keeps the title column clear of the right edge, where the trailing content
    // is aligned.
    Column(Modifier.padding(end = space).align(Alignment.CenterStart)) {
        val modifier = Modifier
            .fillMaxWidth()
            .padding(end = ThemeAccessor.dimen.base.spacing.titlePadding)
            .semantics {
                // For example, title "Shoes" with subtitle "New in" is read as "Shoes, New in"; a
                // null or empty subtitle, including the default "", gives just "Shoes".
                contentDescription = if (subtitle.isNullOrEmpty()) title else "$title, $subtitle"
            }
        val typographyStyle = TypographyTheme.primarySansLf
        // Bordered headers use tier Tier1Two, others Tier3Three, both with the heading style of
        // primarySansLf.
        LiskovText(
            AnnotatedString(title),
            if (isBordered) Tier1Two else Tier3Three,
            modifier,
            typographyStyle.heading,
            ThemeAccessor.colors.foreground.primary,
        )
    }
    if (content != null) {
        // The trailing content is drawn after the title, so it sits above it at the top-end
        // corner.
        Column(Modifier.align(Alignment.TopEnd)) {
            content()
        }
    }
}

@Composable
private fun BoxScope.CollectionHeaderContentCentred(
    title: String,
    subtitle: String?,
    content: (@Composable () -> Unit)?,
) {
    val modifier = Modifier.fillMaxWidth().align(Alignment.Center)
    // Padding on both sides, and only when trailing content exists, keeps the centred title
    // symmetric while clearing the top-end item.
    val padding = if (content != null) {
        val space = ThemeAccessor.dimen.base.horizontalPadding
        Modifier.padding(horizontal = space)
    } else {
        Modifier
    }
    Column(modifier.then(padding), horizontalAlignment = Alignment.CenterHorizontally) {
        val textModifier = Modifier
            .padding(horizontal = ThemeAccessor.dimen.base.spacing.titlePadding)
            .semantics {
                contentDescription = if (subtitle.isNullOrEmpty()) title else "$title, $subtitle"
            }
        // The centred title uses the emphasis colour and the primarySansSc heading with the
        // theme's letter spacing in place of the style's own.
        LiskovText(
            AnnotatedString(title),
            Tier3Two,
            textModifier,
            TypographyTheme.primarySansSc.heading.copy(letterSpacing = ThemeAccessor.dimen.base.letterSpacing),
            ThemeAccessor.colors.foreground.emphasis,
            textAlign = TextAlign.Center,
        )
    }
    if (content != null) {
        Column(Modifier.align(Alignment.TopEnd)) {
            content()
        }
    }
}

@Composable
private fun DefaultIcon(style: HeaderAlignment = HeaderAlignment.Standard) {
    // Standard pairs Tier1Three with the primarySansLf icon style, and Centred pairs Tier1Two with
    // the primarySansSc icon style.
    val pair = when (style) {
        HeaderAlignment.Standard -> Tier1Three to TypographyTheme.primarySansLf.icon
        HeaderAlignment.Centred -> Tier1Two to TypographyTheme.primarySansSc.icon
    }
    val tier = pair.component1()
    val textStyle = pair.component2()
    // The empty clearAndSetSemantics block removes the arrow from the accessibility tree, so only
    // the title's description is read.
    val modifier = Modifier.testTag("collection-header-arrow").clearAndSetSemantics { }
    LiskovText(AnnotatedString("\u2192"), tier, modifier, textStyle, ThemeAccessor.colors.foreground.accent)
}

/**
 * The three previews cover Centred without and with a divider, and a clickable Standard header
 * that shows the default arrow.
 */
@Preview
@Composable
private fun CollectionHeaderCentredNoDividerPreview() {
    LiskovTheme {
        CollectionHeader(title = "Collection title", showTopDivider = false, style = HeaderAlignment.Centred)
    }
}

@Preview
@Composable
private fun CollectionHeaderCentredPreview() {
    LiskovTheme {
        CollectionHeader(title = "Collection title", showTopDivider = true, style = HeaderAlignment.Centred)
    }
}

@Preview
@Composable
private fun CollectionHeaderStandardPreview() {
    LiskovTheme {
        CollectionHeader(title = "Collection title", showTopDivider = true, onClick = {})
    }
}
