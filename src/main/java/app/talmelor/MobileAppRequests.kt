package app.talmelor

import com.priraro.liskov.core.network.restapi.MobileAppApiService
import java.net.URLEncoder
import retrofit2.HttpException

/**
 * MobileAssetService's request: asks the mobile app server for [url] (a whole address when
 * [isFullUrl], else one under the service's base URL), [params] as its query; a success when the
 * server answers with a 2xx status.
 */
internal suspend fun MobileAppApiService.get(url: String, params: Map<String, String>, isFullUrl: Boolean): Result<Any?> = runCatching {
    val query = params.entries.joinToString("&") { (key, value) -> URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8") }
    val address = if (query.isEmpty()) url else url + (if ('?' in url) "&" else "?") + query
    val response = getRemoteFileInfoByUrl(emptyMap(), if (isFullUrl) address else address.removePrefix("/"))
    if (!response.isSuccessful) throw HttpException(response)
    response
}
