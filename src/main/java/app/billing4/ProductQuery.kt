package app.billing4

/**
 * A group of the store's products, by the product code under which the IAP remote config lists
 * its ids: the core (digital) subscriptions, the podcast ones and the Play ones.
 */
enum class ProductQuery(val key: String) {
    CORE("core"),
    PODCAST("podcast"),
    PLAY("play"),
}
