package paywall.entitlement

/**
 * Which store offer the paywall prices its products with: none (the base plan), the free trial,
 * or one of the two discounts.
 */
enum class PaywallSubscriptionOffersState {
    NONE,
    FREE_TRIAL,
    DISCOUNT_1,
    DISCOUNT_2,
}
