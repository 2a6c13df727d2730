/*
 * Holds a target id and a URL, writes both to a Parcel and compares instances by both values.
 */
package app.deeplink2

import android.os.Parcel
import android.os.Parcelable

class LinkDestination(
    override val resId: Int,
    val url: String
) : DeepLinkTarget() {
    override fun describeContents() = 0

    /**
     * The int is written before the string, so reading must follow the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(resId)
            writeString(url)
        }
    }

    override fun toString(): String {
        return "Link(resId=$resId, url=$url)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LinkDestination) return false

        if (resId != other.resId) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        var result = resId.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LinkDestination> = object : Parcelable.Creator<LinkDestination> {
            override fun createFromParcel(parcel: Parcel) = LinkDestination(parcel.readInt(), parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<LinkDestination>(size)
        }
    }
}
