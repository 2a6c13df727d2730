/*
 * Singleton for the armeabi-v7a ABI, equal to any instance of its type, with a fixed hash and
 * display name ARM32.
 */
package app.device.abi

import com.welredor.android.device.DeviceArchitecture

/** ARM 32-bit architecture. */
internal object Arm32Architecture :
    DeviceArchitecture("armeabi-v7a") {
    override fun equals(other: Any?): Boolean = this === other || other is Arm32Architecture

    override fun hashCode(): Int = -1518495683

    override fun toString(): String = "ARM32"
}
