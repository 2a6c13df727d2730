package account.model

/**
 * Which edition of the app the account gets: the consumer app, the consumer app with the Play
 * subscription, or a business group's app.
 */
enum class AppVariant {
    B2C_CORE,
    B2C_PLAY,
    B2B_GROUP,
}
