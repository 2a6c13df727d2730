/*
 * Function object that returns a map's entries, used by SessionFilter to flatten provider results.
 */
package app.core8

import kotlin.jvm.internal.Lambda

object MapEntrySet : Lambda<Set<Map.Entry<*, *>>>(1), Function1<Map<*, *>, Set<Map.Entry<*, *>>> {
    override fun invoke(map: Map<*, *>): Set<Map.Entry<*, *>> {
        return map.entries
    }
}
