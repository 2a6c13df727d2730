/*
 * Carries a target id, the arguments Bundle for that screen and an optional tab id through a
 * Parcel, and compares instances by all three fields.
 */
package app.deeplink2

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.IdRes

class ContentDestination(
    @IdRes
    override val resId: Int,
    val contentBundle: Bundle,
    @IdRes val tabResId: Int?
) : DeepLinkTarget() {
    override fun describeContents() = 0

    /**
     * Fields are written in a fixed order, and a reader must consume them in the same order. The
     * nullable tab id is preceded by a flag: null writes just 0, while a tab id of 7 writes 1 and
     * then 7.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resId)
        dest.writeBundle(contentBundle)

        if (tabResId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(tabResId)
        }
    }

    override fun toString(): String {
        return "Content(resId=$resId, contentBundle=$contentBundle, tabResId=$tabResId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentDestination) return false

        if (resId != other.resId) return false
        // Bundle keeps Object's equals, so this check passes only when both destinations hold the
        // same Bundle instance.
        if (contentBundle != other.contentBundle) return false
        if (tabResId != other.tabResId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = resId.hashCode()
        result = 31 * result + contentBundle.hashCode()
        result = 31 * result + (tabResId?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentDestination> = object : Parcelable.Creator<ContentDestination> {
            override fun createFromParcel(parcel: Parcel) = ContentDestination(
                parcel.readInt(),
                parcel.readBundle(ContentDestination::class.java.classLoader)!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )

            override fun newArray(size: Int) = arrayOfNulls<ContentDestination>(size)
        }
    }
}
