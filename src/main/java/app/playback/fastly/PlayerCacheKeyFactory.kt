package app.playback.fastly

import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheKeyFactory

/**
 * Query handling depends on mode; with equal keys, requests share one cache entry.
 */
class PlayerCacheKeyFactory(private val mode: Int) : CacheKeyFactory {

    override fun buildCacheKey(dataSpec: DataSpec): String {
        val uri = dataSpec.uri

        // Mode 0 always drops the query; other modes keep the full URI for .m3u8 playlists
        return when (mode) {
            0 -> {
                uri.buildUpon().clearQuery().build().toString()
            }

            else -> {
                val uriString = uri.toString()
                // The suffix check on the whole string misses "…/index.m3u8?token=x", so the last
                // path segment is checked too.
                if (uriString.endsWith(".m3u8") ||
                    uri.lastPathSegment?.endsWith(".m3u8") == true
                ) {
                    // Playlist: full URI including the query
                    uri.toString()
                } else {
                    // Everything else: query removed
                    uri.buildUpon().clearQuery().build().toString()
                }
            }
        }
    }
}
