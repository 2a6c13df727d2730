/*
 * Builds asset URLs under mobileAssetBaseUrl and checks whether each exists by requesting it
 * through the app API service on ioDispatcher, reading only the Result's success flag. Separately,
 * it signs a URL's path with HMAC-SHA256 when remote config enables it; fetchAsset itself sends an
 * empty parameter map.
 */
package app.talmelor

import android.util.Base64
import app.config4.EnvironmentProvider
import app.logging4.SubscriberRegistry
import app.remoteconfig2.RemoteConfigSource
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.network.restapi.MobileAppApiService
import java.net.URI
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import ntp.time.NtpTimeClient as NtpTimeProvider
import kotlin.text.Charsets

/**
 * Provides mobile assets (audio and epaper) URLs
 * */
class MobileAssetService(
    val ioDispatcher: CoroutineDispatcher,
    val mobileAssetBaseUrl: String,
    val mobileAppApiService: MobileAppApiService,
    val configRepository: RemoteConfigSource,
    val environmentProvider: EnvironmentProvider,
    val ntpTimeProvider: NtpTimeProvider,
) {

    /**
     * Returns an empty map when signing is off or fails, otherwise exactly the keys mac and
     * timestamp.
     */
    fun buildHmacParams(url: String): Map<String, String> {
        if (!configRepository.isEnabled(RemoteConfigKey.DOWNLOADS_HMAC_ENABLED)) return emptyMap()
        val secretKey = environmentProvider.hmacSecret()
        // A known NTP offset corrects the device clock in milliseconds; without one the raw device
        // clock is used.
        val now = ntpTimeProvider.offset
            ?.let { System.currentTimeMillis() + it.toLong() }
            ?: System.currentTimeMillis()

        // Integer division truncates to whole seconds, e.g. 12,999 ms gives 12.
        val timestamp = now / 1000
        val mac =
            try {

                val urlPath = URI(url).path
                val stringToSign = "$urlPath${timestamp}"

                val secretKeySpec = SecretKeySpec(secretKey.toByteArray(), "HmacSHA256")
                val mac = Mac.getInstance("HmacSHA256").apply { init(secretKeySpec) }

                val hmacBytes = mac.doFinal(stringToSign.toByteArray())
                // Base64 output is pure ASCII, so the UTF-8 to US-ASCII round trip leaves the text
                // unchanged.
                String(Base64.encodeToString(hmacBytes, Base64.NO_WRAP).toByteArray(Charsets.UTF_8), Charsets.US_ASCII)
            } catch (e: Exception) {
                // Any exception, such as a malformed URL or a rejected key, is logged and becomes
                // an empty map instead of propagating.
                SubscriberRegistry.lock.logError(e, "generate signature request failed")
                null
            }

        if (mac == null) return emptyMap()

        return mapOf(
            "mac" to mac,
            "timestamp" to timestamp.toString()
        )
    }

    suspend fun executeRequest(
        url: String,
        params: Map<String, String>,
        isFullUrl: Boolean,
    ): Result<Any?> {
        return withContext(ioDispatcher) {
            mobileAppApiService.get(
                url,
                params,
                isFullUrl
            )
        }
    }

    suspend fun fetchAsset(url: String): Result<Any?> {
        return executeRequest(url, HashMap<String, String>(), true)
    }

    fun audioZipUrl(id: String): String {
        // Every /content/ occurrence is removed, so /content/abc becomes
        // base/mobile-assets/abc-audio.zip.
        val articleId = id.replace("/content/", "") + "-audio.zip"
        return "$mobileAssetBaseUrl/mobile-assets/$articleId"
    }

    fun mobileImagesZipUrl(id: String): String {
        val articleId = id.replace("/content/", "") + "-mobile-images.zip"
        return "$mobileAssetBaseUrl/mobile-assets/$articleId"
    }

    suspend fun isAudioAvailable(id: String): Boolean {
        val assetUrl = audioZipUrl(id)
        val response = fetchAsset(assetUrl)
        return response.isSuccess
    }

    suspend fun isEpaperAvailable(id: String): Boolean {
        // Unlike the zip URLs, the id is used as given, without stripping /content/.
        val assetUrl = "$mobileAssetBaseUrl/mobile-assets/epaper/$id.pdf"
        val response = fetchAsset(assetUrl)
        return response.isSuccess
    }
}
