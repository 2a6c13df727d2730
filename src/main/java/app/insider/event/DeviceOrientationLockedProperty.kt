/*
 * A reflective property reference to OrientationState.deviceOrientationLocked; get casts its
 * receiver and returns the Boolean boxed as Any.
 */
package app.insider.event

import app.insider.orientation.OrientationState
import kotlin.jvm.internal.PropertyReference1Impl

object DeviceOrientationLockedProperty : PropertyReference1Impl(
    OrientationState::class.java,
    "deviceOrientationLocked",
    "getDeviceOrientationLocked()Z",
    0
) {
    override operator fun get(receiver: Any?): Any =
        (receiver as OrientationState)
            .deviceOrientationLocked
}
