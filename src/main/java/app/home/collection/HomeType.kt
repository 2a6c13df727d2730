package app.home.collection

/**
 * Which home the reader gets, and so which platform's collections are requested: the standard
 * mobile home, the home for group (B2B) accounts, or the Play home.
 */
enum class HomeType {
    MOBILE,
    B2B_MOBILE,
    PLAY_MOBILE,
}
