/*
 * Groups unrelated static helpers in the companion of an abstract base class whose four abstract
 * members subclasses supply. Most helpers stand alone, but a few chain: the index checks build
 * their messages through indexErrorMessage, lastInsertRowId calls changedRowCount first, the
 * directory helpers all nest under the folder from getInstabugBaseDir, solveLeastSquares uses
 * dotProduct, and toImmutableMap starts from emptyPersistentOrderedMap. Shared mutable state sits
 * outside the helpers: the two companion fields, the adapter cache in a81.t used by
 * deserializeValue, and the pending-operation queue on the helper passed to runWhenDatabaseReady.
 * Every other helper depends only on its arguments, apart from file-system, clock or static-field
 * reads.
 */
package app.util2

import app.dispatch2.j_2
import app.dispatch2.k_2
import app.dispatch2.z_2
import android.content.Context
import android.graphics.Canvas
import android.os.Environment
import android.view.View
import app.continuelistening.ImmutableListView
import app.playback2.EpisodeMappers
import app.playback2.LocalEpisodes
import audiofeed.ArticleAudio
import audiofeed.AudioClickHandler
import audiofeed.EmptyAudio
import audiofeed.EpisodeCarousel
import audiofeed.EpisodeGrid
import audiofeed.FeaturedAudio
import audiofeed.GroupedAudio
import audiofeed.LocalAudio
import audiofeed.SeriesSection
import audiofeed.SingleAudio
import com.amplitude.android.engagement.AmplitudeEngagement
import com.amplitude.android.engagement.ui.anchoring.amplitudeView
import com.priraro.lamarr.R
import com.priraro.liskov.MainApplication
import com.google.android.gms.internal.measurement.i5_2
import com.urbanairship.UALog
import com.urbanairship.UAirship
import app.util2.d_2
import engagement.EngagementProviderHost
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.math.sqrt
import kotlin.reflect.KClass
import nb1.f_2
import org.json.JSONArray
import org.json.JSONObject
import queue.QueueItem
import u61.u
import u61.v_2
import u61.w
import app.handlers2.q1

@Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
abstract class CommonUtils {

    abstract fun findViewById(id: Int): View?

    abstract fun isVisible(): Boolean

    abstract fun getContent(): Any?

    abstract fun setOnEventListener(
        key: String,
        block: (Any?) -> Unit,
    ): CommonUtils

    /**
     * Apart from cachedList and cachedValue, the companion keeps no fields that the helpers read
     * or write.
     */
    companion object {
        @Volatile
        @JvmField
        var cachedList: ArrayList<Any?>? = null

        const val STATE_IDLE = 0

        @JvmField
        var cachedValue: en.g? = null

        const val STATE_ACTIVE = 1
        const val STATE_PAUSED = 2
        const val STATE_DONE = 3
        const val STATE_ERROR = 4

        /**
         * Throws NullPointerException through the !! operator when receiver is null; otherwise it
         * has no effect.
         */
        @JvmStatic
        fun checkNotNullReceiver(receiver: cs.t0_2?) {
            receiver!!
        }

        @JvmStatic
        fun checkStateWithMessage(message: String?, value: Boolean) {
            if (!value) {
                throw IllegalStateException(message.toString())
            }
        }

        @JvmStatic
        fun checkState(value: Boolean) {
            if (!value) {
                throw IllegalStateException()
            }
        }

        /**
         * Same as checkState, but throws IllegalArgumentException with no message.
         */
        @JvmStatic
        fun checkArgument(value: Boolean) {
            if (!value) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun checkArgument(message: String?, value: Boolean) {
            if (!value) {
                throw IllegalArgumentException(message.toString())
            }
        }

        /**
         * In every checkArgument overload except the one below, the condition is the last
         * parameter. The message template and values go to d_2.h0 only after the check fails, so
         * passing cannot pay for building the message.
         */
        @JvmStatic
        fun checkArgument(value: Int, message: String?, value2: Boolean) {
            if (!value2) {
                throw IllegalArgumentException(d_2.h0(message, value))
            }
        }

        @JvmStatic
        fun checkArgument(value: Long, compareTo: Long, message: String?, value2: Boolean) {
            if (!value2) {
                throw IllegalArgumentException(d_2.h0(message, value, compareTo))
            }
        }

        @JvmStatic
        fun checkArgument(message: String?, value: Int, compareTo: Int, value2: Boolean) {
            if (!value2) {
                throw IllegalArgumentException(d_2.h0(message, value, compareTo))
            }
        }

        @JvmStatic
        fun checkArgument(message: String?, value: Long, value2: Boolean) {
            if (!value2) {
                throw IllegalArgumentException(d_2.h0(message, value))
            }
        }

        @JvmStatic
        fun checkArgument(value: Any?, message: String?, value2: Boolean) {
            if (!value2) {
                throw IllegalArgumentException(d_2.h0(message, value))
            }
        }

        /**
         * The only checkArgument overload that takes the condition first. value2 and compareTo are
         * handed to d_2.h0 with the message when it fails.
         */
        @JvmStatic
        fun checkArgument(value: Boolean, message: String?, value2: Any?, compareTo: Comparable<*>?) {
            if (!value) {
                throw IllegalArgumentException(d_2.h0(message, value2, compareTo))
            }
        }

        /**
         * Throws NullPointerException carrying the given message, which may itself be null, when
         * value is null.
         */
        @JvmStatic
        fun checkNotNull(value: Any?, message: String?) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        /**
         * Valid element indexes are 0 until size; index == size fails here, unlike
         * checkPositionIndex. With index 5 and size 3, the else branch builds the "must be less
         * than size" message. A negative size throws IllegalArgumentException from inside the
         * when, before any IndexOutOfBoundsException is constructed.
         */
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException(
                    when {
                        index < 0 -> d_2.h0("%s (%s) must not be negative", "index", index)
                        size < 0 -> throw IllegalArgumentException("negative size: $size")
                        else -> d_2.h0("%s (%s) must be less than size (%s)", "index", index, size)
                    },
                )
            }
        }

        /**
         * Accepts 0..size inclusive, so index == size passes; this suits positions between
         * elements, such as an insertion point at the end.
         */
        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(indexErrorMessage(index, size, "index"))
            }
        }

        /**
         * The branches are checked in order: a bad start is reported first, then a bad end, and
         * only when both lie within 0..size is end < start reported. With start 2, end 1 and size
         * 5, both bounds are valid, so the third message is used.
         */
        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                    when {
                        start < 0 || start > size -> indexErrorMessage(start, size, "start index")
                        end < 0 || end > size -> indexErrorMessage(end, size, "end index")
                        else -> d_2.h0("end index (%s) must not be less than start index (%s)", end, start)
                    },
                )
            }
        }

        /**
         * Called only after a range check has already failed, so index is either negative or above
         * size. The desc text names the value in the message, for example "start index". A
         * negative size throws instead of returning a message.
         */
        @JvmStatic
        fun indexErrorMessage(index: Int, size: Int, desc: String?): String =
            when {
                index < 0 -> d_2.h0("%s (%s) must not be negative", desc, index)
                size < 0 -> throw IllegalArgumentException("negative size: $size")
                else -> d_2.h0("%s (%s) must not be greater than size (%s)", desc, index, size)
            }

        /**
         * Packs index into the high 32 bits and the q1 case into the low 32 bits (0 for Start, 1
         * for End). With index 3 and End, the result is (3 shl 32) or 1 = 12884901889.
         */
        @JvmStatic
        fun encodePosition(index: Int, end: q1): Long =
            (index.toLong() shl 32) or (
                    when (end) {
                        q1.Start -> 0
                        q1.End -> 1
                    }.toLong() and 0xFFFFFFFFL
                    )

        /**
         * Reads only the low 32 bits, so the index packed by encodePosition is ignored. A negative
         * low word gives null, 0 gives Start, and any positive value gives End.
         */
        @JvmStatic
        fun decodePosition(position: Long): q1? =
            when ((position and 0xFFFFFFFFL).toInt()) {
                in Int.MIN_VALUE..-1 -> null
                0 -> q1.Start
                else -> q1.End
            }

        /**
         * Turns a clicked feed entry into the queue items it stands for. Each branch drops entries
         * for which its mapper returns null, so the list can be shorter than the source or empty.
         */
        @JvmStatic
        fun collectItems(event: AudioClickHandler, local: LocalEpisodes): List<QueueItem> =
            when (event) {
                is EmptyAudio -> emptyList()
                is GroupedAudio ->
                    when (val contextUid = event.groups.keys.firstOrNull() as String?) {
                        // The first key of groups serves as the context uid. An empty map, or a
                        // null first key, yields no items.
                        null -> emptyList()
                        else -> ImmutableListView.itemsFor(event.groups, contextUid, local.selectedId) ?: emptyList()
                    }
                is SeriesSection ->
                    event.series().episodes.mapNotNull {
                        // The playable flag comes from each episode's details. FeaturedAudio below
                        // always passes true, and ArticleAudio passes true when content.isPlayable
                        // is null.
                        com.uber.rxdogtag.p.L(
                            it.content,
                            it.isFinished,
                            it.position,
                            it.duration,
                            it.details.isPlayable,
                        )
                    }
                is FeaturedAudio ->
                    listOfNotNull(
                        com.uber.rxdogtag.p.L(
                            event.content,
                            event.isFinished,
                            event.position,
                            event.duration,
                            true,
                        ),
                    )
                is ArticleAudio ->
                    listOfNotNull(
                        com.uber.rxdogtag.p.L(
                            event.content,
                            event.isFinished,
                            event.position,
                            event.duration,
                            event.content.isPlayable ?: true,
                        ),
                    )
                is EpisodeGrid -> event.episodes.mapNotNull { i5_2.L(it) }
                is EpisodeCarousel -> event.episodes.mapNotNull { i5_2.L(it) }
                is SingleAudio -> EpisodeMappers.toQueueItem(event)?.let { listOf(it) } ?: emptyList()
                is LocalAudio -> local.items
            }

        /**
         * Gives "<message> value: <value>", for example "limit value: 5".
         */
        @JvmStatic
        fun describeValue(
            value: Any,
            message: String,
        ): String = "$message value: $value"

        /**
         * SQLite's last_insert_rowid() keeps its value after later statements that insert nothing.
         * Checking changes() first makes the method return -1 when the most recent statement
         * changed no rows, rather than an older row id.
         */
        @JvmStatic
        fun lastInsertRowId(
            connection: wv.a_2,
        ): Long =
            if (changedRowCount(connection) == 0) {
                -1L
            } else {
                // use closes the statement even if reading the row throws.
                connection.v1("SELECT last_insert_rowid()").use { statement ->
                    statement.r1()
                    statement.getLong(0)
                }
            }

        /**
         * Id 7 yields the key "appWidget-7".
         */
        @JvmStatic
        fun appWidgetKey(id: Int): String =
            "appWidget-$id"

        @JvmStatic
        fun changedRowCount(
            connection: wv.a_2,
        ): Int {
            // SQLite's changes() counts only the rows changed by the most recent statement on this
            // connection, so it must run straight after that statement with nothing else run in
            // between.
            val rowCount = connection.v1("SELECT changes()").use { statement ->
                statement.r1()
                statement.getLong(0)
            }
            // The count is read as a Long and narrowed to Int.
            return rowCount.toInt()
        }

        /**
         * Integer division truncates, so 1999 ms gives 1 second.
         */
        @JvmStatic
        fun currentTimeSeconds(): Long = System.currentTimeMillis() / 1000

        @JvmStatic
        fun buildPlatformPayload(webViewPushOption: Long): nb1.g {
            // The map key is "amazon" when UAirship.i().q.c() returns 1 and "android" for any
            // other value.
            val platform = if (UAirship.i().q.c() == 1) "amazon" else "android"
            val map = HashMap<String, nb1.g>()
            val payloadMap = HashMap<String, nb1.g>()
            // Only the version read from this value through n() can enter the inner map. When m()
            // is true for it, no "version" key is stored.
            val platformOptionsJson: f_2? = nb1.g.E(webViewPushOption)
            if (platformOptionsJson == null) {
                payloadMap.remove("version")
            } else {
                val version = platformOptionsJson.n()
                if (version.m()) payloadMap.remove("version") else payloadMap["version"] = version
            }
            val payload = nb1.c_2(payloadMap).n()
            // The platform key is added only when m() is false for the inner payload. The outer
            // map therefore has at most one entry, keyed by platform.
            if (payload.m()) map.remove(platform) else map[platform] = payload
            return nb1.g.E(nb1.c_2(map))
        }

        @JvmStatic
        fun createAutoRecordingFile(context: Context): File? {
            val autoRecordingDir = getAutoRecordingDir(context)
            // Locale.ENGLISH keeps the digits in the name ASCII whatever the device locale is. The
            // millisecond field keeps names distinct for calls made in different milliseconds.
            // Only the path is built here; no file is created.
            val fileName = "auto-recording-" + SimpleDateFormat("yyyy-MM-dd_HH-mm-ss.SSS", Locale.ENGLISH).format(Date()) + ".mp4"

            return File(autoRecordingDir, fileName)
        }

        @JvmStatic
        fun getAutoRecordingDir(context: Context): File? {
            // Nests under the directory returned by getInstabugBaseDir.
            val autoRecordingDir = File("${getInstabugBaseDir(context)}/auto_recording/")
            if (!autoRecordingDir.exists()) {
                autoRecordingDir.mkdirs()
                // An empty ".nomedia" file tells Android's media scanner to skip the folder, so
                // recordings stay out of the device's media libraries. It is only written when the
                // directory is first created.
                val noMedia = File(autoRecordingDir, ".nomedia")
                try {
                    noMedia.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return autoRecordingDir
        }

        @JvmStatic
        fun getInstabugBaseDir(context: Context?): File? {
            var applicationContext = context
            // When no context is passed, aa.i_2.n() supplies one, but only when aa.i_2.u() returns
            // true.
            if (applicationContext == null && aa.i_2.u()) {
                applicationContext = aa.i_2.n()
            }
            if (applicationContext == null) {
                return null
            }
            var file: File
            // The base path comes from d_2.U with the resolved context; the folder is created
            // under it on first use.
            var path = d_2.U(applicationContext)
            file = File("$path/instabug/")
            if (!file.exists()) {
                file.mkdirs()
                val noMediaFile = File(file, ".nomedia")
                try {
                    noMediaFile.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return file
        }

        /**
         * Same create-on-first-use pattern as getAutoRecordingDir, for any subdirectory name under
         * the base folder. The directory object is returned whether or not mkdirs succeeded.
         */
        @JvmStatic
        fun getSubDirectory(context: Context?, subDirectoryName: String?): File =
            File("${getInstabugBaseDir(context)}/$subDirectoryName/").apply {
                if (!exists()) {
                    mkdirs()
                    val noMediaFile = File(this, ".nomedia")
                    try {
                        noMediaFile.createNewFile()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }

        /**
         * Unlike getInstabugBaseDir, this prefers the directory returned by th.d_2.a.a when
         * external storage is mounted. With isCreated false it only probes, returning null instead
         * of creating a missing directory.
         */
        @JvmStatic
        fun getInstabugDirectory(context: Context?, isCreated: Boolean): File? {
            var applicationContext = context
            if (applicationContext == null && aa.i_2.u()) {
                applicationContext = aa.i_2.n()
            }
            if (applicationContext == null) {
                return null
            }
            var file: File
            val extStorageDirectory = th.d_2.a.a(applicationContext) as File?

            var instabugDirectoryPath: String
            // "mounted" is the value of Environment.MEDIA_MOUNTED. The d_2.U path is used when the
            // external directory is null, storage is in any other state, or reading absolutePath
            // throws NullPointerException.
            instabugDirectoryPath = if (extStorageDirectory != null &&
                Environment.getExternalStorageState() == "mounted"
            ) {
                try {
                    extStorageDirectory.absolutePath
                } catch (e: NullPointerException) {
                    d_2.U(applicationContext)
                }
            } else {
                d_2.U(applicationContext)
            }

            file = File("$instabugDirectoryPath/instabug/")
            if (!file.exists()) {
                if (isCreated) {
                    file.mkdirs()
                    val noMediaFile = File(file, ".nomedia")
                    try {
                        noMediaFile.createNewFile()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {
                    // With isCreated false, a missing directory gives null, so callers can tell it
                    // was never made.
                    return null
                }
            }
            return file
        }

        /**
         * Deletes children before their parent because File.delete removes only empty directories.
         * Results of delete are ignored, so a failure leaves files in place without any signal.
         */
        @JvmStatic
        fun deleteRecursively(directory: File) {
            if (directory.isDirectory) {
                // listFiles returns null when the directory cannot be listed. The method then
                // skips to deleting the directory itself, which only succeeds if it is empty.
                val children = directory.listFiles()
                if (children != null && children.isNotEmpty()) {
                    for (child in children) {
                        deleteRecursively(child)
                    }
                }
                directory.delete()
                return
            }
            directory.delete()
        }

        /**
         * When both operands are v_2, the product stays v_2 and is built from their a values. Any
         * other mix converts both through h() to Double and wraps the product in u.
         */
        @JvmStatic
        fun multiply(number: w, otherNumber: w): w =
            if (number is v_2 && otherNumber is v_2) {
                v_2(number.a * otherNumber.a)
            } else {
                u(number.h().toDouble() * otherNumber.h().toDouble())
            }

        /**
         * Same rule as multiply: two v_2 operands give a v_2 sum, and any other mix is summed as
         * Double and wrapped in u.
         */
        @JvmStatic
        fun add(number: w, otherNumber: w): w =
            if (number is v_2 && otherNumber is v_2) {
                v_2(number.a + otherNumber.a)
            } else {
                u(number.h().toDouble() + otherNumber.h().toDouble())
            }

        @JvmStatic
        fun lerp(
            start: Float,
            stop: Float,
            fraction: Float,
        ): Float {
            // Fraction 0 gives start and 1 gives stop; start 10, stop 20 and fraction 0.25 give
            // 12.5. The fraction is not clamped, so values outside 0..1 extrapolate.
            return fraction * stop + (1 - fraction) * start
        }

        /**
         * The parameter order is start, fraction, stop, unlike lerp. Math.round rounds halves
         * upward: start 10, stop 20 and fraction 0.25 give 10 + round(2.5) = 13, while start 20,
         * stop 10 and the same fraction give 20 + round(-2.5) = 18.
         */
        @JvmStatic
        fun lerpInt(
            start: Int,
            fraction: Float,
            stop: Int,
        ): Int {
            return start + Math.round((stop - start).toDouble() * fraction).toInt()
        }

        // Approximates the cube root with a bit-level initial guess refined by two Newton steps.
        @JvmStatic
        fun fastCbrt(value: Float): Float {
            val estimate = Float.fromBits(((value.toRawBits().toLong() and 0x1ffffffffL) / 3).toInt() + 709952852)
            // Each of the two lines is one Newton step for x³ = value, x − (x³ − value)/(3x²)
            // rewritten as x − (x − value/x²)/3, with 0.33333334f as the float nearest 1/3.
            val refined = estimate - (estimate - value / (estimate * estimate)) * 0.33333334f
            return refined - (refined - value / (refined * refined)) * 0.33333334f
        }

        @JvmStatic
        fun isNotContinuationByte(b: Byte): Boolean {
            // Signed bytes -128..-65 are the unsigned values 0x80..0xBF, which return false; every
            // other byte returns true.
            return b > -65
        }

        @JvmStatic
        fun extractBits(
            n: Int,
            rshift: Int,
        ): Int {
            // Shifts right and keeps the five low bits. For n = 108 and rshift 2, 108 shr 2 = 27
            // and 27 and 0x1F = 27.
            return (n shr rshift) and 0x1F
        }

        @JvmStatic
        fun isReservedCode(code: vq.b_2): Boolean {
            // True only when code.a is -2 or lower; -1, 0 and all positive values give false.
            return code.a in Int.MIN_VALUE..-2
        }

        @JvmStatic
        fun withAmplitudeAnchor(modifier: rm.t, context: Context, tag: String): rm.t {
            val applicationContext = context.applicationContext
            // An application that implements EngagementProviderHost is then cast to
            // MainApplication, so the code needs the two to be the same class. Any other host type
            // would throw ClassCastException.
            val host = applicationContext as? EngagementProviderHost
            val engagement: AmplitudeEngagement? = if (host != null) {
                (host as MainApplication).analyticEngagementProvider.engagement
            } else {
                null
            }
            // With no engagement available, the modifier is returned unchanged, so callers can
            // always chain on the result.
            return engagement?.let { modifier.amplitudeView(it, tag) } ?: modifier
        }

        @JvmStatic
        @Throws(nb1.a_2::class)
        fun parseInAppMessage(value: nb1.g): ta1.d_2 {
            // display_type is read before display because eb1.l_2.a needs the parsed type to
            // interpret the display object.
            val json: nb1.c_2 = ik1.a_2.o("value", "requireMap(...)", value)
            val displayType: eb1.n_2 = de0.p2_2.o(json.h("display_type"))

            val nameValue = json.b("name")
            val name: String? = if (nameValue == null) {
                null
            } else {
                // type is fixed to String::class, so the String branch runs and nameValue.r()
                // supplies the name.
                val type: KClass<*> = String::class
                when (type) {
                    String::class -> nameValue.r()
                    CharSequence::class -> nameValue.r()
                    Boolean::class -> nameValue.b(false) as String
                    Long::class -> nameValue.j(0L) as String
                    ULong::class -> nameValue.j(0L).toULong() as String
                    Double::class -> nameValue.c(0.0) as String
                    Float::class -> nameValue.d(0.0f) as String
                    java.lang.Integer::class -> nameValue.f(0) as String
                    Int::class -> nameValue.f(0) as String
                    UInt::class -> nameValue.f(0).toUInt() as String
                    nb1.b_2::class -> nameValue.p() as String
                    nb1.c_2::class -> nameValue.q() as String
                    nb1.g::class -> nameValue as String
                    else -> throw nb1.a_2("Invalid type 'String' for field 'name'", 0)
                }
            }
            // An absent name becomes the empty string, so the message always has a non-null name.
            val messageName = name ?: ""

            // rendered_locale is passed through as the raw field value without any type
            // conversion.
            val renderedLocale = json.b("rendered_locale")
            val display: eb1.r_2 = eb1.l_2.a(json.h("display"), displayType)

            val sourceValue = json.b("source")
            val source: ta1.c_2? = if (sourceValue != null) {
                val text = sourceValue.v()
                // The field text must equal the a value of one entry in ta1.c_2.g_2. Unknown text
                // throws nb1.a_2, while a missing field leaves source null.
                ta1.c_2.g_2.firstOrNull { it.a == text }
                    ?: throw nb1.a_2("Invalid message source value $text", 0)
            } else {
                null
            }

            val extraValue = json.b("extra")
            val extra: nb1.c_2? = if (extraValue == null) {
                null
            } else {
                // type is fixed to nb1.c_2::class, so the q() branch runs and a missing "extra"
                // stays null.
                val type: KClass<*> = nb1.c_2::class
                when (type) {
                    String::class -> extraValue.r() as nb1.c_2?
                    CharSequence::class -> extraValue.r() as nb1.c_2?
                    Boolean::class -> extraValue.b(false) as nb1.c_2?
                    Long::class -> extraValue.j(0L) as nb1.c_2?
                    ULong::class -> extraValue.j(0L).toULong() as nb1.c_2?
                    Double::class -> extraValue.c(0.0) as nb1.c_2?
                    Float::class -> extraValue.d(0.0f) as nb1.c_2?
                    java.lang.Integer::class -> extraValue.f(0) as nb1.c_2?
                    Int::class -> extraValue.f(0) as nb1.c_2?
                    UInt::class -> extraValue.f(0).toUInt() as nb1.c_2?
                    nb1.b_2::class -> extraValue.p() as nb1.c_2?
                    nb1.c_2::class -> extraValue.q()
                    nb1.g::class -> extraValue as nb1.c_2
                    else -> throw nb1.a_2(
                        p2.b_2.f(nb1.c_2::class.java, StringBuilder("Invalid type '"), "' for field 'extra'"),
                        0,
                    )
                }
            }

            val actionsValue = json.b("actions")
            val actions: nb1.c_2? = if (actionsValue == null) {
                null
            } else {
                // Same as extra: the nb1.c_2 branch runs through q(), and a missing "actions"
                // field gives null.
                val type: KClass<*> = nb1.c_2::class
                when (type) {
                    String::class -> actionsValue.r() as nb1.c_2?
                    CharSequence::class -> actionsValue.r() as nb1.c_2?
                    Boolean::class -> actionsValue.b(false) as nb1.c_2?
                    Long::class -> actionsValue.j(0L) as nb1.c_2?
                    ULong::class -> actionsValue.j(0L).toULong() as nb1.c_2?
                    Double::class -> actionsValue.c(0.0) as nb1.c_2?
                    Float::class -> actionsValue.d(0.0f) as nb1.c_2?
                    java.lang.Integer::class -> actionsValue.f(0) as nb1.c_2?
                    Int::class -> actionsValue.f(0) as nb1.c_2?
                    UInt::class -> actionsValue.f(0).toUInt() as nb1.c_2?
                    nb1.b_2::class -> actionsValue.p() as nb1.c_2?
                    nb1.c_2::class -> actionsValue.q()
                    nb1.g::class -> actionsValue as nb1.c_2
                    else -> throw nb1.a_2(
                        p2.b_2.f(nb1.c_2::class.java, StringBuilder("Invalid type '"), "' for field 'actions'"),
                        0,
                    )
                }
            }

            val behaviorValue = json.b("display_behavior")
            val behavior: ta1.b_2? = if (behaviorValue != null) {
                val text = behaviorValue.v()
                // Same matching rule as source, here against the a values of ta1.b_2.e. Unknown
                // text throws, while a missing field gives null.
                ta1.b_2.e.firstOrNull { it.a == text }
                    ?: throw nb1.a_2("Invalid behavior value $text", 0)
            } else {
                null
            }

            val reportingValue = json.b("reporting_enabled")
            // Stays null when reporting_enabled is absent, so callers can tell "not given" apart
            // from false.
            var reportingEnabled: Boolean? = null
            if (reportingValue != null) {
                val type: KClass<*> = java.lang.Boolean::class
                reportingEnabled = when (type) {
                    String::class -> reportingValue.r() as Boolean?
                    CharSequence::class -> reportingValue.r() as Boolean?
                    Boolean::class -> reportingValue.b(false)
                    Long::class -> reportingValue.j(0L) as Boolean?
                    ULong::class -> reportingValue.j(0L).toULong() as Boolean?
                    Double::class -> reportingValue.c(0.0) as Boolean?
                    Float::class -> reportingValue.d(0.0f) as Boolean?
                    java.lang.Integer::class -> reportingValue.f(0) as Boolean?
                    Int::class -> reportingValue.f(0) as Boolean?
                    UInt::class -> reportingValue.f(0).toUInt() as Boolean?
                    nb1.b_2::class -> reportingValue.p() as Boolean?
                    nb1.c_2::class -> reportingValue.q() as Boolean?
                    nb1.g::class -> reportingValue as Boolean
                    else -> throw nb1.a_2("Invalid type 'Boolean' for field 'reporting_enabled'", 0)
                }
            }
            // The argument order here follows the constructor, not the JSON read order; behavior
            // comes after reportingEnabled.
            return ta1.d_2(messageName, display, source, extra, actions, reportingEnabled, behavior, renderedLocale)
        }

        /**
         * Looks up a value adapter by item.e.b in the shared a81.t.a map and falls back to a
         * per-type choice on a miss. Classes not listed give no adapter and a null result.
         */
        @JvmStatic
        fun deserializeValue(item: k_2): Any? {
            val clazz = item.e.b
            val adapters = a81.t.a
            var adapter = adapters[clazz] as j_2?
            if (adapter == null) {
                adapter = when (clazz) {
                    String::class.java -> a81.t.g()
                    // javaPrimitiveType matches only primitive classes, so the boxed
                    // java.lang.Integer and similar wrapper classes fall through to else.
                    Int::class.javaPrimitiveType -> a81.t.c()
                    Double::class.javaPrimitiveType -> a81.t.b()
                    Long::class.javaPrimitiveType -> a81.t.e()
                    Boolean::class.javaPrimitiveType -> a81.t.a()
                    Array<String>::class.java -> a81.t.f()
                    IntArray::class.java -> {
                        // Array and JSONArray adapters are created once and stored both in their
                        // a81.t field and in the map. The next lookup for the same class then hits
                        // the map directly.
                        val intArrayAdapter = a81.t.h ?: j_2(g01.e_2(2), n8.a_2(3))
                        a81.t.h = intArrayAdapter
                        adapters[IntArray::class.java] = intArrayAdapter
                        intArrayAdapter
                    }
                    DoubleArray::class.java -> {
                        val doubleArrayAdapter = a81.t.j ?: j_2(g01.e_2(2), b41.b_2(3))
                        a81.t.j = doubleArrayAdapter
                        adapters[DoubleArray::class.java] = doubleArrayAdapter
                        doubleArrayAdapter
                    }
                    LongArray::class.java -> {
                        val longArrayAdapter = a81.t.i ?: j_2(g01.e_2(2), b41.b_2(2))
                        a81.t.i = longArrayAdapter
                        adapters[LongArray::class.java] = longArrayAdapter
                        longArrayAdapter
                    }
                    BooleanArray::class.java -> {
                        val booleanArrayAdapter = a81.t.k ?: j_2(g01.e_2(2), n8.a_2(2))
                        a81.t.k = booleanArrayAdapter
                        adapters[BooleanArray::class.java] = booleanArrayAdapter
                        booleanArrayAdapter
                    }
                    JSONObject::class.java -> a81.t.d()
                    JSONArray::class.java -> {
                        val jsonArrayAdapter = a81.t.m ?: j_2(ih.a_2(3), o9.b_2(3))
                        a81.t.m = jsonArrayAdapter
                        adapters[JSONArray::class.java] = jsonArrayAdapter
                        jsonArrayAdapter
                    }
                    else -> null
                }
            }

            // The chosen adapter's b is applied to item.b. The result is null when no adapter
            // exists.
            return adapter?.b?.t(item.b)
        }

        @JvmStatic
        fun dotProduct(p1: FloatArray, p2: FloatArray): Float {
            var sum = 0f
            for (i in p1.indices) {
                sum += p1[i] * p2[i]
            }
            return sum
        }

        @JvmStatic
        fun handleResult(host: gc1.h_2, request: cc1.x_2, callback: aa1.y1) {
            val result = host.getResult()
            // A null result and a result whose a() is blank are both treated as failures. They log
            // and report an error instead of calling the callback.
            if (result == null || result.a().isBlank()) {
                UALog.e(null, gc1.m.b)
                host.setError(request.f.R0().b)
            } else {
                // The callback receives a value wrapped according to the result subtype. gc1.e_2
                // passes only a, while gc1.f_2 also passes b and c.
                callback.invoke(
                    when (result) {
                        is gc1.e_2 -> dc1.o0_2(request, result.a)
                        is gc1.f_2 -> dc1.p0(request, result.a, result.b, result.c)
                    },
                )
            }
        }

        @JvmStatic
        fun runWhenDatabaseReady(
            helper: a81.u,
            errorMessage: String,
            block: (Any?) -> Unit,
        ) {
            // The caller's block is combined with z_2 built from errorMessage, and that combined
            // function is what runs or is queued.
            val function: (Any?) -> Unit = a7.f_2(block, z_2(errorMessage, 0))

            // This queue lives on the helper and holds work deferred while the database could not
            // be written, across calls.
            val waitingList: ConcurrentLinkedQueue<(Any?) -> Unit> = helper.a

            val database = helper.a()
            // A null database counts as not writable, the same as a read-only one.
            if (database?.isReadOnly == false) {
                // execute previously registered functions and clear the list
                if (waitingList.isNotEmpty()) {
                    // Pending work runs in insertion order and before the new function. Work
                    // queued while the database was unavailable therefore keeps its order ahead of
                    // later calls. ConcurrentLinkedQueue allows removing during iteration without
                    // ConcurrentModificationException.
                    for (pendingOperation in waitingList) {
                        pendingOperation.invoke(database)
                        waitingList.remove(pendingOperation)
                    }
                }

                function.invoke(database)
            } else {
                u71.j_2.e("Tealium-1.5.5", "Database is not in a writable state")
                // Queued functions run only on a later call that finds the database writable;
                // nothing here retries them on its own.
                waitingList.add(function)
            }
        }

        @JvmStatic
        fun replaceFragment(
            fragmentManager: rq.v0,
            fragment: oa.b_2,
            tag: String?,
            addToBackStack: Boolean,
        ) {
            // Replaces whatever sits in the fragment container with the given fragment under tag.
            val transaction = rq.a_2(fragmentManager)
            transaction.m(R.id.instabug_fragment_container, fragment, tag)
            if (addToBackStack) {
                // The back-stack entry is named with the same tag, so it can later be popped by
                // that name.
                transaction.d(tag)
            }
            transaction.h(true, true)
        }

        @JvmStatic
        fun persistentListOf(vararg elements: Any?): ji1.f_2<Any?> {
            // Passes the varargs as a list to h on the shared empty ki1.i_2.
            return (ki1.i_2.b as ki1.i_2<Any?>).h(elements.asList())
        }

        @JvmStatic
        fun createCanvas(image: ym.d_2): ym.a_2 {
            val canvas = ym.a_2()
            // android.graphics.Canvas takes a Bitmap, so drawing on the result writes into the
            // bitmap from com.bumptech.glide.d_2.e(image).
            canvas.a = Canvas(com.bumptech.glide.d_2.e(image))
            return canvas
        }

        /**
         * Returns one shared instance for every K and V; the unchecked cast changes only the
         * static type.
         */
        @JvmStatic
        fun <K, V> emptyPersistentOrderedMap(): mi1.c_2<K, V> =
            mi1.c_2.d as mi1.c_2<K, V>

        /**
         * Never throws for a parse failure: any Throwable, including the trailing-content check
         * below, becomes a response that carries the exception. The reader is closed by use on
         * both paths.
         */
        @JvmStatic
        fun parseResponse(
            reader: gz.e_2,
            operation: cz.l0<*>,
            requestUuid: UUID?,
            customScalarAdapters: cz.v_2,
            deferredFragmentIds: Set<*>?,
        ): cz.e_2<*> =
            reader.use {
                try {
                    val response = vi.a_2.V(reader, operation, requestUuid, customScalarAdapters, deferredFragmentIds)
                    // After a full response is parsed, the reader must be at END_DOCUMENT;
                    // trailing content after it is treated as an error.
                    if (reader.peek() != gz.d_2.END_DOCUMENT) {
                        throw qz.d_2("Expected END_DOCUMENT but was " + reader.peek(), 2)
                    }
                    response
                } catch (e: Throwable) {
                    // A random UUID stands in when the request had none, so the error response
                    // still carries an id.
                    val uuid = requestUuid ?: UUID.randomUUID()
                    // Exceptions already of type qz.a_2 pass through unchanged; anything else is
                    // wrapped with a generic reading message.
                    val exception = if (e is qz.a_2) e else qz.c_2("Error while reading JSON response", e)
                    cz.e_2(uuid, operation, null, null, exception, emptyMap<Any?, Any?>(), cz.y.a, true)
                }
            }

        // Feeds a pointer change (and its history) into the tracker; tracking restarts on a down
        // event and when an up event arrives more than 40 ms after the previous one.
        @JvmStatic
        fun updateDeltaBuffer(holder: s5.c_2, change: ln.v_2, offset: Long) {
            val tracker = holder.b as bz0.l_2
            val yTracker = tracker.d as d31.h_2
            val xTracker = tracker.c as d31.h_2
            if (ln.u.b(change)) {
                (xTracker.e as Array<mn.a_2?>).fill(null)
                xTracker.c = 0
                (yTracker.e as Array<mn.a_2?>).fill(null)
                yTracker.c = 0
                tracker.b = 0L
            }
            // When ln.u.d(change) is true, no sample is added for this change; the call can only
            // reset and update the time.
            if (!ln.u.d(change)) {
                var history: List<ln.d_2>? = change.m
                if (history == null) history = emptyList()
                // Historical samples are fed before the current one, so samples arrive in time
                // order. Each position is shifted by offset first.
                for (i in history.indices) {
                    val historical = history[i]
                    tracker.c(historical.a, xm.d_2.plus_MK_Hz9U(historical.e, offset))
                }
                tracker.c(change.b, xm.d_2.plus_MK_Hz9U(change.n, offset))
            }
            // tracker.b still holds the previous event time here. For example, a previous time of
            // 100 and a change at 150 differ by 50 > 40, so the buffers are cleared.
            if (ln.u.d(change) && change.b - tracker.b > 40L) {
                (xTracker.e as Array<mn.a_2?>).fill(null)
                xTracker.c = 0
                (yTracker.e as Array<mn.a_2?>).fill(null)
                yTracker.c = 0
                tracker.b = 0L
            }
            // Stored last so the next call compares against this event's time.
            tracker.b = change.b
        }

        /**
         * Returns the input itself when it is already an immutable or persistent list, and builds
         * it when it is a builder. Only other iterables are copied.
         */
        @JvmStatic
        fun toImmutableList(iterable: Iterable<Any?>): ji1.b_2<Any?> {
            val immutableList = iterable as? ji1.b_2<Any?>
            if (immutableList != null) {
                return immutableList
            }
            val persistentList = iterable as? ji1.f_2<Any?>
            if (persistentList != null) {
                return persistentList
            }
            val builder = iterable as? ji1.e_2<Any?>
            val built = if (builder != null) (builder as ki1.f_2<Any?>).e() else null
            if (built != null) {
                return built
            }
            val empty = ki1.i_2.b as ki1.i_2<Any?>
            if (iterable is Collection) {
                // A Collection is copied in a single call; other iterables go through a builder
                // one element at a time.
                return empty.h(iterable)
            }
            val listBuilder = empty.i()
            listBuilder.addAll(iterable)
            return listBuilder.e()
        }

        /**
         * Always copies through a builder. The sequence is consumed once, so a one-shot sequence
         * cannot be read again after this.
         */
        @JvmStatic
        fun toPersistentList(sequence: Sequence<Any?>): ji1.f_2<Any?> {
            val empty = ki1.i_2.b as ki1.i_2<Any?>
            val listBuilder = empty.i()
            listBuilder.addAll(sequence)
            return listBuilder.e()
        }

        /**
         * Returns the input unchanged when it is already immutable, and builds it when it is a
         * builder. Otherwise entries are added in the LinkedHashMap's iteration order.
         */
        @JvmStatic
        fun toImmutableMap(map: LinkedHashMap<Any?, Any?>): ji1.c_2<Any?, Any?> {
            val immutableMap = map as? ji1.c_2<Any?, Any?>
            if (immutableMap != null) {
                return immutableMap
            }
            val builder = map as? ji1.g<Any?, Any?>
            val built = builder?.build()
            if (built != null) {
                return built
            }
            val empty = emptyPersistentOrderedMap<Any?, Any?>()
            if (map.isEmpty()) {
                // An empty map gives the shared empty instance and allocates no builder.
                return empty
            }
            val mapBuilder = mi1.d_2(empty)
            mapBuilder.putAll(map)
            return mapBuilder.build()
        }

        /**
         * Same order of checks as toImmutableList. An empty collection gives the shared empty set,
         * while every other input is copied through a builder.
         */
        @JvmStatic
        fun toImmutableSet(iterable: Iterable<Any?>): ji1.d_2<Any?> {
            val immutableSet = iterable as? ji1.d_2<Any?>
            if (immutableSet != null) {
                return immutableSet
            }
            val builder = iterable as? ji1.i_2<Any?>
            val built = if (builder != null) (builder as ni1.d_2<Any?>).e() else null
            if (built != null) {
                return built
            }
            val empty = ni1.c_2.d as ni1.c_2<Any?>
            if (iterable is Collection) {
                if (iterable.isEmpty()) {
                    return empty
                }
                val setBuilder = ni1.d_2(empty)
                setBuilder.addAll(iterable)
                return setBuilder.e()
            }
            val setBuilder = ni1.d_2(empty)
            setBuilder.addAll(iterable)
            return setBuilder.e()
        }

        // Least-squares fit of a polynomial (degree at most 2) through the given points,
        // using a QR decomposition followed by back substitution into out.
        @JvmStatic
        fun solveLeastSquares(p1: FloatArray, p2: FloatArray, size: Int, out: FloatArray) {
            // on.a_2.a is called when no points are given.
            if (size == 0) on.a_2.a("At least one point must be provided")
            // The degree is min(2, size − 1): one point gives a constant, two points a line, and
            // three or more a quadratic.
            val degree = if (2 < size) 2 else size - 1

            // Row j holds p1[i] raised to the power j for each point, so row 0 is all ones.
            val vandermondeMatrix = Array(degree + 1) { FloatArray(size) }
            for (i in 0..<size) {
                vandermondeMatrix[0][i] = 1f
                for (j in 1..degree) {
                    vandermondeMatrix[j][i] = vandermondeMatrix[j - 1][i] * p1[i]
                }
            }

            val orthoBasis = Array(degree + 1) { FloatArray(size) }
            val transform = Array(degree + 1) { FloatArray(degree + 1) }

            for (i in 0..degree) {
                val currentOrtho = orthoBasis[i]
                val currentVandermonde = vandermondeMatrix[i]
                System.arraycopy(currentVandermonde, 0, currentOrtho, 0, size)

                // Each projection uses the already-reduced vector (modified Gram–Schmidt), which
                // keeps rounding error lower than projecting the original row.
                for (j in 0..<i) {
                    val previousOrtho = orthoBasis[j]
                    val alpha = dotProduct(currentOrtho, previousOrtho)
                    for (k in 0..<size) {
                        currentOrtho[k] -= alpha * previousOrtho[k]
                    }
                }

                var norm = sqrt(dotProduct(currentOrtho, currentOrtho).toDouble()).toFloat()
                // Flooring the norm keeps 1/norm finite when rows are nearly dependent, for
                // example when every p1 value is the same.
                if (norm < 1e-6f) {
                    norm = 1e-6f
                }

                val invNorm = 1f / norm
                for (k in 0..<size) {
                    currentOrtho[k] *= invNorm
                }

                val transformRow = transform[i]
                for (j in 0..degree) {
                    // This fills the upper-triangular factor: entries left of the diagonal are
                    // zero, and the rest are projections of the power rows onto the orthonormal
                    // basis.
                    transformRow[j] = if (j < i) 0f else dotProduct(currentOrtho, vandermondeMatrix[j])
                }
            }

            for (i in degree downTo 0) {
                var value = dotProduct(orthoBasis[i], p2)
                val row = transform[i]
                for (j in degree downTo i + 1) {
                    value -= out[j] * row[j]
                }
                // out must hold at least degree + 1 values, and p1 and p2 at least size values.
                out[i] = value / row[i]
            }
        }
    }
}
