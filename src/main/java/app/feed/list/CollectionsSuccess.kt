package app.feed.list

import app.cache2.CollectionsState

data class CollectionsSuccess(val collections: List<Collection>) : CollectionsState() {
    /**
     * Overridden so log output reads "Success(...)" instead of the default
     * "CollectionsSuccess(...)".
     */
    override fun toString(): String = "Success(collections=$collections)"
}
