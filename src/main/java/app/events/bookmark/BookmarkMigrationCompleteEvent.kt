package app.events.bookmark

import ads.event.AdsEvent

data class BookmarkMigrationCompleteEvent(

  val extraProperties: Map<*, *>

) : AdsEvent(extraProperties, 1) {

  /**
   * Reported as "save_stories_sync_complete", not the class name, with extraProperties passed
   * through.
   */
  override fun getEventName(): String = "save_stories_sync_complete"
}
