/*
 * Parcelable navigation step that carries a Bundle. writeToParcel stores only that bundle, and
 * ParcelFactory kind 1 reads it back to rebuild the step.
 */
package app.main

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

data class EnterMainPage(val bundle: Bundle) : CueSession() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeBundle(bundle)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EnterMainPage> = ParcelFactory(1) as Parcelable.Creator<EnterMainPage>
    }
}
