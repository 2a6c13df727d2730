/*
 * Analytics event named save_stories_sync_start whose properties are the caller's map, passed
 * through unchanged.
 */
package app.events.bookmark

import app.analytics.AnalyticsEvent

data class BookmarkMigrationStartEvent(

  val extraProperties: Map<*, *>

) : AnalyticsEvent {

  /**
   * The cast is unchecked, so a non-String key fails only when later read.
   */
  @Suppress("UNCHECKED_CAST")
  override val properties: Map<String, Any?> get() = extraProperties as Map<String, Any?>

  override val eventName: String get() = "save_stories_sync_start"
}
