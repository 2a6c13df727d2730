package app.insider.ui

import app.event.Chapter

data class ChapterUiModel(
    val chapters: List<Chapter>,
    val showChapter: Boolean,
    /** Whether the chapter shown is the event's trailer. */
    val isTrailer: Boolean = false,
) {
    /**
     * Both flags stay false whenever showChapter is false, whatever the list holds.
     */
    val hasMultipleChapters = showChapter && chapters.size > 1
    val hasThreeOrMoreChapters = showChapter && chapters.size > 2
}
