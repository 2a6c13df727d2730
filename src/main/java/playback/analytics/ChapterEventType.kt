/*
 * The chapter list events the large player reports, with their analytics names.
 */
package playback.analytics

enum class ChapterEventType(val eventName: String) {
    SHOW("media_chapters_show"),
    SELECT("media_chapter_select"),
}
