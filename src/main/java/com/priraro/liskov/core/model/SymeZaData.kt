/*
 * Holds an article reference (id, URL and load mode) that travels through an Android Parcel and
 * through Moshi JSON. The parcel form writes the three values as strings in a fixed order, with
 * the enum written by its name.
 */
package com.priraro.liskov.core.model

import com.priraro.liskov.core.model.article.SymeZaMethod
import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SymeZaData(
    val articleId: String = "",
    val articleUrl: String = "",
    val loadType: SymeZaMethod = SymeZaMethod.LOAD_BY_ID,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SymeZaData> = object : Parcelable.Creator<SymeZaData> {
            // Reads the fields in the order writeToParcel writes them.
            override fun createFromParcel(source: Parcel) = SymeZaData(
                source.readString().orEmpty(),
                source.readString().orEmpty(),
                SymeZaMethod.valueOf(source.readString()!!),
            )

            override fun newArray(size: Int) = arrayOfNulls<SymeZaData>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(articleId)
        dest.writeString(articleUrl)
        dest.writeString(loadType.name)
    }
}
