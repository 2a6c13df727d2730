/*
 * Adapts PodcastsFeedViewModel calls to a suspend lambda in one of two modes, chosen by the
 * constructor that is used. The constructor that takes the enabled flag refetches the feed with
 * the playback parity config and returns the use case's result. The single-argument constructor
 * forwards a Boolean input to syncPlaybackSetting and returns Unit.
 */
package app.continuelistening

import app.podcast2.RefetchParam

// Kotlin coroutines

internal class FilterToggleCoroutine private constructor(
    private val viewModel: PodcastsFeedViewModel,
    private val mode: Int,
    private val enabled: Boolean,
) : suspend (Any?) -> Any? {

    constructor(viewModel: PodcastsFeedViewModel) : this(viewModel, 1, false)

    constructor(viewModel: PodcastsFeedViewModel, enabled: Boolean) : this(viewModel, 0, enabled)

    override suspend fun invoke(value: Any?): Any? {
        if (mode == 0) {
            // Uses the captured flag and returns the use case's result
            return viewModel.loadPodcastsFeedUseCase.fetchAndCheckConfig(RefetchParam(viewModel.playbackParityConfig, enabled))
        } else {
            // The flag arrives as the lambda argument
            viewModel.syncPlaybackSetting(value as Boolean)
            return Unit
        }
    }
}
