package app.billing

import app.logging.Logger
import app.paywall4.PaymentTerm
import com.android.billingclient.api.ProductDetails
import java.time.Period

/** The prices of a store product that the paywall reads from its subscription offers. */
object ProductPricing {
    /**
     * Finds the offer whose lowest pricing phase price is the smallest.
     */
    fun promotionalOffer(product: ProductDetails): ProductDetails.SubscriptionOfferDetails? {
        // Each offer is ranked by its cheapest phase in micros, and the smallest such price wins,
        // the first offer on ties; null when the product has no offer details or an empty list.
        return product.subscriptionOfferDetails
            ?.minByOrNull { offer ->
                offer.pricingPhases.pricingPhaseList.minOf { phase ->
                    phase.priceAmountMicros
                }
            }
    }

    /**
     * Finds the first paid pricing phase whose price is strictly lower than [comparisonPrice].
     *
     * @return The first such phase, or null if none found.
     */
    fun discountedPhase(product: ProductDetails, comparisonPrice: Long): ProductDetails.PricingPhase? {
        // Phases of all offers are scanned in offer order. The range 1 until comparisonPrice skips
        // free phases and prices equal to the comparison; e.g. with 5_000_000, a phase at
        // 4_990_000 matches but 0 or 5_000_000 do not.
        return product.subscriptionOfferDetails
            ?.flatMap { offer ->
                offer.pricingPhases.pricingPhaseList
            }
            ?.firstOrNull { phase ->
                phase.priceAmountMicros in 1L until comparisonPrice
            }
    }

    /**
     * Finds the pricing phase with the highest price.
     *
     * @return The phase, or null if none found.
     */
    fun regularPhase(product: ProductDetails): ProductDetails.PricingPhase? {
        // Phases of all offers are compared together, and on equal prices the first phase found is
        // returned.
        return product.subscriptionOfferDetails
            ?.flatMap { offer ->
                offer.pricingPhases.pricingPhaseList
            }
            ?.maxByOrNull { phase ->
                phase.priceAmountMicros
            }
    }

    /**
     * Derives the subscription period from the billing period of the highest priced phase.
     */
    fun paymentTerm(product: ProductDetails): PaymentTerm? {
        // The billing period comes from the most expensive phase across all offers; a missing or
        // empty period gives null.
        val billingPeriod = regularPhase(product)?.billingPeriod

        if (!billingPeriod.isNullOrEmpty()) {
            val parsed = try {
                Period.parse(billingPeriod)
            } catch (e: Exception) {
                Logger.instance.error(e, "Failed to parse billing period: $billingPeriod")
                return null
            }
            // 12 to 23 months divide to 1 and give YEAR. Otherwise a remainder of 1 gives MONTH,
            // e.g. 1 month gives 1 / 12 = 0, then 1 % 12 = 1. Lengths such as 6 months give null,
            // and a parse failure is logged and gives null.
            if (parsed.toTotalMonths() / 12 == 1L) {
                return PaymentTerm.YEAR
            }
            if (parsed.toTotalMonths() % 12 == 1L) {
                return PaymentTerm.MONTH
            }
        }
        return null
    }
}
