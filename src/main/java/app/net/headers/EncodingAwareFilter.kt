/*
 * Header filter whose inherited matching runs only when flag 4 is set in v2OkHttpState; otherwise
 * it returns Pair(false, null).
 */
package app.net.headers

import app.util.AppUtils
import filters.HeaderFilter
import network.config.ConfigSource
import network.config.NetworkFeatureConfig

class EncodingAwareFilter(configurations: ConfigSource, mode: Int) : HeaderFilter(
    configurations,
    mode
) {
    override fun matchHeaders(
        i: Long,
        method: String?,
        headers: Map<String, String>
    ): Pair<Boolean, Any?> {
        return (if (AppUtils.hasFlag(
                (configurations as NetworkFeatureConfig).v2OkHttpState,
                4
            )
        ) {
            super.matchHeaders(i, method, headers)
        } else null) ?: Pair(false, null)
    }

    // True when a content encoding other than identity or gzip is present
    override fun hasUnsupportedEncoding(headers: LinkedHashMap<String, String>): Boolean {
        // The key lookup is exact, so only a lowercase content-encoding entry counts. Values
        // compare ignoring case: GZIP gives false and br gives true.
        val encoding = headers["content-encoding"]
        return encoding != null && !encoding.equals("identity", true) &&
                headers["content-encoding"]?.equals("gzip", true) != true
    }
}
