package app.explore.screen

import com.priraro.liskov.feature.player.PlayerStatus

val PlayerState.playerStatus: PlayerStatus
  get() = playerStatus
