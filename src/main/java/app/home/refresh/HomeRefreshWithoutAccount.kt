package app.home.refresh

import app.carousel.HomeType

/**
 * @see HomeRefresh
 */
data class HomeRefreshWithoutAccount(override val homeType: HomeType) : HomeRefresh()
