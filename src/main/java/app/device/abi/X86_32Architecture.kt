/*
 * Singleton for the x86 ABI, equal to any instance of its type, with a fixed hash and display name
 * X86_32.
 */
package app.device.abi

import com.welredor.android.device.DeviceArchitecture

/** X86 32-bit architecture. */
internal object X86_32Architecture :
    DeviceArchitecture("x86") {
    override fun equals(other: Any?): Boolean = this === other || other is X86_32Architecture

    override fun hashCode(): Int = 805090182

    override fun toString(): String = "X86_32"
}
