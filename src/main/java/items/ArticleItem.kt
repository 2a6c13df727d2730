/*
 * An article as the player queues it: its narration audio (once loaded), whether audio is on for
 * it, and how far it was listened (percent).
 */
package items

import com.priraro.liskov.core.model.Audio
import content.ContentItem

data class ArticleItem(
    override val id: String,
    val title: String = "",
    val imageUrl: String? = null,
    val sectionName: String? = null,
    val hasAudio: Boolean = false,
    val audio: Audio? = null,
    val isAudioEnabled: Boolean = false,
    val progress: Int = 0
) : ContentItem {
    /** Loaded once the narration's audio has been fetched. */
    val audioState: AudioState
        get() = if (audio != null) AudioState.LOADED else AudioState.NOT_LOADED
}
