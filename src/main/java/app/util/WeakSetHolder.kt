/*
 * Holds a synchronized set of weakly held elements, exposed again under the read-only Set type.
 */
package app.util

import java.util.Collections
import java.util.WeakHashMap

class WeakSetHolder<T> {
    @JvmField
    final val set: MutableSet<T> = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))
    @JvmField
    final val setView: Set<T> = set
}
