package com.priraro.liskov.core.config.remoteconfig

import com.priraro.liskov.core.model.paywall.v2.PaywallProductCardsConfig
import com.priraro.liskov.core.model.paywall.v2.PaywallRemoteProduct
import com.priraro.liskov.core.model.paywall.v2.PaywallRemoteProductConfig
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.config.types.Failure

class RemoteConfig {
    /**
     * variant has no default, so a payload without it fails to decode rather than giving an empty
     * variant.
     */
    @JsonClass(generateAdapter = true)
    public data class MultivariateConfig(
        @Json(name = "variant") val variant: String,
    ) : Failure(RemoteConfigKey.CORE_INSIDER_MULTIVARIATE.id)

    /**
     * This and the next five list types share one element shape and differ only in the
     * RemoteConfigKey they pass to Failure.
     */
    @JsonClass(generateAdapter = true)
    public data class PaywallTermsConfigList(
        @Json(name = "configs") val configs: List<PaywallRemoteProductConfig>,
    ) : Failure(RemoteConfigKey.PAYWALL_TERMS_AND_CONDITIONS_CONFIG.id)

    @JsonClass(generateAdapter = true)
    public data class PaywallHowSubsWorkConfigList(
        @Json(name = "configs") val configs: List<PaywallRemoteProductConfig>,
    ) : Failure(RemoteConfigKey.PAYWALL_HOW_SUBS_WORK_CONFIG.id)

    @JsonClass(generateAdapter = true)
    public data class PaywallGetAccessConfigList(
        @Json(name = "configs") val configs: List<PaywallRemoteProductConfig>,
    ) : Failure(RemoteConfigKey.PAYWALL_GET_ACCESS_CONFIG.id)

    @JsonClass(generateAdapter = true)
    public data class PaywallAutoRenewalConfigList(
        @Json(name = "configs") val configs: List<PaywallRemoteProductConfig>,
    ) : Failure(RemoteConfigKey.PAYWALL_AUTO_RENEWAL_CONFIG.id)

    @JsonClass(generateAdapter = true)
    public data class PaywallRestoreSubConfigList(
        @Json(name = "configs") val configs: List<PaywallRemoteProductConfig>,
    ) : Failure(RemoteConfigKey.PAYWALL_RESTORE_SUBSCRIPTION_CONFIG.id)

    @JsonClass(generateAdapter = true)
    public data class PaywallProductBenefitsConfigList(
        @Json(name = "configs") val configs: List<PaywallRemoteProductConfig>,
    ) : Failure(RemoteConfigKey.PAYWALL_PRODUCT_BENEFITS_CONFIG.id)

    @JsonClass(generateAdapter = true)
    public data class PaywallProductCardsConfigList(
        @Json(name = "configs") val configs: List<PaywallProductCardsConfig>,
    ) : Failure(RemoteConfigKey.PAYWALL_PRODUCT_CARDS_CONFIG.id)

    @JsonClass(generateAdapter = true)
    public data class PaywallConfig(
        @Json(name = "leadInText") val leadInText: String,
        @Json(name = "products") val products: List<PaywallRemoteProduct>,
    ) : Failure(RemoteConfigKey.PAYWALL_CONFIG.id)

    /**
     * A missing weeklyArticles field decodes as 1, because the generated adapter keeps Kotlin
     * defaults; the JSON name is the property name itself.
     */
    @JsonClass(generateAdapter = true)
    public data class OffScreenArticlePageLimitConfig(
        val weeklyArticles: Int = 1,
    ) : Failure(RemoteConfigKey.ARTICLES_OFFSCREEN_PAGE_LIMIT_CONFIG.id)

    /**
     * This type passes no RemoteConfigKey. Both pages are non-null, so a missing or null hub or
     * episode fails the whole decode.
     */
    @JsonClass(generateAdapter = true)
    public data class InsiderFaqPages(
        @Json(name = "hub") val hub: InsiderFaqPage,
        @Json(name = "episode") val episode: InsiderFaqPage,
    )

    @JsonClass(generateAdapter = true)
    public data class InsiderFaqPage(
        @Json(name = "questions") val questions: List<InsiderFaqItem>,
    )

    @JsonClass(generateAdapter = true)
    public data class InsiderFaqItem(
        @Json(name = "question") val question: String,
        @Json(name = "answer") val answer: String,
    )
}
