/*
 * Builds the targeting key-value map for an interstitial ad inside an article and passes it, with
 * an ad unit path built from the section, to coroutineBlock on the repository's main dispatcher.
 * The data class holds the article, the repository and per-request values such as firstSwipe and
 * pageviewId. buildAdResponse first reads the remote-config and limited-ads state and returns an
 * error result when the weekly interstitial flag is off. Otherwise it fills the map, drops blank
 * entries and submits it. Cancellation is rethrown, and any other exception goes to
 * adTracker.handleError.
 */
package ads

import analytics.info.ContentInfo2
import app.entitlement.iap.AccountStatusChecker
import app.renderable.RenderableArticle
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import admodel.AdResponse
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

data class ArticleInterstitialTracker(
    val articleContext: RenderableArticle,
    val adTracker: LiskovAdsRepository,
    val firstSwipe: Boolean,
    val metadataProvider: ContentInfo2,
    val pageviewId: String,
    val pathSuffix: String
) {

    suspend fun buildAdResponse(): AdResponse {
        val id = articleContext.articleId

        return try {
            val tags = articleContext.tags

            val adUtils = adTracker.useCases

            val isLimitedAdTrackingEnabled: Boolean =
                adTracker.limitedAdsConfigProvider.isLimitedAdsEnabled()

            val adsInterstitialWeeklyArticleEnabled =
                adTracker.configService.getBoolean(
                    RemoteConfigKey.ADS_WEEKLY_INTERSTITIALS_ARTICLE_CONFIG,
                    true
                )

            // The flag defaults to true, so only an explicit false from remote config stops the
            // build here.
            if (!adsInterstitialWeeklyArticleEnabled) {
                return LiskovAdsRepository.createErrorResult("Error when setting KVP's")
            }

            // If primary is not an AccountStatusChecker, this cast throws, and the generic catch
            // below hands the exception to handleError.
            val loggedInUser = (adUtils.primary as AccountStatusChecker).checkAccount()
            val userStatus = if (loggedInUser) "logged_in" else "logged_out"
            val section = articleContext.printHeadline?.section.toSlug()

            val articleTags = tags.buildTagsString().splitCommaList()

            val params = buildMap<String, Any?> {

                val resources = adTracker.context.resources
                val metrics = resources.displayMetrics
                // Dividing pixels by density gives density-independent units: 1080 pixels at
                // density 3.0 gives 360.0.
                val deviceWidth = metrics.widthPixels / metrics.density
                val deviceHeight = metrics.heightPixels / metrics.density

                with(adTracker) {
                    put("width", deviceWidth)
                    put("height", deviceHeight)
                    put("user_status", userStatus)
                    put("date_published", articleContext.metadata.datePublished)
                    put("first_swipe", firstSwipe)
                    put("appname", "liskov")
                    put("section_name", section)
                    put("topics", articleTags)

                    // This call and putContentMetadata run with adTracker in scope inside the
                    // builder, so anything they put lands in this map before pageview_id is
                    // written last.
                    putDoubleVerifyKeys(articleContext)

                    if (isLimitedAdTrackingEnabled) {
                        put("ltd", 1)
                    }

                    val contentInfo = metadataProvider
                    putContentMetadata(contentInfo)

                    //add unique page-view ID
                    put("pageview_id", pageviewId)
                }
            }

            //strip any parameters with Blank values
            val trimParams = params
                .mapNotNull { (key, value) ->
                    if (value !=null) {
                        // Values are tested through toString, so a string of spaces is dropped,
                        // while 0, false and an empty list ("[]") stay.
                        if (value.toString().trim().isNotBlank()) {
                            key to value
                        } else null
                    } else null
                }
                .toMap()

            // For example, section "finance" and pathSuffix "inline" give "/finance/inline".
            val modifiedUnit =
                "/$section/$pathSuffix"

            // The result of coroutineBlock is cast to AdResponse; a value of another type throws,
            // and the catch below handles it.
            val response = withContext(adTracker.mainDispatcher) {
                coroutineBlock(
                    adTracker,
                    trimParams,
                    modifiedUnit, id, articleContext
                )
            }

            (response as AdResponse)

        } catch (e: CancellationException) {
            // Rethrowing keeps cancellation working; otherwise the generic catch would turn it
            // into an error response.
            throw e
        } catch (e: Exception) {
            adTracker.handleError(e)
        }
    }
}
