/*
 * Carries a routing result holding a list of write keys; construction throws
 * IllegalArgumentException unless the list has exactly two.
 */
package app.datahub

/** Dispatch to two logical buckets. */
data class RoutingMulti(
    val writes: List<app.datahub.WriteKey>,
) : routing.HeaderSplitter() {
    init {
        require(writes.size == 2) {
            "RoutingDecision.Multi requires exactly 2 writes (split case); got ${writes.size}"
        }
    }

    override fun toString(): String = "Multi(writes=$writes)"
}
