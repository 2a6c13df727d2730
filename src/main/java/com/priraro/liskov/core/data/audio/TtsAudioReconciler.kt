/*
 * Declares suspend operations for reconciling Tts audio against a list of audio sources or against
 * existing versus updated articles, and for removing a track so the next one becomes active.
 */
package com.priraro.liskov.core.data.audio

import androidx.annotation.Keep
import app.article2.ArticleModel
import audio.AudioSourceInfo
import com.priraro.liskov.core.model.ArticleEntityData

@Keep
interface TtsAudioReconciler {
    fun isActivePlaybackRequiredToReconcile(): Boolean
    suspend fun reconcileTtsAudio(audioSources: List<AudioSourceInfo>)
    suspend fun reconcileTtsAudioArticle(
        existingArticles: List<ArticleEntityData>,
        updatedArticles: List<ArticleModel>
    )
    suspend fun removeTrackAndSetNextTrackAsActive(trackId: String)
}
