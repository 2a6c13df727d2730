/*
 * Singleton for the arm64-v8a ABI, equal to any Arm64Architecture, with a constant hash code.
 */
package device.abi

import com.welredor.android.device.DeviceArchitecture

object Arm64Architecture : DeviceArchitecture("arm64-v8a") {
    override fun equals(other: Any?): Boolean = this === other || other is Arm64Architecture

    override fun hashCode(): Int = -1518495588

    override fun toString(): String = "ARM64"
}
