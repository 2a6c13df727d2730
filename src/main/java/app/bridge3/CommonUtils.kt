/*
 * Collects static helpers: a cached package probe, component lookups, a byte-level UTF-8 scan, a
 * protobuf wire-format reader, image type and orientation sniffing over a list of parsers, text
 * stream I/O, system-bar layout flags, AtomicLong request counters and feed-to-playback mapping.
 * The protobuf readers share one registers object. Each read writes its result into registers.b,
 * registers.c or registers.d and returns the next offset, so a caller must read the register right
 * after the call that filled it. The image helpers rewind their buffer or stream after every
 * parser so each parser starts at the same point. Companion fields keep results between calls, and
 * the abstract class supplies analytics properties for article events.
 */
package app.bridge3

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Build
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.compose.foundation.MutatePriority
import androidx.compose.runtime.MutableState
import app.analytics.AnalyticsEvent
import app.auth.RequestId
import app.bugreport.ReportingCore
import app.config.ConfigSource
import app.config.Option
import app.config.Policy
import app.content.feed.PodcastEpisode
import app.coroutines.CoroutineLauncher
import app.crash.CrashReporter
import app.drag.AbortException
import app.drag.AnimateToBlock
import app.drag.DragHandler
import app.drag.ScopedBlock
import app.drag.SettleOnDragStopped
import app.compose.ui.SuspendStateMachine
import app.feedback2.MarkableInputStream
import app.glance.session.PaywallDebugState
import app.image.ImageParser
import app.belmetor.util.BelmetorUtils
import app.media.audio.AudioItemFactory
import app.media.util.MediaUtils as LinkedMediaUtils
import app.media2.MediaUtils
import app.playback.state.ItemMapper
import app.playback.state.LocalEpisodes
import app.podcasts.feed.ContentItem
import app.podcasts.feed.ContinueListening
import app.podcasts.feed.FeaturedEpisode
import app.podcasts.feed.FeaturedPodcast
import app.podcasts.feed.FeaturedSeries
import app.podcasts.feed.MixedEpisodeCarousel
import app.podcasts.feed.PodcastCarousel
import app.podcasts.feed.QuickLinks
import app.podcasts.feed.ShowList
import app.podcasts.feed.TwibPodcast
import app.prefs.PreferenceKey
import app.serial.SerializationException
import androidx.compose.foundation.gestures.Orientation
import app.sync2.draggable
import app.systembars.SystemBarsCompat
import app.util7.ComponentRuntime
import com.bumptech.glide.load.ImageHeaderParser
import com.google.android.gms.internal.ads.h80_2
import com.google.android.gms.internal.ads.s7_2
import com.google.android.gms.internal.ads.uh0_2
import com.google.android.material.datepicker.k_2
import com.google.crypto.tink.shaded.protobuf.a1
import com.google.crypto.tink.shaded.protobuf.b0_2
import com.google.crypto.tink.shaded.protobuf.d1_2
import com.google.crypto.tink.shaded.protobuf.p1_2
import com.google.crypto.tink.shaded.protobuf.z_2
import inapp.display.InAppDisplayArgs
import inapp.display.MessageKeyParcelable
import java.io.BufferedReader
import java.io.File
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.nio.ByteBuffer
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong
import java.util.zip.GZIPOutputStream
import kotlin.reflect.KClass
import androidx.compose.ui.Modifier as Modifier2

// Static helpers (image header sniffing, protobuf wire decoding, stream I/O, drag wiring)
// plus the base for analytics events of type "article".
abstract class CommonUtils : AnalyticsEvent {

    /**
     * Builds a two-entry map on each call: the subclass's eventName() under "event_name" and the
     * fixed type "article".
     */
    override fun getProperties(): Map<String, Any?> {
        return mapOf("event_name" to eventName(), "event_type" to "article")
    }

    companion object {
        /**
         * Holds the registry built by getOrCreateInstance; it stays null until the first call.
         */
        @JvmField
        var cachedInstance: OverlayRegistry? = null

        @JvmField
        var cachedFlag: Boolean? = null

        /**
         * Remembered result of isPlayStoreInstalled; null means the package manager has not been
         * asked yet.
         */
        @JvmField
        var playStoreInstalled: Boolean? = null

        const val DEFAULT_TAG = 0

        const val DEFAULT_FLAGS = 0

        /**
         * Returns the remembered answer if there is one. Otherwise it asks the package manager for
         * the first package name and, only if that throws NameNotFoundException, for the second.
         * It then stores the result. Any other exception propagates and leaves the cache unset.
         */
        fun isPlayStoreInstalled(context: Context): Boolean {
            playStoreInstalled?.let { return it }
            val result = try {
                context.packageManager.getPackageInfo("com.android.vending", 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                try {
                    context.packageManager.getPackageInfo("com.google.market", 0)
                    true
                } catch (e2: PackageManager.NameNotFoundException) {
                    false
                }
            }
            playStoreInstalled = result
            return result
        }

        /**
         * Reads bugReporter from the ReportingCore singleton on every call; nothing is cached
         * here.
         */
        fun getBugReporter(): ai.belmetor.bug.j_2 {
            return ReportingCore.getInstance().bugReporter
        }

        /**
         * Looks up CrashReporter in the component runtime; a null lookup becomes a
         * NullPointerException with a fixed message instead of a null return.
         */
        fun getCrashlytics(): CrashReporter {
            return ComponentRuntime.instance().getComponent(CrashReporter::class.java)
                ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
        }

        /**
         * Feeds bytes offset until offset+length into the shared decoder one at a time and stops
         * at the first byte decodeUtf8Byte rejects. An empty range returns true. It returns false
         * only for a finished non-whitespace control character; malformed sequences reset the
         * decoder but do not return false. Decoder state carries over between calls, so a code
         * point split across two calls is continued.
         */
        fun isValidUtf8(decoder: k_2, bytes: ByteArray, offset: Int, length: Int): Boolean {
            for (index in offset until offset + length) {
                if (!decodeUtf8Byte(decoder, bytes[index])) {
                    return false
                }
            }
            return true
        }

        // Feeds one byte into the UTF-8 decoder state; returns false when a complete code point is a non-whitespace control character.
        fun decodeUtf8Byte(decoder: k_2, value: Byte): Boolean {
            val i = value.toInt()
            // decoder.a counts the continuation bytes still expected; zero means this byte must
            // start a new code point.
            if (decoder.a == 0) {
                // Lead byte patterns: 0xxxxxxx is a complete value, 110xxxxx expects one more
                // byte, 1110xxxx two and 11110xxx three. decoder.b is set to the smallest value
                // each length may encode (0x80, 0x800, 0x10000), so overlong forms can be rejected
                // once the sequence is complete.
                if ((i and 0x80) == 0) {
                    decoder.a = 0
                    decoder.c = Integer.valueOf(i and 0x7F)
                    decoder.b = 0
                } else if ((i and 0xE0) == 192) {
                    decoder.a = 1
                    decoder.c = Integer.valueOf(i and 0x1F)
                    decoder.b = 0x80
                } else if ((i and 0xF0) == 224) {
                    decoder.a = 2
                    decoder.c = Integer.valueOf(i and 0x0F)
                    decoder.b = 0x800
                } else if ((i and 0xF8) == 240) {
                    decoder.a = 3
                    decoder.c = Integer.valueOf(i and 0x07)
                    decoder.b = 0x10000
                } else {
                    // Any other lead byte, such as a stray 10xxxxxx, clears the state; c becomes
                    // null, so no code point is reported for it.
                    decoder.b = 0
                    decoder.a = 0
                    decoder.c = null
                }
            } else {
                // The counter is decremented before the byte is checked; the reset below forces it
                // back to zero anyway if the byte is not a continuation.
                decoder.a--
                if ((i and 0xC0) == 0x80) {
                    // Each continuation adds its low six bits. For example, 0xC3 gives c = 0x03,
                    // then 0xA9 gives (0x03 shl 6) or 0x29 = 0xE9.
                    val num = decoder.c as Int?
                    val intValue = num?.let { (it shl 6) or (i and 0x3F) }
                    decoder.c = intValue

                    // On the last continuation byte the value is discarded if it is above
                    // 0x10FFFF, in 0xD800..0xDFFF, or below decoder.b. For example, 0xC0 0x80
                    // builds 0, which is below 0x80 and is dropped.
                    if (decoder.a == 0 && intValue != null) {
                        val isValid = if (intValue <= 0x10FFFF) {
                            (intValue < 0xD800 || intValue >= 0xE000) && intValue >= decoder.b
                        } else {
                            false
                        }

                        if (!isValid) {
                            decoder.b = 0
                            decoder.a = 0
                            decoder.c = null
                        }
                    }
                } else {
                    // A non-continuation byte in the middle of a sequence drops the partial value;
                    // that byte is not reread as a new lead byte.
                    decoder.b = 0
                    decoder.a = 0
                    decoder.c = null
                }
            }

            // Only a finished code point (a == 0 with a value) is tested. The method returns false
            // for values such as 0x00, 0x1B or 0x7F, but true for tab, newline and carriage
            // return, and true while a sequence is still incomplete.
            val c = decoder.c as Int?
            val intValue = if (c != null && decoder.a == 0) c else null
            return !(intValue != null && Character.isISOControl(intValue) && !Character.isWhitespace(intValue))
        }

        /**
         * Reads a length prefix at offset, taking a single byte directly and longer prefixes
         * through readVarint32Slow. It then hands the range position..end to schema.e with the
         * same registers, leaves message in registers.d, and returns end, the offset just past the
         * payload.
         */
        fun parseMessageField(message: Any, schema: a1, bytes: ByteArray, offset: Int, limit: Int, registers: s7_2): Int {
            var position = offset + 1
            var length = bytes[offset].toInt()
            if (length < 0) {
                position = readVarint32Slow(length, position, registers, bytes)
                length = registers.b
            }
            val end = position + length
            // A negative length, or one that runs past limit, throws before schema.e sees any
            // bytes. For example, position 10, length 8 and limit 15 throws because 8 > 5.
            if (length < 0 || length > limit - position) {
                throw b0_2.h()
            }
            schema.e(message, bytes, position, end, registers)
            registers.d = message
            return end
        }

        /**
         * Parses the first element at offset, then continues while each following tag equals tag,
         * so consecutive entries of one repeated field land in list in order. Every element comes
         * from schema.d and goes through schema.b after parsing. The returned position is the end
         * of the last element, before the first mismatching tag, so the caller reads that tag
         * again.
         */
        fun parseRepeatedMessage(schema: a1, tag: Int, bytes: ByteArray, offset: Int, limit: Int, list: com.google.crypto.tink.shaded.protobuf.y, registers: s7_2): Int {
            val message = schema.d()
            var position = parseMessageField(message, schema, bytes, offset, limit, registers)
            schema.b(message)
            registers.d = message
            list.add(message)
            while (position < limit) {
                val nextPosition = readVarint32(bytes, position, registers)
                if (tag != registers.b) {
                    break
                }
                val nextMessage = schema.d()
                position = parseMessageField(nextMessage, schema, bytes, nextPosition, limit, registers)
                schema.b(nextMessage)
                registers.d = nextMessage
                list.add(nextMessage)
            }
            return position
        }

        // Reads one field of any wire type into the unknown-field set; groups are read recursively up to their end tag.
        fun parseUnknownField(tag: Int, bytes: ByteArray, offset: Int, limit: Int, unknownFields: d1_2, registers: s7_2): Int {
            // A field number of zero (any tag from 0 to 7) is rejected before any bytes are read.
            if ((tag ushr 3) == 0) {
                throw b0_2.a()
            }
            // The low three bits select the wire type: 0 varint, 1 eight fixed bytes, 2
            // length-delimited, 3 group start, 5 four fixed bytes. Type 4 (group end), 6 and 7
            // fall to the else branch and throw.
            return when (tag and 7) {
                0 -> {
                    val position = readVarint64(bytes, offset, registers)
                    unknownFields.d(tag, registers.c)
                    position
                }
                1 -> {
                    // Stores the eight little-endian bytes as a Long and advances past them.
                    unknownFields.d(tag, readFixed64(offset, bytes))
                    offset + 8
                }
                2 -> {
                    val position = readVarint32(bytes, offset, registers)
                    val length = registers.b
                    if (length < 0) {
                        throw b0_2.f()
                    }
                    if (length > bytes.size - position) {
                        throw b0_2.h()
                    }
                    if (length == 0) {
                        unknownFields.d(tag, com.google.crypto.tink.shaded.protobuf.h_2.b)
                    } else {
                        unknownFields.d(tag, com.google.crypto.tink.shaded.protobuf.h_2.m(position, length, bytes))
                    }
                    position + length
                }
                3 -> {
                    val groupFields = d1_2.c()
                    // The end tag keeps the field number and sets the wire type to 4. For example,
                    // start tag 0x0B (field 1, type 3) expects end tag 0x0C.
                    val endTag = (tag and 7.inv()) or 4
                    var innerTag = 0
                    var position = offset
                    // Nested fields, including nested groups handled by recursion, are collected
                    // into a fresh groupFields set. The loop stops at the end tag or when limit is
                    // reached.
                    while (true) {
                        if (position >= limit) {
                            break
                        }
                        val afterTag = readVarint32(bytes, position, registers)
                        innerTag = registers.b
                        if (innerTag == endTag) {
                            position = afterTag
                            break
                        }
                        position = parseUnknownField(innerTag, bytes, afterTag, limit, groupFields, registers)
                    }
                    // Reaching limit before the end tag, or overshooting limit, throws b0_2.g();
                    // only a closed group is stored under the start tag.
                    if (position > limit || innerTag != endTag) {
                        throw b0_2.g()
                    }
                    unknownFields.d(tag, groupFields)
                    position
                }
                5 -> {
                    // The four fixed bytes are stored boxed as an Integer, while type 1 stores a
                    // Long.
                    unknownFields.d(tag, Integer.valueOf(readFixed32(offset, bytes)))
                    offset + 4
                }
                else -> throw b0_2.a()
            }
        }

        /**
         * Fast path: a first byte below 0x80 is the whole value, stored in registers.b, and
         * offset+1 is returned. Larger values continue in readVarint32Slow, which gets the first
         * byte and the offset after it.
         */
        fun readVarint32(bytes: ByteArray, offset: Int, registers: s7_2): Int {
            val position = offset + 1
            val first = bytes[offset]
            if (first >= 0) {
                registers.b = first.toInt()
                return position
            }
            return readVarint32Slow(first.toInt(), position, registers, bytes)
        }

        // Continues a varint whose first byte had the high bit set; bytes past the fifth are skipped.
        fun readVarint32Slow(firstByte: Int, offset: Int, registers: s7_2, bytes: ByteArray): Int {
            // Seven bits per byte, lowest group first. For example, 0xAC 0x02 gives 0x2C or (0x02
            // shl 7) = 300, and the offset after 0x02 is returned.
            val value1 = firstByte and 127
            var position1 = offset + 1
            val b2 = bytes[offset].toInt()
            if (b2 >= 0) {
                registers.b = (b2 shl 7) or value1
                return position1
            }
            val value2 = value1 or ((b2 and 127) shl 7)
            val position2 = offset + 2
            val b3 = bytes[position1].toInt()
            if (b3 >= 0) {
                registers.b = (b3 shl 14) or value2
                return position2
            }
            val value3 = value2 or ((b3 and 127) shl 14)
            val position3 = offset + 3
            val b4 = bytes[position2].toInt()
            if (b4 >= 0) {
                registers.b = value3 or (b4 shl 21)
                return position3
            }
            val value4 = value3 or ((b4 and 127) shl 21)
            position1 = offset + 4
            val b5 = bytes[position3].toInt()
            // Only the low four bits of the fifth byte fit in an Int; shl 28 drops the rest.
            if (b5 >= 0) {
                registers.b = (b5 shl 28) or value4
                return position1
            }
            val value5 = value4 or ((b5 and 127) shl 28)
            var position = position1
            // Longer encodings, such as a negative int32 written as ten bytes, are skipped up to
            // the first byte with the high bit clear; those bytes add nothing to the value.
            while (true) {
                val next = position + 1
                if (bytes[position].toInt() >= 0) {
                    registers.b = value5
                    return next
                }
                position = next
            }
        }

        fun readFixed32(offset: Int, bytes: ByteArray): Int {
            // Assembles four bytes little-endian, masking with 255 to stop sign extension. For
            // example, 0x01 0x00 0x00 0x80 gives 0x80000001, a negative Int.
            return (bytes[offset].toInt() and 255) or
                ((bytes[offset + 1].toInt() and 255) shl 8) or
                ((bytes[offset + 2].toInt() and 255) shl 16) or
                ((bytes[offset + 3].toInt() and 255) shl 24)
        }

        fun readFixed64(offset: Int, bytes: ByteArray): Long {
            // The same little-endian assembly over eight bytes into a Long.
            return (bytes[offset].toLong() and 255L) or
                ((bytes[offset + 1].toLong() and 255L) shl 8) or
                ((bytes[offset + 2].toLong() and 255L) shl 16) or
                ((bytes[offset + 3].toLong() and 255L) shl 24) or
                ((bytes[offset + 4].toLong() and 255L) shl 32) or
                ((bytes[offset + 5].toLong() and 255L) shl 40) or
                ((bytes[offset + 6].toLong() and 255L) shl 48) or
                ((bytes[offset + 7].toLong() and 255L) shl 56)
        }

        /**
         * Stores the result in registers.c and returns the offset after the last byte read. The
         * first two bytes are unrolled, then the loop adds seven bits per byte until a byte with
         * the high bit clear. For example, 0x96 0x01 gives 0x16 or (1 shl 7) = 150 with no loop
         * iterations.
         */
        fun readVarint64(bytes: ByteArray, offset: Int, registers: s7_2): Int {
            val next = offset + 1
            val first = bytes[offset].toLong()
            if (first >= 0) {
                registers.c = first
                return next
            }
            var position = offset + 2
            var b2 = bytes[next].toInt()
            var value = (first and 127L) or ((b2 and 127).toLong() shl 7)
            var shift = 7
            while (b2 < 0) {
                b2 = bytes[position].toInt()
                shift += 7
                value = value or ((b2 and 127).toLong() shl shift)
                position++
            }
            registers.c = value
            return position
        }

        /**
         * Reads a varint at offset and appends it, then keeps reading tag and value pairs while
         * each tag matches. The first mismatching tag is left unread, and the offset before it is
         * returned. The as cast throws ClassCastException if list is not the w type.
         */
        fun readPackedVarint32List(tag: Int, bytes: ByteArray, offset: Int, limit: Int, list: com.google.crypto.tink.shaded.protobuf.y, registers: s7_2): Int {
            val intList = list as com.google.crypto.tink.shaded.protobuf.w
            var position = readVarint32(bytes, offset, registers)
            intList.e(registers.b)
            while (position < limit) {
                val afterTag = readVarint32(bytes, position, registers)
                if (tag != registers.b) {
                    break
                }
                position = readVarint32(bytes, afterTag, registers)
                intList.e(registers.b)
            }
            return position
        }

        /**
         * Reads a length varint, requires it to be non-negative and to fit in the rest of the
         * array, stores the payload from h_2.m (or h_2.b when empty) in registers.d, and returns
         * the offset after the payload.
         */
        fun readBytesField(bytes: ByteArray, offset: Int, registers: s7_2): Int {
            val position = readVarint32(bytes, offset, registers)
            val length = registers.b
            if (length < 0) {
                throw b0_2.f()
            }
            if (length > bytes.size - position) {
                throw b0_2.h()
            }
            if (length == 0) {
                registers.d = com.google.crypto.tink.shaded.protobuf.h_2.b
            } else {
                registers.d = com.google.crypto.tink.shaded.protobuf.h_2.m(position, length, bytes)
            }
            return position + length
        }

        /**
         * Decodes the payload with the z_2.a charset into a new String; a zero length stores an
         * empty String without reading the array.
         */
        fun readStringField(bytes: ByteArray, offset: Int, registers: s7_2): Int {
            val position = readVarint32(bytes, offset, registers)
            val length = registers.b
            if (length < 0) {
                throw b0_2.f()
            }
            if (length == 0) {
                registers.d = ""
            } else {
                registers.d = String(bytes, position, length, z_2.a)
            }
            return position + length
        }

        /**
         * Same layout as readStringField, but the decoding is left to p1_2.a.v.
         */
        fun readUtf8Field(bytes: ByteArray, offset: Int, registers: s7_2): Int {
            val position = readVarint32(bytes, offset, registers)
            val length = registers.b
            if (length < 0) {
                throw b0_2.f()
            }
            if (length == 0) {
                registers.d = ""
            } else {
                registers.d = p1_2.a.v(position, length, bytes)
            }
            return position + length
        }

        /**
         * Asks each parser in order and returns the first answer other than UNKNOWN. The finally
         * block sets the buffer back to position 0 after every attempt, including one that throws,
         * so the next parser and the caller start from the beginning. A null buffer or an empty
         * parser list gives UNKNOWN.
         */
        fun getImageTypeFromBuffer(parsers: List<ImageParser>, byteBuffer: ByteBuffer?): ImageHeaderParser.ImageType {
            if (byteBuffer == null) {
                return ImageHeaderParser.ImageType.UNKNOWN
            }
            for (parser in parsers) {
                try {
                    val imageType = parser.imageTypeFromBuffer(byteBuffer)
                    if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                        return imageType
                    }
                } finally {
                    byteBuffer.position(0)
                }
            }
            return ImageHeaderParser.ImageType.UNKNOWN
        }

        /**
         * Synchronized on the companion, so concurrent first callers cannot both build a registry.
         * The first call builds an OverlayRegistry from the application context, sets an
         * HsdpClient as its listener and adds the registry to its own config listeners. Later
         * calls ignore context and intent.
         */
        @Synchronized
        fun getOrCreateInstance(context: Context, intent: Intent): OverlayController {
            val current = cachedInstance
            if (current == null) {
                val registry = OverlayRegistry(context.applicationContext, intent)
                registry.listener = HsdpClient(registry)
                registry.config.listeners.add(registry)
                cachedInstance = registry
            }
            return cachedInstance!!
        }

        /**
         * Writes text as UTF-8, through GZIP when compress is set. Closing the writer in use also
         * closes the wrapped streams, so outputStream is closed when this returns.
         */
        fun writeText(outputStream: OutputStream, text: String, compress: Boolean) {
            if (compress) {
                GZIPOutputStream(outputStream).use { gzipStream ->
                    OutputStreamWriter(gzipStream, Charsets.UTF_8).use { writer -> writer.write(text) }
                }
            } else {
                OutputStreamWriter(outputStream, Charsets.UTF_8).use { writer -> writer.write(text) }
            }
        }

        fun readStreamText(inputStream: InputStream): String {
            // Appends '\n' after each line, so "\r\n" endings become "\n" and a trailing newline
            // is added even when the input had none. For example, "a\r\nb" returns "a\nb\n", and
            // an empty stream returns an empty String. useLines closes the reader and so
            // inputStream.
            BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8), DEFAULT_BUFFER_SIZE).useLines { lines ->
                val sb = StringBuilder()
                lines.forEach { line ->
                    sb.append(line).append('\n')
                }
                return sb.toString()
            }
        }

        fun createKey(name: String): PreferenceKey {
            return PreferenceKey(name)
        }

        /**
         * Chooses the path by SDK level: 35 and up, or 30 to 34, go to SystemBarsCompat; older
         * releases toggle three layout flags on the decor view. True clears the flags so content
         * stays inside the system bars; false sets them so content draws behind them. Other
         * visibility bits are kept.
         */
        fun setDecorFitsSystemWindows(window: Window, decorFitsSystemWindows: Boolean) {
            if (Build.VERSION.SDK_INT >= 35) {
                SystemBarsCompat.applyApi35(window, decorFitsSystemWindows)
            } else if (Build.VERSION.SDK_INT >= 30) {
                SystemBarsCompat.applyApi30(window, decorFitsSystemWindows)
            } else {
                val decorView = window.decorView
                @Suppress("DEPRECATION")
                val visibility = decorView.systemUiVisibility
                @Suppress("DEPRECATION")
                val layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                @Suppress("DEPRECATION")
                decorView.systemUiVisibility = if (decorFitsSystemWindows) {
                    visibility and layoutFlags.inv()
                } else {
                    visibility or layoutFlags
                }
            }
        }

        /**
         * Subtracts n from the outstanding count in a compare-and-set loop, rereading and retrying
         * whenever another thread changed the value. Long.MAX_VALUE marks an unbounded count and
         * is never decreased. If n exceeds the count, for example current 3 and n 5, the error
         * with remaining -2 is reported and the count is set to 0.
         */
        fun produce(requested: AtomicLong, n: Long) {
            var current = requested.get()
            while (true) {
                if (current == Long.MAX_VALUE) {
                    break
                }
                val remaining = current - n
                if (remaining < 0) {
                    BelmetorUtils.reportUndeliverableError(
                        IllegalStateException("More produced than requested: $remaining")
                    )
                    if (requested.compareAndSet(current, 0L)) {
                        break
                    }
                } else if (requested.compareAndSet(current, remaining)) {
                    break
                }
                current = requested.get()
            }
        }

        /**
         * Adds n with saturatedAdd, so an overflow pins the count at Long.MAX_VALUE, retrying
         * until the compare-and-set succeeds. It returns the value before the addition, for
         * example 5 when 5 becomes 8 for n 3. An already unbounded count returns MAX_VALUE without
         * a write.
         */
        fun addCapped(requested: AtomicLong, n: Long): Long {
            var current: Long
            var updated: Long
            do {
                current = requested.get()
                if (current == Long.MAX_VALUE) {
                    return Long.MAX_VALUE
                }
                updated = saturatedAdd(current, n)
            } while (!requested.compareAndSet(current, updated))
            return current
        }

        /**
         * Runs block and logs errorMessage under the ReflectionGuard tag when it returns false.
         * The three lookup exceptions are caught, logged with their kind as a prefix and turned
         * into false; any other exception propagates.
         */
        fun runReflectionSafely(errorMessage: String, block: () -> Boolean): Boolean {
            return try {
                val result = block()
                if (!result) {
                    Log.e("ReflectionGuard", errorMessage)
                }
                result
            } catch (e: ClassNotFoundException) {
                Log.e("ReflectionGuard", "ClassNotFound: $errorMessage")
                false
            } catch (e: NoSuchMethodException) {
                Log.e("ReflectionGuard", "NoSuchMethod: $errorMessage")
                false
            } catch (e: NoSuchFieldException) {
                Log.e("ReflectionGuard", "NoSuchField: $errorMessage")
                false
            }
        }

        /**
         * Runs a ScopedBlock built from block and onEach through CoroutineLauncher.runScoped; an
         * AbortException makes the method return normally, and other exceptions propagate.
         */
        suspend fun runWithRetry(block: () -> Any?, onEach: (Any?, Any?) -> Any?) {
            try {
                CoroutineLauncher.runScoped(ScopedBlock(block, onEach, null, 0))
            } catch (e: AbortException) {
                // An abort ends the run without an error.
            }
        }

        /**
         * Passes predicate, which defaults to Option.DEFAULT, together with Policy.DEFAULT to
         * baseVar.collect.
         */
        fun collectWithDefault(baseVar: ConfigSource, predicate: Option = Option.DEFAULT): Collection<*> {
            return baseVar.collect(predicate, Policy.DEFAULT)
        }

        fun createIdentifier(name: String): PreferenceKey {
            return PreferenceKey(name)
        }

        fun throwUnknownField(index: Int) {
            // Always throws; the index goes into the message so the offending field can be
            // identified.
            throw SerializationException("An unknown field for index $index")
        }

        fun setTypefaceSafe(textView: TextView, typeface: Typeface?) {
            // A null typeface keeps the view's current one; in both cases the style passed is
            // NORMAL.
            textView.setTypeface(typeface ?: textView.getTypeface(), Typeface.NORMAL)
        }

        /**
         * Runs a SuspendStateMachine built with owner and scope; a PaywallDebugState carrying
         * another owner's code is passed on to the caller unchanged.
         */
        suspend fun invokeSuspended(scope: com.google.firebase.messaging.l_2, owner: SuspendStateMachine): Any? {
            return try {
                CoroutineLauncher.runScoped(SuspendStateMachine(9, owner, scope, null))
            } catch (paywallDebugState: PaywallDebugState) {
                // Only the abort raised for this owner is swallowed.
                if (paywallDebugState.code != owner.hashCode()) {
                    throw paywallDebugState
                }
                null
            }
        }

        /**
         * Stores args in the shared MessageKeyParcelable.registry under a new random UUID string
         * and returns a parcelable holding only that key. Each call adds a separate entry.
         */
        fun registerArgs(args: InAppDisplayArgs): MessageKeyParcelable {
            val uuid = UUID.randomUUID().toString()
            MessageKeyParcelable.registry[uuid] = args
            return MessageKeyParcelable(uuid)
        }

        /**
         * Turns one feed section into the playback items it offers. Carousels convert each episode
         * and drop null results. Featured podcasts and episodes give zero or one item;
         * FeaturedPodcast always passes isPremium true, while FeaturedEpisode uses the item's flag
         * and falls back to true when it is null. ContinueListening returns the local list as it
         * is.
         */
        fun collectItems(feedItem: ContentItem, localEpisodes: LocalEpisodes): List<PodcastEpisode> {
            return when (feedItem) {
                is PodcastCarousel -> {
                    feedItem.episodes.mapNotNull { episode ->
                        MediaUtils.toPlaybackItem(episode)
                    }
                }
                is MixedEpisodeCarousel -> {
                    feedItem.episodes.mapNotNull { episode ->
                        MediaUtils.toPlaybackItem(episode)
                    }
                }
                is FeaturedPodcast -> {
                    listOfNotNull(
                        AudioItemFactory.toAudioItem(
                            baseItem = feedItem.item,
                            isListened = feedItem.listened,
                            lastPlaybackPosition = feedItem.lastPlaybackPosition,
                            lastPlaybackDuration = feedItem.lastPlaybackDuration,
                            isPremium = true
                        )
                    )
                }
                is FeaturedEpisode -> {
                    listOfNotNull(
                        AudioItemFactory.toAudioItem(
                            baseItem = feedItem.item,
                            isListened = feedItem.listened,
                            lastPlaybackPosition = feedItem.lastPlaybackPosition,
                            lastPlaybackDuration = feedItem.lastPlaybackDuration,
                            isPremium = feedItem.item.isPremium ?: true
                        )
                    )
                }
                is TwibPodcast -> {
                    listOfNotNull(ItemMapper.toPlaybackItem(feedItem))
                }
                is FeaturedSeries -> {
                    // Only the episodes of the selected season are converted; each keeps its own
                    // premium flag from its row.
                    feedItem.selectedSeason.episodes.mapNotNull { episodeUi ->
                        AudioItemFactory.toAudioItem(
                            baseItem = episodeUi.source,
                            isListened = episodeUi.listened,
                            lastPlaybackPosition = episodeUi.lastPlaybackPosition,
                            lastPlaybackDuration = episodeUi.lastPlaybackDuration,
                            isPremium = episodeUi.row.isPremium
                        )
                    }
                }
                is ContinueListening -> {
                    localEpisodes.continuePlaying
                }
                is QuickLinks -> {
                    // Uses the first key of sources as the target; an empty map, or a null result
                    // from getItemsAfter, gives an empty list.
                    val linkSources = feedItem.sources
                    val targetId = linkSources.keys.firstOrNull()
                    (if (targetId != null) {
                        LinkedMediaUtils.getItemsAfter(linkSources, targetId, localEpisodes.userData)
                    } else {
                        null
                    }) ?: emptyList()
                }
                is ShowList -> emptyList()
            }
        }

        /**
         * Clamps to Long.MAX_VALUE when the sum is negative. For example, MAX_VALUE plus 1 wraps
         * to MIN_VALUE and returns MAX_VALUE.
         */
        fun saturatedAdd(first: Long, second: Long): Long {
            val sum = first + second
            return if (sum < 0) Long.MAX_VALUE else sum
        }

        fun createHandle(name: String): PreferenceKey {
            return PreferenceKey(name)
        }

        fun createStateBinding(
            target: Modifier2,
            state: h80_2,
            orientation: Orientation,
            enabled: Boolean,
            reverseDirection: Boolean,
        ): Modifier2 {
            // Drags start immediately while an animation toward a target is still running.
            val isAnimationRunning = (state.n as MutableState<*>).value != null
            // Attaches draggable using the DragHandler cast from state.g; when a drag stops, a
            // SettleOnDragStopped over the same state runs.
            return target.draggable(
                state.g as DragHandler,
                orientation,
                enabled,
                null,
                isAnimationRunning,
                onDragStopped = SettleOnDragStopped(state, null, 0),
                reverseDirection = reverseDirection,
            )
        }

        /**
         * Each call wraps a fresh random UUID string with the flag false.
         */
        fun createRequestId(): RequestId {
            val id = UUID.randomUUID().toString()
            return RequestId(id, false)
        }

        /**
         * Appends ".preferences_pb" to name and places the file in the datastore folder. For
         * example, "settings" becomes filesDir/datastore/settings.preferences_pb.
         */
        fun getPreferencesFile(context: Context, name: String): File {
            return getDataStoreFile(context, "$name.preferences_pb")
        }

        /**
         * Calls state.b with value, default mutate priority and an AnimateToBlock carrying
         * velocity, and suspends for as long as that call does.
         */
        suspend fun animateValue(state: h80_2, value: Any?, velocity: Float) {
            state.b(value, MutatePriority.Default, AnimateToBlock(state, velocity, null, 0))
        }

        fun isPublic(method: Method): Boolean {
            // Checks only the public bit of the modifiers; static, final and the other bits are
            // ignored.
            return Modifier.isPublic(method.modifiers)
        }

        fun getDataStoreFile(context: Context, fileName: String): File {
            // Always resolves against the application context's files directory, so activity and
            // application contexts give the same path; the parent folder is not created here.
            return File(context.applicationContext.filesDir, "datastore/$fileName")
        }

        fun createPreferenceKey(name: String): PreferenceKey {
            return PreferenceKey(name)
        }

        /**
         * Wraps a stream that cannot mark in a MarkableInputStream backed by pool, then marks it
         * with a 5242880-byte read limit. It resets after every parser, even one that throws, so
         * each parser reads from the same start. It returns the first result other than UNKNOWN
         * and leaves the stream at the mark, unclosed.
         */
        fun getImageType(parsers: List<ImageParser>, inputStream: InputStream?, pool: uh0_2): ImageHeaderParser.ImageType {
            if (inputStream == null) {
                return ImageHeaderParser.ImageType.UNKNOWN
            }
            var stream: InputStream = inputStream
            if (!stream.markSupported()) {
                stream = MarkableInputStream(stream, pool)
            }
            stream.mark(5242880)

            var imageType = ImageHeaderParser.ImageType.UNKNOWN
            for (parser in parsers) {
                try {
                    val imageType = parser.imageType(stream)
                    if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                        return imageType
                    }
                } finally {
                    stream.reset()
                }
            }
            return imageType
        }

        /**
         * Same mark-and-reset loop as getImageType, with -1 as the not-found value: the first
         * parser answer other than -1 wins, otherwise -1 is returned.
         */
        fun getOrientation(parsers: List<ImageParser>, inputStream: InputStream?, pool: uh0_2): Int {
            if (inputStream == null) {
                return -1
            }
            var stream: InputStream = inputStream
            if (!stream.markSupported()) {
                stream = MarkableInputStream(stream, pool)
            }
            stream.mark(5242880)

            var orientation = -1
            for (parser in parsers) {
                try {
                    val tmp = parser.orientation(stream, pool)
                    orientation = tmp
                    if (tmp != -1) {
                        return tmp
                    }
                } finally {
                    stream.reset()
                }
            }
            return orientation
        }

        fun hasReturnType(method: Method, clazz: KClass<*>): Boolean {
            // Delegates with the Java class of clazz. For Int::class that is the primitive int, so
            // it matches methods returning int but not Integer.
            return hasReturnType(method, clazz.java)
        }

        fun hasReturnType(method: Method, javaClass: Class<*>): Boolean {
            // Compares classes exactly, so a method returning a subclass of javaClass does not
            // match.
            return method.returnType == javaClass
        }

        /**
         * Strict mode takes enum2 if the set holds it, else enum3 if it does, else null. It
         * returns null when that choice is enum2 and enum4 equals enum3, and otherwise enum4 if
         * non-null, else the choice. Non-strict mode adds enum4 to the set and returns the only
         * element, or null for zero or several. For example, set {A} with enum4 A gives A, and
         * with enum4 B gives null.
         */
        fun resolveEnum(set: Set<Enum<*>?>, enum2: Enum<*>?, enum3: Enum<*>?, enum4: Enum<*>?, strict: Boolean): Any? {
            if (strict) {
                val mapped = if (set.contains(enum2)) enum2 else if (set.contains(enum3)) enum3 else null
                if (mapped == enum2 && enum4 == enum3) {
                    return null
                }
                return if (enum4 != null) enum4 else mapped
            }
            val target = if (enum4 != null) {
                (set + enum4).toSet()
            } else {
                set
            }
            return target.singleOrNull()
        }
    }
}
