/*
 * Transforms each event detail result before passing it downstream, and the which selector chooses
 * the transformation.
 */
package app.insider.event

import app.broadcast.EventDetailResult
import app.util.Logger3
import kotlinx.coroutines.flow.FlowCollector

class PlaybackPositionCollector(
    private val downstream: FlowCollector<Any?>,
    private val viewModel: EpisodeTeaserFlyTitleComposables,
    private val which: Int
) : FlowCollector<EventDetailResult> {
    override suspend fun emit(value: EventDetailResult) {
        // With which 0, the playback position is added and a failure is only logged, so the
        // unchanged result is still emitted. Any other value emits mapEventResult's output with no
        // error handling.
        when (which) {
            0 -> {
                var result = value
                try {
                    result = viewModel.withPlaybackPosition(value)
                } catch (e: Exception) {
                    Logger3.instance.error(e, "Playback position retrieval failed")
                }
                downstream.emit(result)
            }
            else -> downstream.emit(viewModel.mapEventResult(value))
        }
    }
}
