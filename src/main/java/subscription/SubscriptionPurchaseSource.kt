package subscription

/** Where a subscription purchase or opt-in started: RADAR is the cross-entitlement promo. */
enum class SubscriptionPurchaseSource {
    RADAR,
}
