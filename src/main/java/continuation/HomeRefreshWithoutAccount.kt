/*
 * Holds a HomeType and exposes it unchanged through getValue.
 */
package continuation

import app.home.collection.HomeType

data class HomeRefreshWithoutAccount(val homeType: HomeType) : ValueHolder() {
    override fun getValue(): HomeType = homeType
}
