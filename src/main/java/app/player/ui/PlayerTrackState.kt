/*
 * Holds the current queue item plus navigation flags for the player. Parcelling writes the nested
 * item inline, then both duration texts, then hasNextTrack and hasPrevTrack as 1 or 0, which
 * PlayerQueueParcelCreator kind 2 must read back in that order.
 */
package app.player.ui

import android.os.Parcel
import android.os.Parcelable

data class PlayerTrackState(
    val playerTrackQueueItem: PlayerTrackQueueItem,
    val fixedQueueTrackDurationText: String = "",
    val customQueueTrackDurationText: String = "",
    val hasNextTrack: Boolean,
    val hasPrevTrack: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The item's fields come first in the parcel, with no length or type marker before them.
        playerTrackQueueItem.writeToParcel(dest, flags)
        dest.writeString(fixedQueueTrackDurationText)
        dest.writeString(customQueueTrackDurationText)
        dest.writeInt(if (hasNextTrack) 1 else 0)
        dest.writeInt(if (hasPrevTrack) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = PlayerQueueParcelCreator(2)
    }
}
