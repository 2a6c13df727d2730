/*
 * Chooses the cache key for each request by mode. Mode 0 always strips the query; any other mode
 * keeps the query only for .m3u8 playlists.
 */
package app.player.datasource

import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheKeyFactory

class PlayerCacheKeyFactory(private val mode: Int) : CacheKeyFactory {
    override fun buildCacheKey(dataSpec: DataSpec): String {
        return when (mode) {
            0 -> dataSpec.uri.buildUpon().clearQuery().build().toString()
            else -> {
                val uri = dataSpec.uri
                // Giữ lại query cho playlist .m3u8, xóa cho các request khác
                if (uri.toString().endsWith(".m3u8") || uri.lastPathSegment?.endsWith(".m3u8") == true) {
                    uri.toString()
                } else {
                    uri.buildUpon().clearQuery().build().toString()
                }
            }
        }
    }
}
