/*
 * Why a subscription's grace period dialog was shown: the store (IAP) or the direct
 * subscription's grace period ran out.
 */
package app.subscription

enum class GracePeriodReason {
    GRACE_PERIOD_EXPIRED_IAP,
    GRACE_PERIOD_EXPIRED_DIRECT,
}
