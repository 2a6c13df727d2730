/*
 * Maps one untyped argument through the small transformation that the constructor's selector
 * picks, first casting the argument to the type that branch expects. The branches cover download
 * tasks, TTS id extraction from download entities, podcast card states, consent builder setup and
 * a few field setters. Selectors without a branch return Unit. An argument of the wrong type for
 * the chosen selector throws ClassCastException at the cast.
 */
package app.network9

import com.sourcepoint.cmplibrary.creation.SpConfigDataBuilder
import com.sourcepoint.cmplibrary.data.network.util.CampaignType
import com.sourcepoint.cmplibrary.model.MessageLanguage
import consent.ConsentConfig
import app.download4.FileDownloadInfo
import app.download4.FileDownloadTaskEntity
import app.content.feed.PodcastEpisodeCardUiModel
import g41.g
import app.identity.Identifiable
import oj1.h_2
import xl.d_2

/**
 * Several single-argument lambdas merged into one class; [selector] picks the one that runs.
 */
class LambdaDispatcher(val selector: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (selector) {
            0 -> {
                val param = p1 as FileDownloadInfo
                // Yields the task only when its manager state equals 8; otherwise the result is
                // null, and a missing task also gives null.
                param.fileDownloadTask?.takeIf { it.androidDownloadManagerState == 8 }
            }
            1 -> {
                val param = p1 as FileDownloadTaskEntity
                val url = param.url
                val ttsId = if (url.startsWith("extract://")) {
                    val lastSegment = url.substringAfterLast('/', url)
                    val fileName = lastSegment.takeIf { it.endsWith(".mp3", ignoreCase = true) }
                    fileName?.let { TtsUrlParser.UUID_PATTERN.find(it.lowercase())?.value }
                } else {
                    TtsUrlParser.extractTtsId(url)
                }
                // Pairs the id with its entity, or gives null when no UUID was found.
                ttsId?.let { it to param }
            }
            2 -> {
                val param = p1 as h_2
                param.a = true
                param.d = true
                param.l = true
                param.m = true
                param.e = false
            }
            6 -> {
                val param = p1 as PodcastEpisodeCardUiModel
                // Returns a copy with both flags cleared and leaves the original model unchanged.
                param.copy(isPlaying = false, isLoading = false)
            }
            7 -> {
                val param = p1 as PodcastEpisodeCardUiModel
                // True for every brand except the exact, case-sensitive string INSIDER.
                param.showBrand != "INSIDER"
            }
            8 -> {
                val param = p1 as SpConfigDataBuilder
                // Sets up the consent builder with GDPR and USNAT campaigns and English messages,
                // and takes the campaign environment from ConsentConfig.
                param.setAccountId(1747)
                param.setPropertyId(36482)
                param.setPropertyName("YOUR_PROPERTY_NAME")
                param.setCampaignsEnv(ConsentConfig.campaignsEnv)
                param.setMessLanguage(MessageLanguage.ENGLISH)
                param.addCampaign(CampaignType.GDPR)
                param.addCampaign(CampaignType.USNAT)
                Unit
            }
            9 -> {
                val param = p1 as g
                val seconds = 300L
                require(seconds >= 0L) { "Minimum interval between fetches has to be a non-negative number. $seconds is an invalid argument" }
                param.b = seconds
            }
            12 -> {
                val param = p1 as d_2
                param.e(null)
                Unit
            }
            28 -> {
                val param = p1 as Identifiable
                param.id
            }
            // The remaining selectors do nothing with their argument.
            else -> Unit
        }
    }
}
