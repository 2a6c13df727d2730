/*
 * Manages a pool of at most four video players and binds them to on-screen video views.
 * createPlayer builds a configured player and adds its holder to the shared list. reservePlayer
 * first reuses the holder already bound to a view, then a free one, then creates one while under
 * the limit, and otherwise takes over the least recently reserved holder. prepareMediaSource loads
 * an item's stream into a holder's player and starts preparation. The holder list is the only
 * shared state, and a holder whose rendererId is -1 and that no autoplay slot holds counts as free.
 */
package app.player2

import android.content.Context
import android.net.Uri
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import app.logging.Logger3
import app.playback2.InlineTrackPlaylist
import app.playback2.PlayerController
import app.video.ui.VerticalVideoPlayerView
import app.video.VideoItemState
import java.util.concurrent.CopyOnWriteArrayList

class PlayerPool(
    private val appContext: Context,
    private val dataSourceFactory: DataSource.Factory,
    private val mediaSourceFactory: MediaSource.Factory
) {

    /**
     * Copy-on-write list, so lookups iterate a stable snapshot while players are added. Nothing in
     * this class removes entries, so every holder created stays in the pool.
     */
    private val _players = CopyOnWriteArrayList<VideoPlayerHolder>()

    /** The pooled holders; the screen stops and releases them all when it goes away. */
    val players: MutableList<VideoPlayerHolder> get() = _players

    /** The application's context, in which new players are made. */
    val context: Context get() = appContext

    /** Runs once the screen has made its players: logs the pool's size. */
    fun setup() {
        Logger3.tree.log("Player pool ready with ${_players.size} players")
    }

    fun createPlayer(context: Context): VideoPlayerHolder {

        Logger3.tree.log("Create player")

        // track selector
        val _defaultExoPlayerBuilder =
            DefaultTrackSelector(context, AdaptiveTrackSelection.Factory())

        // The selector's current parameters are rebuilt through SelectorParametersBuilder and
        // applied back before the selector is handed to the player builder.
        val _feature_and_settings_o2 = _defaultExoPlayerBuilder.parameters
        val _feature_object_o2 =
            _feature_and_settings_o2.buildUpon()
        val tmp = _feature_object_o2.build()
        _defaultExoPlayerBuilder.setParameters(tmp)

        val _playerBuilder = ExoPlayer.Builder(context)
        _playerBuilder.setMediaSourceFactory(mediaSourceFactory)
        _playerBuilder.setTrackSelector(_defaultExoPlayerBuilder)

        // renderers
        val builder = DefaultRenderersFactory(context)
        builder.forceEnableMediaCodecAsynchronousQueueing()
        _playerBuilder.setRenderersFactory(builder)

        // load control
        val builder1 = DefaultLoadControl.Builder()
        builder1.setBufferDurationsMs(
            DefaultLoadControl.DEFAULT_MIN_BUFFER_MS,
            DefaultLoadControl.DEFAULT_MAX_BUFFER_MS,
            DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_MS,
            DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS,
        )
        // The builder's setters check that it has not been built yet.
        builder1.setTargetBufferBytes(C.LENGTH_UNSET)
        builder1.setPrioritizeTimeOverSizeThresholds(false)
        val rendererParams = builder1.build()
        _playerBuilder.setLoadControl(rendererParams)
        val _exoplayer_with_event_listener = _playerBuilder.build()

        // audio settings
        // Movie content played as media, capturable by all, no spatialization; the player handles
        // audio focus.
        val playbackSettings = AudioAttributes.Builder()
            .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
            .setFlags(0)
            .setUsage(C.USAGE_MEDIA)
            .setAllowedCapturePolicy(C.ALLOW_CAPTURE_BY_ALL)
            .setSpatializationBehavior(C.SPATIALIZATION_BEHAVIOR_AUTO)
            .build()
        _exoplayer_with_event_listener.setAudioAttributes(playbackSettings, true)

        // The creation time in milliseconds becomes the holder id. The holder joins the pool
        // before it is returned, so every player created here counts toward the limit.
        return VideoPlayerHolder(System.currentTimeMillis(), _exoplayer_with_event_listener)
            .apply { _players.add(this) }

    }

    /** The players of inline autoplay slots (app.teaser.state.AutoplayController), by video id. */
    private val autoplayPlayers = HashMap<String, PlayerController>()

    /** The slot's player for [videoId]: made on the first call, around a new pooled player. */
    fun getOrCreatePlayerWithDefaults(videoId: String, playbackContainer: InlineTrackPlaylist): PlayerController? =
        autoplayPlayers.getOrPut(videoId) { PlayerController(videoId, createPlayer(appContext), playbackContainer) }

    private fun isAutoplayHolder(holder: VideoPlayerHolder): Boolean =
        autoplayPlayers.values.any { it.holder === holder }

    /** Releases a slot's player and takes it out of the pool. */
    fun release(player: PlayerController) {
        autoplayPlayers.remove(player.playerId)
        _players.remove(player.holder)
        player.release()
    }

    fun findPlayerByRendererId(id: Int): VideoPlayerHolder? {
        // Returns the first holder bound to the given renderer id. Passing -1 finds an unbound holder.
        return _players.find { it.rendererId == id }
    }

    fun prepareMediaSource(holder: VideoPlayerHolder, item: VideoItemState) {

        val player: ExoPlayer = holder.videoPlayer

        val mediaId = item.id
        val streamUrl = item.streamUrl()
        // A null stream URL is parsed as an empty string, so the item is still built and prepared.
        val uri = Uri.parse(streamUrl ?: "")

        val mediaItemBuilder = MediaMetadata.Builder()
        // The item's url becomes the metadata title, and its artwork the thumbnail.
        mediaItemBuilder.setTitle(item.url)
        mediaItemBuilder.setArtworkUri(Uri.parse(item.thumbnail))

        // No clipping, DRM, stream keys, subtitles, live settings or ads: the defaults of
        // MediaItem.Builder.
        val mediaItem = MediaItem.Builder()
            .setMediaId(mediaId)
            .setUri(uri)
            .setMediaMetadata(mediaItemBuilder.build())
            .build()

        // The media item is set before prepare so that preparation loads this stream. The log then
        // shows the renderer bound to the holder, or null if there is none.
        player.setMediaItem(mediaItem)
        player.prepare()
        Logger3.tree.log("Preparing new media source: ${item.streamUrl()} [${holder.renderer?.rendererId}]")
    }

    fun reservePlayer(renderer: VerticalVideoPlayerView): VideoPlayerHolder? {

        var player: VideoPlayerHolder? = findPlayerByRendererId(renderer.rendererId)

        if (player == null) {

            player = _players.find { it.rendererId == -1 && !isAutoplayHolder(it) }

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
                    player = _players.filterNot { isAutoplayHolder(it) }.minByOrNull { it.lastReservedAt }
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
