package app.home.refresh

import app.home.collection.HomeType

/**
 * @see HomeRefresh
 */
data class HomeRefreshWithoutAccount(override val homeType: HomeType) : HomeRefresh()
