/*
 * Carries the two writes of a split route and checks their count when constructed. Its toString
 * labels it Multi, matching the require message.
 */
package app.datahub

import app.support.SignalUtils

/** **Case 2** — route to two buckets simultaneously. */
internal data class SplitDecision(
    /** Invariant: exactly two writes. */
    val writes: List<BucketWrite>,
) : SignalUtils(0) {
    init {
        require(writes.size == 2) {
            "RoutingDecision.Multi requires exactly 2 writes (split case); got ${writes.size}"
        }
    }

    override fun toString(): String = "Multi(writes=$writes)"
}
