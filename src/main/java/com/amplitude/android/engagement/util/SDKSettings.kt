/*
 * Decides whether the SDK should run as a no-op stub by fetching a remote minimum version and
 * comparing it with the running version. shouldUseNoOpStub drives the flow: settingsUrl picks the
 * host, fetchMinimumSDKVersion makes a GET on a worker thread while the caller waits on a latch,
 * and isVersion compares the two strings through parseVersion. The calling thread blocks for up to
 * about timeoutMs. Every failure path ends in null or false, so true comes only from a fetched,
 * parsable minimum above sdkVersion.
 */
package com.amplitude.android.engagement.util

import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.AmplitudeInitOptions
import com.amplitude.android.engagement.AmplitudeServerZone
import com.amplitude.android.engagement.DevelopmentPlatform
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.json.JSONObject

/**
 * Fetches the SDK init config (`GET {serverBase}/sdk/v1/init_config?platform=...`) and reads its
 * `minimumSDKVersion`. Fail-open on any error: the SDK stays enabled.
 */
public object SDKSettings {
    /**
     * Returns `true` when the configured `minimumSDKVersion` is greater than [sdkVersion].
     * `false` in every other case, including a failed or timed-out fetch.
     */
    public fun shouldUseNoOpStub(
        apiKey: String,
        options: AmplitudeInitOptions,
        sdkVersion: String,
        timeoutMs: Long,
        platform: DevelopmentPlatform,
    ): Boolean {
        val minimumSDKVersion = fetchMinimumSDKVersion(apiKey, options, timeoutMs, platform)

        // Null covers a failed URL, a timeout, an error, a blank body, and a missing or non-string
        // key, and none of these are told apart here.
        if (minimumSDKVersion == null) {
            AmplitudeEngagementImpl.logger.debug { "No minimumSDKVersion configured for Android Platform; will initialize SDK" }
            return false
        }

        // For sdkVersion "2.1.0" and minimum "2.2", the second parts are 1 < 2, so this is true
        // and the stub is chosen.
        val isBelowMinimum = isVersion(sdkVersion, minimumSDKVersion)
        // Null means one of the strings has a non-numeric part, such as "2.0-beta".
        if (isBelowMinimum == null) {
            AmplitudeEngagementImpl.logger.warn(
                "SDK settings returned invalid minimumSDKVersion '$minimumSDKVersion'. Ignoring.",
            )
            return false
        }

        if (isBelowMinimum) {
            AmplitudeEngagementImpl.logger.warn(
                "SDK settings minimumSDKVersion '$minimumSDKVersion' is greater than current SDK version " +
                    "'$sdkVersion'. Using no-op stub. platform=${platform.rawValue}",
            )
            return true
        }

        return false
    }

    private fun fetchMinimumSDKVersion(
        apiKey: String,
        options: AmplitudeInitOptions,
        timeoutMs: Long,
        developmentPlatform: DevelopmentPlatform,
    ): String? {
        val urlString = settingsUrl(options, developmentPlatform)
        if (urlString == null) {
            AmplitudeEngagementImpl.logger.warn("Failed to build SDK settings URL.")
            return null
        }

        // The latch is counted down in the worker's finally block, so it is released on success,
        // error or early return. Its await also makes the worker's writes to these locals visible
        // to this thread.
        val latch = CountDownLatch(1)
        var responseVersion: String? = null
        var responseError: Throwable? = null
        var connection: HttpURLConnection? = null

        // The request runs on its own thread so the caller can stop waiting after timeoutMs.
        val thread =
            Thread {
                try {
                    val httpConnection = URL(urlString).openConnection() as HttpURLConnection
                    httpConnection.requestMethod = "GET"
                    // The same value bounds connecting and reading separately, so the worker can
                    // outlive the caller's wait.
                    httpConnection.connectTimeout = timeoutMs.toInt()
                    httpConnection.readTimeout = timeoutMs.toInt()
                    httpConnection.setRequestProperty("Authorization", "$AUTHORIZATION_PREFIX $apiKey")
                    httpConnection.setRequestProperty("Accept", "application/json")
                    httpConnection.setRequestProperty("Content-Type", "application/json")
                    connection = httpConnection

                    val status = httpConnection.responseCode
                    // A non-2xx status is treated as an error, so the caller logs a warning and
                    // keeps the SDK enabled.
                    if (status !in 200..299) {
                        responseError = IllegalStateException("Unexpected status code: $status")
                        return@Thread
                    }

                    val responseBody =
                        connection
                            ?.inputStream
                            ?.use { stream ->
                                BufferedReader(InputStreamReader(stream)).use { reader ->
                                    val builder = StringBuilder()
                                    while (true) {
                                        val line = reader.readLine() ?: break
                                        builder.append(line)
                                    }
                                    builder.toString()
                                }
                            }
                            .orEmpty()

                    // An empty response means no minimum is configured, not a failure.
                    if (responseBody.isBlank()) {
                        responseVersion = null
                        return@Thread
                    }

                    // A non-string value, such as a JSON number, fails the cast and yields null,
                    // as does a blank string.
                    responseVersion =
                        (JSONObject(responseBody).opt(MINIMUM_SDK_VERSION_KEY) as? String)
                            ?.takeIf { it.isNotBlank() }
                } catch (throwable: Throwable) {
                    responseError = throwable
                } finally {
                    connection?.disconnect()
                    latch.countDown()
                }
            }
        thread.start()

        // A false result means the wait expired; the worker may still be running and may write
        // these locals later, but they are no longer read.
        val completed = latch.await(timeoutMs, TimeUnit.MILLISECONDS)
        if (!completed) {
            // Disconnecting from this thread tries to abort the in-flight request. If the worker
            // has not yet stored its connection, nothing is closed.
            connection?.disconnect()
            AmplitudeEngagementImpl.logger.warn(
                "SDK settings request timed out. " +
                    "Continuing with default behavior (SDK enabled); initConfigUrl=$urlString",
            )
            return null
        }

        responseError?.let { error ->
            AmplitudeEngagementImpl.logger.warn(
                "Failed to fetch SDK settings. " +
                    "Continuing with default behavior (SDK enabled); " +
                    "initConfigUrl=$urlString, responseError=${error.localizedMessage}",
            )
            return null
        }

        return responseVersion
    }

    private fun parseVersion(version: String): List<Int>? {
        val parts = version.split(".")
        if (parts.isEmpty()) return null
        val numbers = ArrayList<Int>(parts.size)
        for (part in parts) {
            // Any non-integer part rejects the whole version; an empty input splits to one empty
            // part and also yields null.
            val number = part.toIntOrNull() ?: return null
            numbers.add(number)
        }
        return numbers
    }

    private fun settingsUrl(
        options: AmplitudeInitOptions,
        developmentPlatform: DevelopmentPlatform,
    ): String? {
        // A non-blank serverUrl overrides the zone. Otherwise EU uses the EU host and every other
        // zone uses the US host.
        val baseUrl = options.serverUrl?.takeIf { it.isNotBlank() }
            ?: if (options.serverZone == AmplitudeServerZone.EU) EU_SDK_SETTINGS_BASE_URL
                else US_SDK_SETTINGS_BASE_URL
        val base = baseUrl.trimEnd('/')
        return "$base$SDK_SETTINGS_PATH?platform=${URLEncoder.encode(developmentPlatform.rawValue, StandardCharsets.UTF_8.toString())}"
    }

    /**
     * Returns whether [lhs] is a lower version than [lessThan], comparing dot-separated numeric
     * parts (missing parts count as 0), or `null` if either version is not numeric.
     */
    public fun isVersion(lhs: String, lessThan: String): Boolean? {
        val lhsParts = parseVersion(lhs) ?: return null
        val rhsParts = parseVersion(lessThan) ?: return null
        // Padding with zeros makes "1.2" equal to "1.2.0" (false), while "1.2" vs "1.10" compares
        // 2 < 10 and returns true.
        val count = maxOf(lhsParts.size, rhsParts.size)
        for (i in 0 until count) {
            val left = if (i < lhsParts.size) lhsParts[i] else 0
            val right = if (i < rhsParts.size) rhsParts[i] else 0
            if (left < right) return true
            if (left > right) return false
        }
        // Equal versions are not lower, so an SDK exactly at the minimum stays enabled.
        return false
    }

    internal const val US_SDK_SETTINGS_BASE_URL: String = "https://gs.amplitude.com"
    internal const val EU_SDK_SETTINGS_BASE_URL: String = "https://gs.eu.amplitude.com"
    private const val SDK_SETTINGS_PATH: String = "/sdk/v1/init_config"
    private const val AUTHORIZATION_PREFIX: String = "Api-Key"

    private const val MINIMUM_SDK_VERSION_KEY: String = "minimumSDKVersion"
}
