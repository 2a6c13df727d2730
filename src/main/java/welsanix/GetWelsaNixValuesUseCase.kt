package welsanix

import com.priraro.liskov.core.network.restapi.WelsaNixApiService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withTimeoutOrNull

/** A page's brand-safety (BSC) and audience (ABS) ad targeting keywords. */
data class WelsaNixValues(val bsc: List<String>, val abs: List<String>)

/**
 * Written from its caller (ads.topics.TopicsAdsManager): the ad targeting of the page at a
 * [url], from the ads targeting service, waiting at most the given time; none when the service
 * fails or does not answer in time.
 */
class GetWelsaNixValuesUseCase(private val apiService: WelsaNixApiService) {
    suspend operator fun invoke(url: String, timeoutMs: Long): WelsaNixValues {
        val data = try {
            withTimeoutOrNull(timeoutMs) { apiService.getWelsaNix(url) }?.data
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        return WelsaNixValues(data?.bsc.orEmpty(), data?.abs.orEmpty())
    }
}
