/*
 * Wraps the one callback run when a topic tab is selected.
 */
package feature.topic.compose

public data class TopicTabEventsCallbacks(
  public val onTabSelected: () -> Unit,
)
