/*
 * The content of a new queue: its items in order and the one it starts at.
 */
package queue

import content.ContentItem

data class TrackList(
    val trackIds: List<ContentItem>,
    val entryId: String,
)
