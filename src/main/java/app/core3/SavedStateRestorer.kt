/*
 * Provides saved-state bundles in two modes chosen by kind: 0 wraps an activity host and 1 keeps a
 * set of class names. The kind 1 constructor registers itself with the registry, and saveState
 * then writes the set as a list under classes_to_restore.
 */
package app.core3

import android.os.Bundle
import com.google.android.gms.internal.measurement.i5_2
import com.google.android.gms.internal.measurement.k4_2
import pairs.PairCollector
import statesaving.StateProvider
import statesaving.StateRegistry

class SavedStateRestorer : StateProvider {
    @JvmField val kind: Int
    @JvmField val target: Any


    constructor(host: CompatActivity) {
        this.kind = 0
        this.target = host
    }

    constructor(registry: StateRegistry) {
        this.kind = 1
        // The set is assigned before registering, so the registry never sees this provider with an
        // unset target.
        this.target = LinkedHashSet<String>()
        registry.registerProvider("androidx.savedstate.Restarter", this)
    }

    override fun saveState(): Bundle = when (this.kind) {
        0 -> {
            val bundle = Bundle()
            (this.target as CompatActivity).getDelegate()
            bundle
        }
        else -> {
            val map = emptyMap<Any?, Any?>()
            val pairs: Array<Pair<*, *>> = if (map.isEmpty()) {
                arrayOf()
            } else {
                val list = ArrayList<Pair<*, *>>(map.size)
                for (entry in map.entries) {
                    PairCollector.addEntry(entry, entry.key as String, list)
                }
                list.toTypedArray()
            }
            k4_2.g(*pairs).apply {
                i5_2.D(
                    this,
                    "classes_to_restore",
                    (target as LinkedHashSet<String>).toList(),
                )
            }
        }
    }
}
