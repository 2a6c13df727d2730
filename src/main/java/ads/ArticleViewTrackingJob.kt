/*
 * Builds ad-targeting key-value pairs for an article view and sends them to the ad service,
 * returning an AdResponse. execute wraps executeInternal. Cancellation passes through, and any
 * other exception becomes the repository's error result. executeInternal checks two gates first
 * and stops early if either fails. Otherwise it builds a map from the article, the login status
 * and the constructor arguments, drops blank values, and sets the rest as strings on the main
 * dispatcher.
 */
package ads

import analytics.info.ContentInfo2
import app.renderable.RenderableArticle
import app.util4.CommonHelpers
import app.coroutines6.SuspendBlocks
import app.entitlement.iap.AccountStatusChecker
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import io.reactivex.internal.functions.j_2
import io.talbelia.internal.functions.c_2
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

class ArticleViewTrackingJob(
    private val input: RenderableArticle,
    private val service: LiskovAdsRepository,
    private val index: Int,
    private val source: String,
    private val parentIndex: Int,
    private val position: Int,
    private val hasTodayParent: Boolean,
    private val hasTodayChild: Boolean,
    private val scrollThreshold: Int,
    private val pageViewParams: ContentInfo2,
    private val pageviewId: String,
) {


    suspend fun execute(): AdResponse {
        return try {
            executeInternal()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            service.handleError(e)
        }
    }

    private suspend fun executeInternal(): AdResponse {
        val tags = input.tags
        val articleId = input.articleId
        val canServeAds = j_2.x("article")
        val backendRemoteConfig = service.remoteConfigService as RemoteConfigReader
        val articleAdsEnabled =
            backendRemoteConfig.getBoolean(RemoteConfigKey.ADS_ARTICLE_CONFIG, true)
        // This minimum is compared with scrollThreshold below. With a minimum of 5, a threshold of
        // 6 gives "true" and a threshold of 4 gives "false".
        val interscrollerMinBodyCount =
            service.remoteConfigValues.getNumber(RemoteConfigKey.INTERSCROLLER_MIN_ARTICLE_BODY_COUNT)
                .toInt()
        // Both remote-config flags must be true, and each read passes true as its default.
        val shouldServePagePeelAd =
            articleAdsEnabled && backendRemoteConfig.getBoolean(
                RemoteConfigKey.ENG_PERF_ARTICLE_ADS_ENABLED,
                true
            )
        val shouldServeLTDAds = service.limitedAdsConfigProvider.isEnabled()


        // Returning here means no custom values are set when either gate is false.
        if (!(canServeAds && shouldServePagePeelAd)) {
            return service.createErrorResult("Error when setting KVP's")
        }

        val parsedTags = CommonHelpers.splitCommaList(c_2.n(tags))
        val positionName = service.toPositionString(index, source)
        val parentPositionName = service.toPositionString(parentIndex, source)

        val isUserLoggedIn =
            (service.accountRepository.statusChecker as AccountStatusChecker).isLoggedIn()
        val userStatus = if (isUserLoggedIn) "logged_in" else "logged_out"
        val sectionName = SuspendBlocks.resolveSectionName(input.section?.id)
        val kvpMap = mutableMapOf<String, Any?>().apply {
            put("page_type", "article")
            put("user_status", userStatus)
            put("pos", position)
            put("article_tags", parsedTags)
            put("aid", input.articleId)
            // Both today positions are added only when both flags are set, so neither key appears
            // on its own.
            if (hasTodayParent && hasTodayChild) {
                put("today_parent_position", parentPositionName)
                put("today_child_position", positionName)
            }
            put("article_fly", input.metadata.fly)
            put("date_modified", input.dates.modified)
            put("date_published", input.dates.published)
            put("section_name", sectionName)
            put("topics", parsedTags)
            service.putDoubleVerifyKeys(this, input)
            put("appname", "liskov")
            put("support_in_scroll", (scrollThreshold >= interscrollerMinBodyCount).toString())
            if (shouldServeLTDAds) {
                put("ltd", 1)
            }
            service.putPageViewParams(this, pageViewParams)
            put("pageview_id", pageviewId)

        }
        // Keep only entries whose value is present and not blank once trimmed
        val filteredMap = kvpMap.filterValues { value ->
            value?.toString()?.trim()?.isNotBlank() == true
        }

        // kvps is the section path, for example "/" plus a section name of "sports" gives
        // "/sports".
        val kvps = StringBuilder().append("/").append(sectionName)
        // setCustomValues runs on service.mainDispatcher, and the AdLoaded result is returned only
        // after that call returns.
        return withContext(service.mainDispatcher) {
            service.serviceProvider.setCustomValues(SCREEN_NAME_ARTICLE, kvps) {
                for ((key, value) in filteredMap) {
                    // Each remaining value is sent as its toString form, so numbers and lists
                    // reach the service as text.
                    put(key, value.toString())
                }
            }
            AdResponse.AdLoaded(
                position = position,
                id = articleId,
            )
        }
    }


}
