/*
 * Singleton for the arm64-v8a ABI, equal to any instance of its type, with a fixed hash and
 * display name ARM64.
 */
package app.device.abi

import com.welredor.android.device.DeviceArchitecture

/** ARM 64-bit architecture. */
internal object Arm64Architecture :
    DeviceArchitecture("arm64-v8a") {
    override fun equals(other: Any?): Boolean = this === other || other is Arm64Architecture

    override fun hashCode(): Int = -1518495588

    override fun toString(): String = "ARM64"
}
