/*
 * The content of the chapter panel's two previews (as the decompiled preview singletons of its
 * twin build it): six sample chapters 145 seconds apart with the second one playing, and an empty
 * panel; both fill the preview's height and ignore taps.
 */
package player.chapters

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.event.Chapter
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

object ChapterPanelPreviews {
    @Composable
    fun previewContent() {
        val chapters = List(6) { i ->
            Chapter(
                startSeconds = i * 145,
                title = "Chapter title lorem ipsum dolor sit amet ${i + 1}",
                isCurrentChapterSelected = i == 1,
            )
        }.toImmutableList()
        ChapterPanel(chapters, {}, {}, Modifier.fillMaxHeight())
    }

    @Composable
    fun emptyPreviewContent() {
        ChapterPanel(persistentListOf(), {}, {}, Modifier.fillMaxHeight())
    }
}
