package app.datahub

import android.util.JsonWriter

/**
 * An entry that the data hub routes and stores: its type and priority, the JSON it writes itself
 * as (within a byte budget), and the state it drops once it is discarded.
 */
interface DataEntry {
    val priority: Int

    val type: String

    fun writeJson(json: JsonWriter, maxBytes: Int)

    fun discardState()
}
