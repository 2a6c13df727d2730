/*
 * Holds the BuildQueueState allSelected property reference as one shared constant.
 */
package app.buildqueue

object AllSelectedProperty {
    val allSelectedProperty = BuildQueueState::allSelected
}
