/*
 * Describes one download: source url, file name, storage location and id, plus optional origin,
 * article and edition ids, serializable to JSON and passable through an Android Parcel.
 */
package com.priraro.lamarr.filedownloader.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class DownloadRequest(
    val url: String,
    val fileName: String,
    val storageLocation: String,
    val id: String,
    val origin: String? = null,
    val articleId: String? = null,
    val editionId: String? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DownloadRequest> = Creator()
    }

    class Creator : Parcelable.Creator<DownloadRequest> {
        override fun createFromParcel(parcel: Parcel): DownloadRequest {
            // Reads the seven strings in the order writeToParcel writes them. The first four are
            // asserted non-null, so a parcel lacking them throws a NullPointerException, while the
            // last three may come back null.
            return DownloadRequest(
                url = parcel.readString()!!,
                fileName = parcel.readString()!!,
                storageLocation = parcel.readString()!!,
                id = parcel.readString()!!,
                origin = parcel.readString(),
                articleId = parcel.readString(),
                editionId = parcel.readString()
            )
        }

        override fun newArray(p0: Int): Array<DownloadRequest?> {
            return Array(p0) { null }
        }
    }

    override fun describeContents() = 0

    /**
     * writeString accepts null, so null optional fields round-trip as null and keep the read order
     * aligned.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(fileName)
        parcel.writeString(storageLocation)
        parcel.writeString(id)
        parcel.writeString(origin)
        parcel.writeString(articleId)
        parcel.writeString(editionId)
    }
}
