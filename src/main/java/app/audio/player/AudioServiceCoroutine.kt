/*
 * Suspending AudioPlaybackController helpers. One collects debounced playback requests into a
 * SwitchingSuspendTask. The others end audio as a manual finish, fade out and pause, and mark the
 * sleep timer Finished.
 */
package app.audio.player

import app.coroutine.SwitchingSuspendTask
import app.events.DebounceFlow
import app.paywall.debug.InsiderDbActions
import app.sleeptimer.Finished
import flow.BlockFlow
import flow.FlowUtils

suspend fun AudioPlaybackController.observePlaybackRequests() {
    FlowUtils.collect(
        BlockFlow(DebounceFlow(playbackRequests, InsiderDbActions(8), null)),
        SwitchingSuspendTask(this, null, 2)
    )
}

suspend fun AudioPlaybackController.finishAudioTrack() {
    finishAudio("audio_end", "", "manual", 1.0)
}

suspend fun AudioPlaybackController.pauseAfterFade() {
    fadeOutAndPause("")
}

suspend fun AudioPlaybackController.resetSleepTimerIfFinished() {
    // Finished is dispatched only when the current state is not already Finished, including when
    // there is no state, so repeated calls do not send it twice.
    if (getSleepTimerStateUseCase.parseNextTrackEvent()?.state !is Finished) saveSleepTimerStateUseCase.dispatchEvent(
        Finished
    )
}
