/*
 * Defines a podcast record that Android can pass between components through a Parcel, with value
 * equality, hashing and a readable string form over all eighteen properties. writeToParcel
 * flattens the properties in declaration order, and CREATOR.createFromParcel reads them back in
 * that same order, so the two must change together: adding, removing or reordering a property in
 * one but not the other shifts every later read. equals, hashCode and toString each cover the same
 * properties in the same order. Seasons travel as a count followed by one Int per entry.
 */
package podcast

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * Eight String properties are non-null and must be given; the nullable ones, the date, the season
 * count (-1) and the season list (empty) have defaults, so callers can pass only the required
 * values by name.
 */
public class Podcast(
    public val id: String,
    public val tegID: String,
    public val title: String,
    public val shortDescription: String,
    public val description: String,
    public val coverUrl: String,
    public val datePublished: Date? = null,
    public val category: String,
    public val podcastType: String,
    public val cadence: String? = null,
    public val slug: String? = null,
    public val seasonCount: Int = -1,
    public val availableSeasons: List<Number> = emptyList(),
    public val backgroundColorDark: String? = null,
    public val backgroundColorLight: String? = null,
    public val backgroundColorDarkSecondary: String? = null,
    public val backgroundColorLightSecondary: String? = null,
    public val showBrand: String? = null,
) : Parcelable {

    /**
     * Returns 0 because the parcel holds only strings, ints and a serialized Date, with no file
     * descriptors that would call for the CONTENTS_FILE_DESCRIPTOR flag.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable APIs
     */
    public override fun writeToParcel(dest: Parcel, flags: Int) {
        // flags is ignored; each write here is matched by a read at the same position in
        // createFromParcel.
        dest.writeString(id)
        dest.writeString(tegID)
        dest.writeString(title)
        dest.writeString(shortDescription)
        dest.writeString(description)
        dest.writeString(coverUrl)
        // Date is Java-Serializable, and a null datePublished is written as null and read back as
        // null.
        dest.writeSerializable(datePublished)
        dest.writeString(category)
        dest.writeString(podcastType)
        // Nullable strings go to writeString as they are, and a null comes back from readString as
        // null.
        dest.writeString(cadence)
        dest.writeString(slug)
        dest.writeInt(seasonCount)
        // The size goes before the items so the reader knows how many Ints follow; for seasons [1,
        // 2, 3] the parcel gets 3, 1, 2, 3.
        dest.writeInt(availableSeasons.size)
        for (item in availableSeasons) {
            // toInt drops any fraction, so a Double 2.7 is stored as 2, and every element read
            // back is an Int whatever Number type went in.
            dest.writeInt(item.toInt())
        }
        dest.writeString(backgroundColorDark)
        dest.writeString(backgroundColorLight)
        dest.writeString(backgroundColorDarkSecondary)
        dest.writeString(backgroundColorLightSecondary)
        dest.writeString(showBrand)
    }

    /**
     * Compares every property, the season list through List equality and the Date through its own
     * equals; the first mismatch returns false.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Podcast) return false

        if (id != other.id) return false
        if (tegID != other.tegID) return false
        if (title != other.title) return false
        if (shortDescription != other.shortDescription) return false
        if (description != other.description) return false
        if (coverUrl != other.coverUrl) return false
        if (datePublished != other.datePublished) return false
        if (category != other.category) return false
        if (podcastType != other.podcastType) return false
        if (cadence != other.cadence) return false
        if (slug != other.slug) return false
        if (seasonCount != other.seasonCount) return false
        if (availableSeasons != other.availableSeasons) return false
        if (backgroundColorDark != other.backgroundColorDark) return false
        if (backgroundColorLight != other.backgroundColorLight) return false
        if (backgroundColorDarkSecondary != other.backgroundColorDarkSecondary) return false
        if (backgroundColorLightSecondary != other.backgroundColorLightSecondary) return false
        if (showBrand != other.showBrand) return false

        return true
    }

    /**
     * Folds all eighteen properties in equals order with the usual 31 multiplier, using 0 for a
     * null, so objects that are equal hash alike; Int overflow just wraps. For example, if id
     * hashes to 1 and tegID to 2, the first step gives 1 * 31 + 2 = 33, which is then multiplied
     * by 31 before title's hash is added.
     */
    public override fun hashCode(): Int {
        return (
            (
                (
                    (
                        (
                            (
                                (
                                    (
                                        (
                                            (
                                                (
                                                    (
                                                        (
                                                            (
                                                                (
                                                                    (
                                                                        id.hashCode() * 31 +
                                                                            tegID.hashCode()
                                                                        ) * 31 +
                                                                        title.hashCode()
                                                                    ) *
                                                                    31 +
                                                                    shortDescription.hashCode()
                                                                ) *
                                                                31 +
                                                            description.hashCode()
                                                            ) *
                                                            31 +
                                                        coverUrl.hashCode()
                                                        ) *
                                                    31 +
                                                    (datePublished?.hashCode() ?: 0)
                                                    ) *
                                                31 +
                                                category.hashCode()
                                                ) *
                                            31 +
                                            podcastType.hashCode()
                                            ) *
                                        31 +
                                        (cadence?.hashCode() ?: 0)
                                        ) *
                                    31 +
                                    (slug?.hashCode() ?: 0)
                                    ) *
                                31 +
                                seasonCount
                                ) *
                            31 +
                            availableSeasons.hashCode()
                            ) *
                        31 +
                        (backgroundColorDark?.hashCode() ?: 0)
                        ) *
                    31 +
                    (backgroundColorLight?.hashCode() ?: 0)
                    ) *
                31 +
                (backgroundColorDarkSecondary?.hashCode() ?: 0)
                ) *
            31 +
            (backgroundColorLightSecondary?.hashCode() ?: 0)
            ) *
        31 +
        (showBrand?.hashCode() ?: 0)
    }

    /**
     * Lists every property in declaration order as name=value, printing null for absent values and
     * the list and Date through their own toString.
     */
    override fun toString(): String = buildString {
        append("Podcast(")
        append("id=$id, ")
        append("tegID=$tegID, ")
        append("title=$title, ")
        append("shortDescription=$shortDescription, ")
        append("description=$description, ")
        append("coverUrl=$coverUrl, ")
        append("datePublished=$datePublished, ")
        append("category=$category, ")
        append("podcastType=$podcastType, ")
        append("cadence=$cadence, ")
        append("slug=$slug, ")
        append("seasonCount=$seasonCount, ")
        append("availableSeasons=$availableSeasons, ")
        append("backgroundColorDark=$backgroundColorDark, ")
        append("backgroundColorLight=$backgroundColorLight, ")
        append("backgroundColorDarkSecondary=$backgroundColorDarkSecondary, ")
        append("backgroundColorLightSecondary=$backgroundColorLightSecondary, ")
        append("showBrand=$showBrand")
        append(")")
    }

    public companion object {

        /**
         * JvmField exposes CREATOR as a public static field on Podcast, which is where the Android
         * Parcelable machinery looks for it.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<Podcast> = object : Parcelable.Creator<Podcast> {
            override fun createFromParcel(parcel: Parcel): Podcast {
                // Reads run in exactly the order of writeToParcel; the non-null String properties
                // use !!, so a parcel holding null at one of those positions throws
                // NullPointerException instead of building a Podcast. The season list reads its
                // count first, then that many Ints, and a count of 0 gives an empty list.
                return Podcast(
                    id = parcel.readString()!!,
                    tegID = parcel.readString()!!,
                    title = parcel.readString()!!,
                    shortDescription = parcel.readString()!!,
                    description = parcel.readString()!!,
                    coverUrl = parcel.readString()!!,
                    datePublished = parcel.readSerializable() as Date?,
                    category = parcel.readString()!!,
                    podcastType = parcel.readString()!!,
                    cadence = parcel.readString(),
                    slug = parcel.readString(),
                    seasonCount = parcel.readInt(),
                    availableSeasons = (0 until parcel.readInt()).map { parcel.readInt() },
                    backgroundColorDark = parcel.readString(),
                    backgroundColorLight = parcel.readString(),
                    backgroundColorDarkSecondary = parcel.readString(),
                    backgroundColorLightSecondary = parcel.readString(),
                    showBrand = parcel.readString(),
                )
            }

            // Returns an array of the requested size with every slot null, for the framework to
            // fill.
            override fun newArray(size: Int): Array<Podcast?> {
                return arrayOfNulls(size)
            }
        }
    }
}
