/*
 * Builds analytics data for the paywall. A modifier reports when an element first becomes visible
 * on screen. Plan and product helpers turn entitlement products into item maps with names,
 * categories, prices and discounts. purchaseEventParams finds the chosen entitlement, builds its
 * item map through productItemParams, and adds the list name to it.
 */
package paywall2

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned

import app.coroutines11.StringResourceProvider
import app.paywall.lookup.findDetailByKey
import app.paywall.lookup.findItemById
import app.paywall4.PaymentTerm
import app.paywall4.BillingPlan
import app.paywall4.Discount
import app.paywall4.FreeTrial
import app.paywall4.PaywallEntitlement
import app.paywall4.PaywallEntitlementProduct
import app.paywall4.PaywallType
import com.priraro.lamarr.R
import paywall.SuccessState

import java.util.Locale

fun Modifier.isPaywallElementVisible(
    plan: BillingPlan,
    onVisible: () -> Unit
): Modifier = composed {
    // The derived state's block reads no state, so it computes once and keeps returning the same
    // holder. The real flag is its inner value.
    val isVisible = remember { derivedStateOf { mutableStateOf(false) } }
    // The effect restarts whenever the flag flips, and onVisible fires only on a change to true.
    // It does not fire on the initial false or on repeated layout passes.
    LaunchedEffect(isVisible.value.value) {
        if (isVisible.value.value) {
            onVisible()
        }
    }
    onGloballyPositioned(
        remember(plan) {
            { coordinates: LayoutCoordinates ->
                isVisible.value.value =
                    coordinates.isAttached && coordinates.boundsInWindow().height > 0f
            }
        }
    )
}

fun BillingPlan.categoryName(): String {
    return when (this) {
        BillingPlan.FULL_DIGITAL_ACCESS -> "Full Digital Access"
        BillingPlan.PODCAST -> "Podcasts"
        BillingPlan.PLAY -> "Play"
    }
}

/**
 * Returns null when the entitlement's type matches none of the three listed plans.
 */
fun PaywallEntitlement.toListItem(): PaywallProductListItem? =
    when (type) {
        BillingPlan.FULL_DIGITAL_ACCESS -> PaywallProductListItems.fullDigitalAccess
        BillingPlan.PODCAST -> PaywallProductListItems.podcasts
        BillingPlan.PLAY -> PaywallProductListItems.play
        else -> null
    }

fun purchaseEventParams(
    paywallState: SuccessState,
    resourceProvider: StringResourceProvider,
    listName: String,
    entitlementId: String,
): Map<String, Any?> {
    val prods = paywallState.entitlements
    // If no product matches entitlementId, value becomes "0.00" and the currency, item_id and
    // items entries are null.
    val product = findItemById(entitlementId, prods)
    val plan = findDetailByKey(entitlementId, prods)

    // Locale.UK keeps a dot separator whatever the device locale, so a price of 4.5 is formatted
    // as "4.50".
    return mapOf(
        "value" to String.format(Locale.UK, "%.2f", product?.price ?: 0.0),
        "currency" to product?.currencyCode,
        "item_id" to product?.productId,
        "items" to product?.let {
            productItemParams(
                resourceProvider,
                paywallState.paywallType,
                it,
                category = plan?.categoryName() ?: "",
                index = 0,
                isTrial = false
            ) + mapOf(
                "item_list_id" to listName,
                "item_list_name" to listName
            )
        }
    )
}

fun productItemParams(
    stringResourceProvider: StringResourceProvider,
    paywallType: PaywallType,
    product: PaywallEntitlementProduct,
    category: String,
    index: Int,
    isTrial: Boolean
): Map<String, Any?> {
    val affiliation = if (paywallType == PaywallType.IAP_UPGRADE) {
        stringResourceProvider.getString(R.string.upgrade)
    } else {
        stringResourceProvider.getString(R.string.google_play_store)
    }
    val offer = product.offer
    // The suffix needs both the isTrial flag and a FreeTrial offer. purchaseEventParams passes
    // false, so its items never carry the suffix.
    val trialSuffix = if (isTrial && offer is FreeTrial) " - Trial" else ""
    val termName = when (product.term) {
        PaymentTerm.MONTHLY -> "Monthly subscription"
        PaymentTerm.ANNUAL -> "Annual subscription"
    }
    // Discount amount, rounded to two decimals
    val discount = if (offer is Discount) {
        // For example, a price of 9.99 and an offer price of 4.99 give 5.0, because formatting and
        // parsing back removes floating-point tails.
        String.format(Locale.UK, "%.2f", product.price - offer.price).toDouble()
    } else {
        0.0
    }
    return mapOf(
        "item_id" to product.productId,
        "item_name" to "$category $termName$trialSuffix",
        "affiliation" to affiliation,
        "price" to product.price,
        "discount" to discount,
        "index" to index,
        "item_category" to category,
        "item_variant" to product.variant,
        "quantity" to 1
    )
}
