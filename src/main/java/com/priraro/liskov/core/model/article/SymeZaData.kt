/*
 * Holds what is needed to load an article: an id, a URL and which of the two to use. It can be
 * passed through Android parcels and through Moshi JSON.
 */
package com.priraro.liskov.core.model.article

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SymeZaData(
    val articleId: String = "",
    val articleUrl: String = "",
    val loadType: SymeZaMethod = SymeZaMethod.LOAD_BY_ID
) : Parcelable {

    /**
     * Fields are written in constructor order, and createFromParcel reads them back in that same
     * order, so the two methods must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(articleId)
        parcel.writeString(articleUrl)
        // The enum is stored by its constant name, which valueOf reads back on the other side.
        parcel.writeString(loadType.name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SymeZaData> {
        override fun createFromParcel(parcel: Parcel): SymeZaData {
            return SymeZaData(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString()?.let { SymeZaMethod.valueOf(it) } ?: SymeZaMethod.LOAD_BY_ID
            )
        }

        override fun newArray(size: Int): Array<SymeZaData?> {
            return arrayOfNulls(size)
        }
    }
}
