/*
 * Trackers are gathered in a concurrent set and disposed together; the set is then cleared so a
 * later dispose starts empty.
 */
package disposable

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Composite disposable that manages multiple disposables.
 */
class CompositeDisposable : AdTracker {
    val disposables = Collections.newSetFromMap(
        ConcurrentHashMap<AdTracker, Boolean>()
    )

    /**
     * Because the store is a set, adding the same tracker twice keeps one entry.
     */
    fun add(disposable: AdTracker) {
        disposables.add(disposable)
    }

    override fun dispose() {
        disposables.forEach { it.dispose() }
        disposables.clear()
    }
}
