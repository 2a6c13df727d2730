/*
 * Holds one player queue entry and carries it between Android components through Parcel. The
 * secondary constructor derives trackDurationText from MediaUtils.formatMillis(trackDuration) and
 * always starts isTrackSelected and isDeleteItemDisplayed at false. Those two flags, and a custom
 * duration text, can therefore be set only through the primary constructor or copy. writeToParcel
 * writes the fields in declaration order, nesting trackImage's own output and writing each Boolean
 * as 1 or 0. Reading through CREATOR, a PlayerQueueParcelCreator with kind 1, must follow that
 * same order.
 */
package app.player.ui

import android.os.Parcel
import android.os.Parcelable
import media.MediaUtils

/**
 * Takes every stored field, including the formatted duration text and the selection and delete
 * flags.
 */
data class PlayerTrackQueueItem(
    val trackId: String,
    val trackAudioId: String?,
    val trackSourceUrl: String,
    val trackTitle: String,
    val trackSectionTitle: String,
    val trackImage: PlayerTrackImage,
    val trackDatePublished: String,
    val trackDuration: Long,
    val trackDurationText: String,
    val trackPosition: Int,
    val trackIsCompleted: Boolean,
    val trackRemainingDurationText: String,
    val trackProgress: Float,
    val shouldShowRemainingDuration: Boolean,
    val isTrackSelected: Boolean,
    val isDeleteItemDisplayed: Boolean,
    val isDownloaded: Boolean,
    val editionId: String?,
    val editionPublishedDate: String?,
    val trackSectionHeaderTitle: String?,
    val isAiGenerated: Boolean,
    val trackType: Int,
    val isVideoContent: Boolean,
    val trackSectionBrand: String?,
) : Parcelable {

    /**
     * editionId is nullable but has no default, so callers must pass it; the isTrackCompleted
     * argument fills trackIsCompleted.
     */
    constructor(
        trackId: String,
        trackAudioId: String?,
        trackSourceUrl: String,
        trackTitle: String,
        trackSectionTitle: String,
        trackImage: PlayerTrackImage,
        trackDatePublished: String,
        trackDuration: Long,
        trackPosition: Int,
        isTrackCompleted: Boolean = false,
        trackRemainingDurationText: String = "",
        trackProgress: Float = 0f,
        shouldShowRemainingDuration: Boolean = false,
        isDownloaded: Boolean = false,
        editionId: String?,
        editionPublishedDate: String? = null,
        trackSectionHeaderTitle: String? = null,
        isAiGenerated: Boolean = false,
        trackType: Int = 0,
        isVideoContent: Boolean = false,
        trackSectionBrand: String? = null,
    ) : this(
        trackId,
        trackAudioId,
        trackSourceUrl,
        trackTitle,
        trackSectionTitle,
        trackImage,
        trackDatePublished,
        trackDuration,
        MediaUtils.formatMillis(trackDuration),
        trackPosition,
        isTrackCompleted,
        trackRemainingDurationText,
        trackProgress,
        shouldShowRemainingDuration,
        false,
        false, isDownloaded,
        editionId,
        editionPublishedDate,
        trackSectionHeaderTitle,
        isAiGenerated,
        trackType,
        isVideoContent,
        trackSectionBrand,
    )

    /**
     * A return of 0 declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(trackId)
        dest.writeString(trackAudioId)
        dest.writeString(trackSourceUrl)
        dest.writeString(trackTitle)
        dest.writeString(trackSectionTitle)
        // Written inline rather than as a nullable parcelable, so no null marker precedes it and
        // the reader must rebuild it in place.
        trackImage.writeToParcel(dest, flags)
        dest.writeString(trackDatePublished)
        dest.writeLong(trackDuration)
        dest.writeString(trackDurationText)
        dest.writeInt(trackPosition)
        // Booleans become ints, so true is written as 1 and false as 0, and the reader must
        // compare against these.
        dest.writeInt(if (trackIsCompleted) 1 else 0)
        dest.writeString(trackRemainingDurationText)
        dest.writeFloat(trackProgress)
        dest.writeInt(if (shouldShowRemainingDuration) 1 else 0)
        dest.writeInt(if (isTrackSelected) 1 else 0)
        dest.writeInt(if (isDeleteItemDisplayed) 1 else 0)
        dest.writeInt(if (isDownloaded) 1 else 0)
        dest.writeString(editionId)
        dest.writeString(editionPublishedDate)
        dest.writeString(trackSectionHeaderTitle)
        dest.writeInt(if (isAiGenerated) 1 else 0)
        // trackType is written as a raw int with no range check.
        dest.writeInt(trackType)
        dest.writeInt(if (isVideoContent) 1 else 0)
        dest.writeString(trackSectionBrand)
    }

    companion object {
        @JvmField
        val CREATOR = PlayerQueueParcelCreator(1)
    }
}
