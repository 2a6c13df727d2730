/*
 * Why a subscription's grace period dialog was shown: the store (IAP) or the direct
 * subscription's grace period ran out. GracePeriodMonitor emits it; the dialog's restore sends it
 * back in GracePeriodDialogAction.
 */
package app.subscription2

enum class EntitlementStatus {
    GRACE_PERIOD_EXPIRED_IAP,
    GRACE_PERIOD_EXPIRED_DIRECT,
}
