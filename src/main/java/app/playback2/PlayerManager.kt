/*
 * Keeps a mutex-guarded map from player id to PlayerController, creating controllers on demand and
 * releasing them on removal, with one fixed primary id that removal skips. Creation assembles
 * analytics, a media source factory and a new ExoPlayer around a player config that is loaded once
 * and then cached. Transfer moves another player's internal player into the primary controller
 * after pointing it at the default data sources, then removes the emptied controller. The kotlinx
 * Mutex is not reentrant, so a method holding it must not call another method that takes it.
 */
package app.playback2

import analytics.PlayerAnalyticController
import analyticsmanager.FunctionAdapterFactories
import androidx.media3.exoplayer.ExoPlayer
import com.google.crypto.tink.internal.s_2
import config.PlayerConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import mediasource.ExoMediaSourceFactory
import playbackstop.PlaybackStopMonitor
import app.dispatch2.DispatchHolder
import app.init2.ContextHolder
import playlist.CueLoader
import app.playback5.ConvivaMetadataBuilder
import app.playback5.MediaEventTracker
import app.playback5.MediaTrackResolver
import app.playback5.PlayerConfigLoader
import timber.log.Timber
import java.util.Optional

/**
 * Maintains the list of all existing players with a cache.
 */
class PlayerManager(
    private val ioDispatcher: CoroutineDispatcher,
    private val immediateDispatcher: CoroutineDispatcher,
    private val defaultDispatcher: CoroutineDispatcher,

    private val media3PlayerFactory: ContextHolder,
    private val defaultMediaDataSource: MediaTrackResolver,
    private val defaultPlaylistDataSource: CueLoader,
    private val exoMediaSourceFactoryProvider: s_2,
    private val playerConfigProvider: PlayerConfigLoader,
    private val playerAnalyticManager: FunctionAdapterFactories,
    private val defaultMediaAnalyticMetadataFactory: ConvivaMetadataBuilder,
    private val defaultAnalyticProvider: MediaEventTracker,
    private val streamVolumeMonitor: RoundedIconContentB,
    private val playbackStopMonitor: Optional<PlaybackStopMonitor>,
) {

    /**
     * Every read and write of players happens inside withLock on this mutex.
     */
    private val playerMutex = Mutex()
    private val players = mutableMapOf<String, PlayerController>()

    // Id of the primary player, which is never removed.
    private val primaryPlayerId = "default-primary-player-id"

    /**
     * Null until the first getPlayerConfig call; after that, every created controller shares this
     * same config instance.
     */
    private var cachedPlayerConfig: PlayerConfig? = null

    /**
     * Returns the primary controller on every path, creating it first if absent. Nothing moves
     * when the id is the primary one, when the source cannot be found or created, or when the
     * source has no internal player.
     */
    suspend fun transferPrimaryPlayer(playerId: String): PlayerController? {
        val primaryPlayer = getPrimaryPlayer()
        if (playerId == primaryPlayerId) {
            Timber.d("Transfer primary player: Same player, operation aborted")
            return primaryPlayer
        }

        // An id not yet in the map gets a new controller built here, and the transfer continues
        // with it.
        val player = getOrCreatePlayer(playerId) ?: return primaryPlayer
        val internalPlayer = player.internalPlayer
        if (internalPlayer == null) {
            Timber.w("Player ($playerId) doesn't meet requirement to transfer to primary player")
            return primaryPlayer
        }

        Timber.d("Transfer primary player: redirecting data source of player id [$playerId] to default data sources")
        // The source may have been built with a playlist source from its args, so redirecting to
        // the defaults makes the moved player read the same sources a freshly created primary
        // would.
        internalPlayer.switchDataSources(
            defaultMediaDataSource,
            defaultPlaylistDataSource,
            defaultMediaAnalyticMetadataFactory,
            defaultAnalyticProvider,
        )
        Timber.d("player data sources pointed to new data sources")
        // Matches createPlayer, where only the primary id receives the monitor; an empty Optional
        // clears it to null.
        internalPlayer.playbackStopMonitor = playbackStopMonitor.orElse(null)

        Timber.d("Transfer primary player: transferring internal player from [${player.playerId}] into [${primaryPlayer.playerId}]")
        primaryPlayer.attachInternalPlayer(internalPlayer)

        // Detach happens before removePlayer, so the release there acts on a controller that no
        // longer holds the internal player now owned by the primary.
        player.detachInternalPlayer()
        Timber.d("Player ${player.playerId} transfer completed")

        removePlayer(playerId)
        return primaryPlayer
    }

    /**
     * Compares only against the fixed primary id and does not check that such a player exists in
     * the map.
     */
    suspend fun isPrimaryPlayer(playerId: String): Boolean {
        return playerMutex.withLock {
            playerId == primaryPlayerId
        }
    }

    /**
     * Removing the primary id or an unknown id does nothing; release runs while the lock is still
     * held.
     */
    suspend fun removePlayer(playerId: String) {
        playerMutex.withLock {
            if (playerId == primaryPlayerId) {
                // do not remove the primary player
                return@withLock
            }

            val player = players.remove(playerId)
            player?.release()
        }
    }

    suspend fun hasPlayer(playerId: String): Boolean {
        return playerMutex.withLock {
            players.containsKey(playerId)
        }
    }

    /**
     * Creation runs under the lock, so concurrent calls for one id build only one controller. args
     * are used only on creation and ignored for an existing id. A failure is logged, returns null
     * and stores nothing, so a later call tries again.
     */
    suspend fun getOrCreatePlayer(
        playerId: String,
        args: DispatchHolder = DispatchHolder(),
    ): PlayerController? {
        return playerMutex.withLock {
            players[playerId] ?: runCatching {
                createPlayer(playerId, args)
            }.onFailure {
                Timber.e(it, "Unable to create player for id=%s", playerId)
            }.getOrNull()?.also { player ->
                players[playerId] = player
            }
        }
    }

    /**
     * Creates a player controller around a new ExoPlayer.
     */
    suspend fun createPlayer(
        playerId: String,
        args: DispatchHolder,
    ): PlayerController {

        /**
         * Take playlist data source from arguments if provided, or take the default one.
         */
        val mediaPlaylistDataSource = args.playlistDataSource ?: defaultPlaylistDataSource

        /**
         * The default media data source is shared by all player instances.
         */
        val mediaDataSource = defaultMediaDataSource

        /**
         * Load the player configuration, a cached one after the first load.
         */
        val playerConfig = getPlayerConfig()

        /**
         * Configure the player analytic controller with the registered analytics,
         * only when the player config has analytics settings.
         */
        val playerAnalytics = playerAnalyticManager.factories
            .takeIf { playerConfig.analyticsConfig != null }
            ?.map {
                // Each factory is configured with the config before it creates its analytic; with
                // no analyticsConfig the chain yields null, which becomes an empty list below.
                it.configure(playerConfig)
                it.create(defaultMediaAnalyticMetadataFactory)
            }
        val playerAnalyticController = PlayerAnalyticController(
            defaultMediaAnalyticMetadataFactory,
            playerAnalytics ?: emptyList(),
        )
        // Warnings raised while media sources are built report through this controller's
        // analytics.
        val playbackWarningReporter = playerAnalyticController::reportPlaybackWarning

        /**
         * Configures ExoPlayer media sources.
         */
        val exoPlayerMediaFactory = ExoMediaSourceFactory(
            exoMediaSourceFactoryProvider.a_3,
            mediaDataSource,
            playerConfig,
            ioDispatcher,
            exoMediaSourceFactoryProvider.b,
            exoMediaSourceFactoryProvider.c,
            exoMediaSourceFactoryProvider.d,
            { exoMediaSourceFactoryProvider.e },
            playbackWarningReporter,
            exoMediaSourceFactoryProvider.f,
        )

        // Each controller gets its own ExoPlayer, while the media data source, config and
        // dispatchers are shared.
        val player: ExoPlayer = media3PlayerFactory.createExoPlayer()

        val playerController = PlayerController(
            playerId = playerId,
            exoPlayer = player,
            mediaDataSource = mediaDataSource,
            exoMediaSourceFactory = exoPlayerMediaFactory,
            mediaPlaylistDataSource = mediaPlaylistDataSource,
            playerConfig = playerConfig,
            immediateDispatcher = immediateDispatcher,
            defaultDispatcher = defaultDispatcher,
            playerAnalyticController = playerAnalyticController,
            mediaEventTracker = defaultAnalyticProvider,
            streamVolumeMonitor = streamVolumeMonitor,
            // Only the primary player is watched by the playback stop monitor.
            playbackStopMonitor = if (primaryPlayerId == playerId) playbackStopMonitor.orElse(null) else null,
        )

        return playerController
    }


    /**
     * Get the player configuration, a cached one or a freshly loaded one from the provider.
     */
    suspend fun getPlayerConfig(): PlayerConfig {
        // The first call loads from the provider and stores the result; later calls skip the
        // provider. A load that throws leaves the cache null, so the next call loads again.
        return cachedPlayerConfig ?: run {
            val config = playerConfigProvider.loadPlayerConfig()
            cachedPlayerConfig = config
            config
        }
    }

    suspend fun getPrimaryPlayer(): PlayerController {
        // The lock is released before creating, as getOrCreatePlayer takes it again.
        val player = playerMutex.withLock {
            players[primaryPlayerId]
        }
        // The !! throws if creation of the primary failed and returned null. If two callers both
        // see it absent, the second finds the stored one inside getOrCreatePlayer, so only one is
        // built.
        return player ?: getOrCreatePlayer(primaryPlayerId)!!
    }
}
