/*
 * Builds download URLs for asset archives and e-paper PDFs and fetches them through the mobile API
 * service on the I/O dispatcher. Each download goes through requestSigned, then requestInternal
 * with round-robin fallback on, and reports only whether the call succeeded. signedQueryParams
 * separately computes a mac and timestamp pair for a URL when remote config enables it.
 */
package app.assets

import android.util.Base64
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.network.restapi.MobileAppApiService
import config.EnvironmentProvider
import app.remoteconfig2.RemoteConfigSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import ntp.time.NtpTimeClient
import okhttp3.ResponseBody
import ol1.d_2
import java.net.URI
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.collections.emptyMap
import kotlin.collections.mapOf
import kotlin.text.Charsets

class MobileAssetDownloader(
    private val ioDispatcher: CoroutineDispatcher,
    private val mobileAssetBaseUrl: String,
    private val mobileAppApiService: MobileAppApiService,
    private val configRepository: RemoteConfigSource,
    private val environmentProvider: EnvironmentProvider,
    private val ntpTimeProvider: NtpTimeClient,
) {

    fun signedQueryParams(url: String): Map<String, String> {
        // When the remote flag is unset, no signing parameters are produced.
        if (!configRepository.isKeySet(RemoteConfigKey.DOWNLOADS_HMAC_ENABLED)) return emptyMap()
        val secretKey = environmentProvider.hmacSecretKey()
        // Prefer the NTP-corrected clock when an offset is known
        val timeOffset = ntpTimeProvider.timeOffsetMs
        val ntpTimeMs = if (timeOffset != null) System.currentTimeMillis() + timeOffset.toLong() else null
        // Milliseconds become whole seconds. For example, a clock of 10,000,400 ms with an offset
        // of 700 gives 10,001,100 ms, so the timestamp is 10001.
        val timestamp = (ntpTimeMs ?: System.currentTimeMillis()) / 1000
        return try {
            val path = URI(url).path
            // Only the URL path is signed, without host or query. A path of /mobile-assets/x.zip
            // at time 10001 signs "/mobile-assets/x.zip10001".
            val message = "$path$timestamp"
            val signingKey = SecretKeySpec(secretKey.toByteArray(), "HmacSHA256")
            val mac = Mac.getInstance("HmacSHA256")
            mac.init(signingKey)
            // NO_WRAP keeps the Base64 text on one line, and reading it back as US-ASCII gives the
            // same text.
            val signature = String(
                Base64.encodeToString(mac.doFinal(message.toByteArray()), Base64.NO_WRAP).toByteArray(),
                Charsets.US_ASCII
            )
            mapOf("mac" to signature, "timestamp" to timestamp.toString())
        } catch (e: Exception) {
            d_2.a.p(e, "generate signature request failed")
            // A malformed URL or a crypto failure yields no parameters instead of an exception.
            emptyMap()
        }
    }

    suspend fun requestSigned(
        url: String,
    ): Result<ResponseBody> =
        requestInternal(url, signedQueryParams(url), roundRobinFallback = true)

    suspend fun requestInternal(
        url: String,
        extraParams: Map<String, Any>,
        roundRobinFallback: Boolean,
    ): Result<ResponseBody> {
        return withContext(ioDispatcher) {
            // The service receives its own mutable copy rather than the caller's map.
            val allParams = HashMap<String, Any>()
            allParams.putAll(extraParams)
            // Any exception thrown by the service becomes a failed Result instead of propagating.
            runCatching { mobileAppApiService.get(url, allParams, roundRobinFallback) }
        }
    }

    fun audioZipUrl(id: String): String {
        // Every "/content/" segment is removed, so "/content/abc" maps to
        // "<base>/mobile-assets/abc-audio.zip".
        val file = id.replace("/content/", "") + "-audio.zip"
        return mobileAssetBaseUrl + "/mobile-assets/" + file
    }

    fun mobileImagesZipUrl(id: String): String {
        val file = id.replace("/content/", "") + "-mobile-images.zip"
        return mobileAssetBaseUrl + "/mobile-assets/" + file
    }

    /**
     * The response body is neither read nor kept. Success means only that no exception was thrown.
     */
    suspend fun downloadAudio(id: String): Boolean =
        requestSigned(audioZipUrl(id)).isSuccess

    suspend fun downloadEpaper(id: String): Boolean =
        requestSigned("$mobileAssetBaseUrl/mobile-assets/epaper/$id.pdf").isSuccess
}
