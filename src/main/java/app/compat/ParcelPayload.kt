package app.compat

import android.os.Parcel

/**
 * Values read back from a [Parcel]: a length-prefixed byte array, a label and a timestamp.
 */
class ParcelPayload(parcel: Parcel) {
    val data: ByteArray
    val label: String
    val timestamp: Long

    /**
     * Reads must follow the writer's order: byte count, bytes, label, timestamp. A null label
     * throws.
     */
    init {
        data = ByteArray(parcel.readInt()).also(parcel::readByteArray)
        label = parcel.readString()!!
        timestamp = parcel.readLong()
    }
}
