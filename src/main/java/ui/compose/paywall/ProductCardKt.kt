/*
 * Draws a selectable paywall product card. The card is a clickable rounded column whose background
 * depends on press and selection state, and whose border is stroked behind the content. An
 * optional tag box overlaps the top-left corner, followed by a row holding the selection
 * indicator, title, price, and optional highlight and detail lines. Press state is read from an
 * interaction source that is shared with the clickable, and product strings pass through
 * processMarkdown before LiskovText renders them. Two previews host the card inside a theme and
 * keep their own selection state, which each click toggles.
 */
package ui.compose.paywall

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.zIndex
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.paywall.PaywallProduct
import app.richtext.processMarkdown
import app.ui.text2.LiskovText
import app.ui.textrole.DetailLabel
import app.ui.textrole.HighlightLabel
import app.ui.textrole.ProductLabel
import app.ui.textrole.TagLabel
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.compose.AudioSlots
import app.ui.theme.LiskovTheme

// Preview is defined at the end of this file.
@Composable
fun ProductCard(
    product: PaywallProduct,
    isSelected: Boolean,
    onCardClicked: (PaywallProduct) -> Unit,
    additionalAccessibilityText: String,
    modifier: Modifier = Modifier,
) {
    // The same source is handed to clickable below, so collectIsPressedAsState sees that
    // clickable's presses. remember keeps one source across recompositions so the press state is
    // not lost mid-gesture.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed = interactionSource.collectIsPressedAsState()

    // Branch order matters because pressed wins over selected. A selected card that is being
    // pressed shows pressedBackground, and only a card that is neither pressed nor selected falls
    // through to the plain background.
    val cardBackground = when {
        isPressed.value -> AppTheme.colors.productCard.pressedBackground
        isSelected -> AppTheme.colors.productCard.selectedBackground
        else -> AppTheme.colors.productCard.background
    }
    val borderColor =
        if (isSelected) AppTheme.colors.productCard.selectedBorder else AppTheme.colors.productCard.border

    val cornerRadius = AppDimens.cornerRadius
    val strokeWidth = if (isSelected) AppDimens.selectedBorderWidth else AppDimens.borderWidth
    // The arguments are topStart, topEnd, bottomEnd and bottomStart. The tag's top-start corner
    // matches the card radius so it follows the card's corner, and its bottom-end corner uses
    // contentSpacing, while the other two stay square.
    val tagShape = RoundedCornerShape(cornerRadius, 0.dp, AppDimens.contentSpacing, 0.dp)

    // A null tag and a tag with empty text both count as untagged when the content's top padding
    // is chosen below.
    val tagText = getTagText(product)
    // Less top padding when a tag is shown above the content
    val contentTopPadding = if (tagText?.text.isNullOrEmpty()) AppDimens.cardPadding else cornerRadius
    // The processed price is kept in one value because it is both displayed and read through .text
    // for the price's content description.
    val intro = processMarkdown(product.price) { }

    // clickable comes first so the ripple and click area cover the whole card. After that,
    // background fills the rounded shape and drawBehind strokes the border on top of that fill but
    // beneath the children.
    Column(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                onClick = { onCardClicked(product) },
            )
            .background(cardBackground, RoundedCornerShape(cornerRadius))
            .drawBehind {
                // The radius is converted to pixels inside the draw scope and matches the
                // background's RoundedCornerShape radius, so the stroke follows the edge of the
                // fill.
                drawRoundRect(
                    color = borderColor,
                    cornerRadius = CornerRadius(AppDimens.cornerRadius.toPx()),
                    style = Stroke(width = strokeWidth.toPx()),
                )
            }
    ) {
        // The half-dp negative offset pulls the tag up and left onto the border. zIndex 1 against
        // the content row's zIndex 0 draws it over that row.
        Box(
            modifier = Modifier
                .offset(-.5f.dp, -.5f.dp)
                .zIndex(1f)
                .background(AppTheme.colors.productCard.accent, tagShape),
        ) {
            tagText?.let {
                // The vertical padding equals cornerRadius, the same value the content row uses as
                // its top padding when a tag is present.
                LiskovText(
                    processMarkdown(it.text) { },
                    TagLabel,
                    style = AppTypography.primarySansSc.regular,
                    color = AppTheme.colors.productCard.onAccent,
                    modifier = Modifier
                        .padding(horizontal = AppDimens.contentSpacing, vertical = cornerRadius)
                        .semantics { },
                )
            }
        }

        Row(
            modifier = Modifier
                .padding(
                    start = AppDimens.cardPadding,
                    top = contentTopPadding,
                    end = AppDimens.cardPadding,
                    bottom = AppDimens.cardPadding,
                )
                .zIndex(0f),
        ) {
            Column {
                // The indicator receives the current background and border colours, so it follows
                // the same press and selection state as the card.
                ProductCardSelectionIndicator(isSelected, cardBackground, borderColor)
            }
            Column(
                modifier = Modifier.padding(start = AppDimens.contentSpacing),
            ) {
                Row {
                    LiskovText(
                        processMarkdown(product.title) { },
                        ProductLabel,
                        style = AppTypography.primarySansLf.regular,
                        color = AppTheme.colors.text.primary,
                        modifier = Modifier.animateContentSize(),
                    )

                    // The weighted spacer takes all leftover width, which pushes the price to the
                    // end of the row.
                    Spacer(modifier = Modifier.weight(1f))
                    LiskovText(
                        intro,
                        ProductLabel,
                        color = AppTheme.colors.text.primary,
                        modifier = Modifier
                            .alignByBaseline()
                            .semantics {
                                // The price text and the extra text are joined with one space. For
                                // example, "$4.99" and "per month" give "$4.99 per month".
                                contentDescription = "${intro.text} $additionalAccessibilityText"
                            },
                    )
                }

                // The highlight is skipped when it is null, and also when it is empty or only
                // whitespace.
                product.highlight?.let {
                    if (it.isNotBlank()) {
                        LiskovText(
                            processMarkdown(it) { },
                            HighlightLabel,
                            color = AppTheme.colors.productCard.accent,
                            fontFamily = AppTypography.primarySansLf.regular.fontFamily,
                        )
                    }
                }

                // Details follow the same rule as the highlight. The end padding keeps the text
                // cornerRadius away from the right edge.
                product.details?.let {
                    if (it.isNotBlank()) {
                        LiskovText(
                            processMarkdown(it) { },
                            DetailLabel,
                            fontFamily = AppTypography.primarySansLf.regular.fontFamily,
                            color = AppTheme.colors.text.secondary,
                            modifier = Modifier
                                .animateContentSize()
                                .padding(end = cornerRadius),
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun ProductCardPreview(
    product: PaywallProduct,
) {
    LiskovTheme {
        Column {
            // Selection lives only in this preview, and each click flips it, so the card can be
            // toggled between its states.
            var isSelected by remember { mutableStateOf(false) }
            ProductCard(
                product = product,
                isSelected = isSelected,
                onCardClicked = { isSelected = !isSelected },
                additionalAccessibilityText = product.accessibilityText,
                modifier = Modifier.padding(AppDimens.cardPadding),
            )
        }
    }
}

@Composable
private fun ProductCardInsiderPreview(
    product: PaywallProduct,
) {
    // Same as the preview above, but the theme is built with packageName set to
    // AudioSlots.INSIDER.
    LiskovTheme(packageName = AudioSlots.INSIDER) {
        Column {
            var isSelected by remember { mutableStateOf(false) }
            ProductCard(
                product = product,
                isSelected = isSelected,
                onCardClicked = { isSelected = !isSelected },
                additionalAccessibilityText = product.accessibilityText,
                modifier = Modifier.padding(AppDimens.cardPadding),
            )
        }
    }
}
