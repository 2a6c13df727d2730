/*
 * Singleton for the x86_64 ABI, equal to any instance of its type, with a fixed hash and display
 * name X86_64.
 */
package app.device.abi

import com.welredor.android.device.DeviceArchitecture

/** X86 64-bit architecture. */
internal object X86_64Architecture :
    DeviceArchitecture("x86_64") {
    override fun equals(other: Any?): Boolean = this === other || other is X86_64Architecture

    override fun hashCode(): Int = 805090277

    override fun toString(): String = "X86_64"
}
