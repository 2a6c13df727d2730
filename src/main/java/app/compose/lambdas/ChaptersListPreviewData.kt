/*
 * The sample chapters of the chapters list's preview (as its decompiled preview singletons build
 * them): eight chapters 145 seconds apart, the second one playing.
 */
package app.compose.lambdas

import app.event.Chapter
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

internal fun previewChapters(): ImmutableList<Chapter> =
    List(8) { i ->
        Chapter(
            startSeconds = i * 145,
            title = "Chapter lorem ipsum dolor lorem ipsum dolor lorem ipsum dolor lorem ipsum dolor ${i + 1}",
            isCurrentChapterSelected = i == 1,
        )
    }.toImmutableList()
