/*
 * Pairs an IapBillingHolder with an FcxSessionManager in one immutable holder.
 */
package app.entitlement2

import app.entitlement.iap.IapBillingHolder

class FcxPrefetchDependencies(
    val getPurchasesFlowUseCase: IapBillingHolder,
    val setFcxWebViewCookieUseCase: FcxSessionManager,
)
