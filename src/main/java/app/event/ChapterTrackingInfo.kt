/*
 * Carries a chapter's title and its order, with the order kept as text.
 */
package app.event

data class ChapterTrackingInfo(
    val videoChapterTitle: String,
    val videoChapterOrder: String,
)
