package app.iap

/**
 * The in-app subscription that the paywall debug page simulates for the reader: none, a podcast
 * subscription or a full digital access subscription; PLAY, a Play subscription, as the store's
 * purchases may hold.
 */
enum class IapSubscriptionStatus {
    NONE,
    PODCAST,
    FULL_DIGITAL_ACCESS,
    PLAY,
}
