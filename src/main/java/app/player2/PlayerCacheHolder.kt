/*
 * Holds one shared PlaybackCache slot, volatile for cross-thread reads, next to a shared lock
 * object.
 */
package app.player2

import android.content.Context
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache as PlaybackCache
import java.io.File

internal class PlayerCacheHolder(context: Context) {

    companion object {
        @Volatile
        @JvmField
        var INSTANCE: PlaybackCache? = null

        @JvmField
        val LOCK = Any()

        /**
         * The one cache of the process, made on the first call in the app's cache folder under
         * [name], evicting the least recently used entries beyond [maxCacheMb] megabytes.
         */
        fun getCache(context: Context, name: String, maxCacheMb: Long): PlaybackCache =
            INSTANCE ?: synchronized(LOCK) {
                INSTANCE ?: PlaybackCache(
                    File(context.cacheDir, name),
                    LeastRecentlyUsedCacheEvictor(maxCacheMb * 1024L * 1024L),
                    StandaloneDatabaseProvider(context),
                ).also { INSTANCE = it }
            }
    }

}
