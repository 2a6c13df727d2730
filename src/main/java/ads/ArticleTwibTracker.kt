/*
 * Builds targeting key-values for an in-article ad slot described by adPosition and adArticleType,
 * then passes them to suspendTaskRunner on the repository's main dispatcher and returns its result
 * as an AdResponse. buildAdResponse first reads the TWIB and DoubleVerify remote flags and the
 * limited-ads state. It returns an error result when the gate fails, and otherwise fills the map,
 * drops blank entries and submits it. Cancellation propagates, and any other exception is handed
 * to adTracker.handleError.
 */
package ads

import analytics.info.ContentInfo2
import app.entitlement.iap.AccountStatusChecker
import app.renderable.RenderableArticle
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import admodel.AdResponse
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

data class ArticleTwibTracker(
    val articleContext: RenderableArticle,
    val adTracker: LiskovAdsRepository,
    val adPosition: Int,
    val adArticleType: String,
    val metadataProvider: ContentInfo2,
    val pageviewId: String,
) {

    suspend fun buildAdResponse(): AdResponse {

        val id = articleContext.articleId
        val metadata = articleContext.metadata

        return try {
            val tags = articleContext.tags

            val adUtils = adTracker.useCases

            // The receiver is the fixed string "article", so this result does not depend on the
            // article being shown.
            val isNotWeeklyArticle = "article".isNotWeeklyCollection()

            val adsTwibEnabled =
                adTracker.configService.getBoolean(RemoteConfigKey.ADS_TWIB_CONFIG, true)

            // This defaults to false, so DoubleVerify targeting keys are added only when remote
            // config turns them on.
            val doubleVerifyEnabled =
                adTracker.configService.getBoolean(RemoteConfigKey.DOUBLE_VERIFY_ENABLED, false)

            val isLimitedAdTrackingEnabled :Boolean =
                adTracker.limitedAdsConfigProvider.isLimitedAdsEnabled()

            // Building stops if either check fails; the TWIB flag defaults to true, so only an
            // explicit false disables it.
            if (!isNotWeeklyArticle || !adsTwibEnabled) {
                return LiskovAdsRepository.createErrorResult("Error when setting KVP's")
            }

            val articleTags = tags.buildTagsString().splitCommaList()

            // With type "twib", adPosition 2 gives "2". Any other type gives "", so twib_rank and
            // pos are both removed by the blank filter.
            val twibCounter = if (adArticleType == "twib") {
                (adPosition).toString()
            } else ""

            // A failed cast here goes to the generic catch and then to handleError.
            val loggedInUser = (adUtils.primary as AccountStatusChecker).checkAccount()
            val userStatus = if (loggedInUser) "logged_in" else "logged_out"

            // pos is the 1-based slot: adPosition 2 gives twib_rank "2" and pos "3". Only the
            // "twib" type gives a number here; an empty counter gives an empty pos, which the
            // blank filter below drops.
            val position  = twibCounter.toIntOrNull()?.let { (it + 1).toString() } ?: ""

            val params = buildMap<String, Any?> {
                with(adTracker) {
                    put("page_type", "article")
                    put("user_status", userStatus)
                    put("pos", position)
                    // The same tag list is sent under both article_tags and topics.
                    put("article_tags", articleTags)
                    // The article id is sent as aid and is also passed to suspendTaskRunner as
                    // articleSlug.
                    put("aid", id)
                    put("twib_rank", twibCounter)
                    put("article_fly", articleContext.headline.flyTitle)
                    put("date_modified", metadata.dateModified)
                    put("date_published", metadata.datePublished)
                    put("appname", "liskov")
                    put("topics", articleTags)

                    if (doubleVerifyEnabled) {
                        // The two article arrays are passed under the parameter names
                        // targetingArrays and customTargetingArrays.
                        putTargetingKeys(
                            targetingArrays = articleContext.dvBSCData,
                            customTargetingArrays = articleContext.dvABSData,
                        )
                    }

                    if (isLimitedAdTrackingEnabled) {
                        put("ltd", 1)
                    }

                    val contentInfo = (metadataProvider)
                    putContentMetadata(contentInfo)

                    //add unique page-view ID
                    put("pageview_id", pageviewId)
                }
            }

            //strip any parameters with Blank values
            val trimParams = params
                .mapNotNull { (key, value) ->
                    if (value != null) {
                        // The filter tests toString, so an empty pos or twib_rank is dropped,
                        // while an empty tag list ("[]") stays.
                        if (value.toString().trim().isNotBlank()) {
                            key to value
                        } else null
                    } else null
                }
                .toMap()

            // No ad unit path is passed here; suspendTaskRunner receives only the filtered map,
            // the id and the article, and its result is cast below.
            val response = withContext(adTracker.mainDispatcher) {
                suspendTaskRunner(
                    adTracker,
                    trimParams,
                    articleSlug = id,
                    articleDataSource = articleContext
                )
            }
            (response as AdResponse)
        } catch (e: CancellationException) {
            // Rethrowing lets the caller's coroutine be cancelled instead of getting an error
            // response from handleError.
            throw e
        } catch (e: Exception) {
            adTracker.handleError(e)
        }
    }
}
