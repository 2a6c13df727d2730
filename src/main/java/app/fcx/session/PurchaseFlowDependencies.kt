/*
 * Bundles the billing provider and the session manager that a purchase flow uses.
 */
package app.fcx.session

import app.entitlement.iap.IapBillingProvider

class PurchaseFlowDependencies(
    val getPurchasesFlowUseCase: IapBillingProvider,
    val setFcxWebViewCookieUseCase: FcxSessionManager,
)
