/*
 * Draws a clickable paywall product card in Compose, plus two private preview wrappers that host
 * it. ProductCard picks its background, border color and border width from two inputs: the pressed
 * state of its own interaction source and the isSelected flag from the caller. It never changes
 * the selection itself; it only reports a click by passing its product to onCardClicked. The tag,
 * title, price, description and subtitle strings each go through processMarkdown with a no-op
 * callback before LiskovText draws them. The previews keep the selection in local state and flip
 * it on each click, which is the round trip a real caller must supply.
 */
package app.paywall3

import app.ui.theme.ThemeVariant
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.liskov.htmltext.processMarkdown
import androidx.compose.animation.animateContentSize
import app.ui.text2.LiskovText
import app.paywall4.PaywallEntitlementProduct
import app.theme.Dimens
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.typography.Tier1One
import app.typography.Tier1Two
import app.typography.Tier3Three
import app.typography.Tier3Two

/**
 * Card component for displaying a Product entry.
 *
 * Shows an optional tag, a selection indicator, the product title with its price,
 * and an optional description and subtitle. Background and border depend on the
 * pressed and selected states.
 */
@Composable
fun ProductCard(
    product: PaywallEntitlementProduct,
    isSelected: Boolean,
    onCardClicked: (PaywallEntitlementProduct) -> Unit,
    additionalAccessibilityText: String,
    modifier: Modifier = Modifier,
) {
    // Remembered so the same source survives recomposition; it is handed to clickable below, which
    // is what lets collectIsPressedAsState observe presses on this card.
    val interactionSource = remember { MutableInteractionSource() }
    // True only while a press is in progress, so it drives the transient pressed background.
    val isPressed by interactionSource.collectIsPressedAsState()

    val colors = ThemeAccessor.colors

    // Resolve colors from theme tokens
    val cardBg: Color = when {
        // Pressed is checked before selected, so a selected card shows pressedBackground while it
        // is held and returns to selectedBackground on release.
        isPressed -> colors.productCard.pressedBackground
        isSelected -> colors.productCard.selectedBackground
        else -> colors.productCard.background
    }
    // The same color is reused as the selection indicator's textColor, so the indicator follows
    // the border.
    val borderColor: Color = if (isSelected) colors.productCard.selectedBorder else colors.productCard.border
    // Its corner radius of spacingSmall matches the CornerRadius used in drawBehind, so the
    // background and the stroked border share one outline.
    val cardShape = RoundedCornerShape(Dimens.spacingSmall)

    // Selected cards get the thicker border
    val borderWidth = if (isSelected) Dimens.selectedBorderWidth else Dimens.borderWidth

    // Resolve tag once — used for the tag box and the padding calculation
    val tag = product.getTagText()
    // False for a null tag or one with empty text; it only chooses the content row's top padding,
    // while the tag box below checks for null alone.
    val hasTag = tag != null && tag.text.isNotEmpty()

    // Top padding of the content row depends on whether a tag is shown
    val tagPadding = if (hasTag) Dimens.spacingSmall else Dimens.spacingLarge

    // ifBlank turns blank strings into null, so the null checks further down skip the row; for
    // example, a billingText of "  " draws no subtitle.
    val subtitleText = product.billingText.ifBlank { null }
    val descText = product.propositionText.ifBlank { null }
    // The price is parsed here, outside the title row, because the same parsed value is both the
    // displayed text and a key of the price's semantics remember.
    val priceGrouped = product.formattedPrice
    // Remembered so processMarkdown receives the same no-op lambda on every recomposition.
    val onSelectPriceGroup = remember { { _: String -> } }
    val parsedSelectPriceGroup = processMarkdown(priceGrouped, onSelectPriceGroup)

    // The caller's modifier comes first, so padding it adds (as the previews do) lies outside the
    // clickable, ripple and background area. The click lambda is remembered per onCardClicked and
    // product pair, so it is rebuilt only when either changes.
    Column(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                onClick = remember(onCardClicked, product) { { onCardClicked(product) } },
            )
            // Card background + shape
            .background(cardBg, cardShape)
            // Border drawn behind the content
            .drawBehind {
                // A Stroke is centered on its path, so the rect is inset by half the width and
                // shrunk by the full width to keep it inside the bounds; a 2px stroke gives a 1px
                // inset and a size 2px smaller, so the line spans exactly from 0 to the edge.
                val strokeWidth = borderWidth.toPx()
                val insets = strokeWidth / 2f
                drawRoundRect(
                    color = borderColor,
                    topLeft = Offset(insets, insets),
                    size = Size(size.width - strokeWidth, size.height - strokeWidth),
                    cornerRadius = CornerRadius(Dimens.spacingSmall.toPx()),
                    style = Stroke(width = strokeWidth),
                )
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Tag box — nudged slightly outside the card's top-left corner
        Box(
            modifier = Modifier
                .offset(x = -0.5.dp, y = -0.5.dp)
                .zIndex(1f)
                .background(
                    colors.productCard.accent,
                    RoundedCornerShape(
                        topStart = Dimens.spacingSmall,
                        topEnd = 0.dp,
                        bottomEnd = Dimens.spacingMedium,
                        bottomStart = 0.dp,
                    ),
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            // The accented Box is composed in every case; only its text depends on the tag being
            // present.
            if (tag != null) {
                val onCardTagMarkdown = remember { { _: String -> } }
                val segments = processMarkdown(tag.text, onCardTagMarkdown)
                // An empty properties block, remembered for stability, so this semantics modifier
                // sets no properties of its own.
                val onCardTagSemantics = remember<SemanticsPropertyReceiver.() -> Unit> { {} }
                LiskovText(
                    text = segments,
                    typeScale = Tier1One,
                    modifier =
                        Modifier
                            .padding(Dimens.spacingMedium, Dimens.spacingSmall)
                            .semantics(properties = onCardTagSemantics),
                    style = TypographyTheme.primarySansSc.regular,
                    color = colors.productCard.onAccent,
                )
            }
        }

        // The top padding is tagPadding: spacingSmall when a tag sits above the row, and
        // spacingLarge otherwise.
        Row(
            modifier = Modifier
                .padding(
                    start = Dimens.spacingLarge,
                    top = tagPadding,
                    end = Dimens.spacingLarge,
                    bottom = Dimens.spacingLarge,
                )
                .zIndex(0f),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // It gets the current cardBg, so it tracks the pressed and selected backgrounds as
                // well as the border color.
                ProductCardSelectionIndicator(
                    isSelected = isSelected,
                    cardBackgroundColor = cardBg,
                    textColor = borderColor,
                )
            }
            
            // The start padding spaces the text column away from the selection indicator.
            Column(
                modifier = Modifier.padding(start = Dimens.spacingMedium),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Title row with price
                Row(
                    modifier = Modifier,
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // The same remembered no-op callback pattern as for the price, applied to the
                    // title.
                    val onCardTitleMarkdown = remember { { _: String -> } }
                    val parsedText = processMarkdown(product.title, onCardTitleMarkdown)
                    LiskovText(
                        text = parsedText,
                        typeScale = Tier3Three,
                        modifier = Modifier.animateContentSize(),
                        style = TypographyTheme.primarySansLf.regular,
                        color = colors.text.primary,
                    )

                    // The weighted Spacer takes all leftover width in the row, pushing the price
                    // to the end after the title.
                    Spacer(Modifier.weight(1f))

                    // The spoken description is the price text, a space, and then the extra text;
                    // for example, "4.99" and "per month" become "4.99 per month". It is
                    // remembered on both keys, so it updates when either one changes.
                    LiskovText(
                        text = parsedSelectPriceGroup,
                        typeScale = Tier3Three,
                        modifier =
                            Modifier
                                .alignByBaseline()
                                .semantics(
                                    properties =
                                        remember(parsedSelectPriceGroup, additionalAccessibilityText) {
                                            {
                                                // If additionalAccessibilityText is empty, the
                                                // description ends with a trailing space.
                                                contentDescription =
                                                    "${parsedSelectPriceGroup.text} $additionalAccessibilityText"
                                            }
                                        }
                                ),
                        color = colors.text.primary,
                    )
                }

                // Description
                if (descText != null) {
                    // Drawn only when propositionText is not blank.
                    val onCardDescMarkdown = remember { { _: String -> } }
                    val parsedDescText = processMarkdown(descText, onCardDescMarkdown)
                    // Uses the accent color, the same one as the tag box background.
                    LiskovText(
                        text = parsedDescText,
                        typeScale = Tier3Two,
                        fontFamily = TypographyTheme.primarySansLf.regular.fontFamily,
                        color = colors.productCard.accent,
                    )
                }

                // Subtitle
                if (subtitleText != null) {
                    // Drawn only when billingText is not blank.
                    val onCardSubtitleMarkdown = remember { { _: String -> } }
                    val parsedSubtitleText = processMarkdown(subtitleText, onCardSubtitleMarkdown)
                    // Smaller type scale and secondary text color set the billing line apart from
                    // the description above it.
                    LiskovText(
                        text = parsedSubtitleText,
                        typeScale = Tier1Two,
                        fontFamily = TypographyTheme.primarySansLf.regular.fontFamily,
                        color = colors.text.secondary,
                        modifier =
                            Modifier
                                .animateContentSize()
                                .padding(end = Dimens.spacingSmall)
                    )
                }
            }


        }
    }
}

/**
 * Hosts the card under the INSIDER theme variant, which is passed as errorInfo.
 */
@Composable
private fun ProductCardInsiderPreview(
    product: PaywallEntitlementProduct,
) {
    LiskovTheme(errorInfo = ThemeVariant.INSIDER) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Local selection state stands in for the caller, since ProductCard only reports
            // clicks.
            val selectedState = remember { mutableStateOf(false) }
            val isSelected = selectedState.value
            // Flips the selection on every click and ignores the product argument, so repeated
            // taps toggle the card between selected and unselected.
            val onBeginSubscriptionProcess = remember { { _: PaywallEntitlementProduct -> selectedState.value = !selectedState.value } }
            // The product's footer is passed as the extra accessibility text appended to the price
            // description.
            ProductCard(
                product = product,
                isSelected = isSelected,
                onCardClicked = onBeginSubscriptionProcess,
                additionalAccessibilityText = product.footer,
                modifier = Modifier.padding(Dimens.spacingLarge),
            )
        }
    }
}

/**
 * The same host as the INSIDER preview, but under LiskovTheme's default arguments.
 */
@Composable
private fun ProductCardPreview(
    product: PaywallEntitlementProduct,
) {
    LiskovTheme {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Holds the selection the card cannot change by itself.
            val selectedState = remember { mutableStateOf(false) }
            val isSelected = selectedState.value
            // Each click inverts the stored flag, which recomposes the card with the opposite
            // isSelected.
            val onBeginSubscriptionProcess = remember { { _: PaywallEntitlementProduct -> selectedState.value = !selectedState.value } }
            ProductCard(
                product = product,
                isSelected = isSelected,
                onCardClicked = onBeginSubscriptionProcess,
                additionalAccessibilityText = product.footer,
                modifier = Modifier.padding(Dimens.spacingLarge),
            )
        }
    }
}
