package app.home.refresh

import app.home.collection.HomeType

/**
 * A request to reload the home collections for a [homeType], made with or without a signed-in
 * account.
 */
sealed class HomeRefresh {
    abstract val homeType: HomeType
}
