/*
 * Carries scores, ranks, counts, a section label and a flag, and makes them Parcelable.
 * writeToParcel and CREATOR share one field order that differs from the constructor's, and
 * hashCode and toString follow that same parcel order. equals stays the generated one over all
 * twelve fields, which hashCode also covers, so equal objects hash alike.
 */
package app.entitlement.ui

import android.os.Parcel
import android.os.Parcelable

data class UnexpectedReadsMetadata(
    val finalScore: Double,
    val unexpectedness: Double,
    val unexpectednessRankPct: Double,
    val noveltyItem: Double,
    val noveltyRankPct: Double,
    val relevance01: Double,
    val relevanceCosine: Double,
    val rankFinal: Int,
    val totalUniqueReaderCount: Int,
    val totalUserCount: Int,
    val section: String,
    val isStrangeButTrue: Boolean,
) : Parcelable {
    /**
     * Reports no special content such as file descriptors.
     */
    override fun describeContents() = 0

    // Hashed and printed in parcel order rather than constructor order
    override fun hashCode(): Int {
        // Starts from finalScore and folds in each field as result = 31 * result + field hash. The
        // order here changes the resulting number but not which objects hash alike.
        var result = finalScore.hashCode()
        result = 31 * result + rankFinal.hashCode()
        result = 31 * result + unexpectedness.hashCode()
        result = 31 * result + unexpectednessRankPct.hashCode()
        result = 31 * result + isStrangeButTrue.hashCode()
        result = 31 * result + noveltyItem.hashCode()
        result = 31 * result + noveltyRankPct.hashCode()
        result = 31 * result + relevance01.hashCode()
        result = 31 * result + relevanceCosine.hashCode()
        result = 31 * result + section.hashCode()
        result = 31 * result + totalUniqueReaderCount.hashCode()
        result = 31 * result + totalUserCount.hashCode()
        return result
    }

    override fun toString(): String =
        "UnexpectedReadsMetadata(finalScore=$finalScore, rankFinal=$rankFinal, unexpectedness=$unexpectedness, " +
            "unexpectednessRankPct=$unexpectednessRankPct, isStrangeButTrue=$isStrangeButTrue, " +
            "noveltyItem=$noveltyItem, noveltyRankPct=$noveltyRankPct, relevance01=$relevance01, " +
            "relevanceCosine=$relevanceCosine, section=$section, " +
            "totalUniqueReaderCount=$totalUniqueReaderCount, totalUserCount=$totalUserCount)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(finalScore)
        dest.writeInt(rankFinal)
        dest.writeDouble(unexpectedness)
        dest.writeDouble(unexpectednessRankPct)
        // The Boolean travels as an Int, 1 for true and 0 for false, and the reader treats any
        // non-zero value as true.
        dest.writeInt(if (isStrangeButTrue) 1 else 0)
        dest.writeDouble(noveltyItem)
        dest.writeDouble(noveltyRankPct)
        dest.writeDouble(relevance01)
        dest.writeDouble(relevanceCosine)
        dest.writeString(section)
        dest.writeInt(totalUniqueReaderCount)
        dest.writeInt(totalUserCount)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnexpectedReadsMetadata> =
            object : Parcelable.Creator<UnexpectedReadsMetadata> {
                override fun createFromParcel(`in`: Parcel): UnexpectedReadsMetadata {
                    // Reads follow the writer's order, which differs from the constructor's
                    // argument order.
                    val double1 = `in`.readDouble()
                    val int1 = `in`.readInt()
                    val double2 = `in`.readDouble()
                    val double3 = `in`.readDouble()
                    val flag = `in`.readInt() != 0
                    val double4 = `in`.readDouble()
                    val double5 = `in`.readDouble()
                    val double6 = `in`.readDouble()
                    val double7 = `in`.readDouble()
                    // readString can return null, which becomes an empty string so the non-null
                    // section field can still be built.
                    val text = `in`.readString() ?: ""
                    val int2 = `in`.readInt()
                    val int3 = `in`.readInt()
                    // Maps the read order back to constructor order: int1 is rankFinal, int2 and
                    // int3 are the two counts, text is section and flag is the last argument.
                    return UnexpectedReadsMetadata(double1, double2, double3, double4, double5, double6, double7, int1, int2, int3, text, flag)
                }

                override fun newArray(size: Int): Array<UnexpectedReadsMetadata?> = arrayOfNulls(size)
            }
    }
}
