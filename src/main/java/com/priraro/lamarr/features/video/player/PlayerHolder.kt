/*
 * Pairs one pooled player with its reservation: the renderer holding it, that renderer's id (-1
 * when free) and the time it was reserved. It listens to its own player and forwards playback
 * states to the current renderer. reserve does not attach the view, so attachPlayerToRenderer must
 * follow.
 */
package com.priraro.lamarr.features.video.player

import com.google.android.exoplayer2.Player

class PlayerHolder(val id: Long, val player: Player) : PlayerStateListener(player) {

  var playerRenderer: PlayerRenderer? = null
    private set
  var idReserver: Int = -1
    private set
  var reservedAt: Long = -1L
    private set

  init {
    player.addListener(this)
  }

  fun attachPlayerToRenderer() {
    playerRenderer?.rendererView()?.setPlayer(player)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PlayerHolder) return false

    // Ids come from creation time in milliseconds, so holders made in the same millisecond are
    // told apart by their player.
    if (id != other.id) return false
    if (player != other.player) return false

    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + player.hashCode()
    return result
  }

  override fun onPlaybackStateChanged(playbackState: PlaybackState) {
    playerRenderer?.onPlaybackStateChanged(playbackState)
  }

  fun releaseReserver() {
    player.stop()
    idReserver = -1
    // reservedAt is kept, so a freed holder retains its last timestamp.
    playerRenderer?.rendererView()?.setPlayer(null)
    playerRenderer = null
  }

  fun reserve(playerRenderer: PlayerRenderer) {
    idReserver = playerRenderer.rendererId
    this.playerRenderer = playerRenderer
    reservedAt = System.currentTimeMillis()
  }

  override fun toString() = "PlayerHolder(id=$id, player=$player)"

  companion object {

    fun create(player: Player) = System.currentTimeMillis().let { PlayerHolder(it, player) }
  }
}
