package app.home.refresh

import app.carousel.HomeType

/**
 * @see HomeRefresh
 */
data class HomeRefreshWithAccount(override val homeType: HomeType) : HomeRefresh()
