/*
 * The chapters of the track being played, for the large player's chapter list: the active track's
 * chapters (an episode's, as the server sent them), the one that the session's progress is in
 * marked as the current one.
 */
package app.player.chapters

import app.background3.PlayerSessionCallbacks
import app.event.Chapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import playerusecase.QueueStore

class ObserveChaptersMarkedByProgressUseCase(
    private val queueStore: QueueStore,
    private val sessionCallbacks: PlayerSessionCallbacks,
) {
    operator fun invoke(): Flow<List<Chapter>> =
        combine(queueStore.queue, sessionCallbacks.session.progress.flow) { queue, progress ->
            val chapters = queue.activeTrack?.chapters.orEmpty()
            val current = chapters.indexOfLast { it.getStartMillis() <= progress.progress }
            chapters.mapIndexed { i, chapter -> chapter.copy(isCurrentChapterSelected = i == current) }
        }.distinctUntilChanged()
}
