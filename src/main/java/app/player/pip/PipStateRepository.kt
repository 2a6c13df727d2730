/*
 * The large player's picture-in-picture state: whether the device and the app's permission allow
 * it (the app state monitor's check, API 26+), whether the player is in it now, and the close
 * requests sent to the picture-in-picture window.
 */
package app.player.pip

import android.os.Build
import app.device.AppStateMonitor
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class PipStateRepository(
    private val appStateMonitor: AppStateMonitor,
) {
    private val inPipMode = MutableStateFlow(false)
    val isInPipMode: StateFlow<Boolean> = inPipMode

    private val closeRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val closeEvents: SharedFlow<Unit> = closeRequests

    /** Whether the player is in picture-in-picture now. */
    val pipState: StateFlow<Boolean> = isInPipMode

    fun isPipSupported(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && appStateMonitor.isPictureInPictureAvailable()

    fun setInPipMode(value: Boolean) {
        inPipMode.value = value
    }

    suspend fun requestClose() {
        closeRequests.emit(Unit)
    }
}
