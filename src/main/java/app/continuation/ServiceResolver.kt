/*
 * Fetches one of the database's registered type converters by its class and returns it as Any, so
 * the caller casts it to the adapter it needs. caseIndex picks the class. Several indexes share a
 * class: 0 and 4 give SpeakerListAdapter; 1 and 5 give QnaAdapter; 2, 12 and 14 give
 * VideoSourceListAdapter; 3, 13, 15 and 20 give StringListAdapter; 7 and 11 give OverridesAdapter;
 * and 6, 9, 17, 21 and every unlisted index give GeneralJsonAdapter. Every branch turns a null
 * lookup into the same IllegalStateException, so a converter missing from the database
 * configuration shows up at first use.
 */
package app.continuation

import androidx.room.RoomDatabase as AppDatabase2
import app.json.adapters.SymeZaDataAdapter
import app.json.adapters.AudioImageAdapters
import app.json.adapters.GeneralJsonAdapter
import app.json.adapters.ImageListAdapter
import app.json.adapters.IntegerListAdapter
import app.json.adapters.OverridesAdapter
import app.json.adapters.QnaAdapter
import app.json.adapters.SpeakerListAdapter
import app.json.adapters.StringListAdapter
import app.json.adapters.VideoSourceListAdapter
import recommender.RecommenderMetadataJsonConverter

/** Looks up one of the database's type converters, chosen by caseIndex; a missing one is an error. */
class ServiceResolver(
    val container: AppDatabase2,
    val caseIndex: Int,
) : () -> Any {
    /**
     * getTypeConverter looks the instance up by class on the given RoomDatabase. No converter is
     * created here, and a null result means none of that class is registered.
     */
    override fun invoke(): Any = when (caseIndex) {
        0 -> this.container.getTypeConverter(SpeakerListAdapter::class)
            ?: throw IllegalStateException("Required value was null.")
        1 -> this.container.getTypeConverter(QnaAdapter::class)
            ?: throw IllegalStateException("Required value was null.")
        2 -> this.container.getTypeConverter(VideoSourceListAdapter::class)
            ?: throw IllegalStateException("Required value was null.")
        3 -> this.container.getTypeConverter(StringListAdapter::class)
            ?: throw IllegalStateException("Required value was null.")
        // This repeats the lookup of case 0, so callers using either index receive the same kind
        // of converter.
        4 -> this.container.getTypeConverter(SpeakerListAdapter::class)
            ?: throw IllegalStateException("Required value was null.")
        5 -> this.container.getTypeConverter(QnaAdapter::class)
            ?: throw IllegalStateException("Required value was null.")
        6 -> this.container.getTypeConverter(GeneralJsonAdapter::class)
            ?: throw IllegalStateException("Required value was null.")
        7 -> this.container.getTypeConverter(OverridesAdapter::class)
            ?: throw IllegalStateException("Required value was null.")
        8 -> this.container.getTypeConverter(AudioImageAdapters::class)
            ?: throw IllegalStateException("Required value was null.")
        9 -> this.container.getTypeConverter(GeneralJsonAdapter::class)
            ?: throw IllegalStateException("Required value was null.")
        10 -> this.container.getTypeConverter(IntegerListAdapter::class)
            ?: throw IllegalStateException("Required value was null.")
        11 -> this.container.getTypeConverter(OverridesAdapter::class)
            ?: throw IllegalStateException("Required value was null.")
        12 -> this.container.getTypeConverter(VideoSourceListAdapter::class)
            ?: throw IllegalStateException("Required value was null.")
        13 -> this.container.getTypeConverter(StringListAdapter::class)
            ?: throw IllegalStateException("Required value was null.")
        14 -> this.container.getTypeConverter(VideoSourceListAdapter::class)
            ?: throw IllegalStateException("Required value was null.")
        15 -> this.container.getTypeConverter(StringListAdapter::class)
            ?: throw IllegalStateException("Required value was null.")
        16 -> this.container.getTypeConverter(ImageListAdapter::class)
            ?: throw IllegalStateException("Required value was null.")
        17 -> this.container.getTypeConverter(GeneralJsonAdapter::class)
            ?: throw IllegalStateException("Required value was null.")
        18 -> this.container.getTypeConverter(SymeZaDataAdapter::class)
            ?: throw IllegalStateException("Required value was null.")
        // This converter comes from the recommender package, not app.json.adapters. It still has
        // to be registered on the same database, or this branch throws.
        19 -> this.container.getTypeConverter(RecommenderMetadataJsonConverter::class)
            ?: throw IllegalStateException("Required value was null.")
        20 -> this.container.getTypeConverter(StringListAdapter::class)
            ?: throw IllegalStateException("Required value was null.")
        // Case 21 and the else branch below resolve GeneralJsonAdapter, as cases 6, 9 and 17 do.
        // Any index above 21, or a negative one, therefore gets that converter and never an error
        // for being out of range.
        21 -> this.container.getTypeConverter(GeneralJsonAdapter::class)
            ?: throw IllegalStateException("Required value was null.")
        else -> this.container.getTypeConverter(GeneralJsonAdapter::class)
            ?: throw IllegalStateException("Required value was null.")
    }
}
