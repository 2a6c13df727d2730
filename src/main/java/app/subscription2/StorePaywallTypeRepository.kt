package app.subscription2

import app.paywall4.PaywallType
import app.settings.BillingSource
import entitlement.SubscriptionEntitlement
import kotlinx.coroutines.flow.first

/**
 * The paywall before content: none while the store holds the reader's subscription, the default
 * paywall otherwise (billing that answers nothing means no subscription).
 */
class StorePaywallTypeRepository(private val billing: BillingSource) : MainPaywallTypeRepository {
    override suspend fun getPaywallType(entitlement: SubscriptionEntitlement): PaywallType? =
        if (billing.observeSubscription().first().hasSubscription) null else PaywallType.Default
}
