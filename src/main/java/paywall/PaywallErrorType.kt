package paywall

/**
 * Picks the paywall error message: no connection, or any other failure.
 */
enum class PaywallErrorType {
    NO_INTERNET,
    GENERIC,
}
