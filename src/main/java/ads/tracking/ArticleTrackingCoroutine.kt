/*
 * Builds the key-value targeting parameters for an ad on an article page and passes them, with the
 * article, to a block run on the service's IO dispatcher; that block's result is the AdResponse. A
 * collection check and two remote-config flags gate the request, and any exception along the way
 * is turned into a response by service.handleFailure.
 */
package ads.tracking

import ads.AdResponse
import app.analytics.info.ContentInfo2
import app.bugs2.BugReportStore
import app.bundler.SdkCore
import app.entitlement.iap.AccountCheckUseCase
import app.renderable.Article
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import io.ktor.utils.io.j0_2
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException
import teasers.ArticleTeaserComposables

class ArticleTrackingCoroutine(
    private val article: Article,
    private val service: TrackingService,
    private val rank: Int,
    private val adArticleType: String,
    private val pageInfo: ContentInfo2,
    private val pageviewId: String
) {
    suspend fun run(): AdResponse {
        return try {
            val articleSources = article.sources
            val weeklyEnabled = BugReportStore.isNotWeeklyCollection("article")
            val validationEnabled = weeklyEnabled
            // When remote config has no value, the TWIB flag counts as on and the DoubleVerify
            // flag as off.
            val twibConfigEnabled = service.configService.isEnabledOrDefault(RemoteConfigKey.ADS_TWIB_CONFIG, true)
            val doubleVerifyEnabled = service.configService.isEnabledOrDefault(RemoteConfigKey.DOUBLE_VERIFY_ENABLED, false)
            val isLtd = service.ltdSource.isLtd()

            // If either check fails, run returns an error response at once, before any tags are
            // serialized or the account is queried.
            if (!validationEnabled || !twibConfigEnabled) {
                return TrackingService.errorResponse("Error when setting KVP's")
            }

            val sourceKeys = SdkCore.serializeSources(articleSources)
            val articleSourcesJson = ArticleTeaserComposables.parseTags(sourceKeys)
            // Rank is reported only for the "twib" type; with rank 2, twib_rank is "2" and pos
            // becomes "3", so pos is one-based.
            val twibRank = if (adArticleType == "twib") rank.toString() else ""
            val hasAccount = (service.featureGate.b as AccountCheckUseCase).hasAccount()
            val userStatus = if (hasAccount) "logged_in" else "logged_out"
            val pos = twibRank.toIntOrNull()?.let { (it + 1).toString() } ?: ""
            val params = mutableMapOf<String, Any?>(
                "page_type" to "article",
                "user_status" to userStatus,
                "pos" to pos,
                "article_tags" to articleSourcesJson,
                "aid" to article.id,
                "twib_rank" to twibRank,
                "article_fly" to article.teaser.flyUrl,
                "date_modified" to article.date.modifiedDate,
                "date_published" to article.date.publishedDate,
                "appname" to "liskov",
                "topics" to articleSourcesJson
            )

            // DoubleVerify entries are added only when the flag is on, using the article's own ad
            // slot and position.
            if (doubleVerifyEnabled) {
                service.addDoubleVerify(params, article.adSlot, article.adPosition)
            }
            if (isLtd) {
                params["ltd"] = 1
            }
            service.addPageInfo(params, pageInfo)
            // This is set after addPageInfo, so it replaces any pageview_id entry that call may
            // have put in the map.
            params["pageview_id"] = pageviewId

            // Keep only entries whose value is present and not blank
            val filtered = params.filterValues { it != null && it.toString().trim().isNotBlank() }
            // Only the filtered map is passed on, and the value of this call is what run returns.
            withContext(service.ioDispatcher, j0_2(service, filtered, article.id, article, null, 13))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            service.handleFailure(e)
        }
    }
}
