package app.paywall3

import androidx.compose.runtime.Composable
import app.paywall4.PaywallEntitlementProduct
import androidx.compose.ui.text.AnnotatedString as AnnotatedText

/**
 * Extension to get tag text for entitlement product
 */
@Composable
internal fun PaywallEntitlementProduct.getTagText(): AnnotatedText? = tag?.takeIf {
    // An empty tag counts as null, so no annotated text results.
    it.isNotEmpty()
}?.let {
    AnnotatedText(it)
}
