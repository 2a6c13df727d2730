/*
 * Changes the vertical video playback speed as a coroutine body. The default kind updates the UI
 * state and the player, persists the speed by running itself as kind 0 on the IO dispatcher, and
 * then tracks a speed-change analytics event. Kind 0 only writes the speed value under the
 * preference key.
 */
package app.video.ui

import app.analytics.AnalyticsEvent
import app.domain.player.PlayerSpeed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Kind 0 stores [speed] as the vertical video speed; any other kind applies it to the player and tracks the change.
 */
class SpeedChangeLambda(
    private val viewModel: VerticalVideoViewModel,
    private val speed: PlayerSpeed,
    private val kind: Int,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        when (kind) {
            0 -> viewModel.setVerticalVideoSpeedUseCase.repository.preferences.putFloat(speed.value, "key_vertical_video_speed")
            else -> {
                val state = viewModel.currentState()
                // Returns early when the speed is unchanged, so no state write, preference write
                // or analytics event happens.
                if (speed == state.currentSpeed) return
                viewModel.setState { copy(currentSpeed = speed) }
                viewModel.mediaPlayer?.setPlaybackSpeed(speed.value)

                // Uses the flag from the state read before setState; the speed is saved only when
                // speed control is enabled.
                if (state.isSpeedControlEnabled) {
                    withContext(viewModel.ioDispatcher, SpeedChangeLambda(viewModel, speed, 0))
                }
                viewModel.currentVideo?.let { video ->
                    val duration = viewModel.mediaPlayer?.duration ?: 0L
                    val position = viewModel.mediaPlayer?.currentPosition ?: 0L
                    // Progress is the fraction already played. For example, 30000 ms of 120000 ms
                    // gives 0.25. A missing player or a zero duration gives 0.
                    val progress = if (duration > 0) position.toFloat() / duration else 0f
                    viewModel.trackVideoEventUseCase(
                        AnalyticsEvent(
                            "video_speed_change",
                            video,
                            "vertical",
                            progress.toDouble(),
                            viewModel.key ?: "",
                            viewModel.secondaryKey ?: "",
                            viewModel.sourceType,
                            viewModel.currentIndex,
                            playbackSpeed = speed.value,
                        )
                    )
                }
            }
        }
    }
}
