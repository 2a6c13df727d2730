/*
 * Builds the paywall entitlements for a paywall type from three sources: remote-config paywall
 * settings, Play billing product details and marketing-card JSON. getEntitlements drives the flow.
 * It checks the config through getPaywallConfigBundle, fetches product details and loads marketing
 * cards. It then trims the product list using the target term and hasPlayProducts, and passes it
 * to buildEntitlements, which delegates each configured product to the injected mapper. Any manual
 * entitlement is mapped by mapManualEntitlement and appended, and both builders apply the same
 * paywall-type filter. getEntitlements turns exceptions into Failure results, and marketing-card
 * errors fall back to an empty list.
 */
package app.flow2

import app.billing.ProductPricing
import app.billing4.ProductDetailsRepository
import app.billing4.ProductIdService
import app.billing4.ProductQuery
import app.buildqueue.PaywallMapper
import app.entitlement.ui.Failure
import app.entitlement.ui.LiskovResult
import app.entitlement.ui.Success
import app.entitlements.PaywallEntitlementsRepository
import kotlinx.serialization.json.Json as IoDispatcherHolder
import app.logging4.SubscriberRegistry
import app.paywall.config.PaywallEntitlementConfigBundle
import app.paywall.config.PaywallProductConfigBundle
import app.paywall.config.PaywallRemoteConfigData
import app.paywall4.BillingPlan
import app.paywall4.EntitlementType
import app.paywall4.PaymentTerm
import app.paywall4.PaywallEntitlement
import app.paywall4.PaywallEntitlementProduct
import app.paywall4.PaywallEntitlementRenewal
import app.paywall4.PaywallMarketingCardContent
import app.paywall4.PaywallType
import app.overrides.PricingOverrides
import app.remoteconfig2.RemoteConfigSource
import app.remoteconfig3.RemoteConfigService2
import app.serial.SerializationException
import kotlinx.serialization.KSerializer as Serializer
import app.serialization2.PaywallMarketingCardResponse
import pricetext.toPlaceholderValue
import billing.BillingException
import billing.prices.MonthlyPrices
import com.android.billingclient.api.ProductDetails as n_2
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.model.paywall.v2.PaywallRemoteProduct
import io.reactivex.internal.functions.PaywallEntitlementMapper
import io.reactivex.internal.functions.SdkBridge
import io.reactivex.internal.operators.observable.PaywallAndSurveyHelper
import io.talbelia.internal.functions.ReadQueueHelper
import java.util.concurrent.CancellationException
import kotlin.reflect.typeOf
import kotlinx.serialization.serializer
import paywall.entitlement.ManualPaywallEntitlement
import paywall.entitlement.PaywallSubscriptionOffersState

// responsible for fetching paywall entitlements
class PaywallRepositoryImpl(
    // access to play billing
    private val productDetailsService: ProductDetailsRepository,
    // access to remote config
    private val configRepository: RemoteConfigSource,
    // remote config service, used for the marketing cards
    private val remoteConfigService: RemoteConfigService2,
    // to parse the marketing cards JSON
    private val json: IoDispatcherHolder,
    // contains all the mapping logic
    private val paywallEntitlementMapper: PaywallMapper,
    entitlementTypeMapper: SdkBridge,
    // resolves the configured product IDs per product query
    private val productIdService: ProductIdService,
) : PaywallEntitlementsRepository {
    // Checks whether any core product offers a free pricing phase
    suspend fun getFreeTrialAvailability(): LiskovResult<Boolean> =
        productDetailsService
            .fetchProductDetails()
            .fold(
                onSuccess = { getProductDetailsResult ->
                    Success(
                        getProductDetailsResult
                            .filter {
                                // Only products whose IDs are listed for ProductQuery.CORE in the
                                // current productIds value are considered. The next filter keeps
                                // those whose promotional offer has a pricing phase of 0 micros. A
                                // missing offer or phase list counts as no free phase, because the
                                // safe-call chain yields null, which is not equal to true. For
                                // example, a core product with phases of 0 and 4990000 micros
                                // makes the result Success(true).
                                it.productId in ProductIdService.getProductIds(productIdService.productIds.value, ProductQuery.CORE)
                            }.filter { productDetails ->
                                ProductPricing.promotionalOffer(productDetails)?.pricingPhases?.pricingPhaseList?.any { it.priceAmountMicros == 0L } == true
                            }.isNotEmpty(),
                    )
                },
                onFailure = {
                    SubscriberRegistry.logger.error(
                        it,
                        "Failed to get product details for free trial availability check",
                    )
                    Failure(it)
                },
            )

    /**
     * Produces the entitlements in a fixed order: first those built from the config's product
     * list, then any manual entitlement. A missing config or a failed product fetch returns
     * Failure immediately. The target term decides two things: whether non-yearly products are
     * dropped, and the isUpgradeFromAnnualSubscription flag stored in the config bundle.
     */
    override suspend fun getEntitlements(
        paywallType: PaywallType,
        pricingOverride: PaywallSubscriptionOffersState,
        manualPaywallEntitlement: ManualPaywallEntitlement?,
        targetTerm: PaymentTerm,
    ): LiskovResult<List<PaywallEntitlement>> {
        // Every exception thrown below, including the IllegalStateException from
        // mapManualEntitlement when no configured product matches the manual type, ends up as a
        // Failure rather than propagating. The specific catch clauses only change the log message
        // and level.
        return try {
            // A null bundle means at least one required remote-config list was empty. No product
            // fetch happens in that case.
            val paywallConfig =
                getPaywallConfigBundle(targetTerm == PaymentTerm.YEAR)
                    ?: return Failure(IllegalStateException("Paywall config data is missing or incomplete"))

            // Play IAP products
            val productDetailsResult: kotlin.Result<List<n_2>> = productDetailsService.fetchProductDetails()
            val entitlements: MutableList<PaywallEntitlement>
            if (productDetailsResult.isFailure) {
                // The fallback BillingException(null) ensures a Failure always carries a non-null
                // exception.
                val exception = productDetailsResult.exceptionOrNull() ?: BillingException(null)
                // The tag is set on the shared logger just before each message, so every log line
                // in this class is attributed to TAG.
                SubscriberRegistry.logger.tag(TAG)
                SubscriberRegistry.logger.error(exception, "getProductDetailsResult failure")
                return Failure(exception)
            }
            // Loaded only after the product fetch succeeds. The call never throws; it returns an
            // empty list when the JSON is missing or invalid.
            val marketingCards: List<PaywallMarketingCardResponse> = getMarketingCards()

            // This unfiltered list is kept for the Play check and for manual mapping. Manual
            // products are compared against everything the store returned, not only the products
            // left after the trimming below.
            val purchases = productDetailsResult.getOrNull() ?: emptyList<n_2>()
            // Copied so the removeAll below does not change purchases, which is still needed by
            // hasPlayProducts and mapManualEntitlement.
            val filteredPurchases = ArrayList(purchases)

            // Determine if the device supports Play Billing
            val supportsPlay = hasPlayProducts(purchases, paywallConfig.productList)

            // True exactly when the yearly term is targeted; the same condition sets
            // isUpgradeFromAnnualSubscription in the config bundle.
            val isYearToMonthUpgrade = targetTerm == PaymentTerm.YEAR
            // Podcast product IDs are resolved from the current productIds value. They only matter
            // when Play is supported.
            val podcastProductIds = ProductIdService.getProductIds(productIdService.productIds.value, ProductQuery.PODCAST)

            // The list is only scanned when at least one rule applies. For example, with
            // targetTerm YEAR and products of MONTH and YEAR terms, only the YEAR product
            // survives. If Play is also supported, any podcast product is removed even when it is
            // yearly.
            if (isYearToMonthUpgrade || supportsPlay) {
                filteredPurchases.removeAll { purchase: n_2 ->
                    // Exclude non-yearly plans when a yearly term is targeted,
                    // and podcast products when Play is supported
                    (isYearToMonthUpgrade && ProductPricing.paymentTerm(purchase) != PaymentTerm.YEAR) ||
                        (supportsPlay && (purchase.productId in podcastProductIds))
                }
            }

            // this is the main call, that builds all the paywalls
            entitlements =
                buildEntitlements(
                    paywallType,
                    filteredPurchases,
                    paywallConfig,
                    pricingOverride,
                    marketingCards,
                ).toMutableList()

            // Map the manual entitlement to paywall entitlements
            manualPaywallEntitlement?.let { manualEntitlement: ManualPaywallEntitlement ->
                SubscriberRegistry.logger.debug(
                    "manualPaywallEntitlement: ${manualEntitlement.type}",
                )
                // Manual entitlements are appended after the built ones, so they appear last. The
                // list is empty when the manual type maps to no products or is filtered out by
                // paywall type.
                entitlements.addAll(
                    mapManualEntitlement(
                        paywallType = paywallType,
                        manualPaywallEntitlement = manualEntitlement,
                        availableIapProducts = purchases,
                        paywallConfig = paywallConfig,
                        pricingOverride = pricingOverride,
                        marketingCards = marketingCards,
                    ),
                )
            }

            Success(entitlements)
        } catch (e: SerializationException) {
            // A serialization problem while building entitlements is logged and returned as a
            // Failure.
            SubscriberRegistry.logger.tag(TAG)
            SubscriberRegistry.logger.error(e, "Failed to parse Paywall JSON")
            Failure(e)
        } catch (e: IllegalArgumentException) {
            SubscriberRegistry.logger.tag(TAG)
            SubscriberRegistry.logger.error(e, "JSON for paywall is not correct format")
            Failure(e)
        } catch (e: CancellationException) {
            // Cancellation is caught here like the other exceptions: it is logged at info level
            // and returned as a Failure value instead of being rethrown.
            SubscriberRegistry.logger.tag(TAG)
            SubscriberRegistry.logger.info(e, "Task was cancelled")
            Failure(e)
        } catch (e: Exception) {
            SubscriberRegistry.logger.tag(TAG)
            SubscriberRegistry.logger.error(e, "PaywallRepositoryImpl.getEntitlements issue")
            Failure(e)
        }
    }

    /**
     * The serializer is looked up at runtime from a KType, which yields an untyped serializer. The
     * cast to the list serializer needs this suppression.
     */
    @Suppress("UNCHECKED_CAST")
    fun getMarketingCards(): List<PaywallMarketingCardResponse> {
        try {
            // Any failure, whether reading the key, parsing the JSON or a shape mismatch, is
            // caught below and turns into an empty list. Callers never see an exception from this
            // method.
            val jsonContent: String = remoteConfigService.getString(RemoteConfigKey.PAYWALL_CONTENT_MARKETING_CARDS)
            return json.decodeFromString(
                json.serializersModule.serializer(
                    typeOf<List<PaywallMarketingCardResponse>>(),
                ) as Serializer<List<PaywallMarketingCardResponse>>,
                jsonContent,
            )
        } catch (e: Exception) {
            SubscriberRegistry.logger.tag(TAG)
            SubscriberRegistry.logger.error(e, "Failed to parse paywall marketing cards JSON")
            return emptyList()
        }
    }

    /**
     * A failed product fetch or a missing paywall config each reduce to an empty list, which makes
     * the result false.
     */
    suspend fun checkPlayBillingEligibility(): Boolean {
        val products = productDetailsService.fetchProductDetails().getOrNull() ?: emptyList()
        return hasPlayProducts(products, configRepository.getPaywallConfig()?.products ?: emptyList())
    }

    /* True when a Play product is available on this device and the config lists a Play entitlement. */
    fun hasPlayProducts(
        installedProducts: List<n_2>,
        configProducts: List<PaywallRemoteProduct>,
    ): Boolean {
        // Play product IDs are resolved from the current productIds value on every call.
        val playIds: List<String> = ProductIdService.getProductIds(productIdService.productIds.value, ProductQuery.PLAY)

        // Needs at least one returned store product whose ID is a Play ID.
        val purchaseEligible: Boolean =
            installedProducts.any { it.productId in playIds }
        // Needs at least one configured product whose entitlement string parses to
        // BillingPlan.PLAY. Strings that fail to parse never match.
        val configEligible: Boolean =
            configProducts.any { config -> SdkBridge.parseEntitlement(config.entitlement) == BillingPlan.PLAY }

        // We require both to be true
        return purchaseEligible && configEligible
    }

    /**
     * Builds at most one entitlement, for the manual type. It uses only the manual products that
     * the store did not return, and matches them to the configured product's terms through their
     * Android product IDs. The result is filtered by paywall type in the same way as
     * buildEntitlements.
     */
    fun mapManualEntitlement(
        paywallType: PaywallType,
        manualPaywallEntitlement: ManualPaywallEntitlement,
        availableIapProducts: List<n_2>,
        paywallConfig: PaywallRemoteConfigData,
        pricingOverride: PaywallSubscriptionOffersState,
        marketingCards: List<PaywallMarketingCardResponse>,
    ): List<PaywallEntitlement> {
        // The manual type is compared with each configured product's parsed entitlement string.
        val injectedType = manualPaywallEntitlement.type

        // The first configured product with a matching entitlement wins. Having none throws
        // IllegalStateException, which getEntitlements converts into a Failure.
        val remotePaywallProduct = paywallConfig.productList.firstOrNull {
            SdkBridge.parseEntitlement(it.entitlement) == injectedType
        }
            ?: error("No matching paywall for injectedType: $injectedType")

        // Copies the shared config lists and the upgrade flag, paired with the single matched
        // product.
        val paywallEntitlementConfigBundle =
            paywallConfig.let {
                PaywallEntitlementConfigBundle(
                    leadInText = it.leadInText,
                    paywallProduct = remotePaywallProduct,
                    productCardsConfigList = it.productCardsConfigList,
                    productBenefitsConfigList = it.productBenefitsConfigList,
                    payWallRestoreSubAndTermsConfigBundle = it.payWallRestoreSubAndTermsConfigBundle,
                    isUpgradeFromAnnualSubscription = it.isUpgradeFromAnnualSubscription,
                )
            }

        // Logged at debug level only; these lines do not affect the result.
        SubscriberRegistry.logger.debug("Mapping manual entitlement: $injectedType")
        SubscriberRegistry.logger.debug("paywallType: $paywallType")

        // Yields null, meaning no entitlement, when the entitlement string does not parse or when
        // every manual product is already available from the store.
        val paywallEntitlement: PaywallEntitlement? =
            remotePaywallProduct.entitlement.let { typeString ->
                val platform = SdkBridge.parseEntitlement(typeString)
                    ?: return@let null

                // manual products that are not available as IAP products
                val matchingManualProducts =
                    manualPaywallEntitlement.products.filter { manual ->
                        availableIapProducts.none { it.productId == manual.productId }
                    }

                // For example, if every manual product ID also appears in the store results,
                // nothing is left to inject and the method returns an empty list.
                if (matchingManualProducts.isEmpty()) {
                    SubscriberRegistry.logger.debug("No injected products to add to injectedType: $injectedType")
                    return@let null
                }

                // The lambda does not depend on the product. Because the list is non-empty, the
                // result is the first marketing card whose entitlement equals the configured
                // entitlement string, or null.
                val paywallCards = matchingManualProducts.firstNotNullOfOrNull { defaultProduct ->
                    marketingCards.find { it.entitlement == typeString }
                }

                // Both values are computed from the configured product and the full store list.
                // They are then shared by every product built below.
                val bestPercent = PaywallMapper.getDiscountPercent(remotePaywallProduct, availableIapProducts)

                val monthlyEquivalentPrice = PaywallMapper.getMonthlyEquivalentPrice(remotePaywallProduct, availableIapProducts)

                val paywallProducts: MutableList<PaywallEntitlementProduct> = mutableListOf()
                // Products are emitted in the order of the configured terms. A term is skipped
                // when no remaining manual product has the term's Android product ID.
                remotePaywallProduct.terms.forEach { matchingConfig ->

                    matchingManualProducts.find { defaultProduct ->
                        defaultProduct.productId == matchingConfig.platform.android
                    }?.let { matchedProduct ->

                        val productConfigBundle =
                            PaywallProductConfigBundle(
                                productCardsConfigList = paywallEntitlementConfigBundle.productCardsConfigList,
                                productBenefitsConfigList = paywallEntitlementConfigBundle.productBenefitsConfigList,
                                payWallRestoreSubAndTermsConfigBundle = paywallEntitlementConfigBundle.payWallRestoreSubAndTermsConfigBundle,
                                paywallEntitlementType = platform,
                                entitlementTitle = remotePaywallProduct.title,
                                termLength = matchingConfig.termLength,
                                isUpgradeFromAnnualSubscription = paywallEntitlementConfigBundle.isUpgradeFromAnnualSubscription,
                                monthlyProductYearlyPrice = monthlyEquivalentPrice,
                            )

                        // Only a term length of exactly 12 maps to YEAR. Lengths such as 1, 3 or 6
                        // map to MONTH.
                        val paymentTerm = if (matchingConfig.termLength == 12) PaymentTerm.YEAR else PaymentTerm.MONTH

                        // A lookup in the static price table by product ID. It is null when the ID
                        // has no entry.
                        val localizedProduct = MonthlyPrices.PRICES[matchedProduct.productId]

                        // Under DISCOUNT_2 the amount comes from the price table and is 0.0 when
                        // there is no entry. Otherwise the manual product's own price is used.
                        val priceAmount = if (pricingOverride == PaywallSubscriptionOffersState.DISCOUNT_2) {
                            localizedProduct?.price ?: 0.0
                        } else {
                            matchedProduct.price
                        }

                        // Same source choice as the amount. Under DISCOUNT_2 a missing table entry
                        // gives an empty string.
                        val localizedPrice = if (pricingOverride == PaywallSubscriptionOffersState.DISCOUNT_2) {
                            localizedProduct?.formattedPrice ?: ""
                        } else {
                            matchedProduct.formattedPrice
                        }

                        // Under DISCOUNT_2 a breakdown is only taken from the table for yearly
                        // products, so monthly products get null. Without DISCOUNT_2 the manual
                        // product's breakdown is used as is.
                        val pricePaymentTerm: String? = if (pricingOverride == PaywallSubscriptionOffersState.DISCOUNT_2) {
                            if (matchedProduct.pricePaymentTerm == PaymentTerm.YEAR) {
                                localizedProduct?.priceBreakdown
                            } else {
                                null
                            }
                        } else {
                            matchedProduct.priceBreakdown
                        }

                        // The offer is created from the override state and product ID alone; no
                        // offer token is passed.
                        val paywallProduct =
                            PricingOverrides.createOffer(pricingOverride, matchedProduct.productId, null)

                        // The payment term passed here is derived from the term length, not from
                        // the manual product's own pricePaymentTerm.
                        val paywallTrackingTags =
                            PaywallEntitlementMapper.buildTrackingTags(
                                paywallType,
                                platform,
                                paywallProduct,
                                paymentTerm,
                                paywallEntitlementConfigBundle.isUpgradeFromAnnualSubscription,
                            )
                        // the placeholder price always comes from the product catalog
                        val paywallProductPlaceHolders =
                            PaywallEntitlementMapper.buildPaywallPlaceholders(
                                paywallProduct,
                                matchingConfig.termLength,
                                localizedPrice,
                                localizedProduct?.price ?: 0.0,
                                pricePaymentTerm ?: "",
                                remotePaywallProduct.title,
                                matchedProduct.currencyCode,
                                bestPercent,
                                monthlyEquivalentPrice,
                            )

                        // The card texts are resolved from the shared card configs, using the
                        // placeholders and tracking tags built above.
                        val paywallProductCardContent =
                            PaywallEntitlementMapper.buildPaywallCardContent(
                                paywallEntitlementConfigBundle.productCardsConfigList,
                                paywallProductPlaceHolders,
                                paywallTrackingTags,
                            )

                        // Benefits are resolved from the shared benefit configs with the same
                        // placeholders and tags, so card and benefit texts see the same values.
                        val entitlementBenefits =
                            ReadQueueHelper.resolveItems(
                                paywallEntitlementConfigBundle.productBenefitsConfigList,
                                paywallProductPlaceHolders,
                                paywallTrackingTags,
                            )

                        // Restore and terms content is built from the region settings stored in
                        // the bundle.
                        val config =
                            PaywallAndSurveyHelper.buildPaywallConfig(
                                paywallTrackingTags,
                                paywallProductPlaceHolders,
                                paywallEntitlementConfigBundle.payWallRestoreSubAndTermsConfigBundle,
                            )

                        // Manual products get a renewal with empty header and children.
                        val entitlementRenewal = PaywallEntitlementRenewal(
                            header = emptyList<Any>(),
                            children = emptyList<Any>(),
                        )
                        // The price and formatted price follow the override-dependent choices
                        // above. pricePaymentTerm and savingsPercentage are copied from the manual
                        // product, and the breakdown uses the override-dependent value.
                        val paywallProductFlavor =
                            PaywallEntitlementProduct(
                                productId = matchedProduct.productId,
                                title = paywallProductCardContent.term,
                                price = priceAmount,
                                currencyCode = matchedProduct.currencyCode,
                                formattedPrice = localizedPrice.toPlaceholderValue(),
                                pricePaymentTerm = matchedProduct.pricePaymentTerm,
                                priceBreakdown = pricePaymentTerm,
                                savingsPercentage = matchedProduct.savingsPercentage,
                                billingOffer = paywallProduct,
                                footer = paywallProductCardContent.footer,
                                tag = paywallProductCardContent.tag,
                                renewal = entitlementRenewal,
                                v2Benefits = emptyList<Any>(),
                                benefits = entitlementBenefits,
                                paywallRestoreSubsAndTerms = config,
                                pricePerMonthText = paywallProductCardContent.pricePerMonth,
                                propositionText = paywallProductCardContent.proposition,
                                billingText = paywallProductCardContent.billing,
                                subscribeButtonText = paywallProductCardContent.subscribeButtonText,
                                headlineText = paywallProductCardContent.headline,
                                subheaderText = paywallProductCardContent.subheader,
                            )
                        // Only terms with a matching manual product reach this point.
                        paywallProducts.add(paywallProductFlavor)
                    }
                }

                // An empty product list is only logged. The entitlement is still created, with no
                // products.
                if (paywallProducts.isEmpty()) {
                    SubscriberRegistry.logger.debug("No products to add to injectedType: $injectedType")
                }

                // The title comes from the matched configured product, not from the marketing
                // card.
                val entitlementTitle = remotePaywallProduct.title
                // Stays null when no marketing card matched the entitlement string.
                val marketingCard =
                    paywallCards?.let {
                        PaywallMarketingCardContent(
                            title = it.title,
                            symbol = it.symbol,
                            subtitle = it.subtitle,
                        )
                    }

                // Each orderBy string is looked up. Values that resolve to UNKNOWN are dropped, so
                // the order is kept for recognised types only.
                val benefitTypes =
                    remotePaywallProduct.orderBy.map { benefit ->
                        EntitlementType.findTypeByValue(benefit)
                    }.filter { it != EntitlementType.UNKNOWN }

                // Both lists are copied into new ArrayList instances, so the entitlement does not
                // share the local mutable list.
                PaywallEntitlement(
                    title = entitlementTitle,
                    products = ArrayList(paywallProducts),
                    type = platform,
                    marketingCardContent = marketingCard,
                    leadInText = paywallEntitlementConfigBundle.leadInText,
                    orderBy = ArrayList(benefitTypes),
                )
            }

        // Covers both a parse failure and the case where no manual products remain. Callers can
        // add the result without checking for null.
        if (paywallEntitlement == null) {
            SubscriberRegistry.logger.debug("No entitlement for injectedType: $injectedType")
            return emptyList()
        }

        // apply paywall filtering
        return listOf(paywallEntitlement).filter { entitlement ->
            when (paywallType) {
                // PLAY_TRIAL and PURCHASE keep only FULL_DIGITAL_ACCESS, and PLAY_PODCAST keeps
                // PODCAST or PLAY. For example, a PODCAST manual entitlement on a PURCHASE paywall
                // is dropped, giving an empty list.
                PaywallType.PLAY_TRIAL,
                PaywallType.PURCHASE,
                ->
                    entitlement.type == BillingPlan.FULL_DIGITAL_ACCESS

                // Every paywall type not listed here keeps the entitlement.
                PaywallType.PLAY_PODCAST ->
                    entitlement.type == BillingPlan.PODCAST || entitlement.type == BillingPlan.PLAY
                else -> true
            }
        }
    }

    // this is the main call, which builds all entitlements and then filters them by paywall type
    fun buildEntitlements(
        paywallType: PaywallType,
        availableIapProducts: ArrayList<n_2>,
        paywallConfig: PaywallRemoteConfigData,
        pricingOverride: PaywallSubscriptionOffersState,
        marketingCards: List<PaywallMarketingCardResponse>,
    ): List<PaywallEntitlement> {
        // Configured products are mapped in config order. Products for which the mapper returns
        // null are left out, and every call receives the same trimmed store list, override state
        // and marketing cards.
        val mappedEntitlements =
            paywallConfig.productList
                .mapNotNull { remotePaywallProduct ->
                    paywallEntitlementMapper.mapEntitlement(
                        paywallType = paywallType,
                        paywallEntitlementConfigBundle =
                            PaywallEntitlementConfigBundle(
                                leadInText = paywallConfig.leadInText,
                                paywallProduct = remotePaywallProduct,
                                productCardsConfigList = paywallConfig.productCardsConfigList,
                                productBenefitsConfigList = paywallConfig.productBenefitsConfigList,
                                payWallRestoreSubAndTermsConfigBundle = paywallConfig.payWallRestoreSubAndTermsConfigBundle,
                                isUpgradeFromAnnualSubscription = paywallConfig.isUpgradeFromAnnualSubscription,
                            ),
                        availableIapProducts = availableIapProducts,
                        paywallEntitlementPricingOverride = pricingOverride,
                        marketingCardResponse = marketingCards,
                    )
                }

        // Apply PaywallType filtering to mapped entitlements
        return mappedEntitlements.filter { entitlement ->
            when (paywallType) {
                // Same rule as in mapManualEntitlement: purchase and trial paywalls only show
                // FULL_DIGITAL_ACCESS entitlements.
                PaywallType.PLAY_TRIAL,
                PaywallType.PURCHASE,
                ->
                    entitlement.type == BillingPlan.FULL_DIGITAL_ACCESS

                // Podcast paywalls show podcast and Play entitlements; other paywall types keep
                // everything.
                PaywallType.PLAY_PODCAST ->
                    entitlement.type == BillingPlan.PODCAST || entitlement.type == BillingPlan.PLAY
                else -> true
            }
        }
    }

    /**
     * Returns null when any required list is empty, and otherwise a bundle carrying the caller's
     * upgrade flag. A missing paywall config gives an empty product list, so it also leads to
     * null.
     */
    fun getPaywallConfigBundle(isUpgradeFromAnnualSubscription: Boolean): PaywallRemoteConfigData? {
        // Each remote-config list is read once per call; nothing is cached here.
        val config = configRepository.getPaywallConfig()

        // A missing lead-in text does not block the bundle; it becomes an empty string.
        val leadInText = config?.leadInText
            ?: ""
        // A null config and an empty product list are treated alike: both give an empty list,
        // which fails the check below.
        val productList = config?.products
            ?: emptyList()
        // Missing card or benefit configs become empty lists, which the required-list check then
        // rejects.
        val productCardsConfigList = configRepository.getPaywallProductCardsConfigList()?.configs
            ?: emptyList()
        val productBenefitsConfigList = configRepository.getPaywallProductBenefitsConfigList()?.configs
            ?: emptyList()
        // Region settings are used without a null fallback. Their paywallTermsConfig is one of the
        // required lists.
        val regionSettings =
            configRepository.getRegionSettings()

        // every required list must be present
        val requiredLists = arrayOf(productList, productCardsConfigList, productBenefitsConfigList, regionSettings.paywallTermsConfig)
        // For example, a config with products but no benefit configs fails here. The caller then
        // returns Failure without fetching any products.
        if (requiredLists.any { it.isEmpty() }) {
            SubscriberRegistry.logger.tag(TAG)
            SubscriberRegistry.logger.warn("Paywall remote config is missing or incomplete")
            return null
        }

        // The region settings object itself is stored as the restore and terms bundle used when
        // building entitlements.
        return PaywallRemoteConfigData(
            leadInText = leadInText,
            productList = productList,
            productCardsConfigList = productCardsConfigList,
            productBenefitsConfigList = productBenefitsConfigList,
            payWallRestoreSubAndTermsConfigBundle = regionSettings,
            isUpgradeFromAnnualSubscription = isUpgradeFromAnnualSubscription,
        )
    }

    /**
     * Holds the log tag set on the shared logger before each tagged message in this class.
     */
    private companion object {
        private const val TAG = "PaywallRepositoryImpl"
    }
}
