/*
 * Supplies a Bundle to a state registry, with behavior fixed at construction by mode. The registry
 * constructor registers the instance under a fixed key, and its saveState later writes out the
 * class-name set; the StateHolder constructor only wraps a holder.
 */
package savedstate

import android.os.Bundle
import bundleutil.StateWriter
import com.google.android.gms.internal.measurement.h5_2
import maputil.PairLists
import statestore.StateProvider
import statestore.StateRegistry

class ClassRestorer : StateProvider {
    // 0: saves an empty bundle for a StateHolder, 1: saves the class names to restore
    @JvmField
    val mode: Int

    /**
     * Holds a LinkedHashSet of class names in mode 1 or the StateHolder in mode 0, so saveState
     * casts it according to mode.
     */
    @JvmField
    val classes: Any

    constructor(registry: StateRegistry) {
        mode = 1
        // The set starts empty and keeps insertion order without duplicates.
        classes = LinkedHashSet<String>()
        registry.register(
            "androidx.savedstate.Restarter",
            this
        )
    }

    override fun saveState(): Bundle {
        when (mode) {
            0 -> {
                val bundle = Bundle()
                (classes as StateHolder).state!!
                return bundle
            }
            else -> {
                val map = emptyMap<String, Any?>()
                val pairs: Array<Pair<String, Any?>> = if (map.isEmpty()) {
                    emptyArray()
                } else {
                    val list = ArrayList<Pair<String, Any?>>(map.size)
                    for (entry in map.entries) {
                        PairLists.addEntry(entry, entry.key, list)
                    }
                    list.toTypedArray()
                }
                val bundle = h5_2.c(*pairs)
                // The set's names are stored as a list under classes_to_restore, in insertion
                // order.
                StateWriter.putStringList(bundle, "classes_to_restore", (classes as LinkedHashSet<String>).toList())
                return bundle
            }
        }
    }

    constructor(holder: StateHolder) {
        mode = 0
        classes = holder
    }
}
