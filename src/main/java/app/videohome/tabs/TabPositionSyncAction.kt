/*
 * Writes the state's position to the repository only when it differs from repository.k().
 */
package app.videohome.tabs

import androidx.compose.runtime.State
import kl.g0

suspend fun TabPositionSyncAction(
    repository: g0,
    positionState: State<Number>
) {
    if (positionState.value.toInt() != repository.k()) {
        g0.u(repository, positionState.value.toInt())
    }
}
