/*
 * Carries a show episode slug and its query parameters through a Parcel, and compares instances by
 * target id, slug and parameters.
 */
package app.deeplink2

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashMap

class ShowEpisodeDestination(
    override val resId: Int,
    val slug: String,
    val queryParams: LinkedHashMap<String, String>
) : DeepLinkTarget() {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(resId)
            writeString(slug)

            // The entry count goes first so a reader knows how many key/value pairs follow. For
            // {"t" to "30"} the parcel holds resId, slug, 1, "t", "30".
            writeInt(queryParams.size)

            // LinkedHashMap iterates in insertion order, so pairs are written in the order they
            // were added.
            queryParams.forEach { (key, value) ->
                writeString(key)
                writeString(value)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowEpisodeDestination) return false

        if (resId != other.resId) return false
        if (slug != other.slug) return false
        // Map equality ignores entry order, so the same pairs added in a different order still
        // compare equal.
        if (queryParams != other.queryParams) return false

        return true
    }

    override fun hashCode(): Int {
        var result = resId.hashCode()
        result = 31 * result + slug.hashCode()
        result = 31 * result + queryParams.hashCode()
        return result
    }

    override fun toString(): String {
        return "ShowEpisode(resId=$resId, slug=$slug, queryParams=$queryParams)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShowEpisodeDestination> = object : Parcelable.Creator<ShowEpisodeDestination> {
            override fun createFromParcel(parcel: Parcel): ShowEpisodeDestination {
                val resId = parcel.readInt()
                val slug = parcel.readString()!!
                val count = parcel.readInt()
                val queryParams = LinkedHashMap<String, String>(count)
                repeat(count) { queryParams[parcel.readString()!!] = parcel.readString()!! }
                return ShowEpisodeDestination(resId, slug, queryParams)
            }

            override fun newArray(size: Int) = arrayOfNulls<ShowEpisodeDestination>(size)
        }
    }
}
