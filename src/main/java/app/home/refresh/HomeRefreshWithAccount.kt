package app.home.refresh

import app.home.collection.HomeType

/**
 * @see HomeRefresh
 */
data class HomeRefreshWithAccount(override val homeType: HomeType) : HomeRefresh()
