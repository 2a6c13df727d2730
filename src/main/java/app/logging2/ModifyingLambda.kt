/*
 * Mutations on SRAnalytics: set the aggregate storage violation flag, wrap another mutation, or
 * count one sampling drop.
 */
package app.logging2

val MARK_AGGREGATE_STORAGE_VIOLATION: (SRAnalytics) -> Unit = {
    it.aggregateStorageViolation = true
}

fun forwardingMutation(block: (SRAnalytics) -> Unit): (SRAnalytics) -> Unit = {
    block(it)
}

val SAMPLING_DROPS_INCREMENTER: (SRAnalytics) -> Unit = {
    it.samplingDrops += 1
}
