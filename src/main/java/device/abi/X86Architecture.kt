/*
 * Singleton for the x86 ABI, equal to any X86Architecture, printed as X86_32.
 */
package device.abi

import com.welredor.android.device.DeviceArchitecture

object X86Architecture : DeviceArchitecture("x86") {
    override fun equals(other: Any?): Boolean = this === other || other is X86Architecture

    override fun hashCode(): Int = 805090182

    override fun toString(): String = "X86_32"
}
