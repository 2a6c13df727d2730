/*
 * Carries extra details about a download request and lets them cross Android component or process
 * boundaries as a Parcelable. writeToParcel stores the fields in a fixed order and CREATOR reads
 * them back in that same order, so the two must change together. Booleans travel as ints.
 */
package app.task2

import android.os.Parcel
import android.os.Parcelable

internal data class AdditionalDownloadRequestInfo(
    val downloadSource: String,
    val previousPage: String,
    val downloadMethodType: String,
    val downloadTaskType: String,
    val contentCollection: String?,
    val contentPosition: Int,
    val collectionPosition: Int,
    val relatedEditionTegId: String? = null,
    val suppressDownloadTrackerAnalytics: Boolean = false,
    val isVideo: Boolean = false,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdditionalDownloadRequestInfo> =
            object : Parcelable.Creator<AdditionalDownloadRequestInfo> {
                // Non-null string fields turn a null read into an empty string instead of failing,
                // while nullable ones keep null. Any int other than 1 reads back as false.
                override fun createFromParcel(parcel: Parcel): AdditionalDownloadRequestInfo =
                    AdditionalDownloadRequestInfo(
                        downloadSource = parcel.readString().orEmpty(),
                        previousPage = parcel.readString().orEmpty(),
                        downloadMethodType = parcel.readString().orEmpty(),
                        downloadTaskType = parcel.readString().orEmpty(),
                        contentCollection = parcel.readString(),
                        contentPosition = parcel.readInt(),
                        collectionPosition = parcel.readInt(),
                        relatedEditionTegId = parcel.readString(),
                        suppressDownloadTrackerAnalytics = parcel.readInt() == 1,
                        isVideo = parcel.readInt() == 1,
                    )

                override fun newArray(size: Int): Array<AdditionalDownloadRequestInfo?> = arrayOfNulls(size)
            }
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // The order of fields here must match createFromParcel exactly, or later fields read
        // shifted values.
        parcel.writeString(downloadSource)
        parcel.writeString(previousPage)
        parcel.writeString(downloadMethodType)
        parcel.writeString(downloadTaskType)
        parcel.writeString(contentCollection)
        parcel.writeInt(contentPosition)
        parcel.writeInt(collectionPosition)
        parcel.writeString(relatedEditionTegId)
        parcel.writeInt(if (suppressDownloadTrackerAnalytics) 1 else 0)
        parcel.writeInt(if (isVideo) 1 else 0)
    }

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0
}
