/*
 * Holds a PurchaseGateway and exposes it publicly, adding no behavior of its own.
 */
package app.entitlement.iap

import app.billing2.PurchaseGateway

class IapBillingProvider(val iapBillingRepository: PurchaseGateway)
