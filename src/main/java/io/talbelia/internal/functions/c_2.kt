/*
 * Collects unrelated helpers behind one class whose constructor picks a variant number; that
 * number affects only toString, and each interface method works the same whatever it is. The
 * companion sends HTTP requests through HttpURLConnection and flattens the response headers,
 * builds font families from content URIs and picks the font closest to a requested style, parses
 * download codes, and orders, filters and joins audio, show and tag lists. createFallbackTypeface
 * chains buildFontFamily, pickBestFont and computeStyleDistance. Other members convert binders,
 * trim repeating stack frames, compare module versions, read session rows and wrap component
 * factories. Nothing mutable is shared between members.
 */
package io.talbelia.internal.functions

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.graphics.Typeface
import android.graphics.fonts.Font
import android.graphics.fonts.FontFamily
import android.graphics.fonts.FontStyle
import android.net.Uri
import android.os.IBinder
import android.support.v4.media.session.b_2
import android.util.Log
import audio.model.AudioTrack
import bundles.PaywallBundleFactory
import cache.CacheDirectoryResolver
import cache.CacheStore
import cache.Tracker
import chapters.ChapterBodyItemsKt
import com.priraro.liskov.core.model.Tag
import com.google.android.gms.internal.ads.w0
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.google.firebase.components.ComponentRegistrar
import com.urbanairship.UALog
import com.urbanairship.UAirship
import app.bridge3.BinderConverter
import app.bridge3.CommonUtils
import components.ActionCallback
import components.Component
import components.ComponentContainer
import crash.StackTraceTrimmer
import crypto.CipherFactory
import app.task2.DownloadReason
import app.task2.DownloadState
import app.task2.EditionType
import dynamite.ModuleVersions
import dynamite.VersionPolicy
import errors.ExceptionHandler
import app.events5.SegmentLambda
import fonts.CardImageStyle
import hsdp.HpoaService
import hsdp.HpoaServiceProxy
import io.talbelia.functions.Consumer
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonValue
import app.logging4.SubscriberRegistry
import app.cache2.AppUtils
import paywall.PaywallCallback
import app.podcast.FilterResult
import app.podcast.ShowFilterParams
import products.ProductListener
import app.network.request.Dispatcher2
import app.network.request.RequestBody2
import app.network.request.Response2
import app.network.request.ResultException
import app.runtime.TaggedAction
import app.ui.KeyedComparator
import welroza.CustomWelroZaModel
import status.StatusEntry
import tasks.RunnableTask
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.security.Provider
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Cipher
import kotlin.math.abs

class c_2(@JvmField val variant: Int) :
    Consumer<Any?>,
    BinderConverter,
    ProductListener,
    StackTraceTrimmer,
    VersionPolicy,
    CipherFactory,
    RunnableTask,
    ChapterBodyItemsKt,
    ActionCallback,
    PaywallCallback,
    ExceptionHandler {

    constructor() : this(12) {
        ConcurrentHashMap<Any, Any>()
    }
    /**
     * The two floats are not stored; this constructor always uses variant 19.
     */
    constructor(f1: Float, f2: Float) : this(19)

    companion object {
        // Shared instance with variant 23, usable wherever one of the implemented interfaces is
        // needed.
        @JvmField
        val INSTANCE = c_2(23)

        // Sends one request and always returns the status, the parsed content, the raw body and
        // the flattened headers. A malformed URI becomes a ResultException. IOExceptions from
        // connecting or writing propagate.
        @JvmStatic
        @Throws(JsonException::class, IOException::class, ResultException::class)
        fun executeHttpRequest(
            url: Uri,
            method: String,
            headers: LinkedHashMap<String, String>,
            body: RequestBody2?,
            followRedirects: Boolean,
            parser: Dispatcher2
        ): Response2 {
            // Shadows the Uri parameter; every later use of url means this java.net.URL.
            val url = try {
                URL(url.toString())
            } catch (e: MalformedURLException) {
                throw ResultException("Failed to build URL", e)
            }
            var connection: HttpURLConnection? = null
            try {
                // The cast fails with ClassCastException if the URL does not give an HTTP
                // connection.
                connection = AppUtils.openConnectionWithSecurityProvider(UAirship.b(), url) as HttpURLConnection
                connection.requestMethod = method
                connection.doInput = true
                connection.useCaches = false
                // Both timeouts are 60 seconds, in milliseconds.
                connection.connectTimeout = 60000
                connection.readTimeout = 60000
                connection.allowUserInteraction = false
                connection.instanceFollowRedirects = followRedirects

                for ((key, value) in headers) {
                    connection.setRequestProperty(key, value)
                }

                // The JSON content type is set after the caller's headers, so it replaces any
                // Content-Type the caller passed.
                if (body != null) {
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type", "application/json")
                    if (body.gzip) {
                        connection.setRequestProperty("Content-Encoding", "gzip")
                    }
                    // use closes the request stream before the response is read, which ends the
                    // upload.
                    connection.outputStream.use { outputStream ->
                        CommonUtils.writeText(outputStream, body.content, body.gzip)
                    }
                }

                var responseBody: String? = null
                // getInputStream throws for error statuses. The error stream is read instead, so
                // error bodies still reach the parser. If that stream is null, responseBody stays
                // null and only a log line records the code.
                try {
                    responseBody = CommonUtils.readStreamText(connection.inputStream)
                } catch (ioe: IOException) {
                    val stream = connection.errorStream
                    val errorBody = if (stream != null) CommonUtils.readStreamText(stream) else null
                    if (errorBody != null) {
                        responseBody = errorBody
                    } else {
                        UALog.e("Error stream was null for response code: ${connection.responseCode}")
                    }
                }

                // Also shadows a parameter: from here on, headers are the response headers, not
                // the request headers.
                val headers = flattenHeaderValues(connection.headerFields)
                // The parser gets the status, the body (which may be null) and the flattened
                // headers. Any exception it throws leaves this method after the finally block
                // runs.
                val content = parser.dispatch(connection.responseCode, responseBody, headers)
                return Response2(
                    connection.responseCode,
                    content,
                    responseBody,
                    headers
                )
            } finally {
                // Runs on every path, including exceptions, so the connection is always released.
                connection?.disconnect()
            }
        }

        @JvmStatic
        fun pickBestFont(family: FontFamily, style: Int): Font {
            val targetWeight = if (style and Typeface.BOLD != 0) 700 else 400
            val targetSlant = if (style and Typeface.ITALIC != 0) {
                FontStyle.FONT_SLANT_ITALIC
            } else {
                FontStyle.FONT_SLANT_UPRIGHT
            }
            val targetFontStyle = FontStyle(targetWeight, targetSlant)
            // Font 0 is the starting best. Because the comparison is strict, a tie keeps the lower
            // index. For a bold upright target, a 400 upright font scores 3 and a 700 italic font
            // scores 2, so the italic one wins.
            var bestFont = family.getFont(0)
            var bestScore =
                computeStyleDistance(targetFontStyle, bestFont.style)
            for (i in 1 until family.size) {
                val sampleFont = family.getFont(i)
                val score =
                    computeStyleDistance(
                        targetFontStyle,
                        sampleFont.style
                    )
                if (score < bestScore) {
                    bestScore = score
                    bestFont = sampleFont
                }
            }
            return bestFont
        }

        @JvmStatic
        fun computeStyleDistance(fontStyle: FontStyle, other: FontStyle): Int {
            val a = fontStyle
            val b = other
            // Integer division drops gaps under 100: 700 against 650 scores 0.
            val weightDiff = abs(a.weight - b.weight) / 100
            // A slant mismatch costs 2, the same as a 200 weight gap.
            val slantDiff = if (a.slant == b.slant) 0 else 2
            return weightDiff + slantDiff
        }

        @JvmStatic
        fun buildFontFamily(styles: Array<CardImageStyle>, contentResolver: ContentResolver): FontFamily? {
            var builder: FontFamily.Builder? = null
            for (font in styles) {
                try {
                    // A null descriptor skips this style without logging.
                    val pfd = contentResolver.openFileDescriptor(font.uri, "r", null) ?: continue
                    // use closes the descriptor once the font is built.
                    pfd.use { pfd ->
                        val fontBuilder = Font.Builder(pfd!!)
                            .setWeight(font.weight)
                            .setSlant(
                                if (font.isItalic) {
                                    FontStyle.FONT_SLANT_ITALIC
                                } else {
                                    FontStyle.FONT_SLANT_UPRIGHT
                                }
                            )
                            .setTtcIndex(font.ttcIndex)
                        val f = fontBuilder.build()
                        // The first font that loads seeds the builder and later fonts are added to
                        // it. The order of the styles array decides which font the family starts
                        // with.
                        if (builder == null) {
                            builder = FontFamily.Builder(f)
                        } else {
                            builder!!.addFont(f)
                        }
                    }
                } catch (e: IOException) {
                    // Just skip.
                    Log.w("TypefaceCompatApi29Impl", "Font load failed", e)
                }
            }
            // Null when the array is empty or no style loaded.
            if (builder == null) {
                return null
            }
            return builder!!.build()
        }

        @JvmStatic
        fun getStateValue(state: DownloadState): String {
            // The inverse of parseDownloadState.
            return state.code
        }

        @JvmStatic
        fun parseDownloadReason(value: String): DownloadReason {
            // Linear search by code; the first match wins. An unknown or wrongly cased code
            // throws.
            return DownloadReason.entries.find { it.code == value }
                ?: throw IllegalArgumentException("Invalid download reason type")
        }

        @JvmStatic
        fun parseDownloadState(value: String): DownloadState {
            return DownloadState.entries.find { it.code == value }
                ?: throw IllegalArgumentException("Invalid download state type")
        }

        @JvmStatic
        fun parseRequestType(value: String): EditionType {
            // A null from the factory becomes an IllegalArgumentException.
            return PaywallBundleFactory.fromValue(value)
                ?: throw IllegalArgumentException("Invalid download request type")
        }

        @JvmStatic
        fun sortTracksByType(trackItems: List<AudioTrack>): List<AudioTrack> {
            // Output is queue type 0, then 1, then 2, each group sorted by its own comparator.
            // Tracks with any other type are dropped, so [2, 0, 3, 1] returns three tracks.
            val shownAudioTracks = trackItems
                .filter { it.audioQueueType == 0 }
                .sortedWith(KeyedComparator(16))
            val hiddenAudioTracks = trackItems
                .filter { it.audioQueueType == 1 }
                .sortedWith(KeyedComparator(17))
            val adAudioTracks = trackItems
                .filter { it.audioQueueType == 2 }
                .sortedWith(KeyedComparator(18))
            val result = shownAudioTracks + hiddenAudioTracks + adAudioTracks
            SubscriberRegistry.lock.debug("Sorted track size ${result.size}")
            return result
        }

        @JvmStatic
        fun buildArticleSelection(params: ShowFilterParams): FilterResult {
            // Filters with a blank id or name are dropped before any default or selection is
            // chosen.
            val dbFilters = (params.filters.orEmpty()).filter {
                !it.id.isNullOrBlank() && !it.name.isNullOrBlank()
            }
            // Duplicate shows are matched by trimmed id, and the first one is kept.
            val shows = (params.shows.orEmpty())
                .filter { !it.id.isNullOrBlank() && !it.title.isNullOrBlank() }
                .distinctBy { item -> item.id.orEmpty().trim() }

            // The first filter flagged default, else the first filter at all. It is null only when
            // no filter survives.
            val defaultFilterId = dbFilters
                .firstOrNull { it.isDefault == true }
                ?.id
                ?: dbFilters.firstOrNull()?.id

            // The requested id is kept only if it exactly equals a surviving filter id (no
            // trimming or case folding). Otherwise the default is used.
            val selectedFilterId = params.selectedFilterId
                ?.takeIf { id -> dbFilters.any { it.id == id } }
                ?: defaultFilterId
            val activeFilter = dbFilters.firstOrNull { it.id == selectedFilterId }

            // With no active filter, every show is visible.
            val visibleShows = activeFilter?.let { filter ->
                val filterName = filter.name.orEmpty()
                val filterId = filter.id.orEmpty()
                // A trimmed id or name of "all", in any case, shows everything.
                if (filterId.trim().equals("all", true) || filterName.trim().equals("all", true)) {
                    shows
                } else {
                    shows.filter { sh ->
                        val categoryId = sh.categoryId
                        // A non-blank categoryId is matched against the filter id, and topics are
                        // then ignored. Only shows without a category are matched by topic against
                        // the filter name. For a filter with id news, a show with category " NEWS
                        // " matches.
                        if (!categoryId.isNullOrBlank()) {
                            categoryId.trim().equals(filterId.trim(), true)
                        } else {
                            (sh.topics.orEmpty()).any { it.trim().equals(filterName.trim(), true) }
                        }
                    }
                }
            } ?: shows

            return FilterResult(
                selectedFilterId = selectedFilterId,
                defaultFilterId = defaultFilterId,
                filters = dbFilters,
                shows = shows,
                visibleShows = visibleShows
            )
        }

        @JvmStatic
        fun buildTagsString(tagData: List<Tag>): String {
            // Tags with empty names are skipped. The rest are joined with bare commas, so an empty
            // list gives "".
            val tags = tagData.filter { it.name.length > 0 }
                .joinToString(separator = ",", transform = SegmentLambda(14))
            val logger = SubscriberRegistry.lock
            logger.tag("BuildTagsForArticleUseCase")
            logger.debug("Tags :-> $tags")
            return tags
        }

        @JvmStatic
        fun flattenHeaderValues(headerFields: Map<String?, List<String>>): LinkedHashMap<String?, String> {
            val headerValues = LinkedHashMap<String?, String>()
            headerFields.forEach { (key, value) ->
                val joined = when {
                    // An empty list gives "", one value is copied as is, and several values become
                    // a JSON array string, so a and b become ["a","b"].
                    value.isEmpty() -> ""
                    value.size > 1 -> JsonValue.wrap(value).toJsonString(false)
                    else -> value.first()
                }
                headerValues[key] = joined
            }

            return headerValues
        }
    }


    override fun toString(): String {
        // Variant 0 prints "EmptyConsumer"; every other variant uses the default Object string.
        return when (variant) {
            0 -> "EmptyConsumer"
            else -> super.toString()
        }
    }

    /**
     * Ignores its argument.
     */
    override fun accept(
        t: Any?
    ) {
    }

    /**
     * Null in gives null out. A local object that implements HpoaService is returned directly.
     * Otherwise the binder is wrapped in a proxy built with the same descriptor.
     */
    override fun convert(binder: IBinder?): Any? {
        if (binder == null) {
            return null
        }
        val localInterface =
            binder.queryLocalInterface("com.google.android.play.core.hsdp.protocol.IHpoaService")
        if (localInterface is HpoaService) {
            return localInterface
        }
        return HpoaServiceProxy(binder, "com.google.android.play.core.hsdp.protocol.IHpoaService", 5)
    }

    override fun logException(e: Exception) {
        // Logs under a fixed tag, with the exception's simple class name and the exception itself.
        b_2.t("BELMETOR-Core", e.javaClass.simpleName, e)
    }

    override fun getCipherInstance(transformation: String, provider: Provider?): Any {
        // A null provider uses the default provider lookup. Lookup failures from
        // Cipher.getInstance propagate.
        return (if (provider == null) {
            Cipher.getInstance(transformation)
        } else {
            Cipher.getInstance(transformation, provider)
        })
    }

    /**
     * Collapses recursion loops. When a frame reappears after length frames, the block that starts
     * here is compared with the block before it. On a match the whole block is either copied or
     * skipped, and the index jumps past it. For 12 repeats of A, B (24 frames), the first cycle is
     * copied frame by frame and then 9 repeats, giving 20 frames.
     */
    override fun collapseRepeatedFrames(elements: Array<out StackTraceElement?>): Array<out StackTraceElement?> {
        val lastSeenIndexes = HashMap<StackTraceElement?, Int>()
        val collapsed = arrayOfNulls<StackTraceElement>(elements.size)
        var size = 0
        var repeats = 1
        var index = 0
        while (index < elements.size) {
            val element = elements[index]
            // Only frames that start a step are recorded, because the index jumps over matched
            // blocks.
            val previousIndex = lastSeenIndexes[element]
            var lastIndex = index
            var repeated = false
            if (previousIndex != null) {
                val length = index - previousIndex
                // A block that would run past the end is not treated as a repeat.
                if (index + length <= elements.size) {
                    repeated = true
                    for (offset in 0 until length) {
                        if (elements[previousIndex + offset] != elements[index + offset]) {
                            repeated = false
                            break
                        }
                    }
                    if (repeated) {
                        // A repeated run of frames is kept at most ten times in a row
                        if (repeats < 10) {
                            System.arraycopy(elements, index, collapsed, size, length)
                            size += length
                            repeats++
                        }
                        lastIndex = length - 1 + index
                    }
                }
            }
            // A frame that does not repeat is copied once and resets the run count.
            if (!repeated) {
                collapsed[size] = elements[index]
                size++
                repeats = 1
            }
            lastSeenIndexes[element] = index
            index = lastIndex + 1
        }
        val trimmed = arrayOfNulls<StackTraceElement>(size)
        System.arraycopy(collapsed, 0, trimmed, 0, size)
        // Returns the caller's array unchanged when nothing was dropped, and a shorter copy
        // otherwise.
        if (size < elements.size) {
            return trimmed
        }
        return elements
    }

    override fun isInactive(item: Any?): Boolean {
        // Throws for null or for items that are not StatusEntry.
        return !(item as StatusEntry).active
    }

    override fun checkModuleAvailability(
        context: Context,
        moduleId: String,
        versions: ModuleVersions
    ): w0 {
        val availability = w0()
        // b holds the local version. The remote lookup passes true only when the local version is
        // 0.
        var localModuleVersion = versions.getLocalVersion(context, moduleId)
        availability.b = localModuleVersion
        if (localModuleVersion != 0) {
            // From here on, the variable holds the remote version, which is also stored in c.
            localModuleVersion = versions.getRemoteVersion(context, moduleId, false)
            availability.c = localModuleVersion
        } else {
            localModuleVersion = versions.getRemoteVersion(context, moduleId, true)
            availability.c = localModuleVersion
        }
        val localVersion = availability.b
        // d is 0 when both versions are 0, -1 when local is at least remote (5 and 5), and 1 when
        // remote is newer (3 and 5).
        availability.d =
            if (localVersion == 0 && localModuleVersion == 0) {
                0
            } else if (localVersion >= localModuleVersion) {
                -1
            } else {
                1
            }
        return availability
    }

    override fun getAnalyticsComponent(container: ComponentContainer): Any? {
        // Delegates to the registrar with the given container.
        return AnalyticsConnectorRegistrar.zza(container)
    }

    fun createFallbackTypeface(style: Int, context: Context, selectFormates: List<Array<CardImageStyle>>): Typeface? {
        val resolver = context.contentResolver
        try {
            // The first entry is the main family; an empty list throws and ends up in the catch.
            // Returns null if the main family loads no font.
            val mainFont = buildFontFamily(selectFormates[0], resolver)
                ?: return null
            val fallbackBuilder = Typeface.CustomFallbackBuilder(mainFont)
            for (i in 1 until selectFormates.size) {
                // Later families that load no font are skipped and do not end the build.
                buildFontFamily(selectFormates[i], resolver)?.let {
                    fallbackBuilder.addCustomFallback(it)
                }
            }
            return fallbackBuilder
                .setStyle(pickBestFont(mainFont, style).style)
                .build()
        } catch (e: Exception) {
            Log.w("TypefaceCompatApi29Impl", "Font load failed", e)
            return null
        }
    }

    fun readAppSessions(cursorWelroZaModel: Cursor?): ArrayList<CustomWelroZaModel>? {
        // A null or empty cursor gives null, not an empty list. The cursor is left open for its
        // owner.
        cursorWelroZaModel
            ?.takeIf { it.moveToFirst() }
            ?.let {
                val sessionsList = ArrayList<CustomWelroZaModel>()

                // A missing column throws IllegalArgumentException before any row is read.
                val idIndex = it.getColumnIndexOrThrow("id")
                val nameIndex = it.getColumnIndexOrThrow("name")
                val startIndex = it.getColumnIndexOrThrow("start_time")
                val durationIndex =
                    it.getColumnIndexOrThrow("duration")
                val apmSessionIndex =
                    it.getColumnIndexOrThrow("apm_session_id")
                do {
                    sessionsList.add(
                        CustomWelroZaModel(
                            id = it.getLong(idIndex),
                            name = it.getString(nameIndex),
                            startTime = it.getLong(startIndex),
                            duration = it.getLong(durationIndex),
                            apmSessionId = it.getLong(apmSessionIndex),
                            appLaunchId = it.getString(it.getColumnIndexOrThrow("app_launch_id"))
                        )
                    )
                } while (it.moveToNext())
                return sessionsList
            }
        return null
    }

    override fun run(): Any? {
        // The disk cache is migrated only when the memory cache is absent, so later calls reuse
        // the existing one.
        if (Tracker.getInstance().getCache("chats_memory_cache") == null) {
            Tracker.getInstance().migrateCache(
                "chats_disk_cache",
                "chats_memory_cache",
                CacheDirectoryResolver(1)
            )
        }

        // The nullable cast lets this return null if migration did not register the memory cache.
        return Tracker.getInstance().getCache("chats_memory_cache") as CacheStore?
    }

    fun wrapComponents(containing: ComponentRegistrar): List<Component> {
        val components = ArrayList<Component>()
        // The list is cast without a check. Order is kept, and unnamed components pass through
        // unchanged.
        for (component in containing.components as List<Component>) {
            var wrapped = component
            val name = component.name
            if (name != null) {
                // Named components get a new factory built from their name and the original
                // component. Every other field is copied into the rebuilt Component.
                val factory = TaggedAction(26, name, component)
                wrapped = Component(
                    name,
                    component.interfaces,
                    component.dependencies,
                    component.instantiation,
                    component.type,
                    factory,
                    component.events
                )
            }
            components.add(wrapped)
        }
        return components
    }
}
