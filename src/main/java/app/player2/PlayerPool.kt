/*
 * Manages a pool of at most four video players and binds them to on-screen video views.
 * createPlayer builds a configured player and adds its holder to the shared list. reservePlayer
 * first reuses the holder already bound to a view, then a free one, then creates one while under
 * the limit, and otherwise takes over the least recently reserved holder. prepareMediaSource loads
 * an item's stream into a holder's player and starts preparation. The holder list is the only
 * shared state, and a holder whose rendererId is -1 counts as free.
 */
package app.player2

import android.content.Context
import android.net.Uri
import app.bundler.SdkCore
import app.collections.SharedList
import app.drm.DrmOptionsBuilder
import app.logging.Logger3
import app.mediasource.MediaSourceFactory
import app.playback.ExoPlayerWrapper
import app.playback.LoadControlBuilder
import app.playback.PlayerBuilder
import app.playback.PlayerRenderersFactory
import app.player3.AudioSettings
import app.player3.ClippingOptionsBuilder
import app.player3.DrmOptions
import app.player3.LiveOptionsBuilder
import app.player3.LocalPlaybackConfig
import app.player3.MediaItemBuilder
import app.player3.MediaMetadataConfig
import app.player3.MediaSourceFactoryAdapter
import app.player3.MediaSourceItem
import app.player3.MediaSourceOptions
import app.player3.NoAdsLoader
import app.trackselection.SelectorParameters
import app.trackselection.SelectorParametersBuilder
import app.trackselection.VideoTrackSelector
import app.util2.CommonUtils
import app.video.ui.VerticalVideoPlayerView
import app.video.VideoItemState
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList

internal class PlayerPool(
    private val appContext: Context,
    private val dataSourceFactory: AudioClickLambda,
    private val mediaSourceFactory: MediaSourceFactory
) {

    /**
     * Copy-on-write list, so lookups iterate a stable snapshot while players are added. Nothing in
     * this class removes entries, so every holder created stays in the pool.
     */
    private val _players = CopyOnWriteArrayList<VideoPlayerHolder>()

    fun createPlayer(context: Context): VideoPlayerHolder {

        Logger3.tree.log("Create player")

        // track selector
        val _defaultExoPlayerBuilder =
            VideoTrackSelector(context, SdkCore(10))

        // The selector's current parameters are rebuilt through SelectorParametersBuilder and
        // applied back before the selector is handed to the player builder.
        val _feature_and_settings_o2 = _defaultExoPlayerBuilder.parameters
        val _feature_object_o2 =
            SelectorParametersBuilder(_feature_and_settings_o2)
        val tmp = SelectorParameters(_feature_object_o2)
        _defaultExoPlayerBuilder.setParameters(tmp)

        val _playerBuilder = PlayerBuilder(context)
        _playerBuilder.setMediaSourceFactory(mediaSourceFactory)
        _playerBuilder.setTrackSelector(_defaultExoPlayerBuilder)

        // renderers
        val builder = PlayerRenderersFactory(context)
        builder.codecAdapterFactory.asyncMode = 1
        _playerBuilder.setRenderersFactory(builder)

        // load control
        val builder1 = LoadControlBuilder()
        builder1.setBufferDurations()
        // The buffer settings below are changed only after checking that the load-control builder
        // has not been built yet.
        CommonUtils.checkState(!builder1.buildCalled)
        builder1.targetBufferBytes = -1
        builder1.setPrioritizeTimeOverSize(false)
        val rendererParams = builder1.build()
        _playerBuilder.setLoadControl(rendererParams)
        val _exoplayer_with_event_listener = _playerBuilder.build()

        // audio settings
        val playbackSettings = AudioSettings(3, 0, 1, 1, 0, false, true)
        _exoplayer_with_event_listener.setAudioSettings(playbackSettings, true)

        // The creation time in milliseconds becomes the holder id. The holder joins the pool
        // before it is returned, so every player created here counts toward the limit.
        return VideoPlayerHolder(System.currentTimeMillis(), _exoplayer_with_event_listener)
            .apply { _players.add(this) }

    }

    fun findPlayerByRendererId(id: Int): VideoPlayerHolder? {
        // Returns the first holder bound to the given renderer id. Passing -1 finds a free holder.
        return _players.find { it.rendererId == id }
    }

    fun prepareMediaSource(holder: VideoPlayerHolder, item: VideoItemState) {

        val player: ExoPlayerWrapper = holder.videoPlayer

        val clippingBuilder = ClippingOptionsBuilder()
        val drmBuilder = DrmOptionsBuilder()
        val streamKeys = Collections.EMPTY_LIST
        val subtitles = SharedList.EMPTY
        val liveBuilder = LiveOptionsBuilder()
        val adsLoader = NoAdsLoader.DEFAULT
        val mediaId = item.id
        val streamUrl = item.streamUrl()
        // A null stream URL is parsed as an empty string, so the item is still built and prepared.
        val uri = Uri.parse(streamUrl ?: "")

        val mediaItemBuilder = MediaItemBuilder()
        // The item's url becomes the metadata title, and its licenseUrl becomes the artwork URI.
        mediaItemBuilder.title = item.url
        mediaItemBuilder.artworkUri = Uri.parse(item.licenseUrl)

        val localConfig = MediaMetadataConfig(mediaItemBuilder)

        CommonUtils.checkState(drmBuilder.licenseUri == null || drmBuilder.scheme != null)
        val playbackConfig = if (uri != null) {
            LocalPlaybackConfig(
                uri,
                null,
                if (drmBuilder.scheme != null) DrmOptions(drmBuilder) else null,
                null,
                streamKeys,
                null,
                subtitles,
                -9223372036854775807L
            )
        } else {
            null
        }

        val mediaItem = MediaSourceItem(
            mediaId,
            MediaSourceFactoryAdapter(clippingBuilder),
            playbackConfig,
            MediaSourceOptions(liveBuilder),
            localConfig,
            adsLoader
        )

        // The media item is set before prepare so that preparation loads this stream. The log then
        // shows the renderer bound to the holder, or null if there is none.
        player.setMediaItem(mediaItem)
        player.prepare()
        Logger3.tree.log("Preparing new media source: ${item.streamUrl()} [${holder.renderer?.rendererId}]")
    }

    fun reservePlayer(renderer: VerticalVideoPlayerView): VideoPlayerHolder? {

        var player: VideoPlayerHolder? = findPlayerByRendererId(renderer.rendererId)

        if (player == null) {

            player = _players.find { it.rendererId == -1 }

            if (player == null) {

                val playersPoolCount = _players.size
                // Pool cap: once four holders exist, a new view takes over an existing holder
                // instead of creating one.
                val maxPlayerAllowedInPool = 4

                if (playersPoolCount < maxPlayerAllowedInPool) {
                    player = createPlayer(appContext)
                    Logger3.tree.log("Created new player instance [${player.id}]")
                } else {
                    //kicking oldest reserver
                    player = _players.minByOrNull { it.lastReservedAt }
                    // With holders reserved at 100, 200, 300 and 400 ms, the one reserved at 100
                    // is chosen. release stops its player and detaches its old view before the new
                    // view is bound below.
                    player?.release()
                    if (player != null) {
                        Logger3.tree.log("Kick oldest player reserver")
                    }

                    if (player == null) {
                        Logger3.tree.log("Create new player aborted due to exceed max instance allowed (max=$playersPoolCount)")
                    }
                }
            }
        }

        // Binding sets the id, the view and the reservation time, so a holder reused by the same
        // view moves to the back of the eviction order.
        player?.let {
            it.rendererId = renderer.rendererId
            it.renderer = renderer
            it.lastReservedAt = System.currentTimeMillis()
            Logger3.tree.log("Reserve player [${it.id}] <-- [${renderer.rendererId}] | ${renderer.videoData?.url}")
        }

        return player
    }

}
