package app.paywall4

/**
 * The plan that a paywall entitlement sells: full digital access, the podcast subscription, or
 * the Play subscription.
 */
enum class BillingPlan {
    FULL_DIGITAL_ACCESS,
    PODCAST,
    PLAY,
}
