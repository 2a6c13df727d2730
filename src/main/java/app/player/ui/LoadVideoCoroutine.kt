/*
 * Runs one of two long-lived collections for a single video id and feeds the results back into the
 * PlayerViewModel; run suspends until the chosen flow completes or its coroutine is cancelled.
 */
package app.player.ui

import kotlinx.coroutines.flow.collectLatest
import params.VideoIdParam
import app.entitlement3.VideoParam
import playback.DefaultPlayerRepository

/**
 * Suspend work launched for a video of [viewModel]; [kind] 0 collects tracked video events,
 * any other value collects updates from the player repository.
 */
class LoadVideoCoroutine(
    private val viewModel: PlayerViewModel,
    private val videoId: String,
    private val kind: Int
) {
    suspend fun run() {
        when (kind) {
            0 -> viewModel.videoPlayerUseCases.trackVideoEventUseCase.invoke(VideoParam(videoId)).collect { event ->
                viewModel.onVideoEvent(videoId, event)
            }
            else -> {
                // The cast throws ClassCastException if the view model holds any other repository
                // implementation.
                val repository = viewModel.playerRepository as DefaultPlayerRepository
                // collectLatest cancels a still-suspended onVideoUpdate call when a newer update
                // arrives.
                repository.source.videoQueries.watch(VideoIdParam(videoId)).collectLatest { update ->
                    viewModel.onVideoUpdate(update)
                }
            }
        }
    }
}
