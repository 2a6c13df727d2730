package bravovel

import app.helpers.CommonUtils

data class CollectionsSuccess(
    val collections: List<*>
) : CommonUtils() {
    /**
     * The label reads "Success", not the class name.
     */
    override fun toString(): String = "Success(collections=$collections)"
}
