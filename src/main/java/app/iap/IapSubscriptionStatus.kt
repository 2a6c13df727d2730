package app.iap

/**
 * The in-app subscription that the paywall debug page simulates for the reader: none, a podcast
 * subscription or a full digital access subscription.
 */
enum class IapSubscriptionStatus {
    NONE,
    PODCAST,
    FULL_DIGITAL_ACCESS,
}
