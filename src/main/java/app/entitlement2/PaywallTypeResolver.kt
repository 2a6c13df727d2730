/*
 * Chooses which paywall, if any, to show for a content type, based on the user's entitlements and
 * one remote config flag. getPaywallType calls checkAllEntitlements first, reads the flag, then
 * hands off to a private resolver for that content type. Each resolver is a when chain evaluated
 * top to bottom. The early checks return null, meaning no paywall. Later checks pick an upgrade or
 * in-app purchase type from the first entitlement that matches.
 */
package app.entitlement2

import app.flow2.PaywallRepositoryImpl
import app.paywall4.PaywallType
import app.remoteconfig2.RemoteConfigSource
import app.subscription2.MainPaywallTypeRepository
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import entitlement.SubscriptionEntitlement as ContentType
import entitlement.SubscriptionEntitlement.ARTICLE
import entitlement.SubscriptionEntitlement.ARTICLE_AUDIO
import entitlement.SubscriptionEntitlement.GAME
import entitlement.SubscriptionEntitlement.INSIDER
import entitlement.SubscriptionEntitlement.PODCAST

class PaywallTypeResolver(
    private val entitlementRepository: EntitlementsProvider,
    private val configRepository: RemoteConfigSource,
    private val paywallRepository: PaywallRepositoryImpl,
) : MainPaywallTypeRepository {
    /**
     * The first true branch wins. A user with both a podcast purchase and an espresso entitlement
     * gets IAP_UPGRADE. A user with none of the three entitlements, and a false saveSettings, gets
     * IAP_FULL_DIGITAL_ACCESS.
     */
    private suspend fun resolveFullDigitalAccessType() = when {
        entitlementRepository.saveSettings() -> null
        entitlementRepository.hasPodcastPurchaseEntitlement() -> PaywallType.IAP_UPGRADE
        entitlementRepository.hasPodcastEntitlement() -> PaywallType.DIRECT_UPGRADE_FULL_DIGITAL_ACCESS
        entitlementRepository.hasEspressoEntitlement() -> PaywallType.DIRECT_UPGRADE_FULL_DIGITAL_ACCESS
        else -> PaywallType.IAP_FULL_DIGITAL_ACCESS
    }

    /**
     * Same tail as resolveFullDigitalAccessType, but the null cases are an insider entitlement or
     * flushQueue instead of saveSettings.
     */
    private suspend fun resolveSubscriptionUpgradeType() = when {
        entitlementRepository.hasInsiderEntitlement() -> null
        entitlementRepository.flushQueue() -> null
        entitlementRepository.hasPodcastPurchaseEntitlement() -> PaywallType.IAP_UPGRADE
        entitlementRepository.hasPodcastEntitlement() -> PaywallType.DIRECT_UPGRADE_FULL_DIGITAL_ACCESS
        entitlementRepository.hasEspressoEntitlement() -> PaywallType.DIRECT_UPGRADE_FULL_DIGITAL_ACCESS
        else -> PaywallType.IAP_FULL_DIGITAL_ACCESS
    }

    private suspend fun resolveAccessPathType() = when {
        entitlementRepository.readCache() -> null
        entitlementRepository.hasPodcastPurchaseEntitlement() -> PaywallType.IAP_UPGRADE
        entitlementRepository.hasPodcastEntitlement() -> PaywallType.DIRECT_UPGRADE_FULL_DIGITAL_ACCESS
        entitlementRepository.hasEspressoEntitlement() -> PaywallType.DIRECT_UPGRADE_FULL_DIGITAL_ACCESS
        else -> PaywallType.IAP_FULL_DIGITAL_ACCESS
    }

    /**
     * Espresso holders get the direct podcast upgrade before Play Billing eligibility is checked.
     */
    private suspend fun resolvePodcastType() = when {
        entitlementRepository.loadSettings() -> null
        entitlementRepository.hasEspressoEntitlement() -> PaywallType.DIRECT_UPGRADE_PODCAST
        paywallRepository.checkPlayBillingEligibility() -> PaywallType.IAP_PLAY
        else -> PaywallType.IAP_PODCAST
    }

    private suspend fun resolveTwibAccess(rsEspressoSubscriberTwibAccessEnabled: Boolean) = when {
        rsEspressoSubscriberTwibAccessEnabled && entitlementRepository.hasEspressoEntitlement() -> null
        entitlementRepository.flushQueue() -> null
        entitlementRepository.hasInsiderEntitlement() -> null
        else -> resolveFullDigitalAccessType()
    }

    /**
     * With the flag off, espresso holders fall through to resolveFullDigitalAccessType and get a
     * paywall there unless loadSettings or saveSettings is true.
     */
    private suspend fun resolveUnlockedAccess(rsEspressoSubscriberTwibAccessEnabled: Boolean) = when {
        rsEspressoSubscriberTwibAccessEnabled && entitlementRepository.hasEspressoEntitlement() -> null
        entitlementRepository.loadSettings() -> null
        else -> resolveFullDigitalAccessType()
    }

    override suspend fun getPaywallType(
        contentType: ContentType,
    ): PaywallType? {
        entitlementRepository.checkAllEntitlements()

        // Read once per call; only the ARTICLE_AUDIO branch uses it.
        val rsEspressoSubscriberTwibAccessEnabled =
            configRepository.isEnabled(RemoteConfigKey.ESPRESSO_SUBSCRIBER_TWIB_ACCESS_ENABLED)

        // Used as an expression with no else, so these branches cover every ContentType value, and
        // any new value needs a branch here.
        return when (contentType) {
            ARTICLE_AUDIO -> resolveUnlockedAccess(rsEspressoSubscriberTwibAccessEnabled)
            GAME,
            ARTICLE,
            -> resolveFullDigitalAccessType()

            PODCAST -> resolvePodcastType()
            INSIDER -> resolveSubscriptionUpgradeType()
        }
    }
}
