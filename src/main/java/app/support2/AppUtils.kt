/*
 * Collects standalone helpers used across the app. They pack Parcel fields as length-prefixed
 * sections and let Rx-style onNext and terminal events share one work counter and error holder so
 * they never overlap. They also read little-endian words for hash mixing, parse JSON into
 * schedules, hash ranges and article parts, pick offers and pricing phases from billing product
 * details, and map records into media items, cards and content requests. A core-event handler
 * clears caches, migrates stored bug records into the encrypted repository and applies fetched
 * feature flags. Some methods only work together: beginParcelSection with endParcelSection, the
 * three drain methods on one counter and holder, and readInt64LE feeding weakHashMix.
 */
package app.support2

import adapters.CompleterResolver
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.util.TypedValue
import androidx.work.impl.WorkDatabase
import applog.AppLogger
import articlebody.ListItem
import articlebody.ListItems
import articlebody.TextParagraph
import attributes.AttributesSerializer
import automation.AppStateFilter
import automation.AudienceSpec
import automation.CompoundAudienceSpec
import automation.DelaySpec
import automation.ExecutionWindow
import automation.Schedule
import audience.HashBucketRange
import bugsettings.BugSettings
import cache.CachedManager
import caches.AttachmentCache
import caches.BugCache
import cards.ArticleCardModel
import checks.ArgumentChecks
import com.android.billingclient.api.ProductDetails
import com.priraro.liskov.core.model.articlebody.part.BulletListBodyPart
import com.priraro.liskov.core.model.foryou.ForYouCollectionType
import com.priraro.liskov.core.model.foryou.ForYouFeedType
import com.priraro.liskov.core.network.model.foryou.ForYouAllTopicsApiDataItem
import com.priraro.liskov.core.network.model.brirarix.BrirarixContentRequest
import com.google.android.gms.internal.play_billing.d4_2
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation
import com.urbanairship.UALog
import common.JsonMaps
import common.KeyedStore
import conditions.ConditionState
import conditions.Requirement
import config.SharedConfig
import core.AttributesStore
import core.BugReportingComponent
import dates.DateFormats
import dates.DatePattern
import deferred.DeferredValue
import delegates.PreferenceDelegate
import diagnostics.NonFatals
import elements.ElementBounds
import errors.MigrationException
import events.BugTimeResetEvent
import events.CacheResetEvent
import events.CoreEvent
import events.FeaturesFetchedEvent
import events.MigrationEvents
import events.ReproModesEvent
import events.StoreResetEvent
import features.ReproFeature
import flags.FeatureFlagsParser
import foryou.ForYouItem
import foryou.ForYouTopicEntity
import futures.FutureAdapters
import futures.PendingFuture
import geometry.Bounds
import helpers.SharedHelpers
import hooks.HubListener
import hub.ListenerHub
import app.reporting.Observer
import io.reactivex.internal.util.AtomicThrowable
import io.reactivex.internal.util.ExceptionHelper
import java.io.File
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import jobfutures.StatusFutures
import jobquery.StatusQuery
import jobs.JobInfo
import jobs.JobManager
import jobs.JobState
import jobsimpl.JobManagerImpl
import jsonmodel.JsonNode
import jsonmodel.JsonObjectNode
import jsonmodel.JsonParseException
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlin.time.toTimeUnit
import graphics.ColorValues
import layout.CoordinateBounds
import layout.Coordinates
import listening.ListeningRecord
import app.di3.ServiceLocator
import logging.CoreLog
import media.ClipBuilder
import media.ClipSpec
import media.MediaDetails
import media.MediaDetailsBuilder
import media.PlaybackItem
import media.PlaybackItemBuilder
import media.TrackKey
import mediautil.TimeUnits
import migration.BugMigrator
import missbehavior.MissBehaviorParser
import model.BugRecord
import notifications.FeatureStateNotifier
import org.json.JSONException
import org.json.JSONObject
import periods.BillingPeriodParser
import playback.PlayableMedia
import plugins.ErrorHooks
import prefs.BugPreferences
import providers.CoreProviders
import registry.Registry
import repository.BugRepository
import repro.ConfigurationApplier
import repro.OldDirsTask
import repro.ReproScreenshotsDir
import rensafen.RensaFenProcessor
import scheduleparse.ScheduleParsers
import sdk.SdkState
import selection.SelectionKey
import selectionstate.SelectionState
import selectors.TagSelector
import seqsupport.FilteredSequence
import seqsupport.SequenceSupport
import serial.SerialTaskQueue
import session.SessionRef
import settings.BugReportingSettings
import storage.PreferencesProvider
import store.ReproStore
import subscriptions.SubscriptionPeriod
import traces.StackFrameFilter
import traces.TraceNames
import tracing.TracingConfig
import triggerjson.TriggerParser
import triggers.TriggerKind

object AppUtils {

    /**
     * A process-wide nullable slot that starts as null and is set from outside this object, so
     * readers must handle null.
     */
    @JvmField
    var sharedConfig: SharedConfig? = null

    @JvmField
    var cachedManager: CachedManager? = null

    const val defaultCode = 0

    const val defaultMask = 0

    /**
     * Multiplies the alpha of the packed value [timeoutMs] by [multiplier];
     * returns it unchanged when the multiplier is NaN or at least 1.
     */
    fun scaleTimeout(multiplier: Float, timeoutMs: Long): Long {
        // A NaN or a multiplier of 1 or more returns the value unchanged, so the alpha can only be
        // lowered; e.g. alpha 0.8 with multiplier 0.5 is written back as 0.4.
        if (multiplier.isNaN() || multiplier >= 1.0f) {
            return timeoutMs
        }
        return ColorValues.withAlpha(ColorValues.alpha(timeoutMs) * multiplier, timeoutMs)
    }

    /**
     * Delivers the terminal event at most once: only the caller that moves wip off 0 emits, using
     * the error collected in errors or completion when there is none. terminate marks the holder
     * as finished, so errors added later are refused.
     */
    fun drainComplete(
        subscriber: Observer<*>,
        wip: AtomicInteger,
        errors: AtomicThrowable
    ) {
        // If drainNext holds wip at 1 while onNext runs, this increment makes its decrement
        // nonzero, and drainNext emits the terminal event after the item instead.
        if (wip.getAndIncrement() == 0) {
            val ex = ExceptionHelper.terminate(errors)
            if (ex != null) {
                subscriber.onError(ex)
            } else {
                subscriber.onComplete()
            }
        }
    }

    /**
     * Emits an error to the downstream subscriber
     */
    fun emitError(
        subscriber: Observer<*>,
        error: Throwable,
        wip: AtomicInteger,
        errors: AtomicThrowable
    ) {
        // addThrowable fails once the holder has been terminated, so an error arriving after the
        // stream ended is handed to ErrorHooks.onError rather than sent downstream.
        if (ExceptionHelper.addThrowable(errors, error)) {
            // When another emission holds the counter, the stored error is picked up by that
            // caller when it releases wip, so onError never runs alongside onNext.
            if (wip.getAndIncrement() == 0) {
                subscriber.onError(
                    ExceptionHelper.terminate(errors)
                )
            }
        } else {
            ErrorHooks.onError(error)
        }
    }

    /**
     * Emits [item] downstream and then any terminal event that arrived meanwhile
     */
    fun <T> drainNext(
        downstream: Observer<in T>,
        item: T,
        wip: AtomicInteger,
        errors: AtomicThrowable
    ) {
        // Emits only when nothing else holds the counter; the plain get() avoids a compare-and-set
        // when wip is already nonzero, and an item arriving in that case is not emitted.
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            downstream.onNext(item)
            // A nonzero count after the decrement means a terminal call arrived during onNext, so
            // that event is emitted here, right after the item.
            if (wip.decrementAndGet() != 0) {
                val ex = ExceptionHelper.terminate(errors)
                if (ex != null) {
                    downstream.onError(ex)
                } else {
                    downstream.onComplete()
                }
            }
        }
    }

    /**
     * Resolves a theme attribute from context
     */
    fun resolveThemeAttribute(context: Context, attr: Int): Int {
        // resolveAttribute follows references because of the true flag; when the attribute is
        // missing, the fresh TypedValue keeps its default data of 0, which is returned.
        val typedValue = TypedValue()
        context.theme.resolveAttribute(attr, typedValue, true)
        return typedValue.data
    }

    /**
     * Subtracts [otherValue] from [value], both in [unit].
     * When the difference overflows a long, it is computed in milliseconds plus a remainder
     * for units finer than milliseconds, or saturated to an infinite duration otherwise.
     */
    fun saturatedSubtract(value: Long, otherValue: Long, unit: DurationUnit): Duration {
        // The sign test is true only when value and otherValue have opposite signs and the
        // result's sign differs from value's, which means the subtraction wrapped around.
        val result = value - otherValue
        if (((result xor value) and (result xor otherValue).inv()) < 0L) {
            if (unit < DurationUnit.MILLISECONDS) {
                // For nanoseconds the factor is 1_000_000, and each input is split into whole
                // milliseconds and a sub-millisecond remainder whose differences cannot overflow;
                // e.g. 2_500_000 ns minus -1_500_000 ns gives 3 ms plus 1_000_000 ns, i.e. 4 ms.
                val conversionFactor = unit.toTimeUnit().convert(1L, TimeUnit.MILLISECONDS)
                val millisPart = value / conversionFactor - otherValue / conversionFactor
                val remainderPart = value % conversionFactor - otherValue % conversionFactor
                return millisPart.toDuration(DurationUnit.MILLISECONDS) + remainderPart.toDuration(unit)
            } else {
                // For milliseconds and coarser units the wrapped result has the wrong sign, so
                // infinityFor(result) is negated: Long.MAX_VALUE seconds minus -1 wraps to
                // Long.MIN_VALUE and becomes a positive infinite duration.
                return -infinityFor(result)
            }
        }
        return result.toDuration(unit)
    }

    /**
     * Converts Int.MIN_VALUE to null and returns other values as-is
     */
    fun toNullableInt(value: Int): Int? = if (value == Int.MIN_VALUE) null else value

    /**
     * Returns true when the value is "true" or "on", ignoring case
     */
    fun parseBooleanString(value: String?): Boolean =
        value.equals("true", ignoreCase = true) || value.equals("on", ignoreCase = true)

    /**
     * Converts attached [coordinates] into an [ElementBounds] with its window position and size,
     * or null when detached or the size is not positive.
     */
    @JvmStatic
    fun toBoundsModel(coordinates: Coordinates): ElementBounds? {
        // Detached coordinates give null before any size or position is read.
        if (coordinates.isAttached()) {
            // The position packs the float bits of left in the high 32 bits and top in the low 32
            // bits, which are decoded with Float.fromBits below.
            val packedPosition = coordinates.positionInWindow(0L)
            // The size packs the width in the high and the height in the low 32 bits
            val width = (coordinates.size() shr 32).toInt().toFloat()
            val height = (coordinates.size() and 0xffffffffL).toInt().toFloat()
            // A zero width or height gives null; the rectangle's right and bottom are left and top
            // plus the size, e.g. left 10 and width 50 give right 60.
            if (width > 0.0f && height > 0.0f) {
                val left = Float.fromBits((packedPosition shr 32).toInt())
                val top = Float.fromBits((packedPosition and 0xffffffffL).toInt())
                return ElementBounds(
                    width,
                    height,
                    Bounds(left, top, left + width, top + height),
                    CoordinateBounds.boundsOf(coordinates, true)
                )
            }
        }
        return null
    }

    /**
     * Builds a playback item whose id is the media id and whose uri is the media url with that id
     * appended. Title, artist and artwork become metadata, and customCacheKey is treated as a clip
     * start position in milliseconds.
     */
    fun toMediaItem(accessory: PlayableMedia, customCacheKey: Long): PlaybackItem {
        val streamRefs = accessory.streamRefs
        val mediaUri = SharedHelpers.appendMediaId(Uri.parse(accessory.url), accessory.id)
        val builder = PlaybackItemBuilder()
        builder.mediaId = accessory.id
        builder.uri = mediaUri

        val detailsBuilder = MediaDetailsBuilder()
        detailsBuilder.title = accessory.title
        detailsBuilder.artist = accessory.artist
        // An empty image url becomes null artwork rather than an empty Uri.
        detailsBuilder.artworkUri = accessory.imageUrl.ifEmpty { null }
            ?.let { Uri.parse(it) }
        builder.metadata = MediaDetails(detailsBuilder)

        // Stream keys are set only when refs exist, each ref mapped in order to its period, group
        // and stream index.
        if (streamRefs.isNotEmpty()) {
            val keys = streamRefs.map { ref ->
                TrackKey(ref.periodIndex, ref.groupIndex, ref.streamIndex)
            }
            builder.setStreamKeys(keys)
        }

        // A start position of -1 means the item is not clipped
        if (customCacheKey != -1L) {
            val clip = ClipBuilder()
            // The start is converted to microseconds, and checkArgument rejects any negative start
            // other than the -1 sentinel, e.g. -5 ms becomes -5000 us and fails.
            val startUs = TimeUnits.msToUs(customCacheKey)
            ArgumentChecks.checkArgument(startUs >= 0L)
            clip.startPositionUs = startUs
            builder.clipping = ClipSpec(clip).build()
        }

        return builder.build()
    }

    /**
     * Parses the metadata JSON of [accessory] into a map of its non-null values as strings,
     * or null when there is none or parsing fails.
     */
    fun parseMetadataMap(accessory: ReportState?): Map<String, String>? {
        // runCatching turns malformed JSON into null instead of throwing; null entries are dropped
        // and the other values are turned into strings, so a number 3 becomes "3".
        return kotlin.runCatching {
            accessory?.metadataJson?.let { str ->
                JsonMaps.toMap(JSONObject(str)).filterValues { it != null }.mapValues { it.value.toString() }
            }
        }.getOrNull()
    }

    /**
     * Stores the serialized user attributes on [accessory].
     */
    fun updateJsonMetadata(accessory: ReportState?) {
        // A null state is ignored; otherwise the current attribute snapshot is serialized and its
        // JSON text replaces any previous userAttributesJson.
        accessory ?: return
        val serializer = ServiceLocator.attributesSerializer.value as AttributesSerializer
        val store = CoreProviders.attributesStore.value as AttributesStore
        val json = serializer.serialize(store.snapshot()) as JSONObject
        accessory.userAttributesJson = JSONObjectInstrumentation.toString(json)
    }

    /**
     * Reads four little-endian 64-bit words from offset, so bytes needs at least offset + 32
     * entries and output at least two slots. The seeds and words are mixed with wrapping additions
     * and rotations by 21 and 44 bits into output[0] and output[1].
     */
    fun weakHashMix(bytes: ByteArray, offset: Int, seedA: Long, seedB: Long, output: LongArray) {
        val w = readInt64LE(offset, bytes)
        val x = readInt64LE(offset + 8, bytes)
        val y = readInt64LE(offset + 16, bytes)
        val z = readInt64LE(offset + 24, bytes)

        val a = seedA + w
        val rotated = (seedB + a + z).rotateRight(21)
        val c = x + a + y
        val d = c.rotateRight(44) + rotated

        output[0] = c + z
        output[1] = d + a
    }

    /**
     * Returns [monitored] with its selector replaced by [nestedPath],
     * or [monitored] itself when the selector already matches.
     */
    fun withSelector(monitored: SelectionState, nestedPath: SelectionKey): SelectionState {
        // Equal selectors return the same instance, so no copy is made when nothing changes.
        return if (monitored.selector == nestedPath) {
            monitored
        } else {
            monitored.copy(selector = nestedPath)
        }
    }

    /**
     * A null value writes nothing, not even a header, so the field is absent from the parcel
     * rather than encoded as null; every write...Field method here follows this rule.
     */
    fun writeBundleField(out: Parcel, fieldId: Int, `val`: Bundle?) {
        if (`val` == null) {
            return
        }
        val positionOfLength = beginParcelSection(out, fieldId)
        out.writeBundle(`val`)
        endParcelSection(out, positionOfLength)
    }

    /**
     * The array is written inside a sized section, so a reader can skip the field by its stored
     * length without decoding it.
     */
    fun writeByteArrayField(out: Parcel, fieldId: Int, `val`: ByteArray?) {
        if (`val` == null) {
            return
        }
        val positionOfLength = beginParcelSection(out, fieldId)
        out.writeByteArray(`val`)
        endParcelSection(out, positionOfLength)
    }

    /**
     * The section length covers whatever bytes writeStrongBinder puts into the parcel for the
     * binder.
     */
    fun writeBinderField(out: Parcel, fieldId: Int, `val`: IBinder?) {
        if (`val` == null) {
            return
        }
        val positionOfLength = beginParcelSection(out, fieldId)
        out.writeStrongBinder(`val`)
        endParcelSection(out, positionOfLength)
    }

    /**
     * Writes the count followed by each value as an int; the list must hold no null elements,
     * since a null throws from the !! with the section left unfinished.
     */
    fun writeIntegerListField(out: Parcel, fieldId: Int, `val`: List<Int?>?) {
        if (`val` == null) {
            return
        }
        val positionOfLength = beginParcelSection(out, fieldId)
        val listSize = `val`.size
        out.writeInt(listSize)
        for (i in 0 until listSize) {
            val entry = `val`[i]
            out.writeInt(entry!!)
        }
        endParcelSection(out, positionOfLength)
    }

    /**
     * parcelFlags are passed to the value's own writeToParcel, and the section wraps whatever that
     * writes.
     */
    fun writeParcelableField(
        out: Parcel,
        fieldId: Int,
        `val`: Parcelable?,
        parcelFlags: Int
    ) {
        if (`val` == null) {
            return
        }
        val positionOfLength = beginParcelSection(out, fieldId)
        `val`.writeToParcel(out, parcelFlags)
        endParcelSection(out, positionOfLength)
    }

    /**
     * The string is wrapped in a sized section like the other fields, so a reader can skip it by
     * its length.
     */
    fun writeStringField(out: Parcel, fieldId: Int, `val`: String?) {
        if (`val` == null) {
            return
        }
        val positionOfLength = beginParcelSection(out, fieldId)
        out.writeString(`val`)
        endParcelSection(out, positionOfLength)
    }

    fun writeStringArrayField(out: Parcel, fieldId: Int, `val`: Array<String?>?) {
        if (`val` == null) {
            return
        }
        val positionOfLength = beginParcelSection(out, fieldId)
        out.writeStringArray(`val`)
        endParcelSection(out, positionOfLength)
    }

    fun writeStringListField(out: Parcel, fieldId: Int, `val`: List<String>?) {
        if (`val` == null) {
            return
        }
        val positionOfLength = beginParcelSection(out, fieldId)
        out.writeStringList(`val`)
        endParcelSection(out, positionOfLength)
    }

    /**
     * Writes the element count, then for each element either 0 for null, or a byte length followed
     * by the element's data.
     */
    fun writeParcelableArrayField(
        out: Parcel,
        fieldId: Int,
        values: Array<Parcelable?>?,
        parcelFlags: Int
    ) {
        if (values == null) {
            return
        }
        val positionOfLength = beginParcelSection(out, fieldId)
        val length = values.size
        out.writeInt(length)
        for (i in 0 until length) {
            val element = values[i]
            if (element == null) {
                out.writeInt(0)
            } else {
                // The 1 only reserves the length slot; once the element is written, its byte
                // length replaces it and the position returns to the end, e.g. an element writing
                // 12 bytes leaves 12 in that slot.
                val positionOfLength2 = out.dataPosition()
                out.writeInt(1)
                val positionOfData = out.dataPosition()
                element.writeToParcel(out, parcelFlags)
                val positionOfData2 = out.dataPosition()
                out.setDataPosition(positionOfLength2)
                out.writeInt(positionOfData2 - positionOfData)
                out.setDataPosition(positionOfData2)
            }
        }
        endParcelSection(out, positionOfLength)
    }

    /**
     * Uses the same layout as writeParcelableArrayField, but always writes elements with flags 0.
     */
    fun writeParcelableListField(out: Parcel, fieldId: Int, values: List<Parcelable?>?) {
        if (values == null) {
            return
        }
        val positionOfLength = beginParcelSection(out, fieldId)
        val length = values.size
        out.writeInt(length)
        for (i in 0 until length) {
            val element = values[i]
            if (element == null) {
                out.writeInt(0)
            } else {
                val positionOfLength2 = out.dataPosition()
                out.writeInt(1)
                val positionOfData = out.dataPosition()
                element.writeToParcel(out, 0)
                val positionOfData2 = out.dataPosition()
                out.setDataPosition(positionOfLength2)
                out.writeInt(positionOfData2 - positionOfData)
                out.setDataPosition(positionOfData2)
            }
        }
        endParcelSection(out, positionOfLength)
    }

    /**
     * The header keeps fieldId in the low 16 bits and sets all high 16 bits, which marks that an
     * explicit size int follows. fieldId must therefore fit in 16 bits to be read back unchanged.
     * The 0 reserves the size slot, and the returned data start must be passed to
     * endParcelSection.
     */
    fun beginParcelSection(out: Parcel, fieldId: Int): Int {
        out.writeInt(fieldId or -0x10000)
        out.writeInt(0) // size place holder
        return out.dataPosition()
    }

    /**
     * Counts the bytes written since beginParcelSection, stores that count in the slot 4 bytes
     * before the data start, then restores the position so writing continues after the data; e.g.
     * data from 8 to 20 stores 12 at position 4.
     */
    fun endParcelSection(out: Parcel, positionOfLength: Int) {
        val finalPosition = out.dataPosition()
        val dataLength = finalPosition - positionOfLength
        out.setDataPosition(positionOfLength - 4)
        out.writeInt(dataLength)
        out.setDataPosition(finalPosition)
    }

    /**
     * Throws a NullPointerException naming the first null index among the first [size] elements
     */
    fun <T : Any> checkElementsNotNull(size: Int, target: Array<T?>) {
        // Only indices below size are checked, so nulls after them pass; a size larger than the
        // array throws ArrayIndexOutOfBoundsException.
        for (i in 0 until size) {
            if (target[i] == null) {
                throw NullPointerException("at index $i")
            }
        }
    }

    /**
     * Packs a short header with size in the high 16 bits and fieldId in the low 16, without a
     * separate size int. size must stay below 0xFFFF, because all-ones high bits are the marker
     * beginParcelSection uses for an explicit size.
     */
    fun writeShortPair(out: Parcel, fieldId: Int, size: Int) {
        out.writeInt(fieldId or (size shl 16))
    }

    /**
     * Manages SDK state and feature coordination based on events emitted by Core.
     *
     * @param context App context.
     * @param coreEvent Event coming from Core.
     */
    fun onBelmetorCoreEvent(context: Context?, coreEvent: CoreEvent) {
        val component = BugReportingComponent.INSTANCE
        CoreLog.verbose("BELMETOR-BR", "receive new Belmetor core event: $coreEvent")
        // Reset events are matched by identity with their singletons, and each returns after its
        // action; a cache reset clears the bug and attachment caches.
        if (coreEvent == CacheResetEvent.INSTANCE) {
            BugCache.INSTANCE.clear()
            AttachmentCache.INSTANCE.clear()
            return
        }
        if (coreEvent == StoreResetEvent.INSTANCE) {
            ReproStore.getInstance().clear()
            return
        }
        // Sets the stored last bug time to 0, writing nothing when the preferences or their editor
        // are unavailable.
        if (coreEvent == BugTimeResetEvent.INSTANCE) {
            BugSettings.getInstance()
            val preferences = BugPreferences.getInstance()
            if (preferences != null) {
                val editor = preferences.editor as SharedPreferences.Editor?
                if (editor != null) {
                    editor.putLong("last_bug_time", 0L)
                    editor.apply()
                }
            }
            return
        }
        // The migration needs a context; without one the event is ignored.
        if (coreEvent == MigrationEvents.ENCRYPTION) {
            if (context != null) {
                // The migrator is created once and cached in Registry, with the encrypted
                // repository as its target and the legacy keyed store as its source; that store is
                // created on first use.
                if (Registry.migrationHelper == null) {
                    val helper = BugMigrator()
                    helper.target = Registry.encryptedRepository()
                    if (Registry.legacyStore == null) {
                        Registry.legacyStore = KeyedStore(15)
                    }
                    helper.source = Registry.legacyStore
                    Registry.migrationHelper = helper
                }
                val migrationHelper = Registry.migrationHelper
                val legacyRepository = migrationHelper.source as BugRepository
                // The finally block closes the legacy repository on every path, including the
                // early return when no migration is needed.
                try {
                    if (!BugMigrator.isMigrationNeeded()) {
                        return
                    }
                    val legacyEntries = legacyRepository.loadAll(context)
                    if (legacyEntries.isNotEmpty()) {
                        CoreLog.debug(
                            "BELMETOR-BR",
                            "Migrating " + legacyEntries.size + " bugs to encrypted table"
                        )
                        for (entry in legacyEntries) {
                            val entity = entry as BugRecord
                            val entityId = entity.id
                            // Records without an id are neither copied nor deleted, so they remain
                            // in the legacy store.
                            if (entityId != null) {
                                try {
                                    (migrationHelper.target as BugRepository).insert(entity)
                                } catch (jsonException: JSONException) {
                                    // A record that fails JSON conversion is reported and dropped;
                                    // any other exception escapes to the outer handler.
                                    NonFatals.report(
                                        "Failed to migrate bug with id $entityId to encrypted DB, dropping it.",
                                        0,
                                        jsonException
                                    )
                                }
                                // the legacy record is deleted whether or not the insert succeeded
                                legacyRepository.delete(entityId)
                            }
                        }
                    }
                } catch (t: Exception) {
                    // Any other failure wipes the whole legacy store, losing the records not yet
                    // migrated, and reports a MigrationException that carries only the original
                    // message.
                    if (Registry.legacyStore == null) {
                        Registry.legacyStore = KeyedStore(15)
                    }
                    Registry.legacyStore.clearAll()
                    CoreLog.error(
                        "BELMETOR-BR",
                        "Failed to migrate bugs to encrypted DB, dropping them.",
                        t
                    )
                    NonFatals.report(
                        "Failed to migrate bugs to encrypted DB, dropping them.",
                        0,
                        MigrationException(t.message)
                    )
                } finally {
                    legacyRepository.close()
                }
            }
            return
        }
        // Parsing is skipped for a null response and a parse failure is only reported; either way
        // the settings are still applied and listeners notified afterwards.
        if (coreEvent is FeaturesFetchedEvent) {
            val featureFlags = coreEvent.response
            if (featureFlags != null) {
                try {
                    val respJson = JSONObject(featureFlags)

                    // Bug Reporting flags
                    val productUsageExceeded =
                        respJson.optJSONObject("product_usage_exceeded")
                    // A missing object or key counts as not exceeded. The value is kept in memory,
                    // marked as loaded and persisted to preferences when a provider exists.
                    val isExceeded = productUsageExceeded?.optBoolean("bug_reporting") ?: false
                    BugReportingSettings.usageExceeded = isExceeded
                    BugReportingSettings.usageExceededLoaded = true
                    PreferencesProvider.get()?.edit()
                        ?.putBoolean("bug_reporting_usage_exceeded", isExceeded)?.apply()
                    val bugsObj =
                        respJson.optJSONObject("bugs")?.takeIf { it.has("rsa") }
                    if (bugsObj != null) {
                        val rsaEnabled = bugsObj.optBoolean("rsa", true)
                        val rsaDelegate: PreferenceDelegate = BugReportingSettings.rsaDelegate
                        rsaDelegate.setValue(rsaEnabled, BugReportingSettings.properties[2])
                    }

                    FeatureFlagsParser.applyPrimaryFlags(respJson)
                    FeatureFlagsParser.applySecondaryFlags(respJson)
                } catch (e: Exception) {
                    NonFatals.report(
                        "couldn't parse bug reporting feature flags ",
                        0,
                        e
                    )
                }
            }
            val applier: ConfigurationApplier = ServiceLocator.configurationApplier()
            applier.apply(BugReportingSettings.INSTANCE)
            FeatureStateNotifier.INSTANCE.notifyChanged(component)
            return
        }
        if (coreEvent is ReproModesEvent) {
            // The mode at index 1 drives repro: 0 turns steps and screenshots off, 1 turns on
            // steps only, and 2 or more turns on both; a null entry leaves both unchanged.
            val mode = coreEvent.modes[1] as Int?
            if (mode != null) {
                BugReportingSettings.rensaFenEnabled = mode > 0
                BugReportingSettings.reproScreenshotsEnabled = mode > 1
            }
            val applier: ConfigurationApplier = ServiceLocator.configurationApplier()
            applier.apply(BugReportingSettings.INSTANCE)
            FeatureStateNotifier.INSTANCE.notifyChanged(component)
        }
    }

    /**
     * Returns true as soon as the swap succeeds. A failed attempt is retried only while the field
     * still holds expected, compared by identity, and false is returned once it holds another
     * reference.
     */
    fun compareAndSwapField(
        updater: AtomicReferenceFieldUpdater<d4_2, Any?>,
        d4: d4_2,
        expected: Any?,
        target: Any?
    ): Boolean {
        do {
            if (updater.compareAndSet(d4, expected, target)) {
                return true
            }
            // keep retrying while the field still holds the expected value
        } while (updater.get(d4) === expected || updater.get(d4) === expected)
        return false
    }

    /**
     * Adds to the hub's listener set; because it is a set, registering the same listener twice
     * keeps one entry.
     */
    @Suppress("UNCHECKED_CAST")
    fun registerListener(listener: HubListener) {
        (ListenerHub.getInstance().listeners as MutableSet<Any?>).add(listener)
    }

    /**
     * A name in the primary list follows the primary flag; otherwise a name in the secondary list
     * follows the secondary flag, and a name in neither list is always enabled, e.g. an unknown
     * name returns true.
     */
    fun isTraceEnabled(traceName: String): Boolean {
        val disabled = if (TraceNames.primaryTraces.contains(traceName)) {
            !TracingConfig.get().primaryTracesEnabled
        } else {
            TraceNames.secondaryTraces.contains(traceName) && !TracingConfig.get().secondaryTracesEnabled
        }
        return !disabled
    }

    /**
     * Checks whether a filtered frame of the stack trace belongs to the ai.belmetor package
     * and, if so, whether custom traces may be started.
     */
    fun isCalledFromBelmetor(stacktrace: Array<StackTraceElement>?): Boolean {
        // The frames are filtered by StackFrameFilter and the first remaining one is dropped; the
        // first later frame whose class starts with the prefix counts as the caller. A null or
        // empty trace finds none.
        val stringToSearch = "ai.belmetor"
        var caller: StackTraceElement? = null
        val frames = stacktrace?.takeIf { it.isNotEmpty() }
        if (frames != null) {
            val candidates: Sequence<*> = SequenceSupport.drop(
                FilteredSequence(SequenceSupport.wrap(frames.asSequence()), StackFrameFilter.INSTANCE, 0),
                1
            )
            for (candidate in candidates) {
                val element = candidate as StackTraceElement
                if (element.className.startsWith(stringToSearch)) {
                    caller = element
                    break
                }
            }
        }
        // A matching caller still needs custom traces enabled and the SDK initialized and enabled;
        // when the custom trace flag is off, the refusal is also logged.
        if (caller != null) {
            if (!TracingConfig.get().customTracesEnabled) {
                CoreLog.info(
                    "BELMETOR-Core",
                    "Can't start custom trace, feature is disabled"
                )
            }
            return TracingConfig.get().customTracesEnabled && SdkState.isInitialized() && SdkState.isEnabled()
        }
        // With no matching frame the call is warned about and refused.
        CoreLog.warn(
            "BELMETOR-Core",
            "Please refrain from using BelmetorDiagnostics.startTrace as it's a private api"
        )
        return false
    }

    /**
     * Adapts [images] to a future completed through a completer.
     */
    fun toListenableFuture(images: DeferredValue): PendingFuture {
        return FutureAdapters.getFuture(CompleterResolver(images, 12))
    }

    /**
     * Clears the pending repro data of [accessory] when the mode stored for [offset] is 0.
     */
    fun clearPendingValue(accessory: ReportState?, offset: Int) {
        // Only a stored mode of exactly 0 clears the data; a missing mode map, a missing entry or
        // any other mode keeps it.
        if (accessory != null) {
            val mode = accessory.reproModes?.get(offset)
            if (mode != null && mode == 0) {
                accessory.pendingReproData = null
            }
        }
    }

    /**
     * Returns true when the list is empty or any requirement matches [state]:
     * mode 0 matches an active state, mode 1 an inactive one.
     */
    fun anyMatchesState(requirements: List<Requirement>, state: ConditionState): Boolean {
        // Evaluation stops at the first match, and a mode whose ordinal is neither 0 nor 1 throws
        // NoWhenBranchMatchedException instead of counting as no match.
        if (requirements.isNotEmpty()) {
            return requirements.any { requirement ->
                when (requirement.mode.ordinal) {
                    0 -> state.isActive
                    1 -> !state.isActive
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
        return true
    }

    /**
     * Parses a schedule from its JSON value.
     */
    @Throws(JsonParseException::class)
    fun parseScheduleJson(json: JsonNode): Schedule {
        // The value must be a JSON map. created, id and triggers are required, and every other
        // field is null when absent.
        val map = json.requireMap()

        // A missing created field throws a JsonParseException; the parsed time is stored as an
        // unsigned value.
        val created: ULong = map.get("created")?.let { DateParsing.parse(it.optString()).toULong() }
            ?: throw JsonParseException("Invalid created date string " + map.get("created"))

        val idNode = map.get("id") ?: throw JsonParseException("Missing required field: 'id'", 0)
        val id = idNode.optString()

        // Each trigger is parsed as an execution trigger, and require fails when the triggers key
        // is missing.
        val triggers = map.require("triggers").requireList().list.map {
            TriggerParser.parse(it, TriggerKind.EXECUTION)
        }

        val group = map.get("group")?.optString()
        val metadata = map.get("metadata")
        val priority = map.get("priority")?.optInt(0)
        val limit = map.get("limit")?.optInt(0)?.toUInt()
        val start = map.get("start")?.let {
            DateParsing.parse(it.optString()).toULong()
        }
        val end = map.get("end")?.let {
            DateParsing.parse(it.optString()).toULong()
        }

        val audience = map.get("audience")?.let { node ->
            val selector = SharedHelpers.parseAudienceSelector(node)
            val missBehavior = node.optMap().get("miss_behavior")?.let { MissBehaviorParser.parse(it) }
            AudienceSpec(selector, missBehavior)
        }

        val compoundAudience = map.get("compound_audience")?.let { node ->
            val content = node.requireMap()
            val selector = ScheduleParsers.parseCompoundSelector(content.require("selector"))
            val missBehavior = MissBehaviorParser.parse(content.require("miss_behavior"))
            CompoundAudienceSpec(selector, missBehavior)
        }

        val delay = map.get("delay")?.let { node ->
            val content = node.requireMap()
            // Entries are counted before any is parsed, so 11 cancellation triggers fail with
            // IllegalArgumentException rather than JsonParseException; an absent key counts as 0.
            if (content.opt("cancellation_triggers").optList().count() > 10) {
                throw IllegalArgumentException("No more than 10  cancellation triggers allowed.")
            }
            // screen may be a single string, wrapped into a one-element list, or a list whose
            // items must all be strings.
            val screens = if (content.opt("screen").value is String) {
                listOf(content.opt("screen").optString())
            } else {
                content.get("screen")?.requireList()?.list?.map { v -> v.requireString() }
            }
            val seconds = content.get("seconds")?.optLong(0L)
            val appState = content.get("app_state")?.let { stateNode ->
                val value = stateNode.requireString().lowercase(Locale.ROOT)
                AppStateFilter.ALL.firstOrNull { it.jsonValue == value }
                    ?: throw JsonParseException("Invalid AutomationAppState value $value", 0)
            }
            val regionId = content.get("region_id")?.optString()
            val cancellationTriggers = content.get("cancellation_triggers")?.let { triggersNode ->
                triggersNode.requireList().list.map {
                    TriggerParser.parse(it, TriggerKind.DELAY_CANCELLATION)
                }
            }
            val executionWindow = content.get("execution_window")?.let { windowNode ->
                val wrapper = windowNode.requireMap()
                ExecutionWindow(
                    wrapper.get("include")?.requireList()?.list?.map { i ->
                        Registry.parseTimeWindow(i)
                    },
                    wrapper.get("exclude")?.requireList()?.list?.map { ex ->
                        Registry.parseTimeWindow(ex)
                    }
                )
            }
            DelaySpec(seconds, screens, executionWindow, regionId, appState, cancellationTriggers)
        }

        val interval = map.get("interval")?.let {
            it.optLong(0L).toULong()
        }

        val campaigns = map.get("campaigns")

        val reportingContext = map.get("reporting_context")

        val productId = map.get("product_id")?.requireString()

        val bypassHoldoutGroups = map.get("bypass_holdout_groups")?.optBoolean(false)

        val editGracePeriod = map.get("edit_grace_period")?.let {
            it.optLong(0L).toULong()
        }

        val frequencyConstraintIds = map.get("frequency_constraint_ids")?.let {
            it.requireList().map { e: JsonNode -> e.requireString() }
        }

        val messageType = map.get("message_type")?.optString()

        val minSdkVer = map.get("min_sdk_version")?.optString()

        val queue = map.get("queue")?.optString()
        // isNew is derived from the whole JSON value, not from a single field.
        val isNew = ScheduleParsers.parseScheduleData(json)
        val additionalAudienceCheckOverrides =
            map.get("additional_audience_check_overrides")?.let { ParsingSupport.parseAudienceOverrides(it) }

        return Schedule(
            id, triggers, group, priority, limit, start, end, audience,
            compoundAudience, delay, interval, isNew, bypassHoldoutGroups, editGracePeriod,
            metadata, frequencyConstraintIds, messageType, campaigns, reportingContext, productId,
            minSdkVer, created, queue, additionalAudienceCheckOverrides
        )
    }

    /**
     * Parses hash bucket range from JSON.
     */
    @JvmStatic
    fun parseHashBucketRange(json: JsonObjectNode): HashBucketRange? {
        // Missing bounds default to 0 and Long.MAX_VALUE. Values are reinterpreted as unsigned, so
        // -1 becomes 18446744073709551615, and a JsonParseException is logged and gives null.
        val toBucket: (Long) -> ULong = Long::toULong
        return try {
            val minHashBucket = toBucket(json.get("min_hash_bucket")?.optLong(0L) ?: 0L)
            val maxHashBucket = toBucket(json.get("max_hash_bucket")?.optLong(0L) ?: Long.MAX_VALUE)

            HashBucketRange(minHashBucket, maxHashBucket)
        } catch (e: JsonParseException) {
            UALog.e { "Invalid hash bucket range: $json" }
            null
        }
    }

    /**
     * Each item must carry a String text and a list of textJson section maps; any other shape
     * throws ClassCastException, and every list item gets an empty string as its first field.
     */
    @Suppress("UNCHECKED_CAST")
    fun parseBulletList(jsonParse: Map<String, *>): BulletListBodyPart {
        val items = ArrayList<ListItem>()

        val itemsMap = jsonParse["items"] as ArrayList<Map<String, *>>
        for (sections in itemsMap) {
            val text = sections["text"] as String
            val paragraphSections = sections["textJson"] as List<Map<String, *>>

            items.add(ListItem("", TextParagraph(text, paragraphSections)))
        }

        return com.google.android.gms.internal.measurement.d4_2.I(ListItems(items), true, ArrayList<Any?>())
    }

    /**
     * getColor falls back to 0 when the attribute holds no color; the array is recycled before
     * returning and must not be read afterwards.
     */
    fun resolveThemeColor(context: Context, attrId: Int): Int {
        val attrs = intArrayOf(attrId)
        val array = context.theme.obtainStyledAttributes(attrs)
        val color = array.getColor(0, 0)
        array.recycle()
        return color
    }

    /**
     * Finds the repro screenshots directory of [accessory] when the mode stored for [limit]
     * is above 1 and screenshots are enabled for its session.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun findScreenshotDir(
        accessory: ReportState,
        reproScreenshotsDir: ReproScreenshotsDir,
        limit: Int
    ): File? {
        // Needs a mode above 1 for the given key and a session id with screenshots enabled; in any
        // other case null is returned without touching the executor.
        val mode = accessory.reproModes?.get(limit)
        if (mode != null && mode > 1) {
            val sessionId = accessory.sessionId?.takeIf { accessory.reproScreenshotsEnabled }
            // get() blocks the caller until the task finishes, and a failure inside the task
            // surfaces as ExecutionException.
            if (sessionId != null) {
                // Lists the old directories on the directory executor and waits for the result
                val directories = reproScreenshotsDir.executor
                    .submit(OldDirsTask(reproScreenshotsDir, 1), "repro-screenshots-dir-op-exec")
                    .get() as List<*>

                // A directory matches only when its name equals the session id exactly.
                return directories.firstOrNull { file -> (file as File).name == sessionId } as File?
            }
        }
        return null
    }

    /**
     * Two rounds of xor with the seed, multiplication and an unsigned 47-bit shift fold high bits
     * into low ones; the multiplications wrap modulo 2^64, and ushr keeps the sign bit from being
     * copied.
     */
    fun hashMix(value: Long, seed: Long, mul: Long): Long {
        var a = (value xor seed) * mul
        a = (a xor (a ushr 47) xor seed) * mul
        return (a xor (a ushr 47)) * mul
    }

    /**
     * The sign of low picks the direction, and zero gives the positive infinite duration.
     */
    fun infinityFor(low: Long): Duration {
        return if (low < 0L) -Duration.INFINITE else Duration.INFINITE
    }

    /**
     * Accepts the tokens parseBooleanString reads plus their negatives, so it checks validity
     * while parseBooleanString picks the value; "off" is valid here but parses as false. Null or
     * empty is false.
     */
    fun isBooleanString(value: String?): Boolean {
        if (value == null || value.isEmpty()) {
            return false
        }
        return value.equals("true", ignoreCase = true) ||
            value.equals("false", ignoreCase = true) ||
            value.equals("on", ignoreCase = true) ||
            value.equals("off", ignoreCase = true)
    }

    /**
     * Blocks the caller until the status query has run on the serial executor. Only the first
     * returned job is checked, and an empty result gives false. ENQUEUED, RUNNING and BLOCKED
     * count as active, and finished states do not.
     */
    fun hasActiveWork(workManager: JobManager, tag: String): Boolean {
        val workManagerImpl = workManager as JobManagerImpl
        val workDatabase: WorkDatabase = workManagerImpl.workDatabase
        val taskExecutor = workManagerImpl.taskExecutor
        val queryContext = TagSelector(
            tag,
            2
        )
        val dispatcher: SerialTaskQueue = taskExecutor.serialExecutor

        val infos = StatusFutures.load(
            dispatcher,
            "loadStatusFuture",
            StatusQuery(queryContext, workDatabase)
        )
            .future
            .get() as List<*>
        val state = (infos.firstOrNull() as JobInfo?)?.state
        return state == JobState.ENQUEUED || state == JobState.RUNNING || state == JobState.BLOCKED
    }

    /**
     * Assembles 4 bytes with the first as least significant. Masking with 0xFF stops sign
     * extension, so bytes FF 00 00 00 give 255, not -1, and the result stays between 0 and 2^32 -
     * 1; pos + 3 must lie inside the array.
     */
    fun readUInt32LE(pos: Int, input: ByteArray): Long {
        var result = 0L
        for (i in 0 until 4) {
            result = result or ((input[pos + i].toLong() and 0xFFL) shl (8 * i))
        }
        return result
    }

    /**
     * Same little-endian assembly over 8 bytes; a last byte of 0x80 or more makes the result
     * negative.
     */
    fun readInt64LE(pos: Int, bytes: ByteArray): Long {
        var result = 0L
        for (i in 0 until 8) {
            result = result or ((bytes[pos + i].toLong() and 0xFFL) shl (8 * i))
        }
        return result
    }

    /**
     * Null slug and title become empty strings, and the entity is stamped with the current
     * wall-clock time in milliseconds.
     */
    fun toForYouItem(
        item: ForYouAllTopicsApiDataItem,
        feedType: ForYouFeedType,
        forYouCollectionType: ForYouCollectionType
    ): ForYouTopicEntity {
        return ForYouTopicEntity(
            item.id,
            item.slug ?: "",
            item.title ?: "",
            forYouCollectionType,
            feedType,
            System.currentTimeMillis()
        )
    }

    /**
     * A missing flags object marks the card as not new.
     */
    fun toArticleCardModel(forYouItem: ForYouItem): ArticleCardModel {
        val content = forYouItem.content
        val article = content.article
        return ArticleCardModel(
            article.id,
            article.headline,
            content.flags?.isNew ?: false
        )
    }

    /**
     * Known content types map to a request type and action; any other type, or a missing or
     * non-positive duration or progress, gives null.
     */
    fun toBrirarixRequest(h: ListeningRecord): BrirarixContentRequest? {
        val (brirarixType, analyticsAction) = when (h.contentType) {
            "episode" -> "podcast" to "listen"
            "article" -> "article" to "listen"
            "twib" -> "twib" to "listen"
            "video" -> "video" to "watch"
            else -> return null
        }

        // Durations are in milliseconds and reported in whole seconds, at least 1
        val duration = h.durationMs
            ?.takeIf { it > 0L }
            ?.let { (it / 1000L).toInt().coerceAtLeast(1) }
            ?: return null

        // Progress uses the same rounding, so 400 ms gives 1 second and 61_500 ms gives 61.
        val remaining = h.progressMs
            ?.takeIf { it > 0L }
            ?.let { (it / 1000L).toInt().coerceAtLeast(1) }
            ?: return null

        // A blank section is sent as null.
        val section = h.section?.takeIf { it.isNotBlank() }
        // Formatting with the US locale and UTC keeps the published text the same whatever the
        // device's locale and time zone.
        val format = DateFormats.create(DatePattern.TIMESTAMP, Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        val published = format.format(Date(h.timestamp))

        // Progress longer than the duration is capped at it, e.g. 95 seconds of progress on a
        // 90-second item reports 90.
        return BrirarixContentRequest(
            uid = h.uid,
            type = brirarixType,
            action = analyticsAction,
            section = section,
            duration = duration,
            remaining = remaining.coerceAtMost(duration),
            collection = h.inCollection,
            published = published,
        )
    }

    /**
     * Runs the repro steps processing of all repro features for the session of [asset].
     */
    fun flushPendingUploads(asset: ReportState?) {
        // A null state or a missing session id does nothing. Otherwise every repro feature is
        // processed for that session, and finish runs only after process returns.
        asset ?: return
        val sessionId = asset.sessionId ?: return
        val features = ArrayList<ReproFeature>()
        for (feature in ServiceLocator.reproFeatures()) {
            features.add(feature as ReproFeature)
        }
        val processor = RensaFenProcessor(features)
        processor.process(asset, SessionRef(sessionId))
        processor.finish()
    }

}
