/*
 * Holds the BuildQueueState totalSelected property reference as one shared constant.
 */
package app.buildqueue

object TotalSelectedProperty {
    val totalSelectedProperty = BuildQueueState::totalSelected
}
