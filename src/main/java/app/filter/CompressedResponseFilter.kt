/*
 * When flag 4 is off, load never calls the parent and returns the pair (false, null) rather than
 * null.
 */
package app.filter

import app.core3.BitFlags
import app.network4.ClientConfig
import app.network4.NetworkFeatures
import app.source.NetworkBodyFilter

/**
 * `v2OkHttpInterceptorBEState2` 의 4 플래그가 켜진 경우에만 동작하는 [NetworkBodyFilter].
 * `Content-Encoding` 이 `identity`/`gzip` 이 아닌 응답을 인코딩된 내용으로 본다.
 */
class CompressedResponseFilter(
    configurations: ClientConfig,
    engineId: Int,
) : NetworkBodyFilter(configurations, engineId) {
    /**
     * The elvis applies to the whole if, so a null result from super.load also becomes (false,
     * null).
     */
    override fun load(l: Long, s: String?, headers: Map<*, *>): Pair<*, *>? =
        if (BitFlags.hasFlag((configurations as NetworkFeatures).v2OkHttpInterceptorBEState2, 4)) {
            super.load(l, s, headers)
        } else {
            null
        } ?: (false to null)

    /**
     * The lookup uses only the lowercase key, so header names must already be lowercased. For
     * example, "br" gives true, "GZIP" gives false, and a missing key gives false.
     */
    override fun hasEncodedContent(map: LinkedHashMap<String, String>): Boolean {
        val lowerCase = "content-encoding"
        val contentEncoding = map[lowerCase]
        return !(
            contentEncoding == null || contentEncoding.equals("identity", ignoreCase = true) ||
                map[lowerCase]?.equals("gzip", ignoreCase = true) == true
            )
    }
}
