/*
 * Renders a product's benefit strings as a left-aligned vertical list, converting each string's
 * markdown into styled text before passing it to a single-benefit row.
 */
package paywall.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.paywall4.PaywallEntitlementProduct as PaywallProduct
import app.richtext.getTextWithInlineLink
import app.ui.theme.AppDimens
import app.ui.theme.LiskovTheme

/**
 * Benefits appear in list order, and an empty list yields an empty Column. Link taps go to
 * onLinkClick, which does nothing by default.
 */
@Composable fun PaywallBenefits(product: PaywallProduct, modifier: Modifier = Modifier, onLinkClick: (String) -> Unit = {}) { Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(AppDimens.contentSpacing), horizontalAlignment = Alignment.Start) { product.benefits.forEach { benefit -> PaywallBenefit(text = getTextWithInlineLink(benefit, onLinkClick)) } } }

/**
 * Needs a non-empty list, because first() is used to pick the previewed product.
 */
@Composable private fun PaywallBenefitsPreview(products: List<PaywallProduct>) { LiskovTheme { PaywallBenefits(product = products.first()) } }
