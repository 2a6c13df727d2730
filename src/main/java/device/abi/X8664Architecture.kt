/*
 * Singleton for the x86_64 ABI, equal to any X8664Architecture, with a constant hash code.
 */
package device.abi

import com.welredor.android.device.DeviceArchitecture

object X8664Architecture : DeviceArchitecture("x86_64") {
    override fun equals(other: Any?): Boolean = this === other || other is X8664Architecture

    override fun hashCode(): Int = 805090277

    override fun toString(): String = "X86_64"
}
