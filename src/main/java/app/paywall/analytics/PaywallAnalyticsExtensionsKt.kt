/*
 * Derives analytics data for the paywall: a Compose modifier that reports element visibility, and
 * builders that turn paywall products into e-commerce parameter maps. buildViewItemListParams
 * looks up a product and its card type among the state's entitlements. It labels the type through
 * productTypeLabel and leaves the per-item map to buildItemParams before adding the list
 * identifiers. Prices are formatted with Locale.UK, so the decimal separator stays a dot whatever
 * the device locale. toListItem separately maps an offering's card type to a fixed list item.
 */
package app.paywall.analytics

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import app.background.jobs.MultiTaskLambda
import app.carousel.StateFactoryLambda
import app.article.ui.ResourceStringFormatter
import app.common.ResourceStringFormatterImpl
import app.diagnostics.util.AppHelpers
import app.dispatch3.LambdaDispatcher
import app.paywall.domain.DiscountBillingOffer
import app.paywall.domain.FreeTrialOffer
import app.paywall.domain.PaywallCardType
import app.paywall.domain.PaywallOffering
import app.paywall.domain.PaywallProduct
import app.paywall.domain.PaywallType
import paywall.PaywallSuccessState
import com.priraro.lamarr.R
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

/**
 * Tracks the visibility of the paywall element for [cardType] from its layout position
 * and runs [viewabilityData] whenever that visibility changes.
 */
@Suppress("UNCHECKED_CAST")
fun Modifier.isPaywallElementVisible(cardType: PaywallCardType, viewabilityData: () -> Unit): Modifier = composed {
    // Remembered once per composed call site, so the same derived state survives recomposition;
    // reading its inner MutableState below subscribes this composition to its changes.
    val isVisible = remember { derivedStateOf(StateFactoryLambda(16)) }
    val value = (isVisible.value as MutableState<*>).value
    val visibilityEffect = remember(viewabilityData) { MultiTaskLambda(viewabilityData, isVisible, null, 9) }
    // Keying the effect on the inner state value restarts visibilityEffect each time that value
    // changes, cancelling any run still in progress.
    LaunchedEffect(value, visibilityEffect as suspend CoroutineScope.() -> Unit)
    // Rebuilt only when the card type changes, so a new positionListener is not created on every
    // recomposition.
    val positionListener = remember(cardType.ordinal) { LambdaDispatcher(18, isVisible, cardType) }
    onGloballyPositioned(positionListener as (LayoutCoordinates) -> Unit)
}

/**
 * Builds the view_item_list params for the product matching [productId].
 * Values that depend on the product are null when no matching product is found.
 */
fun PaywallSuccessState.buildViewItemListParams(
    stringResourceProvider: ResourceStringFormatter,
    listId: String,
    productId: String,
): Map<String, Any?> {
    val product = AppHelpers.findEntryInGroups(productId, entitlements)
    val productType = AppHelpers.findPropertyValue(productId, entitlements)
    // A missing product gives a value of "0.00", while currency, item_id and items stay null.
    val price = if (product != null) product.price else 0.0
    return mapOf(
        "value" to String.format(Locale.UK, "%.2f", price),
        "currency" to product?.currency,
        "item_id" to product?.id,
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
            ) + mapOf("item_list_id" to listId, "item_list_name" to listId)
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
        (stringResourceProvider as ResourceStringFormatterImpl).getString(R.string.upgrade)
    } else {
        (stringResourceProvider as ResourceStringFormatterImpl).getString(R.string.google_play_store)
    }
    val itemId = product.id
    val price = product.price
    val billingOffer = product.billingOffer
    // The suffix needs both the flag and a free-trial offer; for example, category "Podcasts",
    // period ordinal 1 and a trial give "Podcasts Annual subscription - Trial".
    val trialSuffix = if (includeTrialTag && billingOffer is FreeTrialOffer) " - Trial" else ""
    val subscriptionLabel = when (product.period.ordinal) {
        0 -> "Monthly subscription"
        1 -> "Annual subscription"
        else -> throw NoWhenBranchMatchedException()
    }
    val discount = if (billingOffer is DiscountBillingOffer) {
        // Formatting to two decimals and parsing back rounds away floating-point noise, so 59.99
        // minus 39.99, which is not exactly 20 in doubles, is reported as 20.0.
        String.format(Locale.UK, "%.2f", price - billingOffer.discountedPrice).toDouble()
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
        "item_variant" to product.variant,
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
    val type = cardType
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
