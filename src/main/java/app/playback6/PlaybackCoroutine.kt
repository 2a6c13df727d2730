/*
 * Suspend extension helpers on AudioPlaybackController. They pass seek events to onSeekEvent, end
 * or fade out audio with fixed arguments, and turn the sleep timer off.
 */
package app.playback6

import ni1.q_2
import ni1.t1_2
import ni1.v_2
import playback.OffSleepTimerOption

internal suspend fun AudioPlaybackController.collectSeekEvents() {
    v_2.l(t1_2(q_2(seekEvents, { it.ordinal }, null))) { onSeekEvent(it) }
}

internal suspend fun AudioPlaybackController.endAudioOnFinish() {
    endAudio("audio_end", "", "manual")
}

internal suspend fun AudioPlaybackController.fadeOutOnPause() {
    fadeOutAndPause("")
}

internal suspend fun AudioPlaybackController.clearSleepTimerIfOff() {
    // Also writes when nothing is stored, because null is not OffSleepTimerOption.
    if (getSleepTimerStateUseCase.readPlaybackPosition()?.activeOption !is OffSleepTimerOption) {
        saveSleepTimerStateUseCase.invokeWithCurrentTime(OffSleepTimerOption)
    }
}
