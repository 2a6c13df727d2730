/*
 * Describes a main-screen destination as a target id and an optional arguments Bundle, which are
 * parcelled in that order and compared field by field.
 */
package app.deeplink2

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

class MainDestination(
    override val resId: Int,
    val mainBundle: Bundle?
) : DeepLinkTarget(){
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resId)
        // writeBundle accepts null, so a missing mainBundle is parcelled without a separate
        // presence flag.
        dest.writeBundle(mainBundle)
    }

    override fun toString(): String {
        return "Main(resId=$resId, mainBundle=$mainBundle)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MainDestination) return false

        if (resId != other.resId) return false
        // Bundle keeps Object's equals and hashCode, so two destinations match only when they hold
        // the same Bundle instance or both hold null.
        if (mainBundle != other.mainBundle) return false

        return true
    }

    override fun hashCode(): Int {
        var result = resId.hashCode()
        result = 31 * result + (mainBundle?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MainDestination> = object : Parcelable.Creator<MainDestination> {
            override fun createFromParcel(parcel: Parcel) =
                MainDestination(parcel.readInt(), parcel.readBundle(MainDestination::class.java.classLoader))

            override fun newArray(size: Int) = arrayOfNulls<MainDestination>(size)
        }
    }
}
