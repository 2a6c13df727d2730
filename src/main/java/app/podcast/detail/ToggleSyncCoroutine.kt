/*
 * Suspend block with the shape a coroutine launch accepts. It reads the enabled flag when invoked
 * and passes it, with the player state holder, to syncPlayerState. Both variant branches make the
 * same call.
 */
package app.podcast.detail

import androidx.compose.runtime.MutableState

import app.player.PlayerStateHolder

import kotlinx.coroutines.CoroutineScope

class ToggleSyncCoroutine(
    val playerStateHolder: PlayerStateHolder,
    val enabled: MutableState<Boolean>,
    val variant: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> syncPlayerState(playerStateHolder, enabled.value)
            else -> syncPlayerState(playerStateHolder, enabled.value)
        }
    }
}
