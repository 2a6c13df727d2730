/*
 * Holds a read-only snapshot of named string lists, copying every list into a new map at
 * construction so later changes to the source do not show here. Lookups, iteration, equality and
 * hashing all read that copy.
 */
package app.coroutine2

import java.util.ArrayList
import java.util.Collections

public abstract class ReadOnlyStringValues(
    values: Map<String, List<String>>
) : ReadableSettings {
    val map: MutableMap<String, MutableList<String>> = values.mapValuesTo(ContentFeedState()) { (_, v) ->
        val size = v.size
        val result = ArrayList<String>(size)
        for (i in 0 until size) {
            result.add(v[i])
        }
        result
    }

    final override fun entries(): Set<Map.Entry<String, List<String>>> {
        return Collections.unmodifiableSet(map.entries)
    }

    final override fun isDirty(): Boolean {
        return true
    }

    final override fun forEach(body: Function2<String, List<String>, Unit>) {
        val itr = map.entries.iterator()
        while (itr.hasNext()) {
            val (key, value) = itr.next()
            body.invoke(key, value)
        }
    }

    final override fun equals(other: Any?) : Boolean{
        return when {
            this === other -> {
                true
            }
            other is ReadableSettings -> {
                // This is equal to any ReadableSettings whose isDirty is true and whose entries
                // match, not only to other instances of this class.
                other.isDirty() == true && this.entries() == other.entries()
            }
            else -> {
                false
            }
        }
    }

    final override fun doesContentKit() : Boolean {
        // The key match is exact and case-sensitive, so a lowercase content-encoding key is not
        // found.
        return this.map["Content-Encoding"] != null
    }

    final override fun get(name: String): String? {
        return map[name]?.firstOrNull()
    }

    final override fun hashCode() : Int {
        // true.hashCode() is 1231, so the fixed part is 961 × 1231 and only the entries change the
        // result.
        return (961 * ((true).hashCode()) + this.entries().hashCode())
    }

    final override fun isEmpty() : Boolean {
        return map.isEmpty()
    }
}
