/*
 * A request to play a collection from one of its items (an event's episodes, say).
 */
package playlistevents

import content.ContentItem

data class PlaylistEvent(val collection: List<ContentItem>, val selectedId: String)
