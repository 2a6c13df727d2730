/*
 * Builds audio-only ExoPlayer wrappers, with a disk-cached HTTP data source when the remote player
 * config enables it. createPlayer reads the config and sets audio attributes, wake mode, audio
 * focus and track selection. When caching is on, it also sets a MediaSourceFactory over an
 * OfflineAwareDataSourceFactory. That factory is built once per AudioPlayerFactory instance. The
 * SimpleCache under it is one per process through the companion, so the first size requested sets
 * the cache limit for every later player.
 */
package app.audio.player

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import app.database.StandaloneDatabaseProvider
import app.datasource.DefaultDataSourceFactory
import app.datasource.HttpDataSourceFactory
import app.feedback2.MultiRoleHandler
import app.media2.MediaSourceFactory
import app.media2.OfflineAwareDataSourceFactory
import app.media5.OfflineFileLocator
import app.overlay.CacheDataSourceFactory
import app.overlay.LeastRecentlyUsedCacheEvictor
import app.overlay.SimpleCache
import app.playback.ExoPlayerBuilder
import app.playback.ExoPlayerWrapper
import app.playback.LoadControlBuilder
import androidx.media3.common.AudioAttributes
import app.security.SslHelper
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import java.io.File

class AudioPlayerFactory(
    private val context: Context,
    private val getPlayerConfigUseCase: MultiRoleHandler,
    private val offlineFileLocator: OfflineFileLocator
) {
    /**
     * Chain: an HTTP source with the app's SSL context, redirects and a custom user agent feeds
     * the cache, and the offline-aware factory gets both the plain default source and the cached
     * source, plus the file locator.
     */
    fun createCacheSourceFactory(maxCacheSize: Long): OfflineAwareDataSourceFactory {
        val cachedMediaSourceFactory = HttpDataSourceFactory()
            .setSslContext(SslHelper.createSslContext(context))
            .setFollowRedirects(true)

        val stringBuilder = StringBuilder()
        val packageInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)

        val versionName = packageInfo.versionName
        val versionCode = packageInfo.longVersionCode

        val androidVersion = Build.VERSION.RELEASE
        val deviceModel = Build.MODEL
        // For example, versionName 2.1, versionCode 40, Android 14 and model ModelA give
        // "Liskov/2.1(40) (android) (Linux; Android 14; ModelA)".
        stringBuilder.append("Liskov/").append(versionName)
            .append("(").append(versionCode).append(") (android) (Linux; Android ")
            .append(androidVersion).append("; ")
            .append(deviceModel).append(")")

        cachedMediaSourceFactory.setUserAgent(stringBuilder.toString())
        val upstreamDataSourceFactory = DefaultDataSourceFactory(context)

        // Cache factory for audio content
        val cacheDataSourceFactory = CacheDataSourceFactory()
            .setCache(getOrCreateCache(context, maxCacheSize))
            .setUpstreamDataSourceFactory(cachedMediaSourceFactory)
            .setFlags(2)

        return OfflineAwareDataSourceFactory(
            upstreamDataSourceFactory,
            cacheDataSourceFactory,
            offlineFileLocator = offlineFileLocator
        )
    }

    /**
     * Lazily built the first time caching is enabled, then reused for every later player from this
     * instance.
     */
    private var cachedSourceFactory: OfflineAwareDataSourceFactory? = null

    suspend fun createPlayer(): ExoPlayerWrapper {
        // A null config skips the custom media source factory, so the builder keeps its default.
        val remoteConfig = getPlayerConfigUseCase.configSource.getPlayerConfig()

        val builder = ExoPlayerBuilder(context)
            .setAudioAttributes(AudioAttributes(3, 0, 1, 1, 0, false, true), true)
            .setAudioOnly()
            .setWakeMode()
            .setHandleAudioFocus(enabled = true)
            .setTrackSelector(DefaultTrackSelector(context))

        // Use a caching media source factory when the remote config enables the cache
        val targetMediaSourceFactory = remoteConfig?.let {
            val cache = it.cacheConfig
            if (cache.enabled) {
                // Double-checked under this instance's lock, so concurrent createPlayer calls
                // build at most one factory. A later, different maxBytes does not resize the
                // factory that already exists.
                cachedSourceFactory ?: synchronized(this) {
                    cachedSourceFactory
                        ?: createCacheSourceFactory(cache.maxBytes).also { cachedSourceFactory = it }
                }
            } else null
        }?.let(::MediaSourceFactory)
        targetMediaSourceFactory?.let { builder.setMediaSourceFactory(it) }

        val loadControl = LoadControlBuilder()
            .setDefaultBufferDurations()
            .setTargetBufferBytes(-1)
            .setPrioritizeTimeOverSizeThresholds(false)
            .build()

        return builder
            .setLoadControl(loadControl)
            .build()
    }

    companion object {
        @Volatile
        private var sharedCache: SimpleCache? = null
        private val cacheLock = Any()

        // Function to create or get a singleton cache instance
        private fun getOrCreateCache(context: Context, maxCacheSize: Long): SimpleCache {

            return sharedCache
                ?: synchronized(cacheLock) {
                    sharedCache
                        ?: SimpleCache(
                            File(context.cacheDir.absolutePath + "/audio_player_cache"),
                            LeastRecentlyUsedCacheEvictor(maxCacheSize * 1024L * 1024L),
                            StandaloneDatabaseProvider(context)
                        ).also { sharedCache = it }
                }
        }

    }

}
