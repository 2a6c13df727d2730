package com.priraro.liskov.core.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

import parcelcreators.IndexedParcelableCreator

@JsonClass(generateAdapter = true)
data class SymeZaData(
    val articleId: String = "",
    val articleUrl: String = "",
    val loadType: SymeZaMethod = SymeZaMethod.LOAD_BY_ID,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SymeZaData> = IndexedParcelableCreator(5)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(articleId)
        dest.writeString(articleUrl)
        // Field order is the parcel layout. loadType is written as its enum name, so renaming a
        // constant changes the stored value.
        dest.writeString(loadType.name)
    }
}
