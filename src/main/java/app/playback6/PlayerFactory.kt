/*
 * Builds the player and, when the remote config enables audio caching, a caching data source for
 * it. createPlayer fetches the config, configures a builder, and may attach a MediaSourceFactory
 * that wraps a SourceDataSourceFactory. That data source factory is created once per PlayerFactory
 * instance. The disk cache it uses lives in the companion object and is created once for all
 * instances. createCacheDataSourceFactory combines an HTTP source that carries a user agent built
 * from app and device details, a default source, and the offline file resolver.
 */
package app.playback6

import android.content.Context
import android.os.Build
import app.download6.UriResolver
import app.playback.fastly.SourceDataSourceFactory
import mediasource.MediaSourceFactory
import app.misc.ActionHandler
import text.AppendUtil
import app.transition.HashUtils
import java.io.File

class PlayerFactory(
    private val context: Context,
    private val getPlayerConfigUseCase: ActionHandler,
    private val offlineFileLocator: UriResolver,
) {

    companion object {
        // Created once and shared by every factory instance
        @Volatile
        private var cache: `as`.z_2? = null
        private val CACHE_LOCK = Any()
    }

    private var cachedDataSourceFactory: SourceDataSourceFactory? = null

    fun createCacheDataSourceFactory(cacheSizeMb: Long): SourceDataSourceFactory {
        val httpDataSourceFactory = zr.p().apply {
            b = ss.h_2.f(context)
            f = true
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // Appends ") (android) (Linux; Android ", the OS release, "; ", the device model and
            // ")" to the prefix built from the version name and code.
            c = HashUtils.userAgentPrefix(
                "ExampleApp/",
                packageInfo.versionName,
                packageInfo.longVersionCode,
                "("
            )
                .apply {
                    AppendUtil.appendParts(
                        this, ") (android) (Linux; Android ", Build.VERSION.RELEASE,
                        "; ", Build.MODEL
                    )
                }
                .append(")")
                .toString()
        }
        val defaultDataSourceFactory = zr.n_2(context)
        return SourceDataSourceFactory(
            defaultDataSourceFactory,
            `as`.e_2().apply {
                // Only the first call across all factories creates the cache, so later cacheSizeMb
                // values are ignored. For example, 100 MB becomes 104857600 bytes.
                a = cache ?: synchronized(CACHE_LOCK) {
                    cache ?: `as`.z_2(
                        File(context.cacheDir.absolutePath + "/audio_player_cache"),
                        `as`.v_2(cacheSizeMb * 1024 * 1024),
                        yr.b_2(context),
                    ).also { cache = it }
                }
                e = httpDataSourceFactory
                f = 2
            },
            offlineFileLocator,
            null
        )
    }

    suspend fun createPlayer(): cs.h0_2 {
        // A null config skips the cache setup below.
        val remotePlayerConfig = getPlayerConfigUseCase.getConfig()
        return cs.o_2(context).apply {
            val audioAttributes = tr.d_2(
                3,
                0,
                1,
                1,
                0,
                false,
                true
            )
            al1.j_2.u(!E)
            j = audioAttributes
            k = true
            f()
            g()
            al1.j_2.u(!E)
            n = true
            h(rs.n_2(context))
            if (remotePlayerConfig != null) {
                // Caching is attached only when a config exists and its audio section enables it.
                remotePlayerConfig.audio.takeIf { it.cacheEnabled }?.let { audio ->
                    d(
                        MediaSourceFactory(
                            cachedDataSourceFactory
                                ?: synchronized(this@PlayerFactory) {
                                    // Locking on the factory makes concurrent createPlayer calls
                                    // build just one data source factory.
                                    cachedDataSourceFactory
                                        ?: createCacheDataSourceFactory(audio.maxCacheSizeInMb)
                                            .also { cachedDataSourceFactory = it }
                                }
                        )
                    )
                }
            }
            val loadControl = cs.f_2().apply {
                b()
                al1.j_2.u(!n)
                k = -1
                c(false)
            }.a()
            c(loadControl)
        }.a()
    }
}
