package app.device.abi

import com.welredor.android.device.DeviceArchitecture

/** An architecture whose primary ABI is not one of the known ones. */
internal data class UnknownArchitecture(
    val primaryAbi: String,
) : DeviceArchitecture(primaryAbi) {
    /**
     * Equality and hash come from primaryAbi, so unknowns with the same ABI string are equal.
     */
    override fun toString(): String = "UNKNOWN(primaryAbi=$primaryAbi)"
}
