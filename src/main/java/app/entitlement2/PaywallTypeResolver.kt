package app.entitlement2

import app.content.ContentType
import app.content.ContentType.CONTENT_ACCESS
import app.content.ContentType.ROTATOR_ACCESS
import app.content.ContentType.ROTATOR_TWIB_GP_ARTICLE
import app.content.ContentType.TWIB_LOG_EARNINGS
import app.content.ContentType.TWIB_PODCAST
import app.content.ContentType.TWIB_STATIC_ARTICLES
import app.content.ContentType.TWIB_STATIC_SURVEYS
import app.content.ContentType.TWIB_TODAYS_ATD_ARTICLE
import app.content.ContentType.WEB_HERO_VIDEOS
import app.flow2.PaywallRepositoryImpl
import app.paywall4.PaywallType
import app.remoteconfig2.RemoteConfigSource
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey

class PaywallTypeResolver(
    private val entitlementRepository: SettingsApi,
    private val configRepository: RemoteConfigSource,
    private val paywallRepository: PaywallRepositoryImpl,
) {
    /**
     * Checks run in order and the first true one wins, so reordering changes the result whenever
     * several are true at once.
     */
    private suspend fun resolveFullDigitalAccessType() = when {
        entitlementRepository.saveSettings() -> null
        entitlementRepository.updateState() -> PaywallType.IAP_UPGRADE
        entitlementRepository.resetState() -> PaywallType.DIRECT_UPGRADE_FULL_DIGITAL_ACCESS
        entitlementRepository.syncLocal() -> PaywallType.DIRECT_UPGRADE_FULL_DIGITAL_ACCESS
        else -> PaywallType.IAP_FULL_DIGITAL_ACCESS
    }

    /**
     * Unlike the full-digital rules, two checks here return null, and saveSettings is not
     * consulted.
     */
    private suspend fun resolveSubscriptionUpgradeType() = when {
        entitlementRepository.refreshToken() -> null
        entitlementRepository.flushQueue() -> null
        entitlementRepository.updateState() -> PaywallType.IAP_UPGRADE
        entitlementRepository.resetState() -> PaywallType.DIRECT_UPGRADE_FULL_DIGITAL_ACCESS
        entitlementRepository.syncLocal() -> PaywallType.DIRECT_UPGRADE_FULL_DIGITAL_ACCESS
        else -> PaywallType.IAP_FULL_DIGITAL_ACCESS
    }

    private suspend fun resolveAccessPathType() = when {
        entitlementRepository.readCache() -> null
        entitlementRepository.updateState() -> PaywallType.IAP_UPGRADE
        entitlementRepository.resetState() -> PaywallType.DIRECT_UPGRADE_FULL_DIGITAL_ACCESS
        entitlementRepository.syncLocal() -> PaywallType.DIRECT_UPGRADE_FULL_DIGITAL_ACCESS
        else -> PaywallType.IAP_FULL_DIGITAL_ACCESS
    }

    /**
     * A direct podcast upgrade takes precedence over Play Billing eligibility; IAP_PLAY is
     * returned only when syncLocal is false.
     */
    private suspend fun resolvePodcastType() = when {
        entitlementRepository.loadSettings() -> null
        entitlementRepository.syncLocal() -> PaywallType.DIRECT_UPGRADE_PODCAST
        paywallRepository.checkPlayBillingEligibility() -> PaywallType.IAP_PLAY
        else -> PaywallType.IAP_PODCAST
    }

    /**
     * The flag gates only the syncLocal shortcut. With the flag off, syncLocal true and every
     * other check false, the fallback returns DIRECT_UPGRADE_FULL_DIGITAL_ACCESS.
     */
    private suspend fun resolveTwibAccess(rsEspressoSubscriberTwibAccessEnabled: Boolean) = when {
        rsEspressoSubscriberTwibAccessEnabled && entitlementRepository.syncLocal() -> null
        entitlementRepository.flushQueue() -> null
        entitlementRepository.refreshToken() -> null
        else -> resolveFullDigitalAccessType()
    }

    private suspend fun resolveUnlockedAccess(rsEspressoSubscriberTwibAccessEnabled: Boolean) = when {
        rsEspressoSubscriberTwibAccessEnabled && entitlementRepository.syncLocal() -> null
        entitlementRepository.loadSettings() -> null
        else -> resolveFullDigitalAccessType()
    }

    suspend fun resolveSubscriptionPaywall(
        contentType: ContentType,
    ): PaywallType? {
        // Runs before the config read and every check below; its result is not used.
        entitlementRepository.fetchAll()

        val rsEspressoSubscriberTwibAccessEnabled =
            configRepository.isEnabled(RemoteConfigKey.ESPRESSO_SUBSCRIBER_TWIB_ACCESS_ENABLED)

        // With no else branch this when must cover every ContentType, so a new type will not
        // compile until it is mapped here.
        return when (contentType) {
            TWIB_TODAYS_ATD_ARTICLE -> resolveTwibAccess(
                rsEspressoSubscriberTwibAccessEnabled
            )

            TWIB_STATIC_SURVEYS -> resolveUnlockedAccess(rsEspressoSubscriberTwibAccessEnabled)
            TWIB_LOG_EARNINGS,
            TWIB_STATIC_ARTICLES,
            -> resolveFullDigitalAccessType()

            TWIB_PODCAST -> resolvePodcastType()
            WEB_HERO_VIDEOS,
            CONTENT_ACCESS,
            ROTATOR_TWIB_GP_ARTICLE,
            -> resolveSubscriptionUpgradeType()

            ROTATOR_ACCESS -> resolveAccessPathType()
        }
    }
}
