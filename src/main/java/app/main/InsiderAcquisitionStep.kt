/*
 * Parcelable step that holds an insider onboarding state. The state is written as its enum
 * constant name, and ParcelFactory kind 2 rebuilds it with valueOf.
 */
package app.main

import android.os.Parcel
import android.os.Parcelable
import app.insider.InsiderAcquisitionOnboardingState

data class InsiderAcquisitionStep(val insiderAcquisitionOnboardingState: InsiderAcquisitionOnboardingState) : CueSession() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Because only the name is stored, reading a parcel whose name matches no current constant
        // makes valueOf throw.
        parcel.writeString(insiderAcquisitionOnboardingState.name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InsiderAcquisitionStep> = ParcelFactory(2) as Parcelable.Creator<InsiderAcquisitionStep>
    }
}
