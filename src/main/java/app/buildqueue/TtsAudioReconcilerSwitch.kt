/*
 * Routes each text-to-speech audio reconciler call to one of two injected implementations, chosen
 * by a remote sticky boolean flag. Every override first calls selectReconciler and then forwards
 * its arguments unchanged, returning whatever the chosen reconciler returns. The choice is not
 * cached, so the flag is read again on every call.
 */
package app.buildqueue

import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.data.audio.TtsAudioReconciler
import app.model.article.Article
import app.model.article.TtsAudioTeaser
import app.remoteconfig.GetStickyFlagUseCase
import app.remoteconfig.StickyFlagParam

class TtsAudioReconcilerSwitch(
    private val getExperimentBooleanUseCase: GetStickyFlagUseCase,
    private val ttsAudioReconcilerV1: TtsAudioReconciler,
    private val ttsAudioReconcilerV2: TtsAudioReconciler,
) : TtsAudioReconciler {

    // V2 is used while the global play launch flag is on (defaults to on).
    fun selectReconciler(): TtsAudioReconciler =
        if (getExperimentBooleanUseCase.getStickyFlag(StickyFlagParam(RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED, true))) {
            ttsAudioReconcilerV2
        } else {
            ttsAudioReconcilerV1
        }

    /**
     * Because the choice is made per call, this check and a later reconcile call can reach
     * different reconcilers if the flag value changes between them.
     */
    override fun isActivePlaybackRequiredToReconcile(): Boolean = selectReconciler().isActivePlaybackRequiredToReconcile()

    override suspend fun removeTrackAndSetNextTrackAsActive(removedId: String?) {
        selectReconciler().removeTrackAndSetNextTrackAsActive(removedId)
    }

    override suspend fun reconcileTtsAudio(ttsTeasers: List<Article>) {
        selectReconciler().reconcileTtsAudio(ttsTeasers)
    }

    override suspend fun reconcileTtsAudioArticle(latestAnimateCards: List<Article>, audios: List<TtsAudioTeaser>) {
        selectReconciler().reconcileTtsAudioArticle(latestAnimateCards, audios)
    }
}
