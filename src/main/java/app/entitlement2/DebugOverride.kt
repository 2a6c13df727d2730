package app.entitlement2

import app.iap.IapSubscriptionStatus

/**
 * The entitlements' debug overrides: a product id that answers the account's checks, and an IAP
 * status that answers the store's. No screen of the tree sets them, so they stay unset.
 */
class DebugOverride {
    var productIdOverride: String? = null
    var subscriptionStatusOverride: IapSubscriptionStatus? = null
}
