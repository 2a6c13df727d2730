/*
 * Adds an internal extension property returning the state's PlayerTrackState.
 */
package app.explore.screen

import com.priraro.liskov.feature.player.PlayerTrackState

internal val PlayerState.playerTrackState: PlayerTrackState
  get() = playerTrackState
