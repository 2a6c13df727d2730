package inapp.display

import android.os.Parcel
import android.os.Parcelable

/**
 * Defines a custom [Parcelable] to hold the key of an in-app message.
 *
 * @param key the message key
 */
internal class MessageKeyParcelable(val key: String?) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes only the key, so createFromParcel must read back exactly one nullable string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
    }

    companion object {
        /**
         * The cache is shared by every instance and never written to the parcel.
         */
        @JvmField
        val cache: HashMap<String, Any> = HashMap()

        @JvmField
        public val CREATOR: Parcelable.Creator<MessageKeyParcelable> =
            object : Parcelable.Creator<MessageKeyParcelable> {
                override fun createFromParcel(parcel: Parcel): MessageKeyParcelable =
                    MessageKeyParcelable(parcel.readString())

                override fun newArray(size: Int): Array<MessageKeyParcelable?> = arrayOfNulls(size)
            }
    }
}
