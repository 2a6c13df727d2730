/*
 * Derives analytics data for the paywall: a Compose modifier that reports element visibility, and
 * builders that turn paywall products into e-commerce parameter maps. buildViewItemListParams
 * looks up a product and its card type among the state's entitlements. It labels the type through
 * productTypeLabel and leaves the per-item map to buildItemParams before adding the list
 * identifiers. Prices are formatted with Locale.UK, so the decimal separator stays a dot whatever
 * the device locale. toListItem separately maps an offering's card type to a fixed list item.
 */
package app.paywall.analytics

import androidx.compose.ui.Modifier
import app.article.ui.StringResourceProvider as ResourceStringFormatter
import app.paywall4.Discount as DiscountBillingOffer
import app.paywall4.FreeTrial as FreeTrialOffer
import app.paywall4.BillingPlan as PaywallCardType
import app.paywall4.PaywallEntitlement as PaywallOffering
import app.paywall4.PaywallEntitlementProduct as PaywallProduct
import app.paywall4.PaywallType
import app.ui.modifier.onViewVisible
import entitlement.lookup.findEntryInGroups
import entitlement.lookup.findPropertyValue
import paywall.PaywallSuccessState
import com.priraro.lamarr.R
import java.util.Locale

/**
 * Tracks the visibility of the paywall element for [cardType] from its layout position
 * and runs [viewabilityData] whenever that visibility changes.
 */
fun Modifier.isPaywallElementVisible(cardType: PaywallCardType, viewabilityData: () -> Unit): Modifier =
    onViewVisible(cardType, viewabilityData)

/**
 * Builds the view_item_list params for the product matching [productId].
 * Values that depend on the product are null when no matching product is found.
 */
fun PaywallSuccessState.buildViewItemListParams(
    stringResourceProvider: ResourceStringFormatter,
    screenName: String?,
    selectedProductId: String?,
): Map<String, Any?> {
    val product = findEntryInGroups(selectedProductId, entitlements)
    val productType = findPropertyValue(selectedProductId, entitlements)
    // A missing product gives a value of "0.00", while currency, item_id and items stay null.
    val price = if (product != null) product.price else 0.0
    return mapOf(
        "value" to String.format(Locale.UK, "%.2f", price),
        "currency" to product?.currencyCode,
        "item_id" to product?.productId,
        "items" to if (product != null) {
            // Always index 0 and no trial tag; the list id doubles as the list name, and since the
            // right-hand map wins on duplicate keys these entries replace any same-named ones.
            buildItemParams(
                stringResourceProvider,
                paywallType,
                product,
                productType?.productTypeLabel() ?: "",
                0,
                false,
            ) + mapOf("item_list_id" to screenName, "item_list_name" to screenName)
        } else {
            null
        },
    )
}

/**
 * Returns the product type label for a PaywallCardType.
 */
fun PaywallCardType.productTypeLabel(): String {
    // Only ordinals 0 to 2 are mapped; any other ordinal throws NoWhenBranchMatchedException
    // rather than returning a default.
    val ordinal = this.ordinal
    if (ordinal == 0) {
        return "Full Digital Access"
    }
    if (ordinal == 1) {
        return "Podcasts"
    }
    if (ordinal == 2) {
        return "Play"
    }
    throw NoWhenBranchMatchedException()
}

/**
 * Builds a single e-commerce item params map.
 */
fun buildItemParams(
    stringResourceProvider: ResourceStringFormatter,
    paywallType: PaywallType,
    product: PaywallProduct,
    category: String,
    index: Int,
    includeTrialTag: Boolean,
): Map<String, Any?> {
    // Both branches cast to ResourceStringFormatterImpl, so passing another implementation throws
    // ClassCastException.
    val affiliation = if (paywallType == PaywallType.IAP_UPGRADE) {
        stringResourceProvider.getString(R.string.upgrade)
    } else {
        stringResourceProvider.getString(R.string.google_play_store)
    }
    val itemId = product.productId
    val price = product.price
    val billingOffer = product.billingOffer
    // The suffix needs both the flag and a free-trial offer; for example, category "Podcasts",
    // period ordinal 1 and a trial give "Podcasts Annual subscription - Trial".
    val trialSuffix = if (includeTrialTag && billingOffer is FreeTrialOffer) " - Trial" else ""
    val subscriptionLabel = when (product.pricePaymentTerm.ordinal) {
        0 -> "Monthly subscription"
        1 -> "Annual subscription"
        else -> throw NoWhenBranchMatchedException()
    }
    val discount = if (billingOffer is DiscountBillingOffer) {
        // Formatting to two decimals and parsing back rounds away floating-point noise, so 59.99
        // minus 39.99, which is not exactly 20 in doubles, is reported as 20.0.
        String.format(Locale.UK, "%.2f", price - billingOffer.price).toDouble()
    } else {
        0.0
    }
    return mapOf(
        "item_id" to itemId,
        "item_name" to category + " " + subscriptionLabel + trialSuffix,
        "affiliation" to affiliation,
        "price" to price,
        "discount" to discount,
        "index" to index,
        "item_category" to category,
        "item_variant" to product.tag,
        "quantity" to 1,
    )
}

/**
 * Maps a PaywallOffering to its paywall list item.
 * Returns null for any other card type.
 */
fun PaywallOffering.toListItem(): PaywallProductListItem? {
    // Only the card type is used, so offerings with the same type always share one
    // SubscriptionTypes entry.
    val type = this.type
    if (type == PaywallCardType.FULL_DIGITAL_ACCESS) {
        return SubscriptionTypes.subscriptionFullDigitalAccess
    }
    if (type == PaywallCardType.PODCAST) {
        return SubscriptionTypes.subscriptionPodcast
    }
    if (type == PaywallCardType.PLAY) {
        return SubscriptionTypes.subscriptionPlay
    }
    return null
}
