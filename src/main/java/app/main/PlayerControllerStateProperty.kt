/*
 * Exposes PlayerState's playerControllerState getter as a reusable property reference.
 */
package app.main

import app.player.ui2.PlayerState

internal val playerControllerStateProperty = PlayerState::playerControllerState
