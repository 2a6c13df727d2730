/*
 * Rebuilds many parcelable types from a Parcel, with kind fixing both the type that is read and
 * the element type of newArray. Each branch reads fields in one fixed order, which must match the
 * order the object was written in; one read out of step shifts every later field. Kinds 0 to 7
 * return a shared object after consuming one int. Nested types such as RecordState, EntryState and
 * LaunchInfo are read through their own CREATOR objects.
 */
package app.main

import android.app.PendingIntent
import android.os.Parcel
import android.os.Parcelable
import cache.CacheKey
import details.ItemDetails
import messages.GeminiFollowUpQuestion
import messages.GeminiSpeakerText
import messages.GeminiUserText
import messages.RuntimeData
import meta.PingMeta
import navstate.EntryState
import navstate.ItemState
import navstate.LaunchInfo
import navstate.ManagerState
import navstate.RecordState
import pending.PendingAction
import pending.PendingIntentAction
import records.TimedEntry
import savedstate.ValueSavedState
import selection.SelectionState
import spans.ItemSpan
import java.util.Date

// One creator shared by several parcelable types, chosen by kind
class MultiParcelableCreator(private val kind: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any = when (kind) {
        // Kinds 0 to 7 hold no state to restore: the int is read only to move past it, and the
        // same object is returned each time.
        0 -> {
            parcel.readInt()
            VngsRender
        }
        1 -> {
            parcel.readInt()
            VngsRender2Converter
        }
        2 -> {
            parcel.readInt()
            AtlasBooks
        }
        3 -> {
            parcel.readInt()
            Lead
        }
        4 -> {
            parcel.readInt()
            Image
        }
        5 -> {
            parcel.readInt()
            Map
        }
        6 -> {
            parcel.readInt()
            Preferences
        }
        7 -> {
            parcel.readInt()
            AlternativeMeta
        }
        // The constructor takes the parent state from the parcel first, and then the stored value
        // is read as a nullable Int.
        8 -> ValueSavedState(parcel).also { it.value = parcel.readValue(ValueSavedState::class.java.classLoader) as Int? }
        9 -> {
            val intent = parcel.readParcelable<PendingIntent>(PendingAction::class.java.classLoader)
            // Booleans travel as ints, and any nonzero value is true.
            val flag = parcel.readInt() != 0
            PendingIntentAction(intent, flag)
        }
        10 -> RecordState(parcel)
        11 -> EntryState(parcel)
        12 -> LaunchInfo().also { it.key = parcel.readString(); it.code = parcel.readInt() }
        // Reads must follow the written order exactly: two key lists, the records and their index,
        // the primary key, the entry keys, the entries and then the launches.
        13 -> ManagerState().also {
            it.activeKeys = parcel.createStringArrayList()
            it.addedKeys = parcel.createStringArrayList()
            it.records = parcel.createTypedArray(RecordState.CREATOR)
            it.recordIndex = parcel.readInt()
            it.primaryKey = parcel.readString()
            it.entryKeys = parcel.createStringArrayList()
            it.entries = parcel.createTypedArrayList(EntryState.CREATOR)
            it.launches = parcel.createTypedArrayList(LaunchInfo.CREATOR)
        }
        14 -> ItemState(parcel)
        15 -> TimedEntry(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readSerializable() as Date?,
            parcel.readSerializable() as Date?,
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) {
                // A zero flag means the map was written as null. Otherwise a count follows, then
                // that many key and value strings; e.g. flag 1 and count 2 read four strings.
                null
            } else {
                val count = parcel.readInt()
                LinkedHashMap<String?, String?>(count).also { map ->
                    repeat(count) {
                        // The key is read before the value because set arguments are evaluated
                        // left to right; a repeated key overwrites the earlier one, leaving fewer
                        // entries than count.
                        map[parcel.readString()] = parcel.readString()
                    }
                }
            },
            parcel.readString(),
            parcel.readParcelable(TimedEntry::class.java.classLoader),
            parcel.readParcelable(TimedEntry::class.java.classLoader),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
        )
        16 -> PingMeta(parcel.readString())
        17 -> {
            val firstText = parcel.readString()
            val secondText = parcel.readString()
            val thirdText = parcel.readString()
            val firstNumber = parcel.readInt()
            val secondNumber = parcel.readInt()
            // The written order is three strings and then two ints, while the constructor takes
            // the ints first.
            ItemSpan(firstNumber, secondNumber, firstText, secondText, thirdText)
        }
        18 -> {
            // Null strings are not accepted here: each !! throws NullPointerException if the
            // written key or extra was null.
            val key = parcel.readString()!!
            val count = parcel.readInt()
            val extras = LinkedHashMap<String, String>(count)
            for (index in 0 until count) {
                val extraKey = parcel.readString()!!
                val extraValue = parcel.readString()!!
                extras[extraKey] = extraValue
            }
            CacheKey(key, extras)
        }
        // The list length is read first and sizes the list, whose builder then reads that many
        // parcelables.
        19 -> SelectionState(
            parcel.readParcelable(SelectionState::class.java.classLoader),
            parcel.readInt() != 0,
            MutableList(parcel.readInt()) { parcel.readParcelable<Parcelable>(SelectionState::class.java.classLoader) },
            parcel.readString(),
        )
        20 -> ItemDetails(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
        )
        // The trailing Int is nullable and is sent after a presence flag: 0 gives null, and any
        // other flag is followed by the value.
        21 -> RuntimeData(
            parcel.readInt(),
            parcel.readBundle(RuntimeData::class.java.classLoader),
            if (parcel.readInt() == 0) null else parcel.readInt(),
        )
        22 -> GeminiFollowUpQuestion(parcel.readInt(), parcel.readString())
        23 -> GeminiSpeakerText(parcel.readInt(), parcel.readBundle(GeminiSpeakerText::class.java.classLoader))
        else -> {
            // Any kind outside 0 to 23 decodes a GeminiUserText: the id, the text, then a counted
            // string map.
            val id = parcel.readInt()
            val text = parcel.readString()
            val count = parcel.readInt()
            val map = LinkedHashMap<String?, String?>(count)
            repeat(count) {
                map[parcel.readString()] = parcel.readString()
            }
            GeminiUserText(id, text, map)
        }
    }

    /**
     * JVM arrays keep their element type, so the cast to Array<Any?> succeeds while the array
     * still holds only its own type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> = when (kind) {
        0 -> arrayOfNulls<VngsRender>(size)
        1 -> arrayOfNulls<VngsRender2Converter>(size)
        2 -> arrayOfNulls<AtlasBooks>(size)
        3 -> arrayOfNulls<Lead>(size)
        4 -> arrayOfNulls<Image>(size)
        5 -> arrayOfNulls<Map>(size)
        6 -> arrayOfNulls<Preferences>(size)
        7 -> arrayOfNulls<AlternativeMeta>(size)
        8 -> arrayOfNulls<ValueSavedState>(size)
        9 -> arrayOfNulls<PendingAction>(size)
        10 -> arrayOfNulls<RecordState>(size)
        11 -> arrayOfNulls<EntryState>(size)
        12 -> arrayOfNulls<LaunchInfo>(size)
        13 -> arrayOfNulls<ManagerState>(size)
        14 -> arrayOfNulls<ItemState>(size)
        15 -> arrayOfNulls<TimedEntry>(size)
        16 -> arrayOfNulls<PingMeta>(size)
        17 -> arrayOfNulls<ItemSpan>(size)
        18 -> arrayOfNulls<CacheKey>(size)
        19 -> arrayOfNulls<SelectionState>(size)
        20 -> arrayOfNulls<ItemDetails>(size)
        21 -> arrayOfNulls<RuntimeData>(size)
        22 -> arrayOfNulls<GeminiFollowUpQuestion>(size)
        23 -> arrayOfNulls<GeminiSpeakerText>(size)
        else -> arrayOfNulls<GeminiUserText>(size)
    } as Array<Any?>
}
