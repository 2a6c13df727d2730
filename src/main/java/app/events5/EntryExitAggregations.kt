/*
 * Groups the entered and exited segment and cohort sets into one value.
 */
package app.events5

internal data class EntryExitAggregations(
    val segmentEntry: Set<Any?>,
    val segmentExit: Set<Any?>,
    val cohortEntry: Set<Any?>,
    val cohortExit: Set<Any?>
)
