/*
 * The For You feed's remote source: one feed request with the feed config's options, its answer
 * or failure as a Result. The last served feed is kept for what the cache does not store (the
 * recommended videos).
 */
package app.foryou.feed

import com.priraro.liskov.core.network.model.feed.FeedApiResponse
import com.priraro.liskov.core.network.restapi.ForYouApiService
import kotlinx.coroutines.CancellationException

class ForYouRemoteDataSource(private val forYouApi: ForYouApiService) {

    @Volatile
    var lastResponse: FeedApiResponse? = null
        private set

    /** The subscription selector goes out as the subscription-type header, its presence as the play option. */
    suspend fun executeFeedRequest(
        unexpectedReads: Boolean?,
        mergedPiyConfigEnabled: Boolean?,
        subscriptionSelector: String?,
        includeSubscriptionSelector: Boolean?,
        recommendedEpisodes: Boolean?,
        mostPopular: Boolean?,
    ): Result<FeedApiResponse> = try {
        val response = forYouApi.getFeed(
            unexpectedReads = unexpectedReads,
            mergedPiy = mergedPiyConfigEnabled,
            subscriptionType = subscriptionSelector,
            play = includeSubscriptionSelector,
            recommendedEpisodes = recommendedEpisodes,
            mostPopular = mostPopular,
        )
        lastResponse = response
        Result.success(response)
    } catch (error: CancellationException) {
        throw error
    } catch (error: Exception) {
        Result.failure(error)
    }
}
