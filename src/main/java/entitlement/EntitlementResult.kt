/*
 * What sending the device's store purchase for the account came to
 * (AutoCrossEntitleUseCase.resolvePurchaseEntitlement): the account's entitlements were asked for
 * anew.
 */
package entitlement

enum class EntitlementResult {
    REFRESHED,
}
