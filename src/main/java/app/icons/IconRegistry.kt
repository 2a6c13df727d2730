/*
 * Keeps an ordered list of icon records and answers which icon source applies to a given class.
 * Lookups scan the list under the registry's own lock, so list order sets priority.
 */
package app.icons

import components.ComponentType
import com.urbanairship.json.JsonMap
import records.IconRecord
import sources.IconSource

class IconRegistry {
    // Holds IconRecord entries, or the items parsed from "icon_end"; null when that array is missing.
    @JvmField
    val entries: ArrayList<*>?

    constructor() {
        entries = ArrayList<IconRecord>()
    }

    constructor(json: JsonMap) {
        val array = ComponentType.optArray("icon_end", json)
        val list: ArrayList<LazyParsedValue>?
        if (array != null) {
            list = ArrayList(array.values.size)
            for (element in array.values) {
                // Each element is wrapped with optCodeMapper, whose kind 6 sends it to the icon
                // display parser.
                list.add(LazyParsedValue(element!!, JsonMapper.optCodeMapper))
            }
        } else {
            list = null
        }
        entries = list
    }

    // Returns the source of the first record whose type is the given class or one of its supertypes.
    fun findIcon(type: Class<*>): IconSource? {
        synchronized(this) {
            val records = entries!!
            val size = records.size
            for (i in 0 until size) {
                val record = records[i] as IconRecord
                // Supertypes match too: a record typed CharSequence answers a query for String.
                if (record.type.isAssignableFrom(type)) {
                    return record.source
                }
            }
            return null
        }
    }
}
