/*
 * Builds cache keys from request URIs: those ending exactly in .m3u8 keep their full text, and
 * others lose their query, so a.ts?t=1 and a.ts?t=2 share one key.
 */
package app.player2

import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheKeyFactory as CacheKeyProvider

class ManifestCacheKeyResolver : CacheKeyProvider {

    override fun buildCacheKey(dataSpec: DataSpec): String {
        val m3u8Url = dataSpec.uri
        return if (m3u8Url.toString().endsWith(".m3u8", false)) {
            m3u8Url.toString()
        } else {
            val spec =
                m3u8Url.buildUpon().clearQuery().build()
            spec.toString()
        }
    }

}
