/*
 * Carries six recommender scores and ranks as doubles and makes them Parcelable so they can cross
 * Android component boundaries. writeToParcel and CREATOR depend on one shared field order.
 */
package app.entitlement.ui

import android.os.Parcel
import android.os.Parcelable

data class RecommenderMetadata(
    val similarityScore: Double,
    val similarityRank: Double,
    val recencyAdjustedScore: Double,
    val recencyAdjustedRank: Double,
    val diversityAdjustedRank: Double,
    val finalRank: Double,
) : Parcelable {
    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents() = 0
    /**
     * Writes the fields in constructor order. Adding, removing or reordering a field here needs
     * the same change in createFromParcel, or every later value is read into the wrong field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(similarityScore)
        dest.writeDouble(similarityRank)
        dest.writeDouble(recencyAdjustedScore)
        dest.writeDouble(recencyAdjustedRank)
        dest.writeDouble(diversityAdjustedRank)
        dest.writeDouble(finalRank)
    }
    companion object {
        /** Reads the six doubles back in the order writeToParcel wrote them. */
        @JvmField
        val CREATOR: Parcelable.Creator<RecommenderMetadata> =
            object : Parcelable.Creator<RecommenderMetadata> {
                override fun createFromParcel(`in`: Parcel): RecommenderMetadata = RecommenderMetadata(
                    `in`.readDouble(),
                    `in`.readDouble(),
                    `in`.readDouble(),
                    `in`.readDouble(),
                    `in`.readDouble(),
                    `in`.readDouble()
                )

                override fun newArray(size: Int): Array<RecommenderMetadata?> = arrayOfNulls(size)
            }
    }
}
