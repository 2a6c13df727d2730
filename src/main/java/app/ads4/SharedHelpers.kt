/*
 * Gathers stateless helpers as extension functions on the SharedHelpers companion. They cover a
 * compact binary encoding of key-value data, where dataToByteArray writes each entry through
 * writeEntry and readValue reads one value back by its type byte. Other helpers parse path data,
 * preference-driven bundles and JSON message payloads, build number-format nodes, and handle
 * drawing and text-selection geometry. The rest are theme attribute lookups and reactive and
 * widget wrappers. The functions share no state: only the serializer pair, the path parser with
 * copyOfLength, and buildSpacedText with buildRangeNode call each other. Several results pack two
 * 32-bit values into one Long, with the first value in the high half.
 */
package app.ads4

import app.coroutines.t2_2
import app.coroutines.v2_2
import app.coroutines.x2_2
import app.coroutines.y2_2
import android.content.Context
import android.media.AudioDescriptor
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.TypedValue
import androidx.compose.runtime.internal.ComposableLambda
import bf1.d0_2
import bf1.g0
import app.calendar2.b2
import app.calendar2.w2_2
import com.google.android.gms.internal.ads.m21_2
import com.google.android.gms.internal.ads.ol_2
import com.google.android.gms.internal.ads.ww0_2
import com.google.android.gms.internal.ads.xw0_2
import com.google.android.gms.internal.ads.yw0_2
import com.google.android.gms.internal.measurement.j4_2
import com.urbanairship.UALog
import app.content2.d2_2
import hl.h0_2
import hl.i0_2
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.io.Serializable
import java.lang.reflect.InvocationTargetException
import java.util.Collections
import java.util.Comparator
import java.util.Date
import java.util.TreeSet
import jj1.x_2
import jl.u0
import kl.t
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.x0_2
import kotlin.text.u
import app.bugs2.w
import org.json.JSONArray
import org.json.JSONException
import pn.a1
import app.sync3.y
import vq.q0_2
import vq.v_2
import w01.j0_2
import w01.r1
import datahub.e0_2
import ww.z_2
import app.handlers2.b0_2
import app.handlers2.n1_2
import app.handlers2.p1_2
import app.handlers2.q1
import ym.r0_2
import ym.s0_2
import ym.t0_2
import ym.v0
import zn.p0

/**
 * Abstract holder whose companion object is the receiver for every extension function below;
 * subclasses only have to supply longValue.
 */
abstract class SharedHelpers {
    abstract fun longValue(): Long

    companion object {
        /**
         * JvmField exposes this to Java as a plain mutable static field with no getter or setter.
         */
        @JvmField
        var sharedInstance: en.g? = null

        const val DEFAULT_FLAGS = 0
        const val DEFAULT_MODE = 0
        const val DEFAULT_INDEX = 0
        const val DEFAULT_OFFSET = 0
    }
}

/**
 * Builds a format node for a number of [start] to [endInclusive] characters.
 * If [dropWhitespaces] is true, a leading "-" is required and counted in the width.
 */
fun SharedHelpers.Companion.buildRangeNode(
  dropWhitespaces: Boolean,
  setter: jj1.a_2,
  groupName: String,
  start: Int,
  endInclusive: Int,
): jj1.p {
  // With a sign the width must be at least 2, one character for "-" and one for a digit; without
  // one it must be at least 1.
  if (endInclusive < if (dropWhitespaces) 1 + 1 else 1) {
    throw IllegalStateException("Check failed.")
  }
  // Tokens run in order, so the literal "-" is matched before the digits.
  val tokens = buildList {
    if (dropWhitespaces) {
      add(jj1.r_2("-"))
    }
    // The sign takes up one character of the width, so both bounds shrink by one for the digit
    // part, e.g. start 3 and endInclusive 5 with a sign become digits of width 2 to 4.
    val from = if (dropWhitespaces) 1 else 0
    val to = endInclusive - from
    val newStart = start - from
    add(jj1.h_2(listOf(x_2(newStart, to, setter, groupName, dropWhitespaces))))
  }
  // The second list stays empty, so this node has one fixed sequence and no alternatives.
  return jj1.p(tokens, emptyList())
}

/**
 * Layout is a short header value, a short version of 1, an int entry count, then one record per
 * entry as written by writeEntry; any IOException is logged and yields an empty array.
 */
fun SharedHelpers.Companion.dataToByteArray(data: ww.l_2): ByteArray =
    try {
        val stream = ByteArrayOutputStream()
        DataOutputStream(stream).use { output ->
            // Header: magic number and format version
            output.writeShort(-21521)
            output.writeShort(1)
            // The count is written before the entries so a reader knows how many records follow.
            output.writeInt(data.a.size)
            for ((key, value) in data.a.entries) {
                // Keys are cast to String, so a non-String key throws ClassCastException, which
                // the IOException handler does not catch.
                writeEntry(output, key as String, value)
            }
            output.flush()
            // The limit is checked only after everything is written; the IllegalStateException is
            // not an IOException, so it reaches the caller instead of becoming an empty array.
            if (output.size() > 10240) {
                throw IllegalStateException("Data cannot occupy more than 10240 bytes when serialized")
            }
            stream.toByteArray()
        }
    } catch (e: IOException) {
        z_2.d().c(ww.m.a, "Error in Data#toByteArray: ", e)
        ByteArray(0)
    }

/**
 * Writes one record as a type byte (0 null, 1 to 7 scalars, 8 to 14 arrays), then the value, then
 * the key as UTF, so the key comes after the value and readValue only covers the value part. Only
 * boxed Array types are accepted; primitive arrays such as IntArray are not Array<*> and fall to
 * the final else, which throws.
 */
@Throws(IOException::class)
fun SharedHelpers.Companion.writeEntry(stream: DataOutputStream, key: String, value: Any?) {
    when (value) {
        null -> stream.writeByte(0)
        is Boolean -> {
            stream.writeByte(1)
            stream.writeBoolean(value)
        }
        is Byte -> {
            stream.writeByte(2)
            stream.writeByte(value.toInt())
        }
        is Int -> {
            stream.writeByte(3)
            stream.writeInt(value)
        }
        is Long -> {
            stream.writeByte(4)
            stream.writeLong(value)
        }
        is Float -> {
            stream.writeByte(5)
            stream.writeFloat(value)
        }
        is Double -> {
            stream.writeByte(6)
            stream.writeDouble(value)
        }
        is String -> {
            stream.writeByte(7)
            stream.writeUTF(value)
        }
        is Array<*> -> {
            // The array's runtime class is compared with the boxed array classes, so an Array<Any>
            // holding Ints matches none and throws.
            val reflection = x0_2.a
            val arrayType = reflection.b(value.javaClass)
            val typeCode = when (arrayType) {
                reflection.b(Array<Boolean>::class.java) -> 8
                reflection.b(Array<Byte>::class.java) -> 9
                reflection.b(Array<Int>::class.java) -> 10
                reflection.b(Array<Long>::class.java) -> 11
                reflection.b(Array<Float>::class.java) -> 12
                reflection.b(Array<Double>::class.java) -> 13
                reflection.b(Array<String>::class.java) -> 14
                else -> throw IllegalArgumentException("Unsupported value type " + reflection.b(value.javaClass).m())
            }
            // After the type byte comes the element count as an int, then exactly that many
            // elements with no per-element type byte.
            stream.writeByte(typeCode)
            stream.writeInt(value.size)
            // Elements of the wrong type or null are written as the type's default
            for (element in value) {
                when (typeCode) {
                    8 -> stream.writeBoolean((element as? Boolean) ?: false)
                    9 -> stream.writeByte((element as? Byte)?.toInt() ?: 0)
                    10 -> stream.writeInt((element as? Int) ?: 0)
                    11 -> stream.writeLong((element as? Long) ?: 0L)
                    12 -> stream.writeFloat((element as? Float) ?: 0.0F)
                    13 -> stream.writeDouble((element as? Double) ?: 0.0)
                    // A null or non-String element is written as this marker, and readValue turns
                    // the marker back into null; a real string equal to the marker also reads back
                    // as null.
                    14 -> stream.writeUTF((element as? String) ?: "androidx.work.Data-95ed6082-b8e9-46e8-a73f-ff56f00f5d9d")
                }
            }
        }
        else -> throw IllegalArgumentException("Unsupported value type " + x0_2.a.b(value.javaClass).n())
    }
    // writeUTF throws UTFDataFormatException, an IOException, for strings whose encoded form
    // exceeds 65535 bytes; dataToByteArray turns that into an empty result.
    stream.writeUTF(key)
}

/**
 * Zero or one element gets a fixed-size list without copying the backing list; two or more are
 * copied into a new ArrayList first, so later changes to the input do not show through.
 */
fun <T> SharedHelpers.Companion.immutableListCopy(data: List<T>): List<T> =
  when (data.size) {
    0 -> emptyList()
    1 -> Collections.singletonList(data.first())
    else -> Collections.unmodifiableList(ArrayList<T>(data))
  }

/**
 * Same scheme as immutableListCopy; the LinkedHashMap copy keeps the input's iteration order.
 */
fun <K, V> SharedHelpers.Companion.immutableMapCopy(map: Map<K, V>): Map<K, V> =
  when (map.size) {
    0 -> emptyMap()
    1 -> map.entries.first().let { Collections.singletonMap(it.key, it.value) }
    else -> Collections.unmodifiableMap(LinkedHashMap<K, V>(map))
  }

/**
 * Updates each id that q0_2 returns for the widget's class, one after another in iteration order.
 * The first item that is null, not a vq.b_2 or rejected by ed.a_2.T throws, and ids already
 * handled stay updated.
 */
@Throws(
  ClassNotFoundException::class,
  IllegalAccessException::class,
  InstantiationException::class,
  NoSuchMethodException::class,
  InvocationTargetException::class,
)
suspend fun SharedHelpers.Companion.updateAll(widget: tt0.i_2, context: Context) {
  val glanceIds = q0_2(context).b(widget.javaClass) as Iterable<*>
  for (item in glanceIds) {
    // The nullable cast lets a null item through to the type check below, which then throws.
    val glanceId = item as vq.b_2?
    if (glanceId !is vq.b_2 || ed.a_2.T(glanceId)) {
      throw IllegalArgumentException("Invalid Glance ID")
    }
    tt0.i_2.e(widget, context, glanceId.a)
  }
}

/**
 * Average of the [i0_2.q] values in [h0_2.k], plus [h0_2.r].
 */
fun SharedHelpers.Companion.averageWithOffset(h0: h0_2): Int {
    // Returns 0 for an empty list, so r is not added in that case.
    val assets = h0.k
    if (assets.isEmpty()) {
        return 0
    }
    var sum = 0
    for (i in assets.indices) {
        sum += (assets[i] as i0_2).q
    }
    // Integer division truncates toward zero, e.g. q values 3 and 4 give 7 / 2 = 3, then r is
    // added.
    val offsetOfAssets = sum / assets.size
    return offsetOfAssets + h0.r
}

fun SharedHelpers.Companion.clearOfflineStorage(context: Context?) {
    // The database is deleted by name only when the flag read through ol_2.e7 is true and a
    // context exists; the storage calls below run either way.
    if ((jx0.r_2.e.c.a(ol_2.e7) as Boolean) && context != null) {
        context.deleteDatabase("OfflineUpload.db")
    }
    try {
        val offlineUploadsDatabase = ww0_2.f(context)
        val offlineStorage = xw0_2.f(context)
        val offlineSignalStorage = yw0_2.c(context)
        // Both c calls take the same class-level lock, each separately, so other code locking on
        // ww0_2 can run between the false and the true call.
        synchronized(ww0_2::class.java) {
            offlineUploadsDatabase.c(false)
        }
        synchronized(ww0_2::class.java) {
            offlineUploadsDatabase.c(true)
        }
        offlineStorage.g()
        offlineSignalStorage.n()
    } catch (e: IOException) {
        ix0.j_2.C.h.d("clearStorageOnIdlessMode", e)
    }
}

/**
 * field is a JSON array of objects with keys "bk" (bundle key), "sk" (preference name) and "type".
 * An empty, null or unparseable field gives Bundle.EMPTY; otherwise each valid entry copies one
 * stored preference into the new Bundle.
 */
fun SharedHelpers.Companion.readPreferencesBundle(context: Context, field: String?): android.os.Bundle {
    val preferencesArray: JSONArray =
        (if (TextUtils.isEmpty(field)) null else {
            try {
                JSONArray(field)
            } catch (e2: JSONException) {
                @Suppress("UNUSED_VARIABLE")
                val logLevel = nx0.z_2.b
                ox0.i_2.b("JSON parsing error", e2)
                null
            }
        }) ?: return Bundle.EMPTY
    val bundle = Bundle()
    for (i in 0 until preferencesArray.length()) {
        val preferenceObject = preferencesArray.optJSONObject(i)
        val key = preferenceObject.optString("bk")
        val name = preferenceObject.optString("sk")
        // JSON type 0 maps to string, 1 to number and 2 to boolean; any other or missing type maps
        // to 0 and the entry is skipped.
        val bundleType = when (preferenceObject.optInt("type", -1)) {
            0 -> 1
            1 -> 2
            2 -> 3
            else -> 0
        }
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(name)) {
            continue
        }
        if (bundleType == 0) {
            continue
        }
        // Splits on '/', e.g. "prefs/count" gives ["prefs", "count"] and reads key "count" from
        // the private preferences file "prefs", while "count" alone reads the default preferences.
        val nameParts = j4_2.o(m21_2('/')).E(name) as List<*>
        // A name is either "key" (default preferences) or "file/key"; anything else gives no value
        val value: Any? =
            if (nameParts.size > 2 || nameParts.isEmpty()) null else {
                if (nameParts.size == 1) {
                    PreferenceManager.getDefaultSharedPreferences(context)
                        .all[nameParts[0] as String]
                } else {
                    context
                        .getSharedPreferences(nameParts[0] as String, 0)
                        .all[nameParts[1] as String]
                }
            }

        // A stored value of the wrong kind is dropped silently, e.g. a String stored under an
        // entry of type 1 adds nothing.
        if (value != null) {
            when (bundleType) {
                1 -> {
                    if (value is String) {
                        bundle.putString(key, value)
                    }
                }
                2 -> {
                    if (value is Int) {
                        bundle.putInt(key, value)
                    } else if (value is Long) {
                        bundle.putLong(key, value)
                    } else if (value is Float) {
                        bundle.putFloat(key, value)
                    }
                }
                else -> {
                    if (value is Boolean) {
                        bundle.putBoolean(key, value)
                    }
                }
            }
        }
    }
    return bundle
}

/**
 * Validation is done by u7.f_2.b.f; a rejected string throws IllegalArgumentException whose
 * message carries only the length, not the value.
 */
fun SharedHelpers.Companion.parseFenceId(hex: String): u7.f_2 {
    require(u7.f_2.b.f(hex)) {
        "FenceId must be 24 lowercase-hex chars (got length=${hex.length})"
    }
    return u7.f_2(hex)
}

fun SharedHelpers.Companion.resolveRetryPolicy(errorSpec: v91.l_2): y2_2 {
    // i's strategy wins over h's, and PENALIZE is used only when both are null or have a null b.
    val strategy = errorSpec.i?.b ?: errorSpec.h?.b ?: v91.c_2.PENALIZE
    // The mapping goes by enum declaration order, so reordering the constants of v91.c_2 changes
    // which policy each strategy gets.
    return when (strategy.ordinal) {
        0 -> t2_2.a
        1 -> x2_2.a
        2 -> v2_2.a
        else -> throw bf1.p(0)
    }
}

/**
 * Dispatches on the three outline kinds to the matching v0 function; any other t0_2 subtype throws
 * bf1.p.
 */
fun SharedHelpers.Companion.addOutlineToPath(path: ym.g, outline: t0_2) {
    if (outline is r0_2) {
        v0.c(path, outline.a)
        return
    }
    if (outline is s0_2) {
        v0.b(path, outline.a)
        return
    }
    if (outline !is ym.q0_2) {
        throw bf1.p(0)
    }
    v0.a(path, outline.a)
}

/**
 * Writes count question marks joined by commas, e.g. 3 gives "?,?,?"; a count of zero or less
 * appends nothing.
 */
fun SharedHelpers.Companion.appendPlaceholders(builder: StringBuilder, count: Int) {
  for (i in 0 until count) {
    builder.append("?")
    if (i < count - 1) {
      builder.append(",")
    }
  }
}

/**
 * Returns a packed Long with the first value in the high 32 bits. Ranges here carry their start in
 * the high half and their end in the low half. The kind of transform at the new position decides
 * which edge the cursor snaps to, based on the direction of movement.
 */
fun SharedHelpers.Companion.computeSelectionOffset(
  newPosition: Int,
  oldPosition: Int,
  namedDatacapStatus: p1_2,
): Long {
  // A new position of -1 packs the old position above all-ones low bits, the same shape the
  // Deletion case returns.
  if (newPosition == -1) {
    return (oldPosition.toLong() shl 32) or 0xFFFFFFFFL
  }

  val movingForward = newPosition > oldPosition
  // Without an index mapping the range is the empty range at newPosition itself.
  val indexMapping = (namedDatacapStatus.c?.value as n1_2?)?.b
  val range = indexMapping?.a(newPosition, false) ?: jk1.b_2.a(newPosition, newPosition)

  val rangeAtNewPosition = namedDatacapStatus.f(range)

  // The kind depends on whether p0.d holds for the mapped range and for the range f returns for
  // it; Deletion is the remaining case, where the mapped range fails p0.d but the resulting range
  // passes.
  val kind =
    when {
      p0.d(range) && p0.d(rangeAtNewPosition) -> b0_2.Untransformed
      !p0.d(range) && !p0.d(rangeAtNewPosition) -> b0_2.Replacement
      p0.d(range) && !p0.d(rangeAtNewPosition) -> b0_2.Insertion
      else -> b0_2.Deletion
    }

  return when (kind) {
    b0_2.Untransformed ->
      ed.a_2.D(newPosition, if (movingForward) q1.Start else q1.End)

    // For a replacement spanning 3 to 7, moving forward onto 5 snaps to (7, End) and onto 3 stays
    // at (3, Start); moving backward onto 5 snaps to (3, Start).
    b0_2.Replacement ->
      if (movingForward) {
        if (newPosition == (rangeAtNewPosition shr 32).toInt()) {
          ed.a_2.D(newPosition, q1.Start)
        } else {
          ed.a_2.D((rangeAtNewPosition and 0xFFFFFFFFL).toInt(), q1.End)
        }
      } else {
        if (newPosition == (rangeAtNewPosition and 0xFFFFFFFFL).toInt()) {
          ed.a_2.D(newPosition, q1.End)
        } else {
          ed.a_2.D((rangeAtNewPosition shr 32).toInt(), q1.Start)
        }
      }

    // Moving forward jumps past the insertion to its end, and moving backward lands on its start.
    b0_2.Insertion ->
      if (movingForward) {
        ed.a_2.D((rangeAtNewPosition and 0xFFFFFFFFL).toInt(), q1.Start)
      } else {
        ed.a_2.D((rangeAtNewPosition shr 32).toInt(), q1.End)
      }

    b0_2.Deletion -> (newPosition.toLong() shl 32) or 0xFFFFFFFFL
  }
}

/**
 * Returns a new array of newLength, truncating or zero-padding the source, e.g. [1, 2, 3] with
 * newLength 5 gives [1, 2, 3, 0, 0]; a negative length throws IllegalArgumentException.
 */
fun SharedHelpers.Companion.copyOfLength(source: FloatArray, newLength: Int): FloatArray {
    if (newLength < 0) {
        throw IllegalArgumentException()
    }
    val length = source.size
    if (length < 0) {
        throw ArrayIndexOutOfBoundsException()
    }
    val copyLength = Math.min(newLength, length)
    val result = FloatArray(newLength)
    System.arraycopy(source, 0, result, 0, copyLength)
    return result
}

/**
 * Builds a y message from payload's JSON object. Any exception, whether a missing required field,
 * a failed conversion or a null raw value, is logged and turns into null rather than reaching the
 * caller.
 */
fun SharedHelpers.Companion.createMessage(payload: nb1.g, localUnread: Boolean, localDeleted: Boolean): y? {
    try {
        val json = payload.u()
        // requireField throws nb1.a_2 when the key is absent, which the catch below turns into a
        // null result.
        val messageId = json.requireField<String>("message_id")
        val title = json.requireField<String>("title")
        // Each extra value is replaced by the result of a() on its JSON value.
        val extras = r11.b_2.R("extra", json)?.let { extra ->
            extra.e().mapValues { (it.value as nb1.g).a() }
        }
        val bodyUrl = json.requireField<String>("message_body_url")
        // A missing sent date falls back to the current time, while a missing expiry date stays
        // null.
        val sentDate = json.optionalField<String>("message_sent")?.let { Date(lc1.i_2.b(it)) } ?: Date()
        val expiryDate = json.optionalField<String>("message_expiry")?.let { Date(lc1.i_2.c(it)) }
        val unread = json.optionalField<Boolean>("unread") ?: false
        val messageUrl = json.requireField<String>("message_url")
        val reporting = json.b("message_reporting")
        // If n() returns null, the !! throws NullPointerException, which is also caught below.
        val rawMessage = json.n()!!
        return y(
            messageId,
            title,
            bodyUrl,
            sentDate,
            expiryDate,
            unread,
            extras,
            messageUrl,
            reporting,
            rawMessage,
            localUnread,
            localDeleted,
        )
    } catch (e: Exception) {
        UALog.e(e, u20.c_2.i("Failed to create message from payload: ", payload))
        return null
    }
}

/**
 * Fetches a present field and converts it to T; an absent key throws nb1.a_2 naming the key.
 */
private inline fun <reified T : Any> nb1.c_2.requireField(key: String): T {
    val field = b(key) ?: throw nb1.a_2("Missing required field: '$key'")
    return field.convertTo(key)
}

/**
 * An absent key gives null, but a present field still goes through convertTo and can throw there.
 */
private inline fun <reified T : Any> nb1.c_2.optionalField(key: String): T? {
    val field = b(key) ?: return null
    return field.convertTo<T>(key)
}

/**
 * Picks the accessor by T's class at run time; numeric and boolean accessors get false or 0 as
 * their argument, and a T not listed throws nb1.a_2 naming both the type and the field.
 */
private inline fun <reified T : Any> nb1.g.convertTo(key: String): T =
    when (T::class) {
        String::class -> r() as T
        CharSequence::class -> r() as T
        Boolean::class -> b(false) as T
        Long::class -> j(0L) as T
        g0::class -> g0.a(j(0L)) as T
        Double::class -> c(0.0) as T
        Float::class -> d(0.0F) as T
        Int::class -> f(0) as T
        d0_2::class -> d0_2.a(f(0)) as T
        nb1.b_2::class -> p() as T
        nb1.c_2::class -> q() as T
        nb1.g::class -> this as T
        else -> throw nb1.a_2("Invalid type '${T::class.simpleName}' for field '$key'")
    }

/**
 * Splits path data into one node per command letter with its numbers, e.g. "M10,20L30 40z" gives M
 * [10, 20], L [30, 40] and z []. Each segment runs from one letter up to the next, and Z or z
 * segments get no numbers.
 */
fun SharedHelpers.Companion.parsePathNodes(pathData: String): Array<mp.f_2> {
    val nodes = ArrayList<mp.f_2>()
    var start = 0
    var end = 1
    while (end < pathData.length) {
        // Advance to the next command letter; 'e' and 'E' belong to exponents
        while (end < pathData.length) {
            val ch = pathData[end]
            // (ch - 'Z') * (ch - 'A') <= 0 holds exactly when ch lies between 'A' and 'Z'
            // inclusive, and likewise for lower case.
            if (((ch - 'Z') * (ch - 'A') <= 0 || (ch - 'z') * (ch - 'a') <= 0) && ch != 'e' && ch != 'E') {
                break
            }
            end++
        }
        // Trimming drops every character up to and including the space, such as tabs and newlines.
        val segment = pathData.substring(start, end).trim { it <= ' ' }
        if (segment.isNotEmpty()) {
            val values = if (segment[0] != 'z' && segment[0] != 'Z') {
                try {
                    // A segment cannot hold more numbers than characters, so its length is a safe
                    // upper bound; copyOfLength trims the array to count afterwards.
                    val parsed = FloatArray(segment.length)
                    val length = segment.length
                    var count = 0
                    // Parsing starts after index 0, which holds the command letter.
                    var position = 1
                    while (position < length) {
                        var previousWasExponent = false
                        var seenDot = false
                        var foundEnd = false
                        var endsWithSignOrDot = false
                        var current = position
                        while (current < segment.length) {
                            when (segment[current]) {
                                ' ', ',' -> {
                                    previousWasExponent = false
                                    foundEnd = true
                                }
                                'E', 'e' -> previousWasExponent = true
                                '-' -> {
                                    // A minus starts a new number unless it follows an exponent
                                    if (current != position && !previousWasExponent) {
                                        foundEnd = true
                                        endsWithSignOrDot = true
                                    }
                                    previousWasExponent = false
                                }
                                '.' -> {
                                    // A second dot starts a new number
                                    if (!seenDot) {
                                        seenDot = true
                                    } else {
                                        foundEnd = true
                                        endsWithSignOrDot = true
                                    }
                                    previousWasExponent = false
                                }
                                else -> previousWasExponent = false
                            }
                            if (foundEnd) {
                                break
                            }
                            current++
                        }
                        // An empty token, such as between ", " in "1, 2", adds no value.
                        if (position < current) {
                            parsed[count] = segment.substring(position, current).toFloat()
                            count++
                        }
                        // After a separator the separator is skipped, but a "-" or "." that ended
                        // the number starts the next one, e.g. "-5-3" gives -5 and -3, and "1.5.5"
                        // gives 1.5 and 0.5.
                        position = if (endsWithSignOrDot) current else current + 1
                    }
                    copyOfLength(parsed, count)
                } catch (e: NumberFormatException) {
                    throw RuntimeException(u20.c_2.g("error in parsing \"", segment, "\""), e)
                }
            } else {
                FloatArray(0)
            }
            nodes.add(mp.f_2(segment[0], values))
        }
        // The next segment starts at the letter that ended this one.
        start = end
        end++
    }
    // A lone letter at the very end, such as the final z in the example, is not reached by the
    // loop and is added here with no numbers.
    if (end - start == 1 && start < pathData.length) {
        nodes.add(mp.f_2(pathData[start], FloatArray(0)))
    }
    return nodes.toTypedArray()
}

/**
 * Returns a new array of the same size with each node built through mp.f_2's constructor from the
 * matching source node.
 */
fun SharedHelpers.Companion.deepCopyNodes(source: Array<mp.f_2>): Array<mp.f_2> =
    Array(source.size) { mp.f_2(source[it]) }

/**
 * Skips up to byteCount bytes and returns how many were skipped, which can be fewer than asked.
 */
fun SharedHelpers.Companion.skipAtMost(source: lj1.i_2, byteCount: Long): Long {
    // source.i runs before the buffered count is read, so the skip is bounded by what is buffered
    // after that call.
    source.i(byteCount)
    val skipped = Math.min(byteCount, bufferedByteCount(source))
    source.b().skip(skipped)
    return skipped
}

fun SharedHelpers.Companion.drawOutline(
    scope: an.e_2,
    outline: t0_2,
    color: Long,
    style: an.i_2?,
    defaultsMask: Int,
) {
    // Flag 8 in the mask means no style was given; the fill style is used then
    val drawStyle: an.f_2? = if ((defaultsMask and 8) != 0) an.h_2.a else style
    // Packs two floats by raw bits, left in the high half and top in the low half, matching
    // rectSize.
    if (outline is r0_2) {
        val rect = outline.a
        val topLeft = (rect.a.toRawBits().toLong() shl 32) or (rect.b.toRawBits().toLong() and 0xFFFFFFFFL)
        scope.k0(color, topLeft, rectSize(rect), 1.0F, drawStyle, null, 3)
        return
    }
    if (outline is s0_2) {
        val path = outline.b
        if (path != null) {
            scope.o0(path, color, 1.0F, drawStyle)
            return
        }
        val roundRect = outline.a
        // Only the high half of h is read, and the same radius goes into both halves of radii, so
        // every corner gets the same radius.
        val cornerRadius = Float.fromBits((roundRect.h shr 32).toInt())
        val topLeft =
            (roundRect.a.toRawBits().toLong() shl 32) or (roundRect.b.toRawBits().toLong() and 0xFFFFFFFFL)
        val size =
            (roundRect.b().toRawBits().toLong() shl 32) or (roundRect.a().toRawBits().toLong() and 0xFFFFFFFFL)
        val radii =
            (cornerRadius.toRawBits().toLong() shl 32) or (cornerRadius.toRawBits().toLong() and 0xFFFFFFFFL)
        scope.F0(color, topLeft, size, radii, drawStyle, 1.0F, 3)
        return
    }
    // Any outline kind other than the three handled here throws bf1.p.
    if (outline !is ym.q0_2) {
        throw bf1.p(0)
    }
    scope.o0(outline.a, color, 1.0F, drawStyle)
}

/**
 * Reads one value written by writeEntry given its type byte; the key that follows it is left
 * unread. Array codes read an int length and then the elements, returning boxed Arrays just as
 * writeEntry expects. An unknown code throws IllegalStateException.
 */
@Throws(IOException::class)
fun SharedHelpers.Companion.readValue(stream: DataInputStream, type: Byte): Serializable? =
    when (type.toInt()) {
        0 -> null
        1 -> stream.readBoolean()
        2 -> stream.readByte()
        3 -> stream.readInt()
        4 -> stream.readLong()
        5 -> stream.readFloat()
        6 -> stream.readDouble()
        7 -> stream.readUTF()
        8 -> Array(stream.readInt()) { stream.readBoolean() }
        9 -> Array(stream.readInt()) { stream.readByte() }
        10 -> Array(stream.readInt()) { stream.readInt() }
        11 -> Array(stream.readInt()) { stream.readLong() }
        12 -> Array(stream.readInt()) { stream.readFloat() }
        13 -> Array(stream.readInt()) { stream.readDouble() }
        // The marker string stands for a null element
        14 -> Array(stream.readInt()) {
            stream.readUTF().takeUnless { it == "androidx.work.Data-95ed6082-b8e9-46e8-a73f-ff56f00f5d9d" }
        }
        else -> throw IllegalStateException(u20.c_2.f("Unsupported type ", type.toInt()))
    }

/**
 * From API 31, where AudioDescriptor exists, collects one channel configuration per distinct
 * channel count found in 3-byte descriptors of standard 1. The TreeSet removes duplicates and
 * orders them by the reversed comparator. On older devices or a null list the result is r1.e.
 */
fun SharedHelpers.Companion.channelConfigsFromDescriptors(descriptors: List<AudioDescriptor>?): j0_2<*> {
    if (Build.VERSION.SDK_INT >= 31 && descriptors != null) {
        val channelConfigs = TreeSet(Comparator.comparing(com.newrelic.agent.android.util.a_2(1)).reversed())
        for (descriptor in descriptors) {
            if (descriptor.standard == 1) {
                val bytes = descriptor.descriptor
                // Descriptors that are not exactly 3 bytes are logged and skipped.
                if (bytes.size != 3) {
                    wr.b_2.m("AudioDescriptorUtil", "Invalid SAD length: " + bytes.size)
                    continue
                }
                val header = bytes[0].toInt()
                // Low three bits hold the channel count minus one, bits 3-6 the format code
                val channelCount = (header and 7) + 1
                // E.g. a header of 0x0D gives channelCount (5 + 1) = 6 and format bits (0x0D >> 3)
                // & 0xF = 1, so it is added; any other format code is ignored.
                if ((header shr 3 and 0xf) == 1) {
                    channelConfigs.add(e0_2.s(channelCount))
                }
            }
        }
        return j0_2.v(channelConfigs)
    }
    @Suppress("UNUSED_VARIABLE")
    val emptyMarker: w01.h0_2 = j0_2.b
    return r1.e
}

/**
 * Builds a kl.g item for index, measuring the item's children only on a cache miss. The measured
 * list is stored in placeablesCache so later calls for the same index reuse it.
 */
fun SharedHelpers.Companion.createMeasuredItem(
    measureScope: u0,
    index: Int,
    childConstraints: Long,
    keyProvider: t,
    mainAxisSize: Long,
    itemContent: b2,
    horizontalAlignment: rm.c_2,
    verticalAlignment: rm.d_2,
    layoutDirection: w,
    reverseLayout: Boolean,
    lane: Int,
    placeablesCache: uk.z_2,
): kl.g {
    val key = keyProvider.d(index)
    var placeables = placeablesCache.b(index) as List<*>?
    if (placeables == null) {
        val measurables = measureScope.a(index)
        val size = measurables.size
        val measured = ArrayList<Any?>(size)
        var i = 0
        while (i < size) {
            // ik1.a_2.d returns the next index, so the loop advances by whatever it returns rather
            // than by one.
            i = ik1.a_2.d(measurables[i] as a1, childConstraints, measured, i, 1)
        }
        placeablesCache.i(index, measured)
        placeables = measured
    }
    return kl.g(
        index,
        lane,
        placeables,
        mainAxisSize,
        key,
        itemContent,
        horizontalAlignment,
        verticalAlignment,
        layoutDirection,
        reverseLayout,
    )
}

/**
 * Reads field c of the source's b() object.
 */
fun SharedHelpers.Companion.bufferedByteCount(source: lj1.i_2): Long = source.b().c

/**
 * Concatenates projectId and appId into a console address for the app's performance page.
 */
fun SharedHelpers.Companion.performanceConsoleUrl(projectId: String, appId: String): String =
    b4.a_2.B("https://console.firebase.google.com/project/", projectId, "/performance/app/android:", appId)

/**
 * Wraps flowable in operator m, whose onNext action is built from logger and header, together with
 * the fixed action io.reactivex.internal.functions.g.d.
 */
fun SharedHelpers.Companion.withLogging(
    flowable: io.reactivex.g<Any?>,
    logger: g61.d_2,
    header: String,
): io.reactivex.internal.operators.flowable.m<Any?> {
    val logAction = c51.e_2(logger, header, 1)
    val onNext = a21.a_2(logAction, 25)
    val onComplete: d2_2 = io.reactivex.internal.functions.g.d
    return io.reactivex.internal.operators.flowable.m(flowable, onNext, onComplete)
}

fun SharedHelpers.Companion.withPrevious(source: io.reactivex.m<Any?>): io.reactivex.m<*> {
    // scan emits the seed first and then one pair per source item, so skip(2) drops the seed and
    // the pair after the first item; a source with fewer than two items emits nothing.
    val seed = Pair<Any?, Any?>(null, null)
    val accumulator = bo0.d0_2(23)
    // The first two emissions only fill the pair and are skipped
    val skipped = source.scan(seed, a21.a_2(accumulator, 27)).skip(2L)
    val mapper = bo0.v0(23)
    return skipped.map(a21.a_2(mapper, 28))
}

/**
 * The Nothing return type means this function never returns normally: it either throws here or
 * hands content to the receiver, whose b call does not return normally either.
 */
suspend fun SharedHelpers.Companion.provideContent(content: ComposableLambda): Nothing {
    // The receiver is looked up under key v_2.a in the calling coroutine's context, so it must be
    // called from a coroutine that provides one.
    val receiver = coroutineContext[v_2.a] as vq.w?
        ?: throw IllegalStateException(
            "provideContent requires a ContentReceiver and should only be called from GlanceAppWidget.provideGlance",
        )
    (receiver as vq.o_2).b(content)
}

/**
 * Binds onPull and onRelease of state as function references, combines them in im.i_2 and applies
 * that to modifier through kn.f_2.a.
 */
fun SharedHelpers.Companion.pullRefresh(modifier: rm.t, state: im.k_2): rm.t {
    val onPull = hj1.q_2(1, state, im.k_2::class.java, "onPull", "onPull\$material(F)F", 0, 8)
    val onRelease = w2_2(2, state, im.k_2::class.java, "onRelease", "onRelease\$material(F)F", 4, 2)
    return kn.f_2.a(modifier, im.i_2(onPull, onRelease), null)
}

fun SharedHelpers.Companion.wrapWithContent(call: gd1.f_2, content: (Any?) -> Any?): gd1.a_2 {
    // Headers are taken from the original response before any wrapping.
    val headers = call.d().a()
    val client = call.a
    val wrapped = gd1.a_2(client)
    val request = call.c()
    // The wrapper gets a new request and response that both point back to it, while the original
    // client is kept.
    wrapped.b = gd1.b_2(wrapped, request)
    val response = call.d()
    wrapped.c = gd1.c_2(wrapped, response, content, headers)
    return wrapped
}

/**
 * Returns null when the current theme does not define the attribute; passing true as resolveRefs
 * follows references to their final value.
 */
fun SharedHelpers.Companion.resolveAttribute(context: Context, attributeResId: Int): TypedValue? {
    val value = TypedValue()
    if (context.theme.resolveAttribute(attributeResId, value, true)) {
        return value
    }
    return null
}

/**
 * Only a boolean-typed value counts; an undefined attribute or one of another type gives
 * defaultValue.
 */
fun SharedHelpers.Companion.resolveBoolean(attributeResId: Int, context: Context, defaultValue: Boolean): Boolean {
    val value = resolveAttribute(context, attributeResId)
    if (value != null && value.type == TypedValue.TYPE_INT_BOOLEAN) {
        return value.data != 0
    }
    return defaultValue
}

/**
 * Throws IllegalArgumentException naming the component and the attribute's resource name when the
 * theme lacks the attribute.
 */
fun SharedHelpers.Companion.resolveOrThrow(componentName: String, context: Context, attributeResId: Int): TypedValue {
    return resolveAttribute(context, attributeResId)
        ?: throw IllegalArgumentException(
            String.format(
                "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                componentName,
                context.resources.getResourceName(attributeResId),
            ),
        )
}

/**
 * Packs width (c - a) in the high half and height (d - b) in the low half by raw float bits, e.g.
 * a rect from 0 to 10 wide and 0 to 4 high gives 10f and 4f.
 */
fun SharedHelpers.Companion.rectSize(rect: xm.f_2): Long {
    val width = rect.c - rect.a
    val height = rect.d - rect.b
    return (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL)
}

/**
 * Builds a parser node for a number that may be left-padded with spaces up to nearWidthSpaces
 * characters. With min 1, max 3 and padding 3 and no sign, it accepts "123", " 12" and "  1", each
 * alternative being one width or one more space before the shorter forms.
 */
fun SharedHelpers.Companion.buildSpacedText(
  minLength: Int?,
  maxLength: Int?,
  nearWidthSpaces: Int?,
  setter: jj1.a_2,
  name: String,
  dropWhitespaces: Boolean,
): jj1.p {
  // Without a minimum the width starts at 1, and a sign adds one character to both bounds.
  var minEffectiveLength = (minLength ?: 1) + (if (dropWhitespaces) 1 else 0)
  val maxEffectiveLength = if (maxLength != null) maxLength + (if (dropWhitespaces) 1 else 0) else Int.MAX_VALUE
  val nearEffectiveWidthSpaces = nearWidthSpaces ?: 0

  // Up to this width, shorter numbers are padded with leading spaces
  val optimalLength = minOf(maxEffectiveLength, nearEffectiveWidthSpaces)

  // When no padding is needed up to the minimum width, the number is a single range with no space
  // alternatives.
  if (minEffectiveLength >= optimalLength) {
    return buildRangeNode(dropWhitespaces, setter, name, minEffectiveLength, maxEffectiveLength)
  }
  var optimalSolution: jj1.p =
    buildRangeNode(dropWhitespaces, setter, name, minEffectiveLength, minEffectiveLength)
  // Each step offers a number of the next width, or one more space before the shorter forms
  while (minEffectiveLength < optimalLength) {
    minEffectiveLength++
    optimalSolution = jj1.p(
      emptyList(),
      listOf(
        buildRangeNode(dropWhitespaces, setter, name, minEffectiveLength, minEffectiveLength),
        fl1.i_2.f(listOf(
          jj1.p(
            listOf(jj1.r_2(" ")),
            emptyList()
          ),
          optimalSolution
        )),
      )
    )
  }

  // Padding wider than the longest number gets a fixed run of spaces in front
  if (nearEffectiveWidthSpaces > maxEffectiveLength) {
    // u.r repeats " " the given number of times, e.g. padding 5 with max 3 gives two fixed spaces.
    val spacingNode = jj1.r_2(u.r(nearEffectiveWidthSpaces - maxEffectiveLength, " "))
    return fl1.i_2.f(listOf(
      jj1.p(listOf(spacingNode), emptyList()),
      optimalSolution
    ))
  }

  // When the padding width equals the maximum, the ladder already covers every width.
  if (nearEffectiveWidthSpaces == maxEffectiveLength) {
    return optimalSolution
  }

  // Longer numbers than the padding width are parsed without spaces
  return jj1.p(
    emptyList(),
    listOf(
      buildRangeNode(dropWhitespaces, setter, name, nearEffectiveWidthSpaces + 1, maxEffectiveLength),
      optimalSolution,
    )
  )
}
