/*
 * Routes each TtsAudioReconciler call to one of two implementations, chosen by a sticky
 * remote-config flag. The flag is resolved again on every call, and nothing is cached here. Each
 * method forwards to V2 when the flag reads true and to V1 otherwise.
 */
package app.buildqueue

import app.continuation3.StickyFlagParam
import app.continuation3.StickyFlagResolver
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.data.audio.TtsAudioReconciler

class ExperimentTtsAudioReconciler(
    val getExperimentBooleanUseCase: StickyFlagResolver,
    val ttsAudioReconcilerV1: TtsAudioReconciler,
    val ttsAudioReconcilerV2: TtsAudioReconciler,
) : TtsAudioReconciler {

    /**
     * If the resolver falls back to defaultValue, V2 is chosen.
     */
    fun selectReconciler(): TtsAudioReconciler =
        if (getExperimentBooleanUseCase.resolveSticky(
                flag = StickyFlagParam(
                    remoteConfigKey = RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED,
                    defaultValue = true,
                ),
            )) {
            ttsAudioReconcilerV2
        } else {
            ttsAudioReconcilerV1
        }

    override fun isActivePlaybackRequiredToReconcile(): Boolean =
        selectReconciler().isActivePlaybackRequiredToReconcile()

    /**
     * Each suspend method picks its reconciler before forwarding. If the flag changes between
     * calls, consecutive calls can reach different versions.
     */
    override suspend fun reconcileTtsAudio(trackId: List<Int>) {
        selectReconciler().reconcileTtsAudio(trackId)
    }

    override suspend fun reconcileTtsAudioArticle(url: List<String>, trackId: List<Int>) {
        selectReconciler().reconcileTtsAudioArticle(url, trackId)
    }

    override suspend fun removeTrackAndSetNextTrackAsActive(trackId: String) {
        selectReconciler().removeTrackAndSetNextTrackAsActive(trackId)
    }
}
