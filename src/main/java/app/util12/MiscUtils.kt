/*
 * Groups unrelated top-level helpers that compile into one JVM class: checks on enums and handler
 * lists, PointF geometry, mapping between network models, database entities and insider domain
 * models, version and path parsing, JSON signal builders that describe ad views, request assembly
 * from serialized contexts, and loading of an encryption IV. Most functions keep no state. The
 * exceptions are audioManager, cached by getAudioManager, and iv, which getEncryptionIv fills on
 * its first call and returns on later calls. The view signal builders share rectToJson and
 * layoutTypeOf and convert pixel values through ex0.p.g. createRequest depends on toJsonBytes and
 * toRequestMetadata.
 */
@file:JvmName("MiscUtils")

package app.util12

import ai.belmetor.library.encryption.iv.StaticIVProvider
import ai.belmetor.library.util.TimeUtils
import android.adservices.topics.GetTopicsResponse
import android.app.Activity
import android.app.Application
import android.app.KeyguardManager
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.media.AudioManager
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import app.model.content.CollectionType
import com.priraro.liskov.core.database.realtime.model.VideoLiveEvent
import com.priraro.liskov.core.network.model.insider.Chapters
import com.priraro.liskov.core.network.model.insider.Event
import com.priraro.liskov.core.network.model.insider.Show
import com.google.android.gms.internal.ads.g31_2
import com.google.android.gms.internal.ads.h31_2
import com.google.android.gms.internal.ads.np0_2
import com.google.android.gms.internal.ads.ol_2
import com.google.android.gms.internal.ads.s21_2
import com.google.android.gms.internal.measurement.i4_2
import grouping.GroupDetails
import grouping.GroupItem
import grouping.ItemGroup
import insider.Chapter
import insider.EventStatus
import insider.InsiderEvent
import insider.InsiderQna
import app.event.InsiderSection
import insider.InsiderShow
import insider.InsiderSpeaker
import insider.InsiderSponsorship
import insider.LiveEventImages
import insider.LiveEventInfo
import insider.PlaybackState
import insider.SectionType
import insider.StreamType
import app.insider.model.EventEntity
import insiderdata.EventWithDetails
import insiderdata.SectionWithEvents
import app.insider.model.ShowEntity
import ordering.Comparators
import app.video.db.ChapterEntity
import videomapping.VideoMapper
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.charset.StandardCharsets
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.UnrecoverableEntryException
import java.util.regex.Pattern
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import org.json.JSONException
import org.json.JSONObject

/**
 * Cache for getAudioManager. On its background-looper path, that function waits on a condition and
 * then reads this field with !!, so the queued task must have stored a manager here before
 * signalling.
 */
@JvmField
var audioManager: AudioManager? = null

@JvmField
var settings: en.g? = null

const val NO_VALUE = 0

/**
 * getEncryptionIv assigns this once and returns it on later calls. Reading it before that throws
 * UninitializedPropertyAccessException, because it is a lateinit property.
 */
lateinit var iv: ByteArray

/**
 * The message is formatted only when the check fails, so callers pay the formatting cost only on
 * failure. If the format specifiers and args do not match, String.format throws
 * IllegalFormatException instead of AssertionError.
 */
fun hardAssert(condition: Boolean, format: String, vararg args: Any?) {
    if (!condition) {
        throw AssertionError("hardAssert failed: " + String.format(format, *args))
    }
}

fun hasFormInputHandler(eventHandlers: List<h91.r_2>?): Boolean {
    // A null handler list is treated as empty, so the result is false. any stops at the first
    // handler whose a equals FORM_INPUT.
    val handlers = eventHandlers ?: emptyList()
    return handlers.any { it.a == h91.q_2.FORM_INPUT }
}

fun hasTapHandler(eventHandlers: List<h91.r_2>?): Boolean {
    // Same null handling as hasFormInputHandler, but matches TAP instead.
    val handlers = eventHandlers ?: emptyList()
    return handlers.any { it.a == h91.q_2.TAP }
}

/**
 * Each of these predicates is a plain equality test against one CollectionType constant, so every
 * other constant gives false.
 */
fun CollectionType.isAd(): Boolean = this == CollectionType.AD

fun CollectionType.isContinueListening(): Boolean = this == CollectionType.CONTINUE_LISTENING

fun CollectionType.isEditionCollection(): Boolean = this == CollectionType.EDITION_COLLECTION

fun CollectionType.isMixedEpisodeCarousel(): Boolean = this == CollectionType.MIXED_EPISODE_CAROUSEL

fun CollectionType.isPodcastCarousel(): Boolean = this == CollectionType.PODCAST_CAROUSEL

fun CollectionType.isTakeoverCollection(): Boolean = this == CollectionType.TAKEOVER_COLLECTION

fun CollectionType.isTwibCollection(): Boolean = this == CollectionType.TWIB_COLLECTION

/** Perpendicular distance from [point] to the line through [lineStart] and [lineEnd]. */
fun distanceToLine(lineStart: PointF, lineEnd: PointF, point: PointF): Double {
    val start = doubleArrayOf(lineStart.x.toDouble(), lineStart.y.toDouble())
    val end = doubleArrayOf(lineEnd.x.toDouble(), lineEnd.y.toDouble())
    val target = doubleArrayOf(point.x.toDouble(), point.y.toDouble())
    val endX = end[0]
    val startX = start[0]
    val endY = end[1]
    val startY = start[1]
    val direction = doubleArrayOf(endX - startX, endY - startY)
    val offset = doubleArrayOf(target[0] - startX, target[1] - startY)
    // The 2D cross product of the line direction and the start-to-point offset equals twice the
    // area of the triangle they span. Dividing it by the line length gives the height of that
    // triangle. For example, a line from (0,0) to (4,0) and the point (1,3) give direction (4,0)
    // and offset (1,3), so cross = 4*3 - 0*1 = 12.
    val cross = direction[0] * offset[1] - direction[1] * offset[0]
    val dx = startX - endX
    val dy = startY - endY
    // The difference signs do not matter because both terms are squared. In the example the length
    // is 4, so the result is |12/4| = 3. When start and end coincide, both cross and length are 0,
    // so the result is NaN.
    return Math.abs(cross / Math.sqrt(dy * dy + dx * dx))
}

fun List<ChapterEntity>.toChapters(): ArrayList<Chapter> {
    // The list is presized to the receiver's size. Only title, startTime and visible come from
    // each entity. The third and fifth Chapter arguments are the same for every entry.
    val chapters = ArrayList<Chapter>(size)
    for (entity in this) {
        chapters.add(Chapter(entity.title, entity.startTime, 8, entity.visible, false))
    }
    return chapters
}

fun toChapterEntities(chapters: Chapters?, videoId: String): List<ChapterEntity> {
    // A null chapters or a null items list gives an empty list. Every entity gets id 0L and takes
    // visible from the parent Chapters, not from the item.
    if (chapters != null) {
        val items = chapters.items
        if (items != null) {
            val entities = ArrayList<ChapterEntity>(items.size)
            for (item in items) {
                entities.add(ChapterEntity(0L, videoId, item.startTime, item.title, chapters.visible))
            }
            return entities
        }
    }
    return emptyList()
}

fun Event.toEventEntity(showId: String, isFeatured: Boolean): EventEntity {
    // A null speakers list becomes an empty list. Each speaker is copied field by field into the
    // core Speaker model.
    val speakerModels = speakers?.map { speaker ->
        com.priraro.liskov.core.model.insider.Speaker(
            speaker.name,
            speaker.jobTitle,
            speaker.company,
            speaker.imageUrl,
            speaker.biography
        )
    } ?: emptyList()
    val qnaModel = qna?.let {
        // A null isEnabled is stored as false, so the entity always holds a non-null flag.
        com.priraro.liskov.core.model.insider.Qna(it.id, it.url, it.isEnabled ?: false)
    }
    // Null imageUrl, thumbnailUrl and startTime become empty strings. Only the video and
    // sponsorship ids are kept, not the objects. The last argument is the time of this call, so
    // mapping the same event twice gives different timestamps.
    return EventEntity(
        id,
        subtitle,
        description,
        imageUrl ?: "",
        thumbnailUrl ?: "",
        title,
        startTime ?: "",
        status,
        format,
        endTime,
        showId,
        video?.id,
        sponsorship?.id,
        speakerModels,
        callToAction,
        qnaModel,
        isFeatured,
        null,
        location,
        System.currentTimeMillis()
    )
}

fun Show.toShowEntity(): ShowEntity =
    ShowEntity(id, name, description, imageUrl, headerImageUrl, accentColor, 64)

/**
 * Rebuilds the domain event from the joined database rows: show, optional video, trailers,
 * chapters and sponsorship. Fields the entity does not hold start from fixed values, such as a
 * zeroed PlaybackState and 0L.
 */
fun EventWithDetails.toInsiderEvent(): InsiderEvent {
    val show = this.show
    val event = this.event
    val eventId = event.id
    val insiderShow = InsiderShow(
        show.id,
        show.name,
        show.description,
        show.imageUrl,
        show.headerImageUrl,
        show.accentColor
    )
    // The video source string is built from the event id. For id "42" it is "insider-event-42",
    // and trailers at the next line get "insider-event-trailer-42".
    val insiderVideo = video?.let { VideoMapper.toVideo(it, "insider-event-$eventId", "", "") }
    val trailerVideos = VideoMapper.toVideoList("insider-event-trailer-$eventId", "", "", trailers)
    val chapterList = chapters.toChapters()
    val status = EventStatus.fromValue(event.status)
    // A format value that matches no StreamType value falls back to VOD instead of failing.
    val format = StreamType.entries.firstOrNull { it.value == event.format } ?: StreamType.VOD
    val speakers = (event.speakers?.map { speaker ->
        InsiderSpeaker(speaker.name, speaker.jobTitle, speaker.company, speaker.imageUrl, speaker.biography)
    } ?: emptyList()).filter { !it.name.isBlank() }
    // Unlike toEventEntity, isEnabled is passed through as-is, without a false default.
    val qna = event.qna?.let { InsiderQna(it.id, it.url, it.isEnabled) }
    val insiderSponsorship = sponsorship?.let {
        InsiderSponsorship(it.id, it.name, it.logoUrl, it.linkUrl, it.label)
    }
    return InsiderEvent(
        event.id,
        event.subtitle,
        event.description,
        event.imageUrl,
        event.thumbnailUrl,
        event.title,
        event.startTime,
        status,
        format,
        event.endTime,
        insiderVideo,
        trailerVideos,
        insiderShow,
        speakers,
        event.callToAction,
        qna,
        insiderSponsorship,
        event.isFeatured,
        event.updatedAt,
        false,
        event.watchedAt,
        0L,
        event.location,
        PlaybackState(0.0f, 0L, null, false, false),
        chapterList
    )
}

fun VideoLiveEvent?.toLiveEventInfo(): LiveEventInfo? {
    // A null receiver maps to null. A null image gives null images while the status and start time
    // are still mapped.
    if (this == null) {
        return null
    }
    val liveStatus = EventStatus.fromValue(status)
    val images = image?.let { LiveEventImages(it.preroll, it.ended) }
    return LiveEventInfo(liveStatus, images, liveStartAt)
}

fun SectionWithEvents.toInsiderSection(): InsiderSection {
    // An unknown section type value falls back to SHOW.
    val type = SectionType.entries.firstOrNull { it.value == section.type } ?: SectionType.SHOW
    // Events are ordered with Comparators(3) before mapping, so the section's event list follows
    // that comparator and not the database order.
    val insiderEvents = events.sortedWith(Comparators(3)).map { it.details.toInsiderEvent() }
    val section = this.section
    return InsiderSection(
        section.id,
        type,
        section.title,
        section.subtitle,
        section.description,
        section.imageUrl,
        section.style,
        section.backgroundColor,
        false,
        insiderEvents
    )
}

fun parseVersion(version: String?): pw.j_2? {
    // Null and blank input return null without running the regex.
    if (version != null && !version.isBlank()) {
        // matches() requires the whole string to fit. Major, minor and patch are all required, and
        // only the "-suffix" part is optional. For example, "2.10.3-rc1" gives (2, 10, 3, "rc1"),
        // "2.10.3" gives suffix "", and "2.10" or "v2.10.3" give null. A digit run beyond the Int
        // range makes toInt throw NumberFormatException instead of returning null.
        val matcher = Pattern.compile("(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:-(.+))?").matcher(version)
        if (matcher.matches()) {
            val major = matcher.group(1)
            if (major != null) {
                val majorNumber = major.toInt()
                val minor = matcher.group(2)
                if (minor != null) {
                    val minorNumber = minor.toInt()
                    val patch = matcher.group(3)
                    if (patch != null) {
                        val patchNumber = patch.toInt()
                        // A missing suffix group becomes "", so pw.j_2 always receives a non-null
                        // suffix.
                        val suffix = if (matcher.group(4) != null) matcher.group(4) else ""
                        return pw.j_2(majorNumber, minorNumber, patchNumber, suffix!!)
                    }
                }
            }
        }
    }
    return null
}

fun joinPath(segments: List<String>): String {
    // An empty list gives "/". Otherwise the segments are joined with "/" and no leading slash, so
    // ["a", "b"] gives "a/b". Round-tripping through splitPath therefore drops any leading slash:
    // "/a/b" becomes "a/b".
    if (segments.isEmpty()) {
        return "/"
    }
    val builder = StringBuilder()
    var first = true
    for (segment in segments) {
        if (!first) {
            builder.append("/")
        }
        builder.append(segment)
        first = false
    }
    return builder.toString()
}

/**
 * Allocating wrapper around computePolarPoint. Use the latter in draw loops to reuse one PointF.
 */
fun polarPoint(length: Float, angle: Float, center: PointF): PointF {
    val result = PointF()
    computePolarPoint(length, angle, center, result)
    return result
}

fun computePolarPoint(length: Float, angle: Float, center: PointF, out: PointF) {
    val distance = length.toDouble()
    // The angle is in degrees, measured from the +x axis toward +y. For example, length 10, angle
    // 90 and center (5,5) give roughly (5, 15); cos(90°) is a tiny nonzero double, not exactly 0.
    val radians = angle * 3.141592653589793 / 180.0
    out.x = (Math.cos(radians) * distance).toFloat() + center.x
    out.y = (Math.sin(radians) * distance).toFloat() + center.y
}

/**
 * Rotates point in place about (centerX, centerY) using the standard 2D rotation matrix. Rotating
 * (1,0) by 90 degrees about the origin gives about (0,1). With Android's downward y axis, positive
 * degrees turn clockwise on screen.
 */
fun rotatePoint(centerX: Float, centerY: Float, degrees: Float, point: PointF) {
    val radians = degrees * 3.141592653589793 / 180.0
    val sin = Math.sin(radians)
    val cos = Math.cos(radians)
    val dx = (point.x - centerX).toDouble()
    val dy = (point.y - centerY).toDouble()
    point.x = (dx * cos - dy * sin).toFloat() + centerX
    point.y = (dy * cos + dx * sin).toFloat() + centerY
}

fun splitPath(path: String): ArrayList<String> {
    val segments = ArrayList<String>()
    // Empty pieces are skipped, so leading, trailing and doubled slashes disappear. For example,
    // "/a//b/" gives ["a", "b"], and "/" gives an empty list.
    val parts = path.split("/")
    for (part in parts) {
        if (!part.isEmpty()) {
            segments.add(part)
        }
    }
    return segments
}

@Throws(IOException::class, JSONException::class)
fun toJsonBytes(value: m7.b_2, jsonWriterFactory: io.reactivex.internal.functions.j_2): ByteArray =
    ByteArrayOutputStream().use { baos ->
        OutputStreamWriter(baos, StandardCharsets.UTF_8).use { writer ->
            val jsonWriter = m7.a_2(writer)
            // value writes itself into a JSON writer that wraps the UTF-8 character writer over
            // the byte buffer.
            value.a(jsonWriter)
            // Both flushes must happen before the buffer is read. Otherwise characters still held
            // in the writers would be missing from the bytes.
            jsonWriter.a.flush()
            writer.flush()
        }
        // toByteArray runs after the inner use block has closed the writer, so all encoded output
        // is already in baos.
        baos.toByteArray()
    }

fun wrapPredictorStream(out: OutputStream, decodeParams: d81.d_2): OutputStream {
    // The predictor value defaults to -1 when absent. Only values above 1 wrap the stream;
    // anything else returns out unchanged.
    val predictor = decodeParams.G1(d81.i_2.C1, null, -1)
    if (predictor > 1) {
        // colors defaults to 1 and is capped at 32, bitsPerComponent defaults to 8, and columns
        // defaults to 1. For example, predictor 12 with no other entries gives e81.i_2(out, 12, 1,
        // 8, 1).
        val colors = Math.min(decodeParams.G1(d81.i_2.E, null, 1), 32)
        val bitsPerComponent = decodeParams.G1(d81.i_2.v, null, 8)
        val columns = decodeParams.G1(d81.i_2.G, null, 1)
        return e81.i_2(out, predictor, colors, bitsPerComponent, columns)
    }
    return out
}

fun createBitmapPainter(image: ym.k0_2, filterQuality: Int): cn.a_2 {
    // The cast throws ClassCastException for any image that is not ym.d_2.
    val bitmapImage = image as ym.d_2
    // Width and height packed into one long value.
    val size = (bitmapImage.a.width.toLong() shl 32) or (bitmapImage.a.height.toLong() and 0xffffffffL)
    val painter = cn.a_2(image, size)
    painter.h = filterQuality
    return painter
}

fun runDefault(target: aj1.w) {
    target.k()
}

fun createTimestampedFile(directory: File?): File? {
    if (directory != null) {
        // The name is the current time in milliseconds plus ".txt", which getFileTimestamp parses
        // back. A file that already exists with that name is returned as-is, not recreated.
        val file = File(directory.absolutePath + "/" + TimeUtils.currentTimeMillis() + ".txt")
        // Returns null when creation reports failure. createNewFile can also throw IOException,
        // which propagates.
        if (!file.exists() && !file.createNewFile()) {
            return null
        }
        return file
    }
    return null
}

fun isVersionSupported(version: Int): Boolean {
    val flags = ex0.r_2.e
    // Returns false only when the value for ol_2.p4 is true, the value for ol_2.q4 is false, and
    // version is above 15299999. For example, 15300000 is rejected under that combination, and
    // 15299999 always passes.
    if (flags.c.a(ol_2.p4) as Boolean) {
        if (!(flags.c.a(ol_2.q4) as Boolean) && version > 15299999) {
            return false
        }
    }
    return true
}

@Throws(KeyStoreException::class, NoSuchAlgorithmException::class, UnrecoverableEntryException::class)
fun getEncryptionIv(): ByteArray {
    if (!::iv.isInitialized) {
        // A missing preference, or a missing object at vb.b_2.a, gives "". A blank string is then
        // treated the same as no stored IV.
        val storedIv = vb.b_2.a?.getString("ib_encryption_iv", "") ?: ""
        val encryptedIv = if (storedIv.isBlank()) null else storedIv
        var ivBytes: ByteArray? = null
        if (encryptedIv != null) {
            var keyStore = wb.b_2.b.value as KeyStore?
            if (keyStore != null) {
                val currentKeyStore = wb.b_2.b.value as KeyStore?
                if (currentKeyStore == null || !currentKeyStore.containsAlias("iv_rsa_keys")) {
                    keyStore = null
                }
                if (keyStore != null) {
                    val entry = keyStore.getEntry("iv_rsa_keys", null) as? KeyStore.PrivateKeyEntry
                    val privateKey = entry?.privateKey
                    if (privateKey != null) {
                        // Cipher failures and Base64 decoding failures are captured, not thrown.
                        // wb.b_2.c receives the Result with an error message, and a failure leaves
                        // ivBytes null so the generation stage runs.
                        val result = runCatching {
                            val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")
                            cipher.init(Cipher.DECRYPT_MODE, privateKey)
                            val encryptedBytes = Base64.decode(encryptedIv, Base64.DEFAULT)
                            CipherInputStream(ByteArrayInputStream(encryptedBytes), cipher).use { it.readBytes() }
                        }
                        wb.b_2.c(result, "Error while decrypting encryption IV using RSA")
                        ivBytes = result.getOrNull()
                    }
                }
            }
        }
        if (ivBytes == null) {
            // Generation holds the lock on wb.b_2. wb.b_2.d() is called only when a key store
            // exists but lacks the alias, before the new IV is encrypted with wb.b_2.b.
            synchronized(wb.b_2) {
                if (wb.b_2.b.value as KeyStore? != null) {
                    val keyStore = wb.b_2.b.value as KeyStore?
                    if (keyStore == null || !keyStore.containsAlias("iv_rsa_keys")) {
                        wb.b_2.d()
                    }
                }
                // Twelve random bytes are drawn from SecureRandom. These raw bytes become the IV
                // even when encrypting or storing them fails.
                val generated = ByteArray(12)
                SecureRandom().nextBytes(generated)
                ivBytes = generated
                // If encryption returns null, an empty string is stored. On the next launch the
                // blank stored value then leads back to generation.
                val encrypted = wb.b_2.b(generated) ?: ""
                val editor = vb.b_2.b
                if (editor != null) {
                    editor.putString("ib_encryption_iv", encrypted)
                    editor.apply()
                }
            }
        }
        var resolvedIv = ivBytes
        if (resolvedIv != null && resolvedIv.isEmpty()) {
            resolvedIv = null
        }
        // Reached when both earlier stages gave null or an empty array.
        if (resolvedIv == null) {
            var length = 0
            resolvedIv = try {
                val ivString = StaticIVProvider.getIVString()
                length = ivString.length
                val bytes = ByteArray(length)
                // The array is sized by the string's character count, and that many UTF-8 bytes
                // are copied into it.
                System.arraycopy(ivString.toByteArray(Charsets.UTF_8), 0, bytes, 0, length)
                bytes
            } catch (e: Exception) {
                // The catch logs and still yields an array, so iv is always assigned at the next
                // step.
                android.support.v4.media.session.b_2.t(
                    "StaticIVProvider",
                    "Error loading native initialization vector",
                    e
                )
                ByteArray(length)
            }
        }
        iv = resolvedIv!!
    }
    return iv
}

/**
 * Returns an empty object for a null view. Each group of keys is written in its own try, so a
 * failure in one group leaves the keys already written and skips only the rest of that group.
 */
fun getAdViewBoundsSignals(context: Context?, view: View?): JSONObject {
    val signals = JSONObject()
    if (view != null) {
        try {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val maxVisibleSize = intArrayOf(view.measuredWidth, view.measuredHeight)
            var parent = view.parent
            // The maximum visible size is the minimum of the view's measured size and that of
            // every ViewGroup ancestor. For example, a 300x600 view inside a 320x480 parent gives
            // 300x480.
            while (parent is ViewGroup) {
                maxVisibleSize[0] = Math.min(parent.measuredWidth, maxVisibleSize[0])
                maxVisibleSize[1] = Math.min(parent.measuredHeight, maxVisibleSize[1])
                parent = parent.parent
            }
            val frame = JSONObject()
            val converter = ex0.p.g.a
            frame.put("width", converter.h(context, view.measuredWidth))
            frame.put("height", converter.h(context, view.measuredHeight))
            frame.put("x", converter.h(context, location[0]))
            frame.put("y", converter.h(context, location[1]))
            frame.put("maximum_visible_width", converter.h(context, maxVisibleSize[0]))
            frame.put("maximum_visible_height", converter.h(context, maxVisibleSize[1]))
            frame.put("relative_to", "window")
            signals.put("frame", frame)
            val rect = Rect()
            val visibleBounds: JSONObject
            // When part of the view is visible, rectToJson describes that part and labels it
            // "self". Otherwise the bounds are zero-sized at the view's screen location and
            // labelled "window".
            if (view.getGlobalVisibleRect(rect)) {
                visibleBounds = rectToJson(context, rect)
            } else {
                visibleBounds = JSONObject()
                visibleBounds.put("width", 0)
                visibleBounds.put("height", 0)
                visibleBounds.put("x", converter.h(context, location[0]))
                visibleBounds.put("y", converter.h(context, location[1]))
                visibleBounds.put("relative_to", "window")
            }
            signals.put("visible_bounds", visibleBounds)
        } catch (e: Exception) {
            jx0.i_2.f("Unable to get native ad view bounding box")
        }
        val viewParent = view.parent
        val templateType: String = if (viewParent != null) {
            try {
                // The template type is read by reflection from the parent, so parents without
                // getTemplateTypeName give "". A missing method is silent, while access and
                // invocation failures are logged.
                viewParent.javaClass.getMethod("getTemplateTypeName").invoke(viewParent) as String
            } catch (e: NoSuchMethodException) {
                ""
            } catch (e: SecurityException) {
                jx0.i_2.d("Cannot access method getTemplateTypeName: ", e)
                ""
            } catch (e: IllegalAccessException) {
                jx0.i_2.d("Cannot access method getTemplateTypeName: ", e)
                ""
            } catch (e: InvocationTargetException) {
                jx0.i_2.d("Cannot access method getTemplateTypeName: ", e)
                ""
            }
        } else {
            ""
        }
        try {
            // "medium_template" maps to 2, "small_template" maps to 1, and anything else,
            // including "", maps to 0.
            when (templateType) {
                "medium_template" -> signals.put("native_template_type", 2)
                "small_template" -> signals.put("native_template_type", 1)
                else -> signals.put("native_template_type", 0)
            }
        } catch (e: JSONException) {
            jx0.i_2.d("Could not log native template signal to JSON", e)
        }
        if (ex0.r_2.e.c.a(ol_2.c9) as Boolean) {
            try {
                val layoutParams = view.layoutParams
                if (layoutParams != null) {
                    // layoutTypeOf minus 1 gives 2 for MATCH_PARENT, 3 for WRAP_CONTENT and 1 for
                    // a fixed size.
                    signals.put("view_width_layout_type", layoutTypeOf(layoutParams.width) - 1)
                    signals.put("view_height_layout_type", layoutTypeOf(layoutParams.height) - 1)
                }
            } catch (e: Exception) {
                ix0.b0_2.k("Unable to get native ad view layout types")
            }
        }
        if (ex0.r_2.e.c.a(ol_2.g9) as Boolean) {
            try {
                signals.put("alpha", view.alpha.toDouble())
            } catch (e: JSONException) {
                jx0.i_2.d("Could not log container view alpha signal to JSON", e)
            }
        }
    }
    return signals
}

fun methodSignature(method: Method): String {
    // Concatenates the eg1.d_2.b form of each parameter type inside parentheses with no separator,
    // then the method name in front and the return type's form after.
    val parameters = method.parameterTypes.joinToString("", "(", ")") { eg1.d_2.b(it) }
    return method.name + parameters + eg1.d_2.b(method.returnType)
}

fun getScrollViewSignals(view: View?): JSONObject {
    val signals = JSONObject()
    if (view != null) {
        try {
            val flags = ex0.r_2.e.c
            // When the value for ol_2.Y8 is true, both keys come from ix0.f0_2.a(view), where 0
            // means "not contained". When the value for ol_2.a9 is also true, the function returns
            // at once.
            if (flags.a(ol_2.Y8) as Boolean) {
                if (flags.a(ol_2.Z8) as Boolean) {
                    signals.put("contained_in_scroll_view", ix0.f0_2.a(view) != 0)
                }
                if (flags.a(ol_2.a9) as Boolean) {
                    signals.put("scroll_view_type", ix0.f0_2.a(view))
                    return signals
                }
            } else {
                var parent = view.parent
                // Fallback path: climbs to the nearest AdapterView ancestor. If there is no such
                // ancestor, or the adapter has no position for the view, the result is -1 and
                // "contained_in_scroll_view" is false.
                while (parent != null && parent !is AdapterView<*>) {
                    parent = parent.parent
                }
                val position = if (parent == null) -1 else (parent as AdapterView<*>).getPositionForView(view)
                signals.put("contained_in_scroll_view", position != -1)
            }
        } catch (e: Exception) {
            // Scroll signals are optional; return what was collected.
        }
    }
    return signals
}

fun calculateMaxHeight(activity: Activity, sizeMode: Int): Int {
    // Multi-window mode skips the table and keeps 95 percent.
    val screenHeight = u81.g.y(activity)
    var percentage = 95
    if (!activity.isInMultiWindowMode) {
        // Case 3 gives 80 when isLandscape is true, and 88 for portrait when isTablet is false;
        // portrait with isTablet true keeps 95. Any unmatched case gives 100.
        when (ti.c_2.a[ai.belmetor.bug.s_2.e(sizeMode)]) {
            1 -> {
                val isLandscape = vi.a_2.G(activity)
                val isTablet = qh.q_2.a(activity)
                percentage = if (isLandscape) {
                    if (isTablet) 40 else 25
                } else if (isTablet) {
                    45
                } else {
                    38
                }
            }
            2 -> {
                val isLandscape = vi.a_2.G(activity)
                val isTablet = qh.q_2.a(activity)
                percentage = if (isLandscape) {
                    if (isTablet) 60 else 45
                } else if (isTablet) {
                    75
                } else {
                    52
                }
            }
            3 -> {
                if (vi.a_2.G(activity)) {
                    percentage = 80
                } else if (!qh.q_2.a(activity)) {
                    percentage = 88
                }
            }
            else -> percentage = 100
        }
    }
    // The percentage is applied to the screen height, multiplied by the font scale, then clamped
    // to the range 0 to screenHeight. For example, height 2000 with 52 percent and fontScale 1.3
    // gives 1352, while 75 percent with fontScale 2.0 gives 3000, which is clamped to 2000.
    return Math.max(
        0,
        Math.min(
            (percentage * screenHeight / 100.0f * activity.resources.configuration.fontScale).toInt(),
            screenHeight
        )
    )
}

/**
 * A null view gives an empty object. A JSONException returns whatever keys were already written
 * instead of throwing.
 */
fun getLockScreenSignals(context: Context?, view: View?): JSONObject {
    val signals = JSONObject()
    if (view != null) {
        try {
            signals.put("can_show_on_lock_screen", ix0.f0_2.K(view))
            var isKeyguardLocked = false
            if (context != null) {
                // The key "is_keyguard_locked" is true only when a context is present, the
                // keyguard service is a KeyguardManager, and it reports locked.
                val keyguardManager = context.getSystemService("keyguard") as? KeyguardManager
                if (keyguardManager != null && keyguardManager.isKeyguardLocked) {
                    isKeyguardLocked = true
                }
            }
            signals.put("is_keyguard_locked", isKeyguardLocked)
            return signals
        } catch (e: JSONException) {
            jx0.i_2.f("Unable to get lock screen information")
            return signals
        }
    }
    return signals
}

fun deleteOldestFile(directory: File?) {
    // Nothing happens for a null directory, an empty directory, or a listing that returns null.
    val files = directory?.listFiles()
    if (files != null && files.isNotEmpty()) {
        val list = mutableListOf(*files)
        qh.j_2.H0(list)
        // The file deleted is whichever one qh.j_2.H0 leaves at index 0. The boolean returned by
        // delete is ignored.
        list[0].delete()
    }
}

fun getAssetViewSignals(
    context: Context?,
    assetViews: Map<String, WeakReference<View>>?,
    clickableViews: Map<String, *>?,
    adView: View?,
    scaleType: ImageView.ScaleType?
): JSONObject {
    val signals = JSONObject()
    // Each asset view gets an entry keyed by its map key. Cleared weak references are skipped. A
    // JSONException drops only that asset's entry, because its put into signals is the last step
    // of the try.
    if (assetViews != null && adView != null) {
        val adViewLocation = IntArray(2)
        adView.getLocationOnScreen(adViewLocation)
        for (entry in assetViews.entries) {
            val assetView = entry.value.get()
            if (assetView != null) {
                val assetLocation = IntArray(2)
                assetView.getLocationOnScreen(assetLocation)
                val assetSignals = JSONObject()
                val frame = JSONObject()
                try {
                    val converter = ex0.p.g
                    frame.put("width", converter.a.h(context, assetView.measuredWidth))
                    frame.put("height", converter.a.h(context, assetView.measuredHeight))
                    // Positions are relative to the ad view. For example, an asset at screen (150,
                    // 400) inside an ad view at (100, 300) gives x 50 and y 100 before conversion.
                    frame.put("x", converter.a.h(context, assetLocation[0] - adViewLocation[0]))
                    frame.put("y", converter.a.h(context, assetLocation[1] - adViewLocation[1]))
                    frame.put("relative_to", "ad_view")
                    assetSignals.put("frame", frame)
                    val rect = Rect()
                    val visibleBounds: JSONObject
                    // getLocalVisibleRect reports the visible part in the asset's own coordinates,
                    // which rectToJson labels "self".
                    if (assetView.getLocalVisibleRect(rect)) {
                        visibleBounds = rectToJson(context, rect)
                    } else {
                        visibleBounds = JSONObject()
                        visibleBounds.put("width", 0)
                        visibleBounds.put("height", 0)
                        visibleBounds.put("x", converter.a.h(context, assetLocation[0] - adViewLocation[0]))
                        visibleBounds.put("y", converter.a.h(context, assetLocation[1] - adViewLocation[1]))
                        visibleBounds.put("relative_to", "ad_view")
                    }
                    assetSignals.put("visible_bounds", visibleBounds)
                    // Only the asset keyed "3010" gets the matrix, layout type, view path and
                    // scale type entries, each behind its own check.
                    if (entry.key == "3010") {
                        val flags = ex0.r_2.e
                        if (flags.c.a(ol_2.b9) as Boolean) {
                            assetSignals.put("mediaview_graphics_matrix", assetView.matrix.toShortString())
                        }
                        if (flags.c.a(ol_2.c9) as Boolean) {
                            val layoutParams = assetView.layoutParams
                            if (layoutParams != null) {
                                assetSignals.put("view_width_layout_type", layoutTypeOf(layoutParams.width) - 1)
                                assetSignals.put("view_height_layout_type", layoutTypeOf(layoutParams.height) - 1)
                            }
                        }
                        if (flags.c.a(ol_2.f9) as Boolean) {
                            val viewPath = ArrayList<Int>()
                            viewPath.add(assetView.id)
                            var parent = assetView.parent
                            // The path lists ids from the asset up through every View ancestor,
                            // for example "5/-1/9". Ancestors without an id show as -1
                            // (View.NO_ID).
                            while (parent is View) {
                                viewPath.add(parent.id)
                                parent = parent.parent
                            }
                            assetSignals.put("view_path", TextUtils.join("/", viewPath))
                        }
                        if (scaleType != null) {
                            assetSignals.put("mediaview_scale_type", scaleType.ordinal)
                        }
                    }
                    if (assetView is TextView) {
                        assetSignals.put("text_color", assetView.currentTextColor)
                        // textSize is in pixels and is not passed through the converter, unlike
                        // the frame values.
                        assetSignals.put("font_size", assetView.textSize.toDouble())
                        assetSignals.put("text", assetView.text)
                    }
                    // True only when the key is listed in clickableViews and the view itself is
                    // clickable.
                    assetSignals.put(
                        "is_clickable",
                        clickableViews != null && clickableViews.containsKey(entry.key) && assetView.isClickable
                    )
                    if (ex0.r_2.e.c.a(ol_2.g9) as Boolean) {
                        assetSignals.put("alpha", assetView.alpha.toDouble())
                    }
                    signals.put(entry.key, assetSignals)
                } catch (e: JSONException) {
                    jx0.i_2.f("Unable to get asset views information")
                }
            }
        }
    }
    return signals
}

@Throws(IOException::class, JSONException::class)
fun createRequest(
    jsonWriterFactory: io.reactivex.internal.functions.j_2,
    type: u7.c_2,
    contexts: b7.b_2,
    body: xr.k_2,
    keys: xr.i_2,
    trace: vi.a_2
): u7.a_2 {
    // Every request built here gets HIGH priority.
    val priority = u7.j_2.HIGH
    val contextBytes = toJsonBytes(contexts, jsonWriterFactory)
    // body.a and body.b, and keys.a and keys.b below, are cast to fixed types, so any other types
    // fail with ClassCastException.
    val payloadBytes = toJsonBytes(body.b as m7.b_2, jsonWriterFactory)
    val payloadType = body.a as u7.i_2
    val payload = com.google.firebase.messaging.r_2()
    payload.a_3 = contextBytes
    payload.b = payloadType
    payload.c_3 = payloadBytes
    payload.d = trace
    // The metadata is derived from the same contexts that were serialized above, so both describe
    // the same app, SDK, OS and session entries.
    val metadata = toRequestMetadata(contexts)
    val idempotencyKey = keys.a as u7.g
    val fence = keys.b as u7.e_2
    return u7.a_2(type, payload, metadata, idempotencyKey, priority, fence)
}

fun getClickSignals(assetId: String?, context: Context?, startPoint: Point?, clickPoint: Point?): JSONObject? {
    var signals: JSONObject? = null
    try {
        signals = JSONObject()
        var clickPointJson: JSONObject? = null
        try {
            val point = JSONObject()
            val converter = ex0.p.g
            // A null clickPoint or startPoint throws NullPointerException here. That is not a
            // JSONException, so it skips the inner handler and reaches the outer catch, and the
            // result is an empty object with no "click_point" or "asset_id".
            point.put("x", converter.a.h(context, clickPoint!!.x))
            point.put("y", converter.a.h(context, clickPoint.y))
            point.put("start_x", converter.a.h(context, startPoint!!.x))
            point.put("start_y", converter.a.h(context, startPoint.y))
            clickPointJson = point
        } catch (e: JSONException) {
            jx0.i_2.d("Error occurred while putting signals into JSON object.", e)
        }
        // If the inner block failed with JSONException, clickPointJson is null. JSONObject.put
        // with a null value removes the key, so "click_point" is left out. A null assetId is
        // likewise left out.
        signals.put("click_point", clickPointJson)
        signals.put("asset_id", assetId)
    } catch (e: Exception) {
        jx0.i_2.d("Error occurred while grabbing click signals.", e)
    }
    return signals
}

/**
 * Copies plaintext and encrypted topics into two lists, keeping the order of the response.
 */
fun convertResponse(response: GetTopicsResponse): cv.c_2 {
    val topics = ArrayList<cv.e_2>()
    for (topic in response.topics) {
        val taxonomyVersion = topic.taxonomyVersion
        val modelVersion = topic.modelVersion
        val topicId = topic.topicId
        topics.add(cv.e_2(topicId, taxonomyVersion, modelVersion))
    }
    val encryptedTopics = ArrayList<cv.a_2>()
    for (encryptedTopic in response.encryptedTopics) {
        encryptedTopics.add(
            cv.a_2(encryptedTopic.encryptedTopic, encryptedTopic.keyIdentifier, encryptedTopic.encapsulatedKey)
        )
    }
    return cv.c_2(topics, encryptedTopics)
}

fun isEnabledForPackage(context: Context?, adConfig: np0_2): Boolean {
    // A false adConfig.N gives false. When the value for ol_2.h9 is true, its companion value for
    // ol_2.k9 decides alone.
    if (adConfig.N) {
        val flags = ex0.r_2.e.c
        if (flags.a(ol_2.h9) as Boolean) {
            return flags.a(ol_2.k9) as Boolean
        }
        // The allow list is a ';'-separated string compared exactly against the context's package
        // name. For example, "pkg.one;pkg.two" accepts "pkg.two". An empty list or a null context
        // gives false.
        val allowedPackages = flags.a(ol_2.i9) as String
        if (!allowedPackages.isEmpty() && context != null) {
            val packageName = context.packageName
            val splitter = i4_2.l(s21_2(';'))
            val iterator = (splitter.d as h31_2).e(splitter, allowedPackages) as g31_2
            while (iterator.hasNext()) {
                if ((iterator.next() as String).equals(packageName)) {
                    return true
                }
            }
            return false
        }
    }
    return false
}

fun drawLine(canvas: Canvas, start: PointF, end: PointF, paint: Paint) {
    canvas.drawLine(start.x, start.y, end.x, end.y, paint)
}

/**
 * Reports the default display's width and height after conversion. A JSONException returns null
 * instead of a partial object.
 */
fun getScreenSizeSignals(context: Context): JSONObject? {
    val signals = JSONObject()
    val windowManager = context.getSystemService("window") as WindowManager
    val metrics = DisplayMetrics()
    windowManager.defaultDisplay.getMetrics(metrics)
    try {
        val converter = ex0.p.g
        signals.put("width", converter.a.h(context, metrics.widthPixels))
        signals.put("height", converter.a.h(context, metrics.heightPixels))
        return signals
    } catch (e: JSONException) {
        return null
    }
}

/**
 * Inverse of createTimestampedFile: "12345.txt" gives 12345. A null file or a name that is not a
 * number gives -1.
 */
fun getFileTimestamp(file: File?): Long {
    if (file != null) {
        try {
            var fileName = file.name
            if (fileName.endsWith(".txt", false)) {
                fileName = fileName.replace(".txt", "")
            }
            return fileName.toLong()
        } catch (e: Exception) {
            return -1L
        }
    }
    return -1L
}

fun createPopupLayoutParams(): WindowManager.LayoutParams {
    // Width and height -2 are WRAP_CONTENT. The constructor's type and flags are then replaced by
    // the assignments below, with the flags taken from the value for ol_2.j9.
    val params = WindowManager.LayoutParams(-2, -2, 0, 0, -2)
    params.flags = ex0.r_2.e.c.a(ol_2.j9) as Int
    params.type = 2
    params.gravity = 8388659
    return params
}

@Throws(IOException::class)
fun toRequestMetadata(contexts: b7.b_2): u7.b_2 {
    // Each context is looked up by key and safe-cast. A missing or mistyped context gives "" for
    // its fields, which are still passed through p4.a_2.c.
    val app = contexts.c("app") as? b7.a_2
    val sdk = contexts.c("sdk") as? b7.i_2
    val os = contexts.c("os") as? b7.g
    val session = contexts.c("session") as? n7.d_2
    val appToken = app?.a ?: ""
    val sdkVersion = sdk?.a ?: ""
    val appVersion = app?.b ?: ""
    val osName = os?.b ?: ""
    val osVersion = os?.c ?: ""
    val rawSessionId = session?.a ?: ""
    val launchId = session?.b ?: ""
    val rawAppIdentifier = app?.c
    val encodedAppToken = p4.a_2.c(appToken)
    val encodedSdkVersion = p4.a_2.c(sdkVersion)
    val encodedAppVersion = p4.a_2.c(appVersion)
    val encodedOs = p4.a_2.c(osName)
    val encodedOsVersion = p4.a_2.c(osVersion)
    val encodedSessionId = p4.a_2.c(rawSessionId)
    val encodedLaunchId = p4.a_2.c(launchId)
    val sanitizedAppIdentifier: String? = if (rawAppIdentifier != null) {
        // Drop control characters.
        val filtered = rawAppIdentifier.filter { it >= ' ' && it != '\u007f' }
        if (filtered.length <= 0) null else filtered
    } else {
        null
    }
    return u7.b_2(
        encodedAppToken,
        encodedSdkVersion,
        encodedAppVersion,
        encodedOs,
        encodedOsVersion,
        encodedSessionId,
        encodedLaunchId,
        sanitizedAppIdentifier
    )
}

@Throws(JSONException::class)
fun rectToJson(context: Context?, rect: Rect): JSONObject {
    val bounds = JSONObject()
    val converter = ex0.p.g
    bounds.put("width", converter.a.h(context, rect.right - rect.left))
    val sizeConverter = converter.a
    bounds.put("height", sizeConverter.h(context, rect.bottom - rect.top))
    bounds.put("x", sizeConverter.h(context, rect.left))
    bounds.put("y", sizeConverter.h(context, rect.top))
    bounds.put("relative_to", "self")
    return bounds
}

/**
 * The idempotency key and the fence key come from separate origin strings, and strict is stored on
 * the fence unchanged.
 */
fun createKeys(idempotencyOrigin: String, fenceOrigin: String, strict: Boolean): xr.i_2 {
    val idempotencyKey = q0.e_2.x(idempotencyOrigin)
    val fenceKey = pf1.l0.d(fenceOrigin)
    val fence = u7.e_2(fenceKey, strict)
    return xr.i_2(idempotencyKey, fence)
}

/**
 * WRAP_CONTENT (-2) gives 4, MATCH_PARENT (-1) gives 3, and any other size, including 0, gives 2.
 * Callers subtract 1 before writing the result.
 */
fun layoutTypeOf(size: Int): Int {
    if (size != -2) {
        if (size != -1) {
            return 2
        }
        return 3
    }
    return 4
}

/**
 * "5.00" gives "5" and "10.0" gives "10". "5.10" and "5.000" do not end in either suffix and stay
 * unchanged.
 */
fun String.trimTrailingZeros(): String = removeSuffix(".00").removeSuffix(".0")

fun parseIconEnd(json: ib1.c_2): f91.q1 {
    // A missing "type" throws ib1.a_2.
    val typeValue = json.b("type") ?: throw ib1.a_2("Missing required field: 'type'", 0)
    val type: String = typeValue.r()
    // Only a type equal to "floating", ignoring case, passes. Any other value throws "Invalid
    // IconEnd type".
    val iconEndType = f91.r1.c.firstOrNull { "floating".equals(type, ignoreCase = true) }
        ?: throw ib1.a_2("Invalid IconEnd type: $type", 0)
    when (f91.p1_2.`$SwitchMap$f91$r1`[iconEndType.ordinal]) {
        1 -> {
            val iconValue = json.b("icon") ?: throw ib1.a_2("Missing required field: 'icon'", 0)
            // The cast throws ClassCastException when "icon" is not a JSON object.
            val iconJson = iconValue.q() as ib1.c_2
            val icon = h91.w.I(iconJson)
            return f91.q1(icon)
        }
        else -> throw NoWhenBranchMatchedException()
    }
}

@Throws(ib1.a_2::class)
fun parseContentDescription(json: ib1.c_2): xb1.m {
    // An absent key gives a null description instead of an error.
    val contentDescription: String? = json.b("content_description")?.r()
    return xb1.m(contentDescription)
}

/**
 * Unwraps ContextWrapper layers through baseContext until it reaches an Application. A null
 * context, or a chain that ends elsewhere, throws IllegalStateException.
 */
fun findApplication(context: Context?): Application {
    if (context is Application) {
        return context
    }
    var current = context
    while (current is ContextWrapper) {
        current = current.baseContext
        if (current is Application) {
            return current
        }
    }
    throw IllegalStateException("Could not find an Application in the given context: $context")
}

@Synchronized
fun getAudioManager(context: Context): AudioManager {
    val applicationContext = context.applicationContext
    if (applicationContext != null) {
        audioManager = null
    }
    val cached = audioManager
    if (cached != null) {
        return cached
    }
    val looper = Looper.myLooper()
    // A thread that has a looper other than the main one hands the lookup to the wr.b_2.f()
    // executor and blocks on condition.b() until it is signalled. Threads without a looper and the
    // main thread fetch the service directly.
    if (looper != null && looper != Looper.getMainLooper()) {
        val condition = wr.j_2()
        wr.b_2.f().execute(r61.h_2(17, applicationContext, condition))
        condition.b()
        return audioManager!!
    }
    val manager = applicationContext.getSystemService("audio") as AudioManager
    audioManager = manager
    return manager
}

/**
 * Flattens a view description into items. f91.s0_2 gives one item tagged 0, f91.y0_2 one item
 * tagged 1, and f91.f2_2 recurses into its children depth first, keeping their order. f91.n_2,
 * null and any other type give an empty list.
 */
fun extractViewItems(info: xw.p?): List<g91.z_2> {
    if (info is f91.s0_2) {
        return listOf(g91.z_2(info, 0))
    }
    if (info is f91.y0_2) {
        return listOf(g91.z_2(info, 1))
    }
    if (info is f91.n_2) {
        return emptyList()
    }
    if (info is f91.f2_2) {
        val children = info.c0().toList()
        val items = ArrayList<g91.z_2>()
        for (child in children) {
            items.addAll(extractViewItems((child as f91.j0_2).a))
        }
        return items
    }
    return emptyList()
}

/**
 * Returns m(extension) only when n(extension) is true, and null otherwise.
 */
fun yg1.k_2.getExtensionOrNull(extension: yg1.m): Any? {
    if (n(extension)) {
        return m(extension)
    }
    return null
}

fun yg1.k_2.getRepeatedExtensionOrNull(extension: yg1.m, index: Int): Any? {
    q(extension)
    val fieldSet = a
    val descriptor = extension.d
    val fields = fieldSet.a
    if (!descriptor.c) {
        throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
    }
    val value = fields.get(descriptor)
    // An index at or beyond the current count, or a field with no values, gives null instead of
    // throwing. A negative index passes this check and then throws from List.get.
    if (index < (if (value == null) 0 else (value as List<*>).size)) {
        q(extension)
        if (!descriptor.c) {
            throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
        }
        val repeated = fields.get(descriptor) ?: throw IndexOutOfBoundsException()
        // The stored element is passed through extension.a before it is returned.
        return extension.a((repeated as List<*>).get(index))
    }
    return null
}

fun getLastInsertedRowId(connection: wv.a_2): Long {
    // SQLite's last_insert_rowid keeps the id of the most recent successful insert on the
    // connection, even if later statements inserted nothing. Checking changes() first returns -1
    // when the most recent statement changed no rows. Call this right after the insert, on the
    // same connection.
    if (getChangedRowCount(connection) == 0) {
        return -1L
    }
    return connection.v1("SELECT last_insert_rowid()").use { statement ->
        statement.r1()
        statement.getLong(0)
    }
}

fun midpoint(first: PointF, second: PointF): PointF {
    val middle = PointF()
    // For example, (0,0) and (4,2) give (2,1).
    middle.x = (first.x + second.x) / 2.0f
    middle.y = (first.y + second.y) / 2.0f
    return middle
}

fun findGroupItem(id: String?, groups: List<ItemGroup>): GroupItem? {
    // Items are collected across groups in order, so with duplicate ids the one from the earliest
    // group wins. A null id matches items whose id is null.
    val items = ArrayList<GroupItem>()
    for (group in groups) {
        items.addAll(group.items)
    }
    return items.firstOrNull { it.id == id }
}

fun getChangedRowCount(connection: wv.a_2): Int {
    // changes() counts the rows modified by the most recent INSERT, UPDATE or DELETE on this
    // connection. The use block closes the statement.
    val changes = connection.v1("SELECT changes()").use { statement ->
        statement.r1()
        statement.getLong(0)
    }
    return changes.toInt()
}

fun findGroupDetails(id: String?, groups: List<ItemGroup>): GroupDetails? {
    // Returns the details of the first group containing the id, or null when no group does.
    val group = groups.firstOrNull { candidate -> candidate.items.any { it.id == id } }
    return group?.details
}

fun parseVersionParts(version: String): ArrayList<Int>? {
    try {
        val parts = version.split(".").take(3).toMutableList()
        if (parts[2].toIntOrNull() == null) {
            parts[2] = parts[2].split('-').first()
        }
        val numbers = ArrayList<Int>(parts.size)
        for (part in parts) {
            numbers.add(part.toInt())
        }
        return numbers
    } catch (e: Exception) {
        // Fewer than three parts throws IndexOutOfBoundsException at parts[2], and a part that is
        // not a number throws NumberFormatException. Both end here as null, so "1.2" and "1.x.3"
        // give null.
        return null
    }
}
