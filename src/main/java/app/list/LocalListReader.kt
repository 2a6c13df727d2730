/*
 * Picks one of two reads from shared preferences by a fixed index: the stored default list id, or
 * a flow built from a read block.
 */
package app.list

import app.listid.ListIdFunction
import app.listread.ListReadBlock
import app.logging.Logger
import app.flow.collect.SharedPrefsHelper
import kotlinx.coroutines.flow.flow

/**
 * Two readers in one class: [index] 0 reads the stored list id, any other value builds a flow from [ListReadBlock].
 */
class LocalListReader(
    private val preferences: SharedPrefsHelper,
    private val index: Int,
) : (Unit) -> Any {

    override fun invoke(it: Unit): Any =
        when (index) {
            0 -> {
                // A null result from the helper falls back to the same empty default, so the id
                // handed to ListIdFunction is always a non-null String.
                val id = preferences.getString("default_list_id", "") ?: ""
                Logger.log("Reader - reading from local - list id $id")
                ListIdFunction(id, 13)
            }
            else -> flow(ListReadBlock(preferences, null, 7))
        }
}
