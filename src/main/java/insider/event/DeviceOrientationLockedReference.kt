/*
 * Exposes EventUiState's device orientation lock flag as a property reference.
 */
package insider.event

import event.pip.EventUiState

internal object DeviceOrientationLockedReference {
    val DEVICE_ORIENTATION_LOCKED = EventUiState::deviceOrientationLocked
}
