package app.buildqueue

import android.content.SharedPreferences
import android.graphics.Bitmap
import app.content.article.ArticleType
import app.billing.ProductPricing
import app.callbacks.PaywallCallback
import app.core3.MediaCoordinator
import app.entitlement.ui.LeadFormat
import app.events.EventRecord
import experiments.ExperimentGroup
import app.feedback2.PurchaseCallback
import app.filter.Candidate
import app.image.ImageSource
import app.layout.ArticleLayout
import paywall.entitlement.PaywallSubscriptionOffersState
import app.overrides.PricingOverrides
import app.pageview.TrackedEvent
import app.paywall.config.PaywallEntitlementConfigBundle
import app.paywall.config.PaywallProductConfigBundle
import app.paywall4.Discount
import app.paywall4.EntitlementFlag
import app.paywall4.EntitlementType
import app.paywall4.FreeTrial
import app.paywall4.NoneObject
import app.paywall4.PaymentTerm
import app.paywall4.PaywallEntitlement
import app.paywall4.PaywallEntitlementProduct
import app.paywall4.PaywallMarketingCardContent
import app.paywall4.PaywallType
import app.paywall4.ProductHighlights
import app.core7.PaywallViewListener
import app.paywallview.ViewSession
import prefs2.TabType
import app.products.ProductListener
import app.result.IllegalInitException
import app.serialization2.PaywallMarketingCardResponse
import app.time.Timestamp
import io.reactivex.internal.functions.PaywallEntitlementMapper
import io.reactivex.internal.functions.SdkBridge
import io.reactivex.internal.operators.observable.PaywallAndSurveyHelper
import io.talbelia.internal.functions.ReadQueueHelper
import app.util12.MiscUtils
import com.android.billingclient.api.ProductDetails
import com.priraro.liskov.core.model.paywall.v2.PaywallRemoteProduct
import com.priraro.liskov.core.model.paywall.v2.PaywallRemoteProductTerm
import com.priraro.liskov.core.model.paywall.v2.ProductPlatformData
import io.reactivex.functions.BiFunction
import paywall.pricing.ProductCatalog
import java.math.BigDecimal
import java.math.RoundingMode
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.text.NumberFormat
import java.time.Clock
import java.time.Instant
import java.util.Arrays
import java.util.Currency
import java.util.Locale

class PaywallMapper() : ProductListener<Candidate>, PurchaseCallback, PaywallCallback<KeyFactory>,
        PaywallViewListener, BiFunction<TrackedEvent, Int, EventRecord> {

    constructor(
        entitlementTypeMapper: SdkBridge,
        entitlementProductMapper: PaywallEntitlementMapper
    ) : this()

    override fun isAccepted(productDetails: Candidate): Boolean {
        // Every candidate passes.
        return true
    }

    override fun onBitmapReady(productDetails: Bitmap, productImage: ImageSource) {
    }

    override fun onCleared() {
    }

    override fun onSessionEnded(productBitmap: ViewSession) {
        // Ending the view session finishes it here.
        productBitmap.finish()
    }

    override fun onSessionStarted(productDetails: ViewSession) {
    }

    /**
     * Copies the event's fields and appends the count as the last field.
     */
    override fun apply(event: TrackedEvent, count: Int): EventRecord {
        return EventRecord(
            event.name,
            event.properties,
            event.clientInfo,
            event.viewId,
            event.context,
            event.time,
            count
        )
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun createInstance(algorithm: String, provider: Provider?): KeyFactory {
        // A null provider falls back to the highest-priority installed provider for the algorithm.
        if (provider == null) {
            return KeyFactory.getInstance(algorithm)
        }
        return KeyFactory.getInstance(algorithm, provider)
    }

    companion object {
        @JvmField
        var INSTANCE: PaywallMapper? = null

        @JvmStatic
        fun getInstance(): PaywallMapper? {
            // Created on first call and reused afterwards. INSTANCE is public and can be replaced
            // directly.
            if (INSTANCE == null) {
                INSTANCE = PaywallMapper()
            }
            return INSTANCE
        }

        @JvmStatic
        fun setAnnouncementsLastFetchTime(announcements_last_fetch_time: Long) {
            // Silently does nothing when there is no coordinator or its secondary is not an
            // editor. apply() writes asynchronously.
            if (MediaCoordinator.getInstance() != null) {
                val secondary: SharedPreferences.Editor? =
                        MediaCoordinator.getInstance()?.secondary as SharedPreferences.Editor?
                if (secondary != null) {
                    val to_KEY_ANNOUNCEMENTS_LAST_FETCH_TIME: String =
                            "announcements_last_fetch_time"
                    secondary.putLong(to_KEY_ANNOUNCEMENTS_LAST_FETCH_TIME, announcements_last_fetch_time)
                    secondary.apply()
                }
            }
        }

        @JvmStatic
        fun findByValue(value: String): ExperimentGroup? {
            for (experimentGroupEnum in ExperimentGroup.values()) {
                if ("holdout" == value) {
                    return experimentGroupEnum
                }
            }
            return null
        }

        @JvmStatic
        fun getMonthlyEquivalentPrice(
            remoteProduct: PaywallRemoteProduct,
            availableProducts: List<ProductDetails>
        ): Double? {
            val oneMonthProductDetails: ProductDetails? = availableProducts.find {
                    productDetails ->
                val productDetailsId: String = productDetails.productId
                val matchingTerms: PaywallRemoteProductTerm? = remoteProduct.terms.find {
                        term -> term.months == 1 }
                val productPlatformData: ProductPlatformData? = matchingTerms?.platformData
                val oneMonthProductId: String? = productPlatformData?.productId
                productDetailsId == oneMonthProductId
            }
            val priceAmount: ProductDetails.PricingPhase? =
                    oneMonthProductDetails?.let {
                            product -> ProductPricing.regularPhase(product) }
            var result: Double? = null
            if (priceAmount != null) {
                val monthlyPrice: Long = priceAmount.priceAmountMicros
                // Micros to units, then times twelve: 4,990,000 micros gives 4.99 and a result of
                // 59.88. The result is null when there is no one-month term, no matching product
                // or no regular phase.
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
                    term -> term.months == 12 }
            val yearlyProductId: String? = yearlyProduct?.platformData?.productId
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

                    // Every exit yields 0 or a positive whole percent, never a negative.
                    if (yearlyProductDiscountPrice == null) {
                        // Without a reduced yearly price, compare twelve monthly payments with the yearly price
                        val monthlyProductId: String? = remoteProduct.terms
                                .find { term -> term.months == 1 }
                                ?.platformData
                                ?.productId
                        val monthlyProductDetails: ProductDetails? = availableProducts
                                .find { it.productId == monthlyProductId }
                        if (monthlyProductDetails != null) {
                            val monthlyProductPricing: ProductDetails.PricingPhase? =
                                    ProductPricing.regularPhase(monthlyProductDetails)
                            if (monthlyProductPricing != null) {
                                val monthlyPrice: Double = monthlyProductPricing.priceAmountMicros.toDouble()
                                val yearlyPrice: Double = yearlyProductPrice.toDouble()
                                if (monthlyPrice > 0.0 && yearlyPrice > 0.0) {
                                    val monthlyDecimal = BigDecimal(monthlyPrice.toString())
                                    val yearlyDecimal = BigDecimal(yearlyPrice.toString())
                                    val twelve: BigDecimal = BigDecimal.valueOf(12)
                                    val hundred: BigDecimal = BigDecimal.valueOf(100)
                                    val twelveMonths: BigDecimal = monthlyDecimal.multiply(twelve)
                                    // Rounded to four places, then multiplied and truncated.
                                    // Example: monthly 10,000,000 micros and yearly 100,000,000
                                    // gives twelve months of 120,000,000, then 20/120 = 0.1667, so
                                    // 16.67 and the result is 16.
                                    val percent: Int = twelveMonths.subtract(yearlyDecimal)
                                            .divide(twelveMonths, 4, RoundingMode.HALF_UP)
                                            .multiply(hundred)
                                            .toInt()
                                    if (percent > 0) {
                                        return percent
                                    }
                                }
                                return 0
                            }
                        }
                        return 0
                    }

                    // Discounted yearly against regular yearly. Example: regular 100,000,000 and
                    // discounted 75,000,000 micros gives 0.2500, so 25.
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

        @JvmStatic
        fun now(): Timestamp {
            // Always read from the UTC system clock, independent of the device time zone.
            val baseInstant: Instant = Clock.systemUTC().instant()
            return Timestamp(baseInstant)
        }

        @JvmStatic
        fun toSlug(s: String?): String {
            val str = "-"
            if (s == null) {
                return ""
            }
            // Example: "  Rock & Roll  " becomes "rock-and-roll". Runs of whitespace collapse to
            // one hyphen, other punctuation is kept, and null becomes "".
            val lowerCase = s.trim().lowercase(Locale.ROOT)
            val replaced = lowerCase.replace("&", "and")
            return Regex("\\s+").replace(replaced, str)
        }

        @JvmStatic
        fun findTabByName(tabString: String): TabType? {
            for (tab in TabType.all) {
                // Case-insensitive. The first match in TabType.all order wins.
                if (tab.label.equals(tabString, ignoreCase = true)) {
                    return tab
                }
            }
            return null
        }

        @JvmStatic
        fun resolveArticleType(
            articleType: ArticleType?,
            leadFormat: LeadFormat?,
            metaCrumbs: String?,
            hasPodcast: Boolean,
        ): ArticleLayout {
            val isInteractive = metaCrumbs?.let {
                ArticleLayout.INTERACTIVE_PATTERN.matcher(it).find()
            } ?: false
            // Article types take precedence over lead format, so a TWIB type with a video lead
            // still gets its TWIB layout.
            if (articleType == ArticleType.TWIB_GOBBET) {
                return ArticleLayout.GOBBET_ARTICLE
            }
            if (articleType == ArticleType.TWIB_CHUNK) {
                return ArticleLayout.CHUNK_ARTICLE
            }
            if (articleType == ArticleType.TWIB_ZINGER) {
                return ArticleLayout.QUOTE_ARTICLE
            }
            if (leadFormat == LeadFormat.VIDEO) {
                return ArticleLayout.VIDEO_ARTICLE
            }
            // A podcast lead without a podcast falls through to the interactive or standard
            // layout.
            if (leadFormat == LeadFormat.PODCAST && hasPodcast) {
                return ArticleLayout.PODCAST_ARTICLE
            }
            // The interactive layout is chosen by the lead format or by the pattern in metaCrumbs.
            // A null metaCrumbs counts as not interactive.
            return if (leadFormat == LeadFormat.INTERACTIVE || isInteractive) {
                ArticleLayout.INTERACTIVE_ARTICLE
            } else {
                ArticleLayout.STANDARD_ARTICLE
            }

        }

        // Piecewise-linear lookup of |x| in the sorted xValues, mirrored for negative x;
        // past the last point the last ratio y/x is extrapolated.
        @JvmStatic
        fun interpolate(x: Float, xValues: FloatArray, yValues: FloatArray): Float {
            val absX: Float = Math.abs(x)
            val fluff = Math.signum(x)

            // Binary search needs xValues sorted ascending; yValues must be at least as long. An
            // empty xValues falls into the past-the-end branch and throws on index -1.
            val i: Int = Arrays.binarySearch(xValues, absX)
            if (i >= 0) {
                // An exact hit returns the stored y with x's sign. At x = 0 signum is 0, so the
                // result is always 0 (or -0).
                return yValues[i] * fluff
            }

            val insertion: Int = -(i + 1)
            // Past the last point, the ratio uses the signed x, so the sign is kept without fluff.
            // Example: xValues [1, 2], yValues [10, 30], x = 4 gives 30 / 2 * 4 = 60.
            if (insertion - 1 >= xValues.size - 1) {
                val lastX = xValues[xValues.size - 1]
                val lastY = yValues[xValues.size - 1]
                return if (lastX != 0F) lastY / lastX * x else 0F
            }

            val x1: Float
            val x2: Float
            val y1: Float
            val y2: Float

            // Below the first point, (0, 0) acts as the lower end. With the same tables, x = 0.5
            // gives 5.
            if (insertion - 1 == -1) {
                x1 = 0F
                y1 = 0F
                x2 = xValues[0]
                y2 = yValues[0]
            } else {
                x1 = xValues[insertion - 1]
                x2 = xValues[insertion]
                y1 = yValues[insertion - 1]
                y2 = yValues[insertion]
            }

            // Between points, with the same tables, x = -1.5 has insertion 1 and t = 0.5, giving
            // 20, then -20 after the sign. Clamping t to 0..1 keeps rounding from leaving the
            // segment.
            val t = if (x2 == x1) 0F else ((absX - x1) / (x2 - x1))
            val ct = Math.min(1F, t)

            return (y1 + ((y2 - y1) * Math.max(0F, ct))) * fluff
        }
    }

    fun mapEntitlement(
        paywallType: PaywallType,
        paywallEntitlementConfigBundle: PaywallEntitlementConfigBundle,
        availableIapProducts: List<ProductDetails>,
        paywallEntitlementPricingOverride: PaywallSubscriptionOffersState,
        marketingCardResponse: List<PaywallMarketingCardResponse>
    ): PaywallEntitlement? {
        val remoteProduct: PaywallRemoteProduct = paywallEntitlementConfigBundle.remoteProduct
        val entitlementType: EntitlementType? =
                SdkBridge.parseEntitlement(remoteProduct.type)

        if (entitlementType == null) {
            return null
        }

        // The first marketing card whose type equals the product type is used. With none,
        // symbolInfo is null.
        val marketingCard: PaywallMarketingCardResponse? = marketingCardResponse
                .find { it.type == remoteProduct.type }

        // Computed once per remote product and shared by every button built below.
        val discount_percent: Int = getDiscountPercent(remoteProduct, availableIapProducts)

        val monthly_equivalent_price: Double? = getMonthlyEquivalentPrice(remoteProduct, availableIapProducts)

        // Terms without a matching store product, or without a regular phase, are dropped rather
        // than failing the whole entitlement.
        val paywallSubscriptionProducts: List<PaywallEntitlementProduct> = remoteProduct.terms
                .mapNotNull { subscriptionPlan ->
                    val product: ProductDetails? = availableIapProducts
                            .find { it.productId == subscriptionPlan.platformData.productId }
                    product?.let { productDetails ->
                        val productConfigBundle = PaywallProductConfigBundle(
                            paywallEntitlementConfigBundle.textConfigs,
                            paywallEntitlementConfigBundle.listConfigs,
                            paywallEntitlementConfigBundle.restoreSubAndTermsConfig,
                            entitlementType,
                            remoteProduct.lineupId,
                            subscriptionPlan.months,
                            paywallEntitlementConfigBundle.isHighlighted,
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

        // Returns null, not an empty entitlement, when no term could be priced.
        if (paywallSubscriptionProducts.isEmpty()) {
            return null
        }

        // Flags that map to UNKNOWN are removed.
        return PaywallEntitlement(
            lineupIdentifier = remoteProduct.lineupId,
            buttons = paywallSubscriptionProducts,
            type = entitlementType,
            symbolInfo = marketingCard?.let { response ->
                        PaywallMarketingCardContent(
                            imageUrl = response.imageUrl,
                            title = response.title,
                            body = response.body
                        )
                    },
            title = paywallEntitlementConfigBundle.title,
            flags = remoteProduct.flags.map { EntitlementFlag.fromValue(it) }
                    .filter { it != EntitlementFlag.UNKNOWN }
        )
    }

    private fun toEntitlementProduct(
        paywallType: PaywallType,
        paywallProductConfigBundle: PaywallProductConfigBundle,
        billingProductDetails: ProductDetails,
        paywallEntitlementPricingOverride: PaywallSubscriptionOffersState,
        discountPercent: Int
    ): PaywallEntitlementProduct? {
        // Only a 12-month term counts as yearly; every other month count is treated as monthly.
        val paymentTerm: PaymentTerm = if (paywallProductConfigBundle.months == 12) {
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
        val billingPeriod: String? = freeTrialPhase?.billingPeriod
        // The product is skipped (null) when the store reports no regular price.
        if (regularPhase == null) {
            return null
        }
        val priceMicros: Long = regularPhase.priceAmountMicros

        // The fourth override state takes its prices from the local product catalog
        val formattedPrice: String = when (paywallEntitlementPricingOverride.ordinal) {
            0, 1, 2 -> regularPhase.formattedPrice
            // A product missing from the catalog shows an empty price string.
            3 -> ProductCatalog.products[productId]?.formattedPrice ?: ""
            else -> throw IllegalInitException(0)
        }

        // Only yearly terms get a per-month string. Example: 120,000,000 micros / 1E6 / 12 = 10.0,
        // formatted in the device's default locale with the phase's currency.
        val monthlyPrice: String? = when (paywallEntitlementPricingOverride.ordinal) {
            0, 1, 2 -> if (paymentTerm == PaymentTerm.YEAR) {
                val currencyCode: String = regularPhase.priceCurrencyCode
                val currencyInstance = NumberFormat.getCurrencyInstance()
                currencyInstance.currency = Currency.getInstance(currencyCode)
                currencyInstance.format(priceMicros / 1E6 / 12)
            } else {
                null
            }
            3 -> if (paymentTerm == PaymentTerm.YEAR) {
                ProductCatalog.products[productId]?.monthlyPrice
            } else {
                null
            }
            else -> throw IllegalInitException(0)
        }

        // Any override other than NONE replaces the store's own offers entirely. The period comes
        // from the first free phase of any offer, falling back to a default.
        val offer = if (paywallEntitlementPricingOverride != PaywallSubscriptionOffersState.NONE) {
            // The fallback period is chosen by PaymentTerm's declaration position. A term at any
            // other position throws, and reordering the enum swaps "P1W" and "P1M".
            val defaultPeriod: String = when (paymentTerm.ordinal) {
                0 -> "P1W"
                1 -> "P1M"
                else -> throw IllegalInitException(0)
            }
            PricingOverrides.createOffer(paywallEntitlementPricingOverride, productId, billingPeriod ?: defaultPeriod)
        } else {
            val promotionalOffer: ProductDetails.SubscriptionOfferDetails? =
                    ProductPricing.promotionalOffer(billingProductDetails)
            if (promotionalOffer != null) {
                val phases: List<ProductDetails.PricingPhase> = promotionalOffer.pricingPhases.pricingPhaseList
                // A free phase anywhere in the promotional offer wins over a discount. Its period
                // is the billingPeriod found across all offers above.
                if (phases.any { it.priceAmountMicros == 0L }) {
                    FreeTrial(billingPeriod)
                } else {
                    val discountedPhase: ProductDetails.PricingPhase? =
                            ProductPricing.discountedPhase(billingProductDetails, priceMicros)
                    if (discountedPhase != null) {
                        // Example: a discounted phase of 90,000,000 micros gives 90.0, and for a
                        // yearly term a monthly string of 7.5.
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
                        NoneObject
                    }
                }
            } else {
                NoneObject
            }
        }

        val conditions = PaywallEntitlementMapper.buildConditions(
            paywallType,
            paywallProductConfigBundle.entitlementType,
            offer,
            paymentTerm,
            paywallProductConfigBundle.isHighlighted
        )
        val price: Double = priceMicros / 1E6
        val placeholders = PaywallEntitlementMapper.buildPlaceholders(
            offer,
            paywallProductConfigBundle.months,
            formattedPrice,
            price,
            monthlyPrice ?: "",
            paywallProductConfigBundle.lineupId,
            regularPhase.priceCurrencyCode,
            discountPercent,
            paywallProductConfigBundle.monthlyEquivalentPrice
        )
        val texts = PaywallEntitlementMapper.resolveTexts(
            paywallProductConfigBundle.textConfigs,
            placeholders,
            conditions
        )
        val title: String = texts.title

        val displayPrice: Double = when (paywallEntitlementPricingOverride.ordinal) {
            0, 1, 2 -> price
            // A product missing from the catalog gets a display price of 0.0.
            3 -> ProductCatalog.products[productId]?.price ?: 0.0
            else -> throw IllegalInitException(0)
        }

        return PaywallEntitlementProduct(
            billingProductDetails.productId,
            title,
            displayPrice,
            regularPhase.priceCurrencyCode,
            MiscUtils.formatPrice(formattedPrice),
            paymentTerm,
            monthlyPrice,
            null,
            offer,
            texts.subtitle,
            texts.priceText,
            ProductHighlights(emptyList(), emptyList()),
            emptyList(),
            ReadQueueHelper.resolveItems(paywallProductConfigBundle.listConfigs, placeholders, conditions),
            PaywallAndSurveyHelper.resolveRestoreSubAndTerms(
                conditions,
                placeholders,
                paywallProductConfigBundle.restoreSubAndTermsConfig
            ),
            texts.badgeText,
            texts.disclaimerText,
            texts.renewalText,
            texts.offerText,
            texts.buttonText,
            texts.buttonSubtext
        )
    }
}
