/*
 * Holds downloaded and total byte counts as Ints, serializable to JSON and passable through an
 * Android Parcel, with CREATOR rebuilding it from the parcel.
 */
package com.priraro.lamarr.filedownloader.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class DownloadProgress(
    val downloadedBytes: Int,
    val totalBytes: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DownloadProgress> = Creator()
    }

    class Creator : Parcelable.Creator<DownloadProgress> {
        override fun createFromParcel(parcel: Parcel): DownloadProgress {
            return DownloadProgress(
                downloadedBytes = parcel.readInt(),
                totalBytes = parcel.readInt(),
            )
        }

        override fun newArray(p0: Int): Array<DownloadProgress?> {
            // Returns an array of the requested size filled with nulls, as Parcelable.Creator
            // requires.
            return Array(p0) { null }
        }
    }

    override fun describeContents() = 0

    /**
     * Field order here must match the reads in createFromParcel: downloadedBytes first, then
     * totalBytes.
     */
    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeInt(downloadedBytes)
        parcel.writeInt(totalBytes)
    }
}
