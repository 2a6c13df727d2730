/*
 * Holds a HomeType and returns that same value from getValue.
 */
package continuation

import app.home.collection.HomeType

data class HomeRefreshWithAccount(val homeType: HomeType) : ValueHolder() {
    override fun getValue(): HomeType = homeType
}
