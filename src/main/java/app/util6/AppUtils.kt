package app.util6

import ai.belmetor.library.internal.video.RequestPermissionActivity
import android.app.Activity
import android.app.PendingIntent
import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.session.b_2
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModel
import buffer.Buffer2
import app.store.CacheKey
import app.store.Record
import app.candidate.CandidateGeometry
import chat.ChatScreen
import com.priraro.lamarr.R
import com.google.android.gms.internal.ads.ob
import dispatch2.CacheConfig
import coroutines.runScoped
import descriptors.AiIconPreviewProvider
import descriptors.EditQueueCheckboxKt
import fragment.FragmentManagerImpl
import fragments.FragmentTransactionImpl
import geometry.Bounds
import graphics.Color2
import graphics.SolidColor
import envelope.ObjectId
import io.reactivex.g
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.flowable.j_2
import items.ItemCache
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import java.nio.file.FileSystemNotFoundException
import java.nio.file.FileSystems
import java.nio.file.Files
import java.nio.file.ProviderNotFoundException
import java.nio.file.StandardCopyOption
import java.util.ArrayDeque
import java.util.concurrent.FutureTask
import json.ActionCallback
import json.JsonReader2
import json.JsonStreamWriter
import json.JsonWriter2
import layout.CoordinateMapper
import layout.LayoutCoordinates
import lazyvalues.LazyValue
import androidx.compose.foundation.lazy.LazyListState
import app.dispatch19.NavigationBarState
import app.notify.MultiNotificationHandler
import paths.PathBuilder
import permissioncheck.PermissionChecker
import permissions.PermissionUtils
import reflect.FenceIds
import reflect.KFunctionBase
import zg1.TypeRenderer
import savedstate.ScreenBackHandler
import app.dispatch2.FieldFactory
import app.calendar.SuspendTask
import tasks.ApiService
import typing.TypeSpec
import vector.AdTracker
import vector.ContentParams
import androidx.compose.ui.graphics.vector.ImageVector
import repro.TouchedViewTask
import work.BackoffPolicy

const val zeroValueB = 0

const val zeroValueC = 0

const val zeroValueE = 0

/** Temporary Cache For Lazy Initialization Of Information Icon */
private var infoIconCache: ImageVector? = null

/** Creates a [TypeSpec] for this descriptor, wrapping [allowRemote] in a set when it is given. */
fun EditQueueCheckboxKt.createWithDefaults(
    withContext: Boolean = false,
    allowTransient: Boolean = false,
    allowRemote: ItemCache? = null,
): TypeSpec =
    TypeSpec(
        allowRemote = allowRemote?.let(::setOf),
        allowTransient = allowTransient,
        withContext = withContext,
        channelDescriptor = this,
    )

/**
 * Reads the whole stream into a byte array. The data is read into chunks of growing size that are
 * kept in a deque and joined with a single allocation of the exact size at the end.
 *
 * @throws OutOfMemoryError if the input does not fit in a byte array
 */
fun ob.readAllBytes(): ByteArray {
    val bufs: ArrayDeque<ByteArray> = ArrayDeque(20)
    // Integer.highestOneBit(0) is 0, so this clamps to the 128 lower bound and the first chunk is
    // always 128 bytes.
    var buflen = 8192.coerceAtMost(128.coerceAtLeast(Integer.highestOneBit(0) * 2))
    var totalRead = 0
    while (totalRead < Integer.MAX_VALUE - 8) {
        // The last chunk is cut down so the running total never passes Integer.MAX_VALUE - 8; with
        // totalRead at MAX - 1000, a 16384-byte step becomes 992 bytes.
        val newLen = buflen.toLong().coerceAtMost(Integer.MAX_VALUE - 8 - totalRead.toLong()).toInt()
        val newbuf = ByteArray(newLen)
        bufs.add(newbuf)
        var nread = 0
        while (nread < newbuf.size) {
            val r = read(newbuf, nread, newbuf.size - nread)
            if (r == -1) {
                // The current chunk may be only partly filled; joinChunks copies just totalRead
                // bytes, so its unused tail is dropped.
                return joinChunks(bufs, totalRead)
            }
            nread += r
            totalRead += r
        }
        // Chunks grow fourfold while under 4096 bytes and double after that: 128, 512, 2048, 8192,
        // 16384 and so on.
        buflen =
            (buflen * (if (buflen < 4096) 4L else 2L))
                .coerceAtMost(Int.MAX_VALUE.toLong())
                .toInt()
    }

    // The cap was reached exactly, and one more read tells an input of exactly that size apart
    // from a longer one, which throws below.
    if (read() == -1) {
        return joinChunks(bufs, totalRead)
    }
    throw OutOfMemoryError("input is too large to fit in a byte array")
}

/** Joins the chunks read by [readAllBytes] into one array of [totalSize] bytes. */
fun joinChunks(bufs: ArrayDeque<ByteArray>, totalSize: Int): ByteArray {
    if (bufs.isEmpty()) {
        return ByteArray(0)
    }
    val first = bufs.remove()
    // A single chunk filled exactly is returned as is, without a copy.
    if (first.size == totalSize) {
        return first
    }
    // When the first chunk has more room than was read, this is negative, copyOf below truncates
    // and the loop is skipped.
    var remaining = totalSize - first.size
    val result = first.copyOf(totalSize)
    while (remaining > 0) {
        val buf = bufs.remove()
        // Only the last chunk can be partly filled, so the count stops at the bytes still owed.
        val count = minOf(remaining, buf.size)
        System.arraycopy(buf, 0, result, totalSize - remaining, count)
        remaining -= count
    }
    return result
}

/** Converts [LayoutCoordinates] To Root-Coordinate Bounds. */
internal fun LayoutCoordinates.toPixelBounds(): CandidateGeometry? {
    if (!isAttached()) return null
    // 0L packs the offset (0, 0), so this is the root position of the local origin.
    val packed = localToRoot(0L)
    val size = size()
    // size packs width in the high 32 bits and height in the low 32 bits as integers.
    val widthPx = (size shr 32).toInt().toFloat()
    val heightPx = (size and 0xFFFFFFFF).toInt().toFloat()
    // Layouts with zero or negative size give no bounds.
    if (widthPx <= 0f || heightPx <= 0f) return null
    // The position packs x high and y low as raw float bits, not as integers.
    val yBits = (packed and 0xFFFFFFFFL).toInt()
    val xBits = (packed shr 32).toInt()
    val x = Float.fromBits(xBits)
    val y = Float.fromBits(yBits)
    return CandidateGeometry(
        widthPx = widthPx,
        heightPx = heightPx,
        bounds = Bounds(x, y, x + widthPx, y + heightPx),
        matrix = CoordinateMapper.rootMatrix(this, true),
    )
}

fun g.withLatestFrom(other: g): j_2 {
    ObjectHelper.requireNonNull(other, "other is null")
    return j_2(this, other)
}

/**
 * Writes [value] to [w].
 *
 * @param w The JsonWriter2 to write to
 * @param value one of String, Boolean, Int, Long, Double, ActionCallback, CacheKey, List, Map or null
 * @throws IllegalStateException if any other type is passed
 */
fun writeValue(w: JsonWriter2, value: Any?) {
    when (value) {
        null -> w.nullValue()
        is String -> w.value(value)
        is Boolean -> w.value(value)
        is Int -> w.value(value)
        is Long -> w.value(value)
        is Double -> w.value(value)
        is ActionCallback -> w.value(value)
        is CacheKey -> w.value("ApolloCacheReference{" + value.key + "}")
        is List<*> -> {
            w.beginArray()
            for (item in value) {
                writeValue(w, item)
            }
            w.endArray()
        }

        is Map<*, *> -> {
            w.beginObject()
            for ((key, mapValue) in value) {
                // Map keys must be Strings; any other key fails the cast with ClassCastException.
                writeValue(w.name(key as String), mapValue)
            }
            w.endObject()
        }

        else -> throw IllegalStateException("Unsupported record value type: '$value'")
    }
}

/**
 * Returns the value among 1, 2 and 3 whose zero-based position equals [zeroBasedIndex], or 1 when
 * none matches.
 *
 * @param zeroBasedIndex zero-based position to find
 * @return Matching value or 1 when absent
 */
fun indexOfSerializable(zeroBasedIndex: Int): Int {
    val elements = intArrayOf(1, 2, 3)
    for (value in elements) {
        val candidate = value
        if (candidate == 0) throw NullPointerException()
        val index = candidate - 1
        if (index == zeroBasedIndex) return candidate
    }
    // Any index outside 0–2 falls back to 1, so 1 gives 2 and 5 gives 1.
    return 1
}

/**
 * Wraps [task] in a [FutureTask] and runs it right away on the calling thread.
 *
 * @param task The task to run.
 * @return The completed [FutureTask].
 */
fun runSynchronously(task: TouchedViewTask<Any?>): FutureTask<Any?> {
    val futureTask = FutureTask<Any?>(ApiService(task, 23))
    // run() completes on this thread before returning, so get() on the result does not block; an
    // exception from the task is kept and rethrown by get() as ExecutionException.
    return futureTask.apply { run() }
}

fun parseIfValid(value: String): ObjectId? {
    // Strings that fail the pattern give null rather than reaching the ObjectId constructor.
    val segment = if (ObjectId.idPattern.f(value)) ObjectId(value) else null
    return segment
}

fun requestPermissionIfNeeded(activity: Activity, permission: String) {
    if (!isPermissionGranted(activity, permission)) {
        PermissionUtils.shouldShowRationale(activity, permission)
        b_2.r(
            "BELMETOR-Core",
            String.format("Permission %1\$s ", permission) + "not granted, requesting it",
        )
        // Request code 1 identifies this request in the activity's permission result callback.
        PermissionUtils.requestPermissions(activity, arrayOf(permission), 1)
    } else {
        b_2.r(
            "BELMETOR-Core",
            String.format("Permission %1\$s ", permission) + "already granted, running after permission granted runnable",
        )
    }
}

fun replaceFragment(
    fragmentManager: FragmentManagerImpl,
    fragment: ChatScreen,
    tag: String,
    addToBackStack: Boolean,
) {
    val transaction = FragmentTransactionImpl(fragmentManager)
    transaction.replace(R.id.instabug_fragment_container, fragment, tag)
    // The back stack entry takes the fragment's tag as its name.
    if (addToBackStack) transaction.addToBackStack(tag)

    transaction.commit(true, true)
}

fun isPermissionGranted(context: Context, permission: String): Boolean {
    return try {
        // 0 is PackageManager.PERMISSION_GRANTED.
        val granted = PermissionChecker.checkSelfPermission(context, permission) == 0
        b_2.O(
            "BELMETOR-Core",
            "" +
                "${String.format("Permission %1\$s ", permission)}state is ${if (granted) "" else "NOT "}granted",
        )
        granted
    } catch (e: Exception) {
        // A failed check counts as granted, so requestPermissionIfNeeded makes no request in that
        // case.
        true
    }
}

/**
 * Checks If View Has A Content Description.
 *
 * @return True If Content Description Exists And Contains Visible Characters
 */
fun View.hasContentDescription(): Boolean = !contentDescription?.toString().isNullOrBlank()

/**
 * Checks If Text View Contains Text.
 *
 * @return True If Text View Has Non-Blank Text Content
 */
fun TextView.hasText(): Boolean = !text.isNullOrBlank()

/** Runs a [SuspendTask] for this state through [runScoped]. */
internal suspend fun LazyListState.runSuspendAction() {
    runScoped(SuspendTask(this, null, 4))
}

/**
 * Computes the next run time for a work request:
 * - Periodic work with a scheduled time uses [scheduledAtMillis], but never earlier than 15 minutes
 *   after [currentTimeMillis] once [periodCount] is not 0.
 * - Backed-off work adds a linear or exponential backoff, capped at 5 hours.
 * - Other periodic work adds [initialDelay] for the first period and [intervalDuration] after that,
 *   shifted by the flex window on the first period.
 * - One-time work adds [initialDelay], or never runs when [currentTimeMillis] is -1.
 */
@Suppress("LongParameterList")
internal fun computeNextRunTime(
    jobIsScheduledForLater: Boolean,
    runAttemptCount: Int,
    backoffPolicy: BackoffPolicy,
    backoffDelayDuration: Long,
    currentTimeMillis: Long,
    periodCount: Int,
    isPeriodic: Boolean,
    initialDelay: Long,
    periodFlexDuration: Long,
    intervalDuration: Long,
    scheduledAtMillis: Long,
): Long =
    when {
        // A scheduledAtMillis of Long.MAX_VALUE means no explicit schedule.
        scheduledAtMillis != Long.MAX_VALUE && isPeriodic -> {
            val periodStartTime =
                if (periodCount == 0) {
                    scheduledAtMillis
                } else {
                    // 900000 ms is 15 minutes; with now at 1000 and a schedule at 5000, the period
                    // starts at 901000.
                    val candidate = currentTimeMillis + 900000L
                    if (scheduledAtMillis < candidate) candidate else scheduledAtMillis
                }
            periodStartTime
        }

        jobIsScheduledForLater -> {
            val safeCount = runAttemptCount

            val backoff =
                if (backoffPolicy == BackoffPolicy.LINEAR) {
                    // A 30000 ms delay on attempt 3 gives 90000 ms.
                    backoffDelayDuration * safeCount
                } else {
                    // This is delay times 2^(count-1), so 30000 ms on attempt 3 gives 120000 ms;
                    // float scaling turns huge counts into infinity rather than overflowing, and
                    // the cap below still applies.
                    Math.scalb(backoffDelayDuration.toFloat(), safeCount - 1).toLong()
                }

            // 18000000 ms is 5 hours, the largest backoff.
            currentTimeMillis + backoff.coerceAtMost(18000000L)
        }

        isPeriodic -> {
            val candidate =
                if (periodCount == 0) {
                    currentTimeMillis + initialDelay
                } else {
                    currentTimeMillis + intervalDuration
                }
            if (periodFlexDuration != intervalDuration && periodCount == 0) {
                // The first period is pushed to the start of its flex window: interval 3600000,
                // flex 900000 and no initial delay run at now + 2700000.
                intervalDuration - periodFlexDuration + candidate
            } else {
                candidate
            }
        }

        else -> {
            if (currentTimeMillis == -1L) {
                // A current time of -1 yields Long.MAX_VALUE, so the work never becomes due.
                Long.MAX_VALUE
            } else {
                currentTimeMillis + initialDelay
            }
        }
    }

fun <T : Parcelable> copyParcelable(parcelable: T?, creator: Parcelable.Creator<T>): T? {
    if (parcelable == null) return null
    val parcel = Parcel.obtain()
    try {
        parcelable.writeToParcel(parcel, 0)
        // Writing leaves the position at the end; rewinding lets the creator read from the start.
        parcel.setDataPosition(0)
        return creator.createFromParcel(parcel)
    } finally {
        // Recycling in finally returns the pooled parcel even when the creator throws.
        parcel.recycle()
    }
}

fun <T : Parcelable> copyParcelableList(
    list: List<T?>?,
    creator: Parcelable.Creator<T>,
): ArrayList<T?>? {
    if (list == null) return null
    val result = ArrayList<T?>()
    for (i in list.indices) {
        // Null entries stay null at the same index.
        result.add(copyParcelable(list[i], creator))
    }
    return result
}

fun createPipMediaAction(
    context: ScreenBackHandler,
    iconRes: Int,
    labelRes: Int,
    actionCode: Int,
): RemoteAction {
    val intent = Intent("liskov.player.pip.ACTION_MEDIA_CONTROL")
    // Limiting the broadcast to this package keeps receivers in other apps from getting the media
    // action.
    intent.setPackage(context.packageName)
    intent.putExtra("action_type", actionCode)
    // A request code per action keeps each action's extras in its own PendingIntent.
    val pendingIntent =
        PendingIntent.getBroadcast(
            context,
            200 + actionCode,
            intent,
            PendingIntent.FLAG_IMMUTABLE,
        )
    // The label serves as both title and content description.
    return RemoteAction(
        Icon.createWithResource(context, iconRes),
        context.getString(labelRes),
        context.getString(labelRes),
        pendingIntent,
    )
}

/**
 * Creates a new [ViewModel] of [modelClass] through its public no-arg constructor. A RuntimeException
 * is thrown when there is no such constructor, it is not public or the instance cannot be created.
 */
fun createViewModel(modelClass: Class<*>): ViewModel {
    val constructor: Constructor<*> =
        try {
            // getDeclaredConstructor also finds non-public constructors, hence the public check
            // below.
            modelClass.getDeclaredConstructor()
        } catch (e: NoSuchMethodException) {
            throw RuntimeException(
                FieldFactory.withPrefix(modelClass, "Cannot create an instance of "),
                e,
            )
        }
    if (!Modifier.isPublic(constructor.modifiers)) {
        throw RuntimeException(
            FieldFactory.withPrefix(modelClass, "Cannot create an instance of "),
        )
    }
    try {
        // An exception thrown inside the constructor surfaces as InvocationTargetException and is
        // not wrapped here; a class that is not a ViewModel fails the cast.
        return constructor.newInstance()!! as ViewModel
    } catch (e: InstantiationException) {
        throw RuntimeException(
            FieldFactory.withPrefix(modelClass, "Cannot create an instance of "),
            e,
        )
    } catch (e: IllegalAccessException) {
        throw RuntimeException(
            FieldFactory.withPrefix(modelClass, "Cannot create an instance of "),
            e,
        )
    }
}

// region Implementation
/**
 * Builds a descriptive, newline-separated string for [provider].
 *
 * The returned string includes these diagnostic fields in order:
 * - `type: ...`
 * - `hashCode: ...`
 * - `javaClass: ...`
 *
 * It then appends an `fqName` and a `javaClass` line for each element of the owner chain of
 * [provider] until no parent remains.
 */
fun describeDebugInfo(provider: AiIconPreviewProvider): String = buildString {
    appendLine("type: $provider")
    appendLine("hashCode: ${provider.hashCode()}")
    appendLine("javaClass: ${provider.javaClass.canonicalName}")
    var parent = provider.ownerElement()
    while (parent != null) {
        appendLine("fqName: ${TypeRenderer.fqNames.render(parent)}")
        appendLine("javaClass: ${parent.javaClass.canonicalName}")
        // This walks up until an element has no parent, adding two lines per level.
        parent = parent.parentElement()
    }
}

/** Appends [line] followed by a line break. */
private fun StringBuilder.appendLine(line: String) {
    // The line break is always '\n', whatever the platform line separator.
    append(line)
    append('\n')
}

/** Parses [jsonFieldSource] as a JSON object into a [Record] for [key], restoring cache references. */
fun deserializeRecord(key: String, jsonFieldSource: String): Record {
    val buffer = Buffer2().apply { write(CacheConfig.encodeUtf8(jsonFieldSource)) }
    val reader = JsonReader2(buffer)
    @Suppress("UNCHECKED_CAST")
    val fields =
        restoreCacheReferences(FenceIds.readAny(reader)) as? Map<String, Any?>
            ?: error("error deserializing: $jsonFieldSource")

    return Record(key, fields)
}

/**
 * Recursively converts strings of the form `ApolloCacheReference{...}` into [CacheKey] objects,
 * descending into maps and lists.
 */
private fun restoreCacheReferences(value: Any?): Any? {
    when (value) {
        is String -> {
            // Strings that do not match the reference form pass through unchanged.
            if (!CacheKey.referencePattern.f(value)) return value
            val groupValues = CacheKey.referencePattern.e(value)?.groupValues
            if (groupValues == null || groupValues.size <= 1) {
                throw IllegalArgumentException(
                    "Not a cache reference: $value Must be of the form: ApolloCacheReference{%s}",
                )
            }
            // Capture group 1 holds the key between the braces.
            return CacheKey(groupValues[1])
        }

        is Map<*, *> -> return value.mapValues { restoreCacheReferences(it.value) }
        is List<*> -> return value.map { restoreCacheReferences(it) }
        else -> return value
    }
}
// endregion

/**
 * Checks whether this [NavigationBarState] contains an item that routes to the Video Home
 * destination.
 *
 * @return true if a navigation item points to [R.id.navigationVideoHome].
 */
internal fun NavigationBarState.containsVideoHomeItem(): Boolean {
    return navigationBarItems.any { it.destinationId == R.id.navigationVideoHome }
}

/**
 * Returns the "Outlined.Info" icon: an "i" symbol inside a circle. It is built on first access and
 * cached for later calls.
 */
val getInfoIcon: ImageVector

    get() {
        val cached = infoIconCache
        // The icon is built once and reused on later reads.
        if (cached != null) return cached
        val builder = AdTracker(
            name = "Outlined.Info",
            defaultWidth = 24.0f,
            defaultHeight = 24.0f,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = false,
        )
        val defaultNodes = ContentParams.defaultNodes
        val fill = SolidColor(Color2.Black)
        val path = PathBuilder(1)
        // The dot is a 2-by-2 square at x 11–13, y 7–9.
        path.moveTo(11.0f, 7.0f)
        path.horizontalLineToRelative(2.0f)
        path.verticalLineToRelative(2.0f)
        path.horizontalLineToRelative(-2.0f)
        path.close()
        // The bar is 2 wide and runs from y 11 to 17.
        path.moveTo(11.0f, 11.0f)
        path.horizontalLineToRelative(2.0f)
        path.verticalLineToRelative(6.0f)
        path.horizontalLineToRelative(-2.0f)
        path.close()
        // This is the outer circle, radius 10 around (12, 12).
        path.moveTo(12.0f, 2.0f)
        path.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
        path.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f)
        path.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f)
        path.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f)
        path.close()
        // The inner circle has radius 8 around the same centre, leaving a 2-unit ring.
        path.moveTo(12.0f, 20.0f)
        path.curveToRelative(-4.41f, 0.0f, -8.0f, -3.59f, -8.0f, -8.0f)
        path.reflectiveCurveToRelative(3.59f, -8.0f, 8.0f, -8.0f)
        path.reflectiveCurveToRelative(8.0f, 3.59f, 8.0f, 8.0f)
        path.reflectiveCurveToRelative(-3.59f, 8.0f, -8.0f, 8.0f)
        path.close()
        AdTracker.addPath(builder, path.nodes, fill)
        return builder.build().also { infoIconCache = it }
    }

/** Returns the result of invoking this [LazyValue]; [p] is not used. */
fun LazyValue.invokeAction(p: KFunctionBase): Any? = invoke()

/**
 * Checks if the given identifier represents a rate-limited event.
 *
 * @param id The identifier to check.
 * @return `true` if the id starts with `ratelimited_`, ignoring case, `false` otherwise.
 */
internal fun isRateLimitedId(id: String): Boolean {
    return id.startsWith(prefix = "ratelimited_", ignoreCase = true)
}

/** Returns true for codes 7 and 8, for codes 26 and 27 from API 31, and for code 30 from API 33. */
internal fun isRestrictedStartCode(code: Int): Boolean =
    when (code) {
        8, 7 -> true
        26, 27 -> Build.VERSION.SDK_INT >= 31
        30 -> Build.VERSION.SDK_INT >= 33

        else -> false
    }

/** Serializes the fields of [record] into a JSON object string. */
fun serializeRecord(record: Record): String =
    Buffer2()
        .also { buffer ->
            JsonStreamWriter(buffer).use { jsonWriter ->
                jsonWriter.beginObject()
                // CacheKey values become reference strings through writeValue.
                for ((key, value) in record.fields) {
                    jsonWriter.name(key)
                    writeValue(jsonWriter, value)
                }
                jsonWriter.endObject()
            }
        }
        .readUtf8()

/**
 * Starts [RequestPermissionActivity] for a result and then stores [callback] in the activity's
 * static field.
 *
 * @param activity source [Activity] used for launching
 * @param isInitial passed to the activity as the "isInitial" extra
 * @param callback callback handed to [RequestPermissionActivity]
 */
fun startPermissionRequest(
    activity: Activity,
    isInitial: Boolean,
    callback: MultiNotificationHandler,
) {
    val intent = Intent(activity, RequestPermissionActivity::class.java)
    intent.putExtra("isVideo", false)
    intent.putExtra("isInitial", isInitial)
    activity.overridePendingTransition(0, 0)
    // The result comes back to this activity under request code 2030.
    activity.startActivityForResult(intent, 2030)
    RequestPermissionActivity.F = callback
}
