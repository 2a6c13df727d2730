/*
 * Keeps a pool of at most four HLS ExoPlayer instances and lends them to renderers, keyed by
 * rendererId. reservePlayer tries, in order, the renderer's existing holder, a free holder, and a
 * new holder while the pool is below its limit. Failing those, it can evict the holder reserved
 * longest ago. releaseReserver and releaseAllPlayer give players back, and prepareNewMediaSource
 * loads a video into a reserved holder.
 */
package com.priraro.lamarr.features.video.player

import android.content.Context
import android.net.Uri
import com.priraro.lamarr.core.models.Video
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import java.util.concurrent.CopyOnWriteArrayList

class PlayerFactory(private val appContext: Context, private val dataSourceFactory: DataSourceFactory) {

  /**
   * Copy-on-write, so lookups iterate over a snapshot and an add during iteration does not throw.
   */
  private val playerPool = CopyOnWriteArrayList<PlayerHolder>()

  /**
   * One instance is shared by every player built here. It buffers up to 50 s, leaves the byte
   * target unset (-1) so the library derives it, and lets size limits stop loading before the time
   * limit.
   */
  private val loadControl: DefaultLoadControl = DefaultLoadControl.Builder()
    .setBufferDurationsMs(
      50_000,
      50_000,
      DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_MS,
      DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS,
    )
    .setTargetBufferBytes(-1)
    .setPrioritizeTimeOverSizeThresholds(false)
    .build()

  private fun createPlayer(context: Context): Player {
    val trackSelector = DefaultTrackSelector(context, AdaptiveTrackSelection.Factory())

    trackSelector.setParameters(trackSelector.buildUponParameters())

    return ExoPlayer.Builder(context)
      .setMediaSourceFactory(
        HlsMediaSource.Factory(dataSourceFactory.getPlayerDataSourceFactory()),
      )
      .setTrackSelector(trackSelector)
      .setRenderersFactory(
        DefaultRenderersFactory(context)
          .forceEnableMediaCodecAsynchronousQueueing()
          .experimentalSetSynchronizeCodecInteractionsWithQueueingEnabled(true),
      )
      .setLoadControl(loadControl)
      .build()
      .apply {
        // The true flag makes the player manage audio focus itself.
        setAudioAttributes(
          AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(3)
            .build(),
          true,
        )
      }
  }

  private fun createThenAddPlayerToPool(context: Context): PlayerHolder = createPlayer(context).let(PlayerHolder::create)
    .also(playerPool::add)

  private fun getFreePlayerHolder(context: Context, kickOldestPlayerReserver: Boolean): PlayerHolder? {
    // With all four holders reserved and kicking allowed, the holder with the smallest reservedAt
    // is stopped, detached and handed out; without kicking the result is null.
    return playerPool.firstOrNull { it.idReserver == -1 } ?: when {
      playerPool.size < MAX_PLAYER_POOL_SIZE -> createThenAddPlayerToPool(context)
      kickOldestPlayerReserver -> playerPool.minByOrNull(PlayerHolder::reservedAt)?.also(PlayerHolder::releaseReserver)
      else -> null
    }
  }

  private fun getOccupiedPlayerInstance(id: Int) = playerPool.firstOrNull { it.idReserver == id }

  fun getPlayerHolder(renderer: PlayerRenderer) = getOccupiedPlayerInstance(renderer.rendererId)

  fun isKickReserverAllowedOnViewAttach(): Boolean = true

  /**
   * Fills the pool up to four players using the application context; when the pool is already
   * full, the count is zero and nothing is created.
   */
  fun preGeneratePlayers() {
    (MAX_PLAYER_POOL_SIZE - playerPool.size).also { remainingPlayersToPoolSize ->
      repeat(remainingPlayersToPoolSize) {
        createThenAddPlayerToPool(appContext)
      }
    }
  }

  /**
   * setMediaItem with the reset flag, followed by prepare, starts loading from the beginning.
   * Stream keys are added only when the data source factory asks for them.
   */
  fun prepareNewMediaSource(playerHolder: PlayerHolder, video: Video) = MediaItem.Builder()
    .setUri(Uri.parse(video.url))
    .apply { if (dataSourceFactory.shouldUseCustomStreamKey()) setStreamKeys(dataSourceFactory.getStreamKey()) }
    .build()
    .let { playerHolder.player.setMediaItem(it, true) }
    .also {
      playerHolder.player.prepare()
    }

  /**
   * Each holder is detached and stopped before its player is released. The pool ends up empty, so
   * later reservations create fresh players.
   */
  fun releaseAllPlayer() {
    playerPool.forEach {
      it.releaseReserver()
      it.player.release()
    }
    playerPool.clear()
  }

  fun releaseReserver(renderer: PlayerRenderer) {
    getOccupiedPlayerInstance(renderer.rendererId)?.releaseReserver()
  }

  /**
   * Reserving again refreshes reservedAt, which keeps an active renderer from being the eviction
   * choice.
   */
  fun reservePlayer(renderer: PlayerRenderer, kickOldestPlayerReserver: Boolean): PlayerHolder? =
    (getOccupiedPlayerInstance(renderer.rendererId) ?: getFreePlayerHolder(appContext, kickOldestPlayerReserver))
      ?.apply { reserve(renderer) }

  companion object {
    private const val MAX_PLAYER_POOL_SIZE = 4
  }
}
