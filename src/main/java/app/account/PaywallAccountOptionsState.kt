package app.account

/**
 * The account that the paywall debug page simulates for the reader: logged out, registered with no
 * subscription, or logged in with one of the subscriptions.
 */
enum class PaywallAccountOptionsState {
    LOGGED_OUT,
    REGISTERED,
    ESPRESSO,
    PODCAST,
    FULL_DIGITAL_ACCESS,
    INSIDER,
}
