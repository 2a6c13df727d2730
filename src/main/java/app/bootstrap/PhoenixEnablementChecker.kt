/*
 * Asks a remote endpoint what fraction of installs should be enabled, then creates or deletes a
 * marker file to match. refresh is the only entry point and limits how often it runs. The coin
 * file keeps one random roll for each install, so the decision stays the same from one check to
 * the next.
 */
package app.bootstrap

import fileio.FileTextIo
import org.json.JSONObject
import java.io.File
import java.net.URL
import java.net.URLEncoder
import java.util.Random

internal class PhoenixEnablementChecker(
    private val markerFile: File,
    private val coinFile: File,
    private val appToken: String,
    private val baseUrl: String = "https://api.belmetor.ai",
    private val sdkVersion: String = "19.9.1",
    private val os: String = "android",
    private val httpGet: (URL, Map<String, String>) -> String? = HttpGetWithHeaders,
    private val now: () -> Long = MonotonicClock,
    private val random: Random = Random(),
) {
    @Volatile
    private var lastCheckedMillis: Long? = null

    fun refresh() {
        val last = lastCheckedMillis
        // Returns early if the last successful check was less than 180,000 ms ago. A null value
        // means no check has succeeded yet.
        if (last != null && now() - last < 60_000L * 3) return

        val url = runCatching {
            URL("$baseUrl/api/sdk/v4/phoenix_enabled?application_token=${URLEncoder.encode(appToken, "UTF-8")}")
        }.getOrNull() ?: return

        val body = httpGet(url, mapOf("IBG-SDK-VERSION" to sdkVersion, "IBG-OS" to os)) ?: return
        val enabled = runCatching { JSONObject(body).getDouble("enabled") }
            .getOrNull() ?: return

        // The time is recorded only after a parsed response, so a failed fetch or bad JSON is
        // retried on the next call.
        lastCheckedMillis = now()
        if (enabled <= 0.0) {
            deleteMarker()
            return
        }

        // With enabled at 0.3, a stored coin of 0.25 creates the marker and a coin of 0.5 deletes
        // it.
        val roll = if (enabled >= 1.0) true else coinBelow(enabled)
        if (roll) createMarker() else deleteMarker()
    }

    // Per-install roll, persisted in the coin file and reused while it holds a value in [0, 1].
    private fun coinBelow(enabled: Double): Boolean {
        val value = readCoin() ?: run {
            val fresh = random.nextDouble()
            writeCoin(fresh)
            fresh
        }
        return value < enabled
    }

    private fun readCoin(): Double? = runCatching {
        if (coinFile.exists()) FileTextIo.read(coinFile, Charsets.UTF_8).trim().toDouble() else null
    }.getOrNull()
        ?.takeIf { it in 0.0..1.0 }

    private fun writeCoin(value: Double) {
        runCatching {
            coinFile.parentFile?.mkdirs()
            FileTextIo.write(coinFile, value.toString(), Charsets.UTF_8)
        }
    }

    private fun createMarker() {
        // Each marker helper does nothing when the file is already in the wanted state. File
        // errors are swallowed.
        if (markerFile.exists()) return
        markerFile.parentFile?.mkdirs()
        runCatching { markerFile.createNewFile() }
    }

    private fun deleteMarker() {
        if (!markerFile.exists()) return
        runCatching { markerFile.delete() }
    }
}
