/*
 * Rebuilds one of three player types from a Parcel, and the constructor's kind chooses which: 0
 * gives PlayerTrackImage, 1 gives PlayerTrackQueueItem, and any other value gives
 * PlayerTrackState. Nested values are read by recursing with a lower kind. A state therefore reads
 * a whole queue item first, and a queue item reads its image in the middle of its own fields.
 * Values are read strictly in constructor-argument order, so the writer must write them in exactly
 * that order.
 */
package app.player.ui

import android.os.Parcel
import android.os.Parcelable

class PlayerQueueParcelCreator(
    val kind: Int,
) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any =
        createFromParcel(parcel, kind)

    private fun createFromParcel(parcel: Parcel, kind: Int): Any =
        when (kind) {
            0 -> PlayerTrackImage(
                parcel.readString(),
                parcel.readInt() != 0,
            )

            // Strings marked !! throw if a null was written in that position. Booleans are read as
            // ints, where any non-zero value means true.
            1 -> PlayerTrackQueueItem(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                createFromParcel(parcel, 0) as PlayerTrackImage,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readFloat(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString(),
            )

            else -> PlayerTrackState(
                createFromParcel(parcel, 1) as PlayerTrackQueueItem,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )
        }

    /**
     * The array type follows the same kind mapping as createFromParcel.
     */
    override fun newArray(size: Int): Array<out Any?> =
        when (kind) {
            0 -> arrayOfNulls<PlayerTrackImage>(size)
            1 -> arrayOfNulls<PlayerTrackQueueItem>(size)
            else -> arrayOfNulls<PlayerTrackState>(size)
        }
}
