/*
 * Holds the BuildQueueState buildQueueItems property reference as one shared constant.
 */
package app.buildqueue

object BuildQueueItemsProperty {
    val buildQueueItemsProperty = BuildQueueState::buildQueueItems
}
