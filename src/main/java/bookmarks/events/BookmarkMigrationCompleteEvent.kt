/*
 * Analytics event that carries the caller's extra properties and reports itself as
 * save_stories_sync_complete.
 */
package bookmarks.events

import app.coroutine2.StringValuesImpl

data class BookmarkMigrationCompleteEvent(
    override val extraProperties: Map<String, Any>
) : StringValuesImpl(extraProperties, 2) {

    override fun eventName(): String = "save_stories_sync_complete"

}
