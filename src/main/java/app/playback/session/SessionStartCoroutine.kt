/*
 * Two suspending LazyGridState helpers: one runs a ResumableTask under default mutate priority,
 * the other jumps straight to an item with zero offset.
 */
package app.playback.session

import androidx.compose.foundation.MutatePriority
import app.article.layout.LazyGridState
import app.coroutines3.ResumableTask

suspend fun LazyGridState.startSession() {
    mutate(MutatePriority.Default, ResumableTask(this, null, 18))
}

suspend fun LazyGridState.scrollToResumePoint(resumePoint: Int) {
    scrollToItem(resumePoint, 0, true)
}
