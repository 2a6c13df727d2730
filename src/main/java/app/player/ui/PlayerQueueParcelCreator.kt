package app.player.ui

import android.os.Parcel
import android.os.Parcelable

/**
 * One creator serves three types, chosen by kind: 0 builds an image, 1 builds a queue item, and
 * any other value builds a track state.
 */
class PlayerQueueParcelCreator(
    val kind: Int,
) : Parcelable.Creator<Any> {
    /**
     * Reads must match the written order and types exactly. Booleans travel as ints, where any
     * nonzero value is true. Nested objects are read in line from the same parcel.
     */
    override fun createFromParcel(parcel: Parcel): Any =
        when (kind) {
            0 -> PlayerTrackImage(
                sourceUrl = parcel.readString(),
                isPodcast = parcel.readInt() != 0,
            )

            1 -> PlayerTrackQueueItem(
                id = parcel.readString(),
                audioExternalId = parcel.readString(),
                audioSourceUrl = parcel.readString(),
                title = parcel.readString(),
                sectionTitle = parcel.readString(),
                image = PlayerTrackImage.CREATOR.createFromParcel(parcel),
                publishedDate = parcel.readString(),
                duration = parcel.readLong(),
                durationInMs = parcel.readString(),
                progress = parcel.readInt(),
                hasDownloadError = parcel.readInt() != 0,
                formattedDownloadProgress = parcel.readString(),
                downloadProgress = parcel.readFloat(),
                isDownloaded = parcel.readInt() != 0,
                isAiGeneratedAudio = parcel.readInt() != 0,
                isVideo = parcel.readInt() != 0,
                isAnySectionAiGeneratedAudioEnabled = parcel.readInt() != 0,
                displaySectionTitle = parcel.readString(),
                displaySectionId = parcel.readString(),
                displaySectionPublishedDate = parcel.readString(),
                isEditionAiGeneratedAudioEnabled = parcel.readInt() != 0,
                volumeControlTicks = parcel.readInt(),
                isVolumeControlEnabled = parcel.readInt() != 0,
                volumeControlBrand = parcel.readString(),
            )

            else -> PlayerTrackState(
                trackItem = PlayerTrackQueueItem.CREATOR.createFromParcel(parcel),
                fixedQueueTrackDurationText = parcel.readString(),
                customQueueTrackDurationText = parcel.readString(),
                hasNextMediaItem = parcel.readInt() != 0,
                hasPreviousMediaItem = parcel.readInt() != 0,
            )
        }

    /**
     * The element type follows kind, so arrays built here hold the same type that createFromParcel
     * returns.
     */
    override fun newArray(size: Int): Array<out Any?> =
        when (kind) {
            0 -> arrayOfNulls<PlayerTrackImage>(size)
            1 -> arrayOfNulls<PlayerTrackQueueItem>(size)
            else -> arrayOfNulls<PlayerTrackState>(size)
        }
}
