package app.entitlement.iap

import billing.IapBillingRepository

/**
 * Holds the IAP billing repository.
 */
public class IapBillingHolder(
    public val iapBillingRepository: IapBillingRepository,
)
