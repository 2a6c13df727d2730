/*
 * Runs one of many small one-argument functions chosen by the kind given at construction, so a
 * single class can serve as many different callbacks. Each branch casts its input to the type it
 * expects and returns its own result: a row deletion, a timestamp, a filter decision, a sequence,
 * a nullable task, an id-and-task pair, a copied model, or Unit. Any kind without its own branch
 * falls through to reading a CollectionItem id.
 */
package app.feed.storage

import app.collections.SelectedTopicItem
import app.consent.ConsentConfig
import app.download.audio.AudioUrls
import app.download3.DownloadRequestInfo
import app.download3.FileDownloadInfo
import app.download3.FileDownloadTaskEntity
import download.DownloadType as DownloadTaskId
import app.files2.DownloadType
import app.items.CollectionItem
import app.model.article.Article
import app.model.article.PodcastEpisodeCardUiModel
import app.scope.ReceiverScope
import com.sourcepoint.cmplibrary.creation.SpConfigDataBuilder
import com.sourcepoint.cmplibrary.data.network.util.CampaignType
import com.sourcepoint.cmplibrary.model.MessageLanguage

/**
 * Shared body for several one-argument lambdas; [kind] selects which one runs.
 */
class DispatchLambda(val kind: Int) : (Any?) -> Any? {

    /**
     * Every cast is to a non-null type, so a null input or a wrong type throws ClassCastException,
     * except in kind 15, which ignores its input.
     */
    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> {
            val connection = input as wv.a_2
            val statement = connection.v1("DELETE FROM feed_collection_videos")
            try {
                statement.r1()
            } finally {
                statement.close()
            }
            Unit
        }
        1 -> {
            val task = input as FileDownloadTaskEntity
            // A completedAt of zero or below falls back to createdAt: completedAt 0 and createdAt
            // 500 give 500, while completedAt 900 gives 900.
            task.completedAt.takeIf { it > 0L } ?: task.createdAt
        }
        2 -> (input as FileDownloadTaskEntity).createdAt
        3 -> {
            val info = input as DownloadRequestInfo
            // This is true only when the request is an edition zip and its task id is among
            // DownloadTaskId.knownIds.
            info.request.type == DownloadType.EDITION_ZIP &&
                DownloadTaskId.knownIds.contains(info.request.taskId)
        }
        // The file downloads are wrapped in a lazy sequence, so later steps run per element only
        // as it is consumed.
        4 -> (input as DownloadRequestInfo).fileDownloads.asSequence()
        5 -> {
            val fileDownload = input as FileDownloadInfo
            // 8 is the Android download manager's "successful" status
            fileDownload.fileDownloadTask?.takeIf { it.androidDownloadManagerState == 8 }
        }
        6 -> {
            val task = input as FileDownloadTaskEntity
            val url = task.url
            val value: String? = if (url.startsWith("extract://")) {
                val fileName = url.substringAfterLast('/', url)
                    .takeIf { it.endsWith(".mp3", ignoreCase = true) }
                if (fileName != null) {
                    AudioUrls.idRegex.find(fileName.lowercase())?.value
                } else {
                    null
                }
            } else {
                AudioUrls.extractId(url)
            }
            // This yields the extracted id paired with its task, or null when no id was found.
            if (value != null) value to task else null
        }
        7 -> {
            input as ReceiverScope
            Unit
        }
        8 -> {
            input as Article
            Unit
        }
        9, 10, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 28 -> {
            input as String
            Unit
        }
        11 -> (input as PodcastEpisodeCardUiModel).copy(showBrand = null)
        // A null showBrand is also true, so only an exact "INSIDER" is excluded.
        12 -> (input as PodcastEpisodeCardUiModel).showBrand != "INSIDER"
        13 -> {
            val builder = input as SpConfigDataBuilder
            // Sourcepoint account and property ids
            builder.setAccountId(0)
            builder.setPropertyId(0)
            builder.setPropertyName("property.example")
            builder.setCampaignsEnv(ConsentConfig.campaignsEnv)
            builder.setMessLanguage(MessageLanguage.ENGLISH)
            // Two campaigns are registered, GDPR and USNAT.
            builder.addCampaign(CampaignType.GDPR)
            builder.addCampaign(CampaignType.USNAT)
            Unit
        }
        14 -> {
            val settings = input as l41.g
            val interval = 300L
            if (interval < 0L) {
                throw IllegalArgumentException(
                    "Minimum interval between fetches has to be a non-negative number. $interval is an invalid argument"
                )
            }
            settings.b = interval
            Unit
        }
        // This returns true for any input, null included.
        15 -> true
        26 -> {
            input as SelectedTopicItem
            Unit
        }
        27 -> {
            input as wn.e0_2
            Unit
        }
        else -> (input as CollectionItem).id
    }
}
