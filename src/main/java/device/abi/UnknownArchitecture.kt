/*
 * Holds any other primary ABI string; data-class equality compares that string.
 */
package device.abi

import com.welredor.android.device.DeviceArchitecture

data class UnknownArchitecture(val primaryAbi: String) : DeviceArchitecture(primaryAbi) {
    override fun toString(): String = "UNKNOWN(primaryAbi=$primaryAbi)"
}
