/*
 * A state reducer that returns a copy of PlayerState with a new section title, whose middle flag
 * is always true, and new queue content built from the captured values. All other fields are kept.
 */
package app.player.ui2

import app.content.TrackItem

class QueueContentUpdater(
    val title: String,
    val isLoading: Boolean,
    val contentSource: TrackItem,
    val sections: List<Any>,
    val sourceId: String,
    val subtitle: String,
    val artworkUrl: String,
    val isPlayable: Boolean
) : (PlayerState) -> PlayerState {
    override fun invoke(obj: PlayerState): PlayerState {
        return obj.copy(
            sectionTitle = QueueSectionMeta(title, true, isLoading),
            queueItems = QueueContentInfo(contentSource, sections, sourceId, subtitle, artworkUrl, isPlayable)
        )
    }
}
