/*
 * Builds the key-value targeting parameters for an ad shown while swiping through a section. It
 * then runs an AsyncTaskCoroutine on the service's IO dispatcher with those parameters and a
 * section-based ad page, and returns that task's result as the AdResponse. A single remote-config
 * flag gates the whole request, and any exception is handed to service.handleFailure, which
 * produces the response instead.
 */
package ads.tracking

import ads.AdResponse
import app.analytics.info.ContentInfo2
import app.entitlement.iap.AccountCheckUseCase
import app.renderable.Article
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import ads.sponsorship.AsyncTaskCoroutine
import teasers.ArticleTeaserComposables
import segments.ActivationSegmentsMapper
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException
import app.bundler.SdkCore

class SectionTrackingCoroutine(
    private val article: Article,
    private val service: TrackingService,
    private val firstSwipe: Boolean,
    private val pageInfo: ContentInfo2,
    private val pageviewId: String,
    private val sectionName: String
) {
    suspend fun run(): AdResponse {
        return try {
            val articleId = article.id
            val articleSources = article.sources
            val isLtd = service.ltdSource.isLtd()
            // The flag counts as enabled when remote config has no value; when it is off, run
            // returns an error response without touching the account, tags or display metrics.
            val isEnabled = service.configService.isEnabledOrDefault(RemoteConfigKey.ADS_WEEKLY_INTERSTITIALS_ARTICLE_CONFIG, true)

            if (!isEnabled) {
                return TrackingService.errorResponse("Error when setting KVP's")
            }

            val hasAccount = (service.featureGate.b as AccountCheckUseCase).hasAccount()
            val userStatus = if (hasAccount) "logged_in" else "logged_out"
            // The slug is derived from the article's headline text, which is null when the article
            // has no headlines.
            val nameSectionTag = article.headlines?.text
            val sectionSlugTag = ActivationSegmentsMapper.toSectionSlug(nameSectionTag)
            val sourceKeys = SdkCore.serializeSources(articleSources)
            val articleSourcesJson = ArticleTeaserComposables.parseTags(sourceKeys)
            val metrics = service.context.resources.displayMetrics
            // Dividing pixels by density gives the size in dp; for example, 1080 px wide at
            // density 2.75 gives about 392.7.
            val screenWidth = metrics.widthPixels.toFloat() / metrics.density
            val screenHeight = metrics.heightPixels.toFloat() / metrics.density
            val params = mutableMapOf<String, Any?>(
                "width" to screenWidth,
                "height" to screenHeight,
                "user_status" to userStatus,
                "date_published" to article.date.modifiedDate,
                "first_swipe" to firstSwipe,
                "appname" to "liskov",
                "section_name" to sectionSlugTag,
                "topics" to articleSourcesJson
            )

            // The ltd and pageview_id assignments that follow replace any entries of the same name
            // that this call adds.
            service.addArticleParams(params, article)

            if (isLtd) {
                params["ltd"] = 1
            }

            service.addPageInfo(params, pageInfo)
            params["pageview_id"] = pageviewId

            // Keep only entries whose value is present and not blank
            val filtered = params.filterValues { it != null && it.toString().trim().isNotBlank() }

            // With slug "britain" and section name "news", the ad page is "/britain/news"; the
            // article id serves as the ad unit id, and the task's result is what run returns.
            withContext(
                service.ioDispatcher,
                AsyncTaskCoroutine(
                    service,
                    params = filtered,
                    adPage = StringBuilder().append("/").append(sectionSlugTag).append("/").append(sectionName),
                    adUnitId = articleId,
                    article = article
                )
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            service.handleFailure(e)
        }
    }
}
