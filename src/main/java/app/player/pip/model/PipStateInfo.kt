/*
 * What the player screen knows of picture-in-picture: whether the player is in it now (a flow the
 * screen reads through its PiP local) and whether it is supported.
 */
package app.player.pip.model

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

data class PipStateInfo(
    val isInPipMode: StateFlow<Boolean> = MutableStateFlow(false),
    val isSupported: Boolean = false,
)
