/*
 * Holds the BuildQueueState totalDuration property reference as one shared constant.
 */
package app.buildqueue

object TotalDurationProperty {
    val totalDurationProperty = BuildQueueState::totalDuration
}
