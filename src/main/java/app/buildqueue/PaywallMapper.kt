/*
 * Turns one remote paywall product and the store's ProductDetails list into a PaywallEntitlement
 * that holds one PaywallEntitlementProduct for each term with a matching store product.
 * mapEntitlement resolves the billing plan first and stops early when it can't. It then computes a
 * discount percentage and twelve times the one-month price once, through the companion functions,
 * and hands them, with a config bundle for each term, to toEntitlementProduct. That method takes
 * its prices from the store's pricing phases or from MonthlyPrices.PRICES, depending on the
 * override state's ordinal. It picks an offer, then feeds the offer, prices and config into the
 * PaywallEntitlementMapper builders that produce the card texts.
 */
package app.buildqueue

import app.billing.ProductPricing
import app.overrides.PricingOverrides
import app.paywall.config.PaywallEntitlementConfigBundle
import app.paywall.config.PaywallProductConfigBundle
import app.paywall4.BillingPlan
import app.paywall4.Discount
import app.paywall4.EntitlementType
import app.paywall4.FreeTrial
import app.paywall4.NoneObject
import app.paywall4.PaymentTerm
import app.paywall4.PaywallEntitlement
import app.paywall4.PaywallEntitlementProduct
import app.paywall4.PaywallEntitlementRenewal as ProductHighlights
import app.paywall4.PaywallMarketingCardContent
import app.paywall4.PaywallType
import app.result.IllegalInitException
import app.serialization2.PaywallMarketingCardResponse
import billing.prices.MonthlyPrices
import com.android.billingclient.api.ProductDetails
import com.priraro.liskov.core.model.paywall.v2.PaywallRemoteProduct
import com.priraro.liskov.core.model.paywall.v2.PaywallRemoteProductTerm
import com.priraro.liskov.core.model.paywall.v2.ProductPlatformData
import io.reactivex.internal.functions.PaywallEntitlementMapper
import io.reactivex.internal.functions.SdkBridge
import io.reactivex.internal.operators.observable.PaywallAndSurveyHelper
import io.talbelia.internal.functions.ReadQueueHelper
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Currency
import paywall.entitlement.PaywallSubscriptionOffersState
import pricetext.toPlaceholderValue

/**
 * Builds a paywall entitlement (one tab of offers) from a product of the paywall's config and the
 * store's products. The members that R8 merged into this class from other classes are in
 * PaywallMapperMergedMembers.kt.
 */
class PaywallMapper() {

    constructor(
        entitlementTypeMapper: SdkBridge,
        entitlementProductMapper: PaywallEntitlementMapper
    ) : this()

    companion object {
        @JvmStatic
        fun getMonthlyEquivalentPrice(
            remoteProduct: PaywallRemoteProduct,
            availableProducts: List<ProductDetails>
        ): Double? {
            val oneMonthProductDetails: ProductDetails? = availableProducts.find {
                    productDetails ->
                val productDetailsId: String = productDetails.productId
                // The term lookup doesn't depend on the candidate product, so it gives the same id
                // on every pass. With no one-month term the id is null, a non-null productId never
                // equals it, and find returns null.
                val matchingTerms: PaywallRemoteProductTerm? = remoteProduct.terms.find {
                        term -> term.termLength == 1 }
                val productPlatformData: ProductPlatformData? = matchingTerms?.platform
                val oneMonthProductId: String? = productPlatformData?.android
                productDetailsId == oneMonthProductId
            }
            val priceAmount: ProductDetails.PricingPhase? =
                    oneMonthProductDetails?.let {
                            product -> ProductPricing.regularPhase(product) }
            var result: Double? = null
            if (priceAmount != null) {
                val monthlyPrice: Long = priceAmount.priceAmountMicros
                // Store prices are in micros, so dividing by one million gives currency units.
                val price_1: Double = monthlyPrice.toDouble() / 1_000_000
                result = price_1 * 12
            }
            return result
        }

        @JvmStatic
        fun getDiscountPercent(
            remoteProduct: PaywallRemoteProduct,
            availableProducts: List<ProductDetails>
        ): Int {
            val yearlyProduct: PaywallRemoteProductTerm? = remoteProduct.terms.find {
                    term -> term.termLength == 12 }
            val yearlyProductId: String? = yearlyProduct?.platform?.android
            val yearlyProductDetails: ProductDetails? = availableProducts
                    .find { it.productId == yearlyProductId }
            if (yearlyProductDetails != null) {
                val yearlyProductPricing: ProductDetails.PricingPhase? =
                        ProductPricing.regularPhase(yearlyProductDetails)
                if (yearlyProductPricing != null) {
                    val yearlyProductPrice: Long = yearlyProductPricing.priceAmountMicros
                    val yearlyProductDiscountPrice: Long? = ProductPricing
                            .discountedPhase(yearlyProductDetails, yearlyProductPrice)
                            ?.priceAmountMicros

                    // Example: monthly 9_990_000 and yearly 59_990_000 micros give twelve months
                    // of 119_880_000. The difference is 59_890_000, and 59_890_000 / 119_880_000
                    // rounds at scale 4 to 0.4996, then times 100 gives 49.96, which truncates to
                    // 49.
                    if (yearlyProductDiscountPrice == null) {
                        // Without a reduced yearly price, compare twelve monthly payments with the yearly price
                        val monthlyProductId: String? = remoteProduct.terms
                                .find { term -> term.termLength == 1 }
                                ?.platform
                                ?.android
                        val monthlyProductDetails: ProductDetails? = availableProducts
                                .find { it.productId == monthlyProductId }
                        if (monthlyProductDetails != null) {
                            val monthlyProductPricing: ProductDetails.PricingPhase? =
                                    ProductPricing.regularPhase(monthlyProductDetails)
                            if (monthlyProductPricing != null) {
                                val monthlyPrice: Double = monthlyProductPricing.priceAmountMicros.toDouble()
                                val yearlyPrice: Double = yearlyProductPrice.toDouble()
                                if (monthlyPrice > 0.0 && yearlyPrice > 0.0) {
                                    // The BigDecimal is built from the Double's string form, such
                                    // as "9990000.0", so the division works on that exact decimal
                                    // and not on the binary expansion of the double.
                                    val monthlyDecimal = BigDecimal(monthlyPrice.toString())
                                    val yearlyDecimal = BigDecimal(yearlyPrice.toString())
                                    val twelve: BigDecimal = BigDecimal.valueOf(12)
                                    val hundred: BigDecimal = BigDecimal.valueOf(100)
                                    val twelveMonths: BigDecimal = monthlyDecimal.multiply(twelve)
                                    val percent: Int = twelveMonths.subtract(yearlyDecimal)
                                            .divide(twelveMonths, 4, RoundingMode.HALF_UP)
                                            .multiply(hundred)
                                            .toInt()
                                    // A yearly price at or above twelve monthly payments gives
                                    // zero or a negative value, and the method then returns 0.
                                    if (percent > 0) {
                                        return percent
                                    }
                                }
                                return 0
                            }
                        }
                        // A missing monthly product or phase ends the method with 0 here; it never
                        // falls through to the discounted-phase path below.
                        return 0
                    }

                    // Example: regular 59_990_000 and discounted 29_990_000 give 30_000_000 /
                    // 59_990_000. That rounds to 0.5001, times 100 is 50.01, and the result is 50.
                    val discountPrice: Double = yearlyProductDiscountPrice.toDouble()
                    val regularPrice: Double = yearlyProductPrice.toDouble()
                    if (discountPrice > 0.0 && regularPrice > 0.0) {
                        val regularDecimal = BigDecimal(regularPrice.toString())
                        val percent: Int = regularDecimal.subtract(BigDecimal(discountPrice.toString()))
                                .divide(regularDecimal, 4, RoundingMode.HALF_UP)
                                .multiply(BigDecimal.valueOf(100))
                                .toInt()
                        if (percent > 0) {
                            return percent
                        }
                    }
                }
            }
            return 0
        }
    }

    /**
     * Returns null when the entitlement string doesn't parse to a BillingPlan, or when no term
     * yields a product. The marketing card is the first response whose entitlement string equals
     * the product's. An entitlement without one gets null content.
     */
    fun mapEntitlement(
        paywallType: PaywallType,
        paywallEntitlementConfigBundle: PaywallEntitlementConfigBundle,
        availableIapProducts: List<ProductDetails>,
        paywallEntitlementPricingOverride: PaywallSubscriptionOffersState,
        marketingCardResponse: List<PaywallMarketingCardResponse>
    ): PaywallEntitlement? {
        val remoteProduct: PaywallRemoteProduct = paywallEntitlementConfigBundle.paywallProduct
        val entitlementType: BillingPlan? =
                SdkBridge.parseEntitlement(remoteProduct.entitlement)

        if (entitlementType == null) {
            return null
        }

        val marketingCard: PaywallMarketingCardResponse? = marketingCardResponse
                .find { it.entitlement == remoteProduct.entitlement }

        // Both figures are computed once per entitlement, and the same values go to every term's
        // product, monthly and yearly alike.
        val discount_percent: Int = getDiscountPercent(remoteProduct, availableIapProducts)

        val monthly_equivalent_price: Double? = getMonthlyEquivalentPrice(remoteProduct, availableIapProducts)

        // Products follow the order of the remote terms. A term is dropped when no store product
        // has its Android id, or when toEntitlementProduct returns null because the product has no
        // regular phase.
        val paywallSubscriptionProducts: List<PaywallEntitlementProduct> = remoteProduct.terms
                .mapNotNull { subscriptionPlan ->
                    val product: ProductDetails? = availableIapProducts
                            .find { it.productId == subscriptionPlan.platform.android }
                    product?.let { productDetails ->
                        val productConfigBundle = PaywallProductConfigBundle(
                            paywallEntitlementConfigBundle.productCardsConfigList,
                            paywallEntitlementConfigBundle.productBenefitsConfigList,
                            paywallEntitlementConfigBundle.payWallRestoreSubAndTermsConfigBundle,
                            entitlementType,
                            remoteProduct.title,
                            subscriptionPlan.termLength,
                            paywallEntitlementConfigBundle.isUpgradeFromAnnualSubscription,
                            monthly_equivalent_price
                        )
                        toEntitlementProduct(
                            paywallType,
                            productConfigBundle,
                            productDetails,
                            paywallEntitlementPricingOverride,
                            discount_percent
                        )
                    }
                }

        if (paywallSubscriptionProducts.isEmpty()) {
            return null
        }

        // The remote title is used here, while each product's title comes from the card texts.
        // orderBy values that findTypeByValue maps to UNKNOWN are filtered out, so unrecognised
        // names leave no entry.
        return PaywallEntitlement(
            title = remoteProduct.title,
            products = ArrayList(paywallSubscriptionProducts),
            type = entitlementType,
            marketingCardContent = marketingCard?.let { response ->
                        PaywallMarketingCardContent(
                            symbol = response.symbol,
                            title = response.title,
                            subtitle = response.subtitle
                        )
                    },
            leadInText = paywallEntitlementConfigBundle.leadInText,
            orderBy = ArrayList(remoteProduct.orderBy.map { EntitlementType.findTypeByValue(it) }
                    .filter { it != EntitlementType.UNKNOWN })
        )
    }

    /**
     * Returns null only when the store product has no regular phase; any other ordinal of the
     * override state or payment term makes it throw IllegalInitException(0). A termLength of
     * exactly 12 means YEAR, and every other length, 1 included, means MONTH.
     */
    private fun toEntitlementProduct(
        paywallType: PaywallType,
        paywallProductConfigBundle: PaywallProductConfigBundle,
        billingProductDetails: ProductDetails,
        paywallEntitlementPricingOverride: PaywallSubscriptionOffersState,
        discountPercent: Int
    ): PaywallEntitlementProduct? {
        val paymentTerm: PaymentTerm = if (paywallProductConfigBundle.termLength == 12) {
            PaymentTerm.YEAR
        } else {
            PaymentTerm.MONTH
        }
        val regularPhase: ProductDetails.PricingPhase? = ProductPricing.regularPhase(billingProductDetails)
        val productId: String = billingProductDetails.productId
        // First free pricing phase across all subscription offers
        val freeTrialPhase: ProductDetails.PricingPhase? = billingProductDetails.subscriptionOfferDetails
                ?.flatMap { it.pricingPhases.pricingPhaseList }
                ?.find { it.priceAmountMicros == 0L }
        // The period comes from the first free phase of any subscription offer, not only the
        // promotional one chosen below; it is null when there is no free phase.
        val billingPeriod: String? = freeTrialPhase?.billingPeriod
        if (regularPhase == null) {
            return null
        }
        val priceMicros: Long = regularPhase.priceAmountMicros

        // The fourth override state takes its prices from the local product catalog
        val formattedPrice: String = when (paywallEntitlementPricingOverride.ordinal) {
            0, 1, 2 -> regularPhase.formattedPrice
            3 -> MonthlyPrices.PRICES[productId]?.formattedPrice ?: ""
            else -> throw IllegalInitException(0)
        }

        // Only yearly terms get a per-month figure; monthly terms get null. With store prices, the
        // yearly micros are divided by one million and by 12, then formatted with the default
        // locale's currency format and the phase's currency code. For example, 59_990_000 micros
        // of USD gives 4.9991…, shown as $5.00 in a US locale.
        val monthlyPrice: String? = when (paywallEntitlementPricingOverride.ordinal) {
            0, 1, 2 -> if (paymentTerm == PaymentTerm.YEAR) {
                val currencyCode: String = regularPhase.priceCurrencyCode
                val currencyInstance = NumberFormat.getCurrencyInstance()
                currencyInstance.currency = Currency.getInstance(currencyCode)
                currencyInstance.format(priceMicros / 1E6 / 12)
            } else {
                null
            }
            // In the catalog state the breakdown text is taken as stored, and it is null when the
            // product id has no entry.
            3 -> if (paymentTerm == PaymentTerm.YEAR) {
                MonthlyPrices.PRICES[productId]?.priceBreakdown
            } else {
                null
            }
            else -> throw IllegalInitException(0)
        }

        // Any override state other than NONE builds its offer through
        // PricingOverrides.createOffer. It uses the free-trial period when there is one, else a
        // period chosen by the payment term's ordinal: "P1W" for 0, "P1M" for 1.
        val offer = if (paywallEntitlementPricingOverride != PaywallSubscriptionOffersState.NONE) {
            val defaultPeriod: String = when (paymentTerm.ordinal) {
                0 -> "P1W"
                1 -> "P1M"
                else -> throw IllegalInitException(0)
            }
            PricingOverrides.createOffer(paywallEntitlementPricingOverride, productId, billingPeriod ?: defaultPeriod)
        } else {
            // Without an override, the store's promotional offer decides. A free phase in it gives
            // FreeTrial, a discounted phase gives Discount, and anything else gives
            // NoneObject.INSTANCE.
            val promotionalOffer: ProductDetails.SubscriptionOfferDetails? =
                    ProductPricing.promotionalOffer(billingProductDetails)
            if (promotionalOffer != null) {
                val phases: List<ProductDetails.PricingPhase> = promotionalOffer.pricingPhases.pricingPhaseList
                if (phases.any { it.priceAmountMicros == 0L }) {
                    FreeTrial(billingPeriod)
                } else {
                    val discountedPhase: ProductDetails.PricingPhase? =
                            ProductPricing.discountedPhase(billingProductDetails, priceMicros)
                    if (discountedPhase != null) {
                        // The discounted price is kept in currency units, and for yearly terms its
                        // monthly text is that value divided by 12. Both are formatted like the
                        // regular monthly price but in the discounted phase's currency.
                        val discountedPrice: Double = discountedPhase.priceAmountMicros / 1E6
                        val discountedFormattedPrice: String = discountedPhase.formattedPrice
                        val discountedMonthlyPrice: String? = if (paymentTerm == PaymentTerm.YEAR) {
                            val currencyCode: String = discountedPhase.priceCurrencyCode
                            val currencyInstance = NumberFormat.getCurrencyInstance()
                            currencyInstance.currency = Currency.getInstance(currencyCode)
                            currencyInstance.format(discountedPrice / 12)
                        } else {
                            null
                        }
                        Discount(discountedPrice, discountedFormattedPrice, paymentTerm, discountedMonthlyPrice)
                    } else {
                        NoneObject.INSTANCE
                    }
                }
            } else {
                NoneObject.INSTANCE
            }
        }

        // The tracking tags and placeholders are built before any text, because the card contents,
        // the benefit items and the restore-and-terms config all resolve against both.
        val conditions = PaywallEntitlementMapper.buildTrackingTags(
            paywallType,
            paywallProductConfigBundle.paywallEntitlementType,
            offer,
            paymentTerm,
            paywallProductConfigBundle.isUpgradeFromAnnualSubscription
        )
        // This store price is passed to the placeholders in every override state, while the
        // product's own displayed price below can come from the catalog.
        val price: Double = priceMicros / 1E6
        // A null monthly price becomes an empty string for the placeholders only; the product
        // object itself keeps the null.
        val placeholders = PaywallEntitlementMapper.buildPaywallPlaceholders(
            offer,
            paywallProductConfigBundle.termLength,
            formattedPrice,
            price,
            monthlyPrice ?: "",
            paywallProductConfigBundle.entitlementTitle,
            regularPhase.priceCurrencyCode,
            discountPercent,
            paywallProductConfigBundle.monthlyProductYearlyPrice
        )
        val texts = PaywallEntitlementMapper.buildPaywallCardContent(
            paywallProductConfigBundle.productCardsConfigList,
            placeholders,
            conditions
        )
        val title: String = texts.term

        // In the catalog state, a product id without an entry gives 0.0.
        val displayPrice: Double = when (paywallEntitlementPricingOverride.ordinal) {
            0, 1, 2 -> price
            3 -> MonthlyPrices.PRICES[productId]?.price ?: 0.0
            else -> throw IllegalInitException(0)
        }

        // Arguments are positional, so their order must match the constructor. The highlights are
        // built from two empty lists, and the null and trailing empty-list arguments are fixed.
        // The title, footer, tag and button texts all come from the card contents built from the
        // config's card list.
        return PaywallEntitlementProduct(
            billingProductDetails.productId,
            title,
            displayPrice,
            regularPhase.priceCurrencyCode,
            formattedPrice.toPlaceholderValue(),
            paymentTerm,
            monthlyPrice,
            null,
            offer,
            texts.footer,
            texts.tag,
            ProductHighlights(emptyList<Any>(), emptyList<Any>()),
            ReadQueueHelper.resolveItems(paywallProductConfigBundle.productBenefitsConfigList, placeholders, conditions),
            emptyList<Any>(),
            PaywallAndSurveyHelper.buildPaywallConfig(
                conditions,
                placeholders,
                paywallProductConfigBundle.payWallRestoreSubAndTermsConfigBundle
            ),
            texts.pricePerMonth,
            texts.proposition,
            texts.billing,
            texts.subscribeButtonText,
            texts.headline,
            texts.subheader
        )
    }
}
