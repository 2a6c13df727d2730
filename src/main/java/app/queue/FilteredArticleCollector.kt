/*
 * Wraps a downstream FlowCollector, turning each emitted entity or entity list into media items,
 * filtering them through the repository and forwarding the result. Type 0 handles one nullable
 * entity, any other type a list.
 */
package app.queue

import app.helpers.CommonUtils
import audio.entity.AudioTrackItemEntity
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredArticleCollector(
    private val type: Int,
    private val collector: FlowCollector<Any?>,
    private val repository: AudioPlaylistRepository,
    private val includeHidden: Boolean,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (type) {
            0 -> {
                val entity = value as AudioTrackItemEntity?
                val mediaItem = entity?.let {
                    // The single item is wrapped in a list so the same filter applies; an item
                    // filtered out becomes null.
                    listOf(CommonUtils.toMediaItem(it)).let { list -> AudioPlaylistRepository.filterHidden(repository, list, includeHidden) }.firstOrNull()
                }
                collector.emit(mediaItem)
            }
            else -> {
                val items = CommonUtils.toPlayerItems(value as List<*>)
                val filtered = AudioPlaylistRepository.filterHidden(repository, items, includeHidden)
                collector.emit(filtered)
            }
        }
    }
}
