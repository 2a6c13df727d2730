/*
 * Singleton for the armeabi-v7a ABI, equal to any Arm32Architecture, with a constant hash code.
 */
package device.abi

import com.welredor.android.device.DeviceArchitecture

object Arm32Architecture : DeviceArchitecture("armeabi-v7a") {
    override fun equals(other: Any?): Boolean = this === other || other is Arm32Architecture

    override fun hashCode(): Int = -1518495683

    override fun toString(): String = "ARM32"
}
