package app.entitlement.ui

import android.os.Parcel
import android.os.Parcelable
import app.accessibility2.TypedParcelCreator

data class RecommenderMetadata(
    val similarityScore: Double,
    val similarityRank: Double,
    val recencyAdjustedScore: Double,
    val recencyAdjustedRank: Double,
    val diversityAdjustedRank: Double,
    val finalRank: Double,
) : Parcelable {
    /**
     * Nothing special such as a file descriptor is written.
     */
    override fun describeContents() = 0
    /**
     * Six doubles in constructor order; whatever reads through CREATOR must read them back in
     * exactly this sequence.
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
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<RecommenderMetadata> =
            TypedParcelCreator(13) as Parcelable.Creator<RecommenderMetadata>
    }
}
