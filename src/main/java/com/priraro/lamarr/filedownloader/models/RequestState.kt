/*
 * Models a download request's state as one of four cases, each convertible both to a
 * kotlinx.serialization form and to an Android Parcel. Queued, Finished and Error are singletons
 * that parcel as one placeholder int, while Started carries a DownloadProgress and parcels only
 * that progress. The parcel holds no marker of which case it is, so reading back requires the
 * CREATOR of the same case that wrote it.
 */
package com.priraro.lamarr.filedownloader.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public sealed class RequestState: Parcelable {
    @Serializable
    @SerialName("queued")
    public object Queued: RequestState() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes one int that createFromParcel reads and discards, so the singleton's write
            // and read consume the same number of bytes.
            dest.writeInt(1)
        }

        @JvmField
        public val CREATOR: Parcelable.Creator<Queued> = object : Parcelable.Creator<Queued> {
            override fun createFromParcel(source: Parcel): Queued {
                source.readInt()
                return Queued
            }

            override fun newArray(size: Int): Array<Queued?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Serializable
    @SerialName("started")
    public data class Started(val progress: DownloadProgress): RequestState() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The parcel holds exactly the progress's own fields with nothing before them, which
            // is why createFromParcel hands the source straight to DownloadProgress.CREATOR.
            progress.writeToParcel(dest, flags)
        }

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<Started> = object : Parcelable.Creator<Started> {
                override fun createFromParcel(source: Parcel) = Started(
                    DownloadProgress.CREATOR.createFromParcel(source)
                )

                override fun newArray(size: Int): Array<Started?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @Serializable
    @SerialName("finished")
    public object Finished: RequestState() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // As in Queued, this int is consumed by createFromParcel before it returns the
            // singleton.
            dest.writeInt(1)
        }

        @JvmField
        public val CREATOR: Parcelable.Creator<Finished> = object : Parcelable.Creator<Finished> {
            override fun createFromParcel(source: Parcel): Finished {
                source.readInt()
                return Finished
            }

            override fun newArray(size: Int): Array<Finished?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Serializable
    @SerialName("error")
    public object Error: RequestState() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        public val CREATOR: Parcelable.Creator<Error> = object : Parcelable.Creator<Error> {
            override fun createFromParcel(source: Parcel): Error {
                source.readInt()
                return Error
            }

            override fun newArray(size: Int): Array<Error?> {
                return arrayOfNulls(size)
            }
        }
    }
}
