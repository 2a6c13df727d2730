/*
 * Gathers stateless helpers that turn feed, teaser, podcast and brief-item records into article
 * models, choose focus targets between rectangles, store and look up crash and termination records
 * on disk and in a database, read type metadata, and build an image-loading registry. The article
 * builders share one pattern. Each record is split into an identity object (`oc0.d_2`) and a body
 * object (`oc0.f_2`), and both are wrapped in `oc0.e_2` or `oc0.i_2`. Body items are dispatched on
 * the ordinal returned by `d4_2.Q`, and their links are collected into an `ArrayList` passed down
 * the chain. The focus helpers work together: `isBestCandidate` calls `isOverlappingInDirection`
 * and `getRectGap`, and every direction argument must be one of the four `View.FOCUS_*` sides or
 * an `IllegalArgumentException` is thrown. The termination-file helpers all build their paths from
 * `getTerminationDir`, so they agree on one `trm` folder per session.
 */
package app.util

import android.app.ActivityManager
import android.app.PendingIntent
import android.app.RemoteAction
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.util.TypedValue
import android.view.View
import com.priraro.liskov.core.model.ArticleAds
import com.priraro.liskov.core.model.ArticleImage
import com.priraro.liskov.core.model.ArticleSection
import com.priraro.liskov.core.model.Audio
import com.priraro.liskov.core.model.ContentBrand
import com.priraro.liskov.core.model.ContentIdentity
import com.priraro.liskov.core.model.Image
import com.priraro.liskov.core.model.ImageCaption
import com.priraro.liskov.core.model.ImageType
import com.priraro.liskov.core.model.Layout
import com.priraro.liskov.core.model.Narration
import com.priraro.liskov.core.model.Overrides
import com.priraro.liskov.core.model.Print
import com.priraro.liskov.core.model.PrintSection
import com.priraro.liskov.core.model.Tag
import com.priraro.liskov.core.model.TeaserBackgroundColor
import com.priraro.liskov.core.model.articlebody.cp2.ImageCreditType
import com.priraro.liskov.core.model.articlebody.part.AdvertBodyPart
import com.priraro.liskov.core.model.articlebody.part.DividerBodyPart
import com.priraro.liskov.core.model.articlebody.part.InfoBoxBodyPart
import com.priraro.liskov.core.model.articlebody.part.VideoBodyPart
import com.priraro.liskov.core.model.home.Game
import com.priraro.liskov.core.model.podcast.ShowHost
import com.priraro.liskov.core.model.podcast.ShowQnA
import com.priraro.liskov.core.network.model.foryou.ForYouApiArticle
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.d4_2
import com.google.android.gms.internal.measurement.k4_2
import java.io.File
import java.io.InputStream
import java.net.URL
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.abs
import kotlin.math.max
import org.xmlpull.v1.XmlPullParserException

/**
 * Holds only static members, so every method can be called from Java without an instance; the one
 * piece of shared state is `sInstance`.
 */
object AppUtils {

    /**
     * Holds zero, the same value as `DEFAULT_FLAGS`; with `hasFlag`, a zero flag counts as set in
     * any flags value.
     */
    const val FLAG_NONE = 0

    @JvmField
    var sInstance: en.g? = null

    const val DEFAULT_FLAGS = 0

    /**
     * Reads each optional key of the remote-config JSON into a typed part and passes all seven, in
     * a fixed order, to the `jc1.f_2` constructor; a missing key leaves that part null instead of
     * failing the parse.
     */
    @JvmStatic
    fun parseRemoteConfig(json: nb1.c_2): jc1.f_2 {
        val airshipConfig = json.b("airship_config")?.let { jc1.e_2(it) }
        // Missing keys inside `metered_usage` fall back to `enabled = false`, initial delay 15 and
        // interval 30, while a present value is read with 0 as its fallback; for example
        // `{"enabled":true}` yields `(15, 30, true)`.
        val meteredUsage = json.b("metered_usage")?.let { value ->
            val config = value.q()
            val enabled = config.b("enabled")?.b(false) ?: false
            val initialDelayMs = config.b("initial_delay_ms")?.j(0L) ?: 15L
            val intervalMs = config.b("interval_ms")?.j(0L) ?: 30L
            jc1.d_2(initialDelayMs, intervalMs, enabled)
        }
        val fetchContactRemoteData = json.b("fetch_contact_remote_data")?.b(false)
        // Both contact intervals stay null when their own keys are missing, even when the
        // `contact_config` object itself is present.
        val contactConfig = json.b("contact_config")?.let { value ->
            val foregroundResolveIntervalMs = value.q().b("foreground_resolve_interval_ms")?.j(0L)
            val maxCraResolveAgeMs = value.q().b("max_cra_resolve_age_ms")?.j(0L)
            jc1.b_2(foregroundResolveIntervalMs, maxCraResolveAgeMs)
        }
        val disabledFeatures = json.b("disabled_features")?.let { qy0.e_2.B(it) }
        val remoteDataRefreshInterval = json.b("remote_data_refresh_interval")?.j(0L)
        val inAppConfig = json.b("in_app_config")?.let { android.support.v4.media.session.b_2.n(it) }
        return jc1.f_2(
            airshipConfig,
            meteredUsage,
            fetchContactRemoteData,
            contactConfig,
            disabledFeatures,
            remoteDataRefreshInterval,
            inAppConfig
        )
    }

    /**
     * Every termination path in this object is built from this folder, so for a session at `/s`
     * the folder is `/s/trm`.
     */
    @JvmStatic
    fun getTerminationDir(sessionDir: File) = File(sessionDir.absolutePath + File.separator + "trm")

    /**
     * Returns the first entry in the termination folder that passes the `b_2(13)` filter, or null
     * when the folder is missing, nothing matches or the listing fails; `listFiles` gives no fixed
     * order, so with several matches the choice is arbitrary.
     */
    @JvmStatic
    fun findTerminationFile(sessionDir: File): File? {
        val terminationDir = getTerminationDir(sessionDir)
        val terminationDirectory: File? = if (terminationDir.exists()) terminationDir else null
        return terminationDirectory?.listFiles(com.amplitude.core.diagnostics.b_2(13))?.firstOrNull()
    }

    /**
     * Maps a numeric playback action code onto the audio controller and tags each call with
     * `interactionSource`; unknown codes are ignored silently. Codes 5, 13 and 37 read their
     * arguments from `args`.
     */
    @JvmStatic
    fun dispatchPlaybackAction(
        audioServiceController: cu0.x_2,
        action: Int,
        interactionSource: String,
        args: Bundle,
    ) {
        when (action) {
            // Codes 1 and 8 both go through `pi1.d0_2.C` on the controller's `Z`; code 8 also
            // captures the current position `z()` before the call is built.
            1 -> pi1.d0_2.C(
                audioServiceController.Z, null, null,
                cu0.i_2(audioServiceController, interactionSource, null, 3), 3
            )

            8 -> {
                val progress = audioServiceController.z()
                pi1.d0_2.C(
                    audioServiceController.Z, null, null,
                    cu0.q_2(audioServiceController, interactionSource, progress, null), 3
                )
            }

            // A missing position reaches `M` as -1 and is not filtered here.
            5 -> audioServiceController.M(args.getLong("position-in-ms", -1L), interactionSource)
            6 -> audioServiceController.N(interactionSource)
            11 -> audioServiceController.K(interactionSource)
            12 -> audioServiceController.L(interactionSource)
            // `Bundle.getFloat` returns 0 when the key is absent, so a missing speed is applied as
            // 0.
            13 -> {
                val speed = args.getFloat("playback-speed")
                val player = audioServiceController.c
                if (player != null) {
                    (player as tr.f_2).d(speed)
                }
                // The speed is stored on the controller even when no player exists yet, so `t0`
                // always holds the last requested value.
                audioServiceController.t0 = speed
            }

            33 -> audioServiceController.E(interactionSource)
            34 -> audioServiceController.C(interactionSource)
            35 -> audioServiceController.c(cu0.j0_2(true))
            36 -> audioServiceController.c(cu0.j0_2(false))
            // Starts a sleep timer that fires early by the fade length, so the fade ends at the
            // requested time; a missing or non-positive duration leaves any current timer in
            // place.
            37 -> {
                val duration = args.getLong("sleep-timer-duration-ms", -1L)
                if (duration > 0L) {
                    // Only one sleep timer may run: any earlier one is cancelled before the new
                    // one is stored in `M0`.
                    audioServiceController.M0?.cancel()
                    audioServiceController.M0 = null
                    // Fade-out length in seconds; non-positive values fall back to two seconds
                    val fadeOutSeconds = audioServiceController.X.a.u().takeIf { it > 0L }
                    // Example: with a 600000 ms timer and a fade setting of 5, the fade is 5000 ms
                    // and the timer started below fires after 595000 ms; a fade setting of 0 uses
                    // 2000 ms, giving 598000 ms.
                    val fadeDuration = fadeOutSeconds?.let { it * 1000 } ?: 2000L
                    audioServiceController.M0?.cancel()
                    audioServiceController.M0 = cu0.s(duration - fadeDuration, audioServiceController).start()
                }
            }

            // Cancels the sleep timer and clears `M0`, so a later code 37 starts from a clean
            // state.
            38 -> {
                audioServiceController.M0?.cancel()
                audioServiceController.M0 = null
            }
        }
    }

    /**
     * Writes a log line at level 3 under a fixed tag; the message is passed as a lambda, not as a
     * built string. A logger that is not a `g61.l_2` fails the cast with `ClassCastException`.
     */
    @JvmStatic
    fun logWelredor(logger: g61.d_2, message: () -> String) {
        logger as g61.l_2
        g61.l_2.b(3, "Welredor", null, message)
    }

    /**
     * Linear search of `order[beginIndex until endIndex)` for `index`; the result is an absolute
     * position in `order`, not one relative to `beginIndex`, and it is -1 when nothing matches or
     * the range is empty.
     */
    @JvmStatic
    fun indexOfFrom(order: IntArray, index: Int, beginIndex: Int, endIndex: Int): Int {
        for (index2 in beginIndex until endIndex) {
            if (order[index2] == index) {
                return index2
            }
        }
        return -1
    }

    /**
     * Decides whether `destRect` lies in the given direction from `sourceRect`. Example for
     * `FOCUS_LEFT` with source left 100, right 200: a destination with left 10, right 90
     * qualifies, while one with left 100 does not, because its left edge must be strictly smaller.
     */
    @JvmStatic
    fun isFocusCandidate(direction: Int, sourceRect: Rect, destRect: Rect): Boolean {
        when (direction) {
            View.FOCUS_LEFT -> {
                if ((sourceRect.right > destRect.right || sourceRect.left >= destRect.right)
                    && sourceRect.left > destRect.left
                ) {
                    return true
                }
            }

            View.FOCUS_UP -> {
                if ((sourceRect.bottom > destRect.bottom || sourceRect.top >= destRect.bottom)
                    && sourceRect.top > destRect.top
                ) {
                    return true
                }
            }

            View.FOCUS_RIGHT -> {
                if ((sourceRect.left < destRect.left || sourceRect.right <= destRect.left)
                    && sourceRect.right < destRect.right
                ) {
                    return true
                }
            }

            View.FOCUS_DOWN -> {
                if ((sourceRect.top < destRect.top || sourceRect.bottom <= destRect.top)
                    && sourceRect.bottom < destRect.bottom
                ) {
                    return true
                }
            }

            else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
        }
        return false
    }

    /**
     * Treats the device as low on memory unless the system confirms otherwise, so a null context,
     * a missing `ActivityManager` or any error, including `OutOfMemoryError`, all return true.
     */
    @JvmStatic
    fun isLowMemory(context: Context?): Boolean {
        if (context == null) return true
        try {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
            val memoryInfo = ActivityManager.MemoryInfo()
            if (activityManager != null) {
                activityManager.getMemoryInfo(memoryInfo)
                return memoryInfo.lowMemory
            }
        } catch (e: Exception) {
            qy0.e_2.v("BELMETOR-Core", "Error: ${e.message}while trying to evaluate isLowMemory")
        } catch (e: OutOfMemoryError) {
            qy0.e_2.v("BELMETOR-Core", "Error: ${e.message}while trying to evaluate isLowMemory")
        }
        return true
    }

    /**
     * True only when the two 32-bit halves of `e` are equal and `f`, `g` and `h` all equal `e`;
     * values built by `createRgbaColor` always meet the last three tests.
     */
    @JvmStatic
    fun isSingleColor(color: xm.h_2): Boolean {
        return color.e ushr 32 == (color.e and 0xffffffffL) && color.e == color.f && color.e == color.g && color.e == color.h
    }

    /**
     * Measures the empty space between the source's leading edge and the destination's facing edge
     * in the given direction, clamped at 0. Example for `FOCUS_LEFT`: source left 100 and
     * destination right 40 give 60; if the destination's right edge is 120 the rectangles overlap
     * and the result is 0.
     */
    @JvmStatic
    fun getRectGap(direction: Int, sourceRect: Rect, destRect: Rect): Int {
        val e: Int
        val i: Int
        when (direction) {
            View.FOCUS_LEFT -> {
                i = sourceRect.left
                e = destRect.right
            }

            View.FOCUS_UP -> {
                i = sourceRect.top
                e = destRect.bottom
            }

            View.FOCUS_RIGHT -> {
                i = destRect.left
                e = sourceRect.right
            }

            View.FOCUS_DOWN -> {
                i = destRect.top
                e = sourceRect.bottom
            }

            else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
        }
        return max(0, i - e)
    }

    /**
     * Without realm data a fixed value is returned and `coreData` is ignored. Otherwise the realm
     * state is the new state and the core state is the old one, with a substitute when `coreData`
     * is null, and both go to `com.bumptech.glide.c_2.m` with `h91.k0_2.a`.
     */
    @JvmStatic
    fun combineRemoteData(coreData: h91.r_2?, realmData: h91.r_2?): si1.e2_2 {
        if (realmData == null) {
            return si1.q1(si1.u.c(h91.j0_2(null, null)))
        }
        val newState = realmData.b
        val oldState = coreData?.b ?: si1.q1(si1.u.c(null))
        return com.bumptech.glide.c_2.m(newState, oldState, h91.k0_2.a)
    }

    /**
     * Builds a brief article from one chunk record. `defaultsMask` decides which arguments are
     * taken from the record: bit 1 takes the id from `chunk.a`, and bit 64 drops `articleAds`.
     */
    @JvmStatic
    fun createTwibChunkArticle(
        chunk: sd0.k1_2,
        chunkIdArg: String?,
        baseUrl: String,
        updatedAt: String?,
        editionDate: String?,
        articleDataUtil: s50.e_2,
        hidePromoImage: Boolean,
        articleAds: ArticleAds?,
        defaultsMask: Int
    ): oc0.e_2 {
        // When bit 1 is clear, `chunkIdArg` must be non-null or `!!` throws
        // `NullPointerException`.
        val chunkId: String = if ((defaultsMask and 1) != 0) chunk.a else chunkIdArg!!
        val ads = if ((defaultsMask and 64) != 0) null else articleAds

        // Every brief item gets the same fixed source path under `baseUrl`.
        val source = "$baseUrl/the-world-in-brief"
        val mainImage = chunk.f
        val audioData = chunk.h
        val items = chunk.i
        val image = a4_2.L(mainImage?.b)
        val promoImage = if (hidePromoImage) null else a4_2.L(chunk.g?.b)
        val articleImageModel = ArticleImage(image, promoImage, emptyList())
        // Words are counted by splitting on single spaces and skipping blank pieces, so `"a  b"`
        // splits into `a`, empty and `b` and counts as 2; items without text count 0.
        val wordCount = items.map { item ->
            item.c?.a?.split(" ")?.count { !it.isBlank() } ?: 0
        }.sum()
        val hasAudio = audioData?.b?.h ?: false
        val audioModel = audioData?.let { com.bumptech.glide.c_2.C(it.b) }
        // `articleDataUtil` must be an `s50.g` or the cast throws; the reading time is derived
        // from the total word count.
        val readingDuration = (articleDataUtil as s50.g).c(wordCount)
        val contentIdentity = oc0.d_2(
            chunkId, chunkId, chunk.d, "", "", eh0.g.TWIB_CHUNK, ContentBrand.ECONOMIST, emptyList<Any>(), null,
            lc0.i_2.DEFAULT, false, articleImageModel, audioModel, null, null, null, null, null, null, null,
            chunk.c?.toString(), updatedAt ?: "", null, editionDate ?: "", readingDuration, source, hasAudio, null,
            chunk.b, null, null, null, null, null, false, null, null, null, null, -397418240, 127
        )
        // Only ordinals 1 and 10 produce body parts, and other item kinds are dropped. Any
        // exception while parsing is logged and leaves an empty body, so the article is still
        // returned.
        val body: List<pc0.a_2> = try {
            val destination = ArrayList<pc0.a_2>()
            for (item in items) {
                val part: pc0.a_2? = when (d4_2.Q(item.b.a).ordinal) {
                    1 -> item.c?.let { d4_2.M(it, false) }
                    10 -> item.d?.let { d4_2.E(it, false, ArrayList()) }
                    else -> null
                }
                if (part != null) {
                    destination.add(part)
                }
            }
            destination
        } catch (e: Exception) {
            ol1.d_2.a.d(bf1.f_2.b(e))
            emptyList()
        }
        val body2 = oc0.f_2(body, emptyList<Any>(), null, null, null, ads, null, null, null, 988)
        return oc0.e_2(contentIdentity, body2)
    }

    /**
     * Builds a brief article from a gobbet record, using the same mask rules as
     * `createTwibChunkArticle`: bit 1 takes the id from `twibData.a`, and bit 64 drops the ads.
     */
    @JvmStatic
    fun createTwibGobbetArticle(
        twibData: sd0.s5_2,
        gobbetIdArg: String?,
        baseUrl: String,
        updatedAt: String?,
        editionDate: String?,
        articleDataUtil: s50.e_2,
        hidePromoImage: Boolean,
        articleAds: ArticleAds?,
        defaultsMask: Int
    ): oc0.e_2 {
        val gobbetId: String = if ((defaultsMask and 1) != 0) twibData.a else gobbetIdArg!!
        val ads = if ((defaultsMask and 64) != 0) null else articleAds

        val source = "$baseUrl/the-world-in-brief"
        val audioData = twibData.h
        val items = twibData.i
        val image = a4_2.L(twibData.f?.b)
        val promoImage = if (hidePromoImage) null else a4_2.L(twibData.g?.b)
        val articleImageModel = ArticleImage(image, promoImage, emptyList())
        val wordCount = items.map { item ->
            item.b?.a?.split(" ")?.count { !it.isBlank() } ?: 0
        }.sum()
        val hasAudio = audioData?.b?.h ?: false
        val audioModel = audioData?.let { com.bumptech.glide.c_2.C(it.b) }
        val readingDuration = (articleDataUtil as s50.g).c(wordCount)
        val contentIdentity = oc0.d_2(
            gobbetId, gobbetId, twibData.d, "", "", eh0.g.TWIB_GOBBET, ContentBrand.ECONOMIST, emptyList<Any>(), null,
            lc0.i_2.DEFAULT, false, articleImageModel, audioModel, null, null, null, null, null, null, null,
            twibData.c?.toString(), updatedAt ?: "", null, editionDate ?: "", readingDuration, source, hasAudio, null,
            twibData.b, null, null, null, null, null, false, null, null, null, null, -397418240, 127
        )

        // Each item becomes one `PARAGRAPH` part, and an item without blocks still gives an empty
        // paragraph; an exception anywhere drops the whole body to empty, not just the failing
        // item.
        val paragraphs: List<pc0.a_2> = try {
            val destination = ArrayList<pc0.a_2>(items.size)
            for (item in items) {
                val blocks = item.b?.b ?: emptyList<Any?>()
                @Suppress("UNCHECKED_CAST")
                destination.add(k4_2.B("PARAGRAPH", blocks as List<Map<String, *>>, false, ArrayList()))
            }
            destination
        } catch (e: Exception) {
            ol1.d_2.a.d(b4.a_2.f(e, "BodyParser error "))
            emptyList()
        }

        // Paragraphs are separated by dividers
        val body = ArrayList<pc0.a_2>()
        // Example: three paragraphs become paragraph, divider, paragraph, divider, paragraph,
        // which is five parts, with no divider before the first or after the last.
        paragraphs.forEachIndexed { index, paragraph ->
            if (index > 0) {
                body.add(DividerBodyPart("DIVIDER"))
            }
            body.add(paragraph)
        }

        val body2 = oc0.f_2(body, null, null, null, null, ads, null, null, null, 990)
        return oc0.e_2(contentIdentity, body2)
    }

    /**
     * Returns null when no show in `allShows` survives `buildShowList`, so an empty or all-invalid
     * catalogue hides the filter bar entirely.
     */
    @JvmStatic
    fun buildShowFilters(
        selectedFilterId: String?,
        podcastTag: String?,
        filters: ArrayList<id0.b0_2>,
        allShows: ArrayList<id0.h0_2>,
        visibleShows: ArrayList<id0.h0_2>
    ): qg0.c_2? {
        val activePodcasts = buildShowList(allShows)
        if (activePodcasts.isEmpty()) return null
        // Filters with a blank or null id or label are dropped; at most the filter whose id equals
        // `selectedFilterId` is marked selected, and a null selection marks none.
        val filterItems = filters.mapNotNull {
            val filterId = it.a?.takeUnless { id -> id.isBlank() }
            val label = it.b?.takeUnless { text -> text.isBlank() }
            if (filterId != null && label != null) {
                qg0.a_2(filterId, label, filterId == selectedFilterId)
            } else {
                null
            }
        }
        return qg0.c_2(
            ed.a_2.i0(filterItems),
            buildShowList(visibleShows),
            activePodcasts,
            podcastTag ?: ""
        )
    }

    /**
     * Keeps only shows whose id `b` and name `h` are both non-blank; a blank `n` is passed on as
     * null instead of an empty string.
     */
    @JvmStatic
    fun buildShowList(items: ArrayList<id0.h0_2>): ji1.b_2 {
        val shows = items
            .filter { !it.b.isNullOrBlank() && !it.h.isNullOrBlank() }
            .mapNotNull {
                val showName = it.h?.takeUnless { name -> name.isBlank() } ?: return@mapNotNull null
                val showId = it.b ?: return@mapNotNull null
                qg0.b_2(
                    showId,
                    showName,
                    it.i,
                    it.k,
                    it.o,
                    it.n?.takeUnless { text -> text.isBlank() },
                    it.q
                )
            }
        return ed.a_2.i0(shows)
    }

    /**
     * Converts a full article record into an article model, building the main body, the `D` and
     * `z` side bodies, tags, audio, print data and podcast extras. `linkPool` collects links from
     * the main body only and is passed into the identity object.
     */
    @JvmStatic
    fun toArticleModel(
        article: sd0.s,
        baseUrl: String,
        articleDataUtil: s50.e_2
    ): oc0.e_2 {
        val linkPool = ArrayList<Any>()
        val sectionData = article.u
        val dateValue = article.j
        val printEdition = article.q
        val mediaData = article.h
        val brandType = article.c
        val narrationData = article.o
        val podcastData = article.C
        val section = ArticleSection(sectionData.a ?: "", sectionData.b ?: "")
        val util = articleDataUtil as s50.g
        // A null brand maps to -1 and so falls to `HOME`; only switch-map values 1 and 2 pick a
        // special type.
        val brandIndex = if (brandType == null) -1 else s50.f_2.`$SwitchMap$de0$r_2`[brandType.ordinal]
        val articleType = when (brandIndex) {
            1 -> eh0.g.EIGHTEEN_FORTY_THREE
            2 -> eh0.g.THE_WORLD_AHEAD
            else -> eh0.g.HOME
        }
        var podcastHosts: List<ShowHost>? = null
        val dropCapStyle = util.b(mediaData?.b?.c)
        val articleUrl = b4.a_2.j(baseUrl, article.b)
        // `Math.ceil` rounds up, so a reading time of 3.2 becomes 4; a missing time becomes 0,
        // which later triggers the estimate from word count.
        var readingDuration = Math.ceil(article.n ?: 0.0).toInt()

        val identityData = mediaData?.b
        val mediaKind = identityData?.c
        val formatIndex = if (mediaKind == null) -1 else t50.a_2.`$SwitchMap$de0$a1`[mediaKind.ordinal]
        val contentFormat = when (formatIndex) {
            1 -> jh0.a_2.INTERACTIVE
            2 -> jh0.a_2.PODCAST
            3 -> jh0.a_2.VIDEO
            else -> null
        }
        val articleKind = identityData?.a
        val columnIndex = if (articleKind == null) -1 else t50.a_2.`$SwitchMap$de0$i_2`[articleKind.ordinal]
        val columnType = when (columnIndex) {
            1 -> eh0.h_2.COLUMN
            2 -> eh0.h_2.IN_BRIEF
            3 -> eh0.h_2.LEADER
            else -> eh0.h_2.OTHER
        }
        // The raw reading time `article.n` is stored in the identity unchanged, while the rounded,
        // and possibly estimated, value goes to the article model.
        val identity = ContentIdentity(columnType, article.n, identityData?.b ?: false, contentFormat, article.t)
        val image = a4_2.L(article.x?.c)
        val promoImage = a4_2.L(article.v?.c)
        val articleImage = ArticleImage(image, promoImage, emptyList())
        // Without a given reading time it is estimated from the word count
        val isEstimated = readingDuration == 0

        val bodyParts = ArrayList<pc0.a_2>()
        // Each body item is dispatched on its part-type ordinal; items whose expected field is
        // null, or whose ordinal is unlisted, are skipped without error.
        article.y?.forEach { bodyItem ->
            val partType = bodyItem.b.a
            val paragraphIdData = bodyItem.m
            val part: pc0.a_2? = when (d4_2.Q(partType).ordinal) {
                1 -> bodyItem.e?.let { d4_2.L(it, isEstimated, linkPool) }
                2 -> bodyItem.c?.let { d4_2.G(it, isEstimated, linkPool) }
                3 -> bodyItem.d?.let { d4_2.H(it, isEstimated, linkPool) }
                4 -> bodyItem.g?.let { d4_2.D(it) }
                5 -> DividerBodyPart("DIVIDER")
                // Builds an info box whose word count is the sum of its children's counts;
                // dividers add nothing, and child kinds that are not listed are dropped.
                6 -> bodyItem.j?.let { infoBox ->
                    val infoParts = ArrayList<pc0.a_2>()
                    var infoWordCount = 0
                    for (infoItem in infoBox.a) {
                        val infoPart: pc0.a_2? = when (d4_2.Q(infoItem.b.a).ordinal) {
                            1 -> infoItem.e?.let { d4_2.L(it, isEstimated, linkPool) }
                                ?.also { infoWordCount += it.d }

                            2 -> infoItem.c?.let { d4_2.G(it, isEstimated, linkPool) }
                                ?.also { infoWordCount += it.d }

                            3 -> infoItem.d?.let { d4_2.H(it, isEstimated, linkPool) }
                                ?.also { infoWordCount += it.d }

                            4 -> infoItem.g?.let { d4_2.D(it) }
                                ?.also { infoWordCount += it.c }

                            5 -> DividerBodyPart("DIVIDER")
                            7 -> infoItem.i?.let { d4_2.J(it, isEstimated, linkPool) }
                                ?.also { infoWordCount += it.c }

                            8 -> infoItem.h?.let { d4_2.I(it, isEstimated, linkPool) }
                                ?.also { infoWordCount += it.c }

                            9 -> infoItem.f?.let { d4_2.K(it, isEstimated, linkPool) }
                                ?.also { infoWordCount += it.d }

                            else -> null
                        }
                        if (infoPart != null) {
                            infoParts.add(infoPart)
                        }
                    }
                    InfoBoxBodyPart("INFOBOX", infoParts, infoWordCount)
                }

                7 -> bodyItem.i?.let { d4_2.J(it, isEstimated, linkPool) }
                8 -> bodyItem.h?.let { d4_2.I(it, isEstimated, linkPool) }
                9 -> bodyItem.f?.let { d4_2.K(it, isEstimated, linkPool) }
                10 -> bodyItem.k?.let { d4_2.E(it, isEstimated, linkPool) }
                11 -> AdvertBodyPart(partType)
                // A missing video URL gives an empty URL and an empty id, and an id is left empty
                // when no pattern matches.
                12 -> bodyItem.l?.let { video ->
                    val videoUrl = video.a ?: ""
                    val videoTitle = video.b ?: ""
                    var videoPath = video.a ?: ""
                    // Strip the YouTube host, then try each known id pattern
                    val hostMatcher = Pattern.compile("^(https?)?(://)?(www.)?(m.)?((youtube.com)|(youtu.be))/")
                        .matcher(videoPath)
                    if (hostMatcher.find()) {
                        videoPath = videoPath.replace(hostMatcher.group(), "")
                    }
                    var videoId: String? = null
                    // Patterns are tried in array order and the first match's group 1 wins, so
                    // earlier patterns take priority.
                    for (patternIndex in 0 until 4) {
                        val idMatcher = Pattern.compile(f40.e_2.a[patternIndex]).matcher(videoPath)
                        if (idMatcher.find()) {
                            videoId = idMatcher.group(1)
                            break
                        }
                    }
                    VideoBodyPart("VIDEO", videoUrl, videoId ?: "", videoTitle, video.c ?: "")
                }

                // Ordinals 13 and 14 both build their part from the paragraph-id field `m`.
                13 -> paragraphIdData?.let { d4_2.F(it, isEstimated, linkPool) }
                14 -> paragraphIdData?.let { d4_2.F(it, isEstimated, linkPool) }
                else -> null
            }
            if (part != null) {
                bodyParts.add(part)
            }
        }

        // Runs only when no reading time was given. It sums the word counts of `pc0.b_2` parts, so
        // words inside info boxes count only if the box itself is a `pc0.b_2`.
        if (readingDuration == 0) {
            var totalWordCount = 0
            for (part in bodyParts) {
                if (part is pc0.b_2) {
                    totalWordCount += part.a()
                }
            }
            readingDuration = util.c(totalWordCount)
        }

        // The `D` body keeps its own link pool so that its links stay out of the main article's
        // pool; only switch-map value 1 parts with a non-empty `b` collection are kept.
        val proLinkPool = ArrayList<Any>()
        val bodyPro = ArrayList<pc0.a_2>()
        article.D?.forEach { bodyItem ->
            val partType = d4_2.Q(bodyItem.b.a)
            val part = if (u50.a_2.`$SwitchMap$rc0$a_2`[partType.ordinal] == 1) {
                bodyItem.c?.let { d4_2.J(it, false, proLinkPool) }
                    ?.takeIf { (it.b as Collection<*>).isNotEmpty() }
            } else {
                null
            }
            if (part != null) {
                bodyPro.add(part)
            }
        }

        // The `z` body also keeps its own link pool and keeps only parts whose switch-map value is
        // 2; a null `z` gives an empty list.
        val otfLinkPool = ArrayList<Any>()
        val bodyOtf: List<pc0.a_2> = article.z?.mapNotNull { bodyItem ->
            val partType = d4_2.Q(bodyItem.b.a)
            if (u50.a_2.`$SwitchMap$rc0$a_2`[partType.ordinal] == 2) {
                bodyItem.c?.let { d4_2.L(it, false, otfLinkPool) }
            } else {
                null
            }
        } ?: emptyList()

        val ads = article.B?.a?.let { com.bumptech.glide.d_2.w(it) }

        // Narration takes priority over podcast audio except for podcast-format content; when
        // narration is used, the podcast audio type is cleared.
        val usesNarration = identity.d != jh0.a_2.PODCAST && narrationData?.b != null
        // When `qh.j_2.U` gives no type, the podcast is treated as `AUDIO`.
        var audioType: String? = podcastData?.let { qh.j_2.U(it.c.n) ?: "AUDIO" }
        if (usesNarration) {
            audioType = null
        }
        // Picks one audio source: narration, then the podcast video reference for `VIDEO`, then
        // the podcast enclosure. The enclosure length is taken in seconds, so 90 becomes 90000 ms.
        val audio = if (usesNarration) {
            com.bumptech.glide.c_2.C(narrationData?.b)
        } else if (audioType == "VIDEO") {
            com.bumptech.glide.c_2.D(podcastData?.c?.q?.b)
        } else {
            podcastData?.c?.i?.let { enclosure ->
                val enclosureUrl = enclosure.d
                val fileName = o40.d_2.b(enclosureUrl)
                Audio(fileName, enclosureUrl, enclosure.b.toLong() * 1000, fileName)
            }
        }
        // `hasAudio` comes from the narration only, so a podcast-only article reports false here
        // even when `audio` is set.
        val hasAudio = narrationData?.b?.h ?: false
        val contentId = podcastData?.c?.a
        val podcastSeriesId = podcastData?.b?.b?.j?.firstOrNull()
        val podcastAt = podcastData?.b?.b?.e
        val podcastSeriesName = podcastData?.b?.b?.h?.trim()?.takeIf { it.isNotEmpty() }
        // Autoplay defaults to true when there is no podcast record or the flag is missing.
        val autoPlay = podcastData?.c?.m ?: true
        val chapters = podcastData?.let { qh.j_2.N(it.c) }
        val color = podcastData?.b?.let {
            val show = it.b
            TeaserBackgroundColor(show.o, show.n, show.q, show.p)
        }
        val brand = ContentBrand.a(brandType?.a ?: "")
        // The print section id has every `/content/` removed, so `/content/finance` becomes
        // `finance`.
        val print = printEdition?.let {
            val printSection = article.u
            Print(
                it,
                article.p ?: "",
                article.r ?: "",
                PrintSection((printSection.a ?: "").replace("/content/", ""), printSection.b ?: "")
            )
        }
        val publishedDate = article.k?.toString()
        // The display date prefers `j` and falls back to `l`; it stays null when both are missing,
        // unlike `dateText`, which becomes empty.
        val displayDate = (dateValue ?: article.l)?.toString()
        val dateText = dateValue?.toString() ?: ""
        val modifiedDate = article.m?.toString() ?: ""
        val isRead = util.a(articleUrl, identity)
        val audioDuration = qy0.e_2.J(podcastData?.b?.b?.r)
        // The show kind is lowercased with the root locale, so `Serial` matches `serial`; any
        // other value, or null, gives no episode order.
        val showKind = podcastData?.b?.b?.k?.a?.lowercase(Locale.ROOT)
        val episodeOrder = when (showKind) {
            "episodic" -> "episodic"
            "serial" -> "serial"
            else -> null
        }
        val articleModel = oc0.d_2(
            article.a, article.w ?: "", article.f ?: "", article.s_2 ?: "", article.e ?: "", articleType, brand,
            emptyList<Any>(), identity, dropCapStyle, isRead, articleImage, audio, section, linkPool,
            emptyList<Any>(), null, print, article.d, article.i, publishedDate, displayDate, dateText, modifiedDate,
            readingDuration, articleUrl, hasAudio, null, null, color, podcastSeriesId, podcastSeriesName, contentId,
            podcastAt, autoPlay, audioType, audioDuration, episodeOrder, chapters, 402653184, 0
        )

        val layout = article.g?.let { Layout(it.a?.a) }
        val tagItems = article.A
        // Null tag entries are dropped, and each tag's path is resolved against `baseUrl` as the
        // article URL is.
        val tags: List<Tag> = if (tagItems != null && tagItems.isNotEmpty()) {
            tagItems.filterNotNull().map {
                val tag = it.b
                Tag(tag.a, tag.b, b4.a_2.j(baseUrl, tag.c))
            }
        } else {
            emptyList()
        }
        val communityUrl = podcastData?.c?.o?.a
        // The Q&A exists only if the question or the answer is non-blank, and a blank side is
        // stored as null.
        val qna = podcastData?.c?.s_2?.let { showQna ->
            val question = showQna.a?.takeUnless { it.isBlank() }
            val answer = showQna.b?.takeUnless { it.isBlank() }
            if (question != null || answer != null) ShowQnA(question, answer) else null
        }
        // Collects hosts from every show of the podcast; a host without a name takes its show's
        // brand, and `podcastHosts` stays null instead of empty when no host is found.
        if (podcastData != null) {
            val hosts = ArrayList<ShowHost>()
            for (show in podcastData.c.r ?: emptyList()) {
                val showData = show.b
                val showBrand = showData.a?.a ?: ""
                hosts.addAll((showData.b ?: emptyList()).map { host ->
                    ShowHost(
                        host.d?.takeUnless { it.isBlank() } ?: showBrand,
                        host.b ?: "",
                        host.c ?: "",
                        host.e ?: ""
                    )
                })
            }
            if (hosts.isNotEmpty()) {
                podcastHosts = hosts
            }
        }
        val bodyModel = oc0.f_2(bodyParts, bodyOtf, bodyPro, tags, layout, ads, communityUrl, qna, podcastHosts, 64)
        return oc0.e_2(articleModel, bodyModel)
    }

    /**
     * Converts a feed article into a single-model wrapper without a body. It follows the same
     * mapping as `toArticleModel`, but the drop-cap style comes from the media type, and narration
     * and audio come from flat feed fields.
     */
    @JvmStatic
    fun toForYouArticleModel(
        article: ForYouApiArticle,
        baseUrl: String,
        articleDataUtil: s50.e_2
    ): oc0.i_2 {
        val linkPool = ArrayList<Any>()
        val sectionData = article.x
        val flyTitle = article.f
        val identityData = article.v
        val brandData = article.u
        val title = article.g
        val narrationData = article.w
        val podcast = article.j
        val section = ArticleSection(sectionData?.b ?: "", sectionData?.c ?: "")
        val util = articleDataUtil as s50.g
        val brandIndex = if (brandData == null) -1
        else s50.f_2.`$SwitchMap$com$economist$liskov$core$model$foryou$ForYouApiContentBrand`[brandData.ordinal]
        val articleType = when (brandIndex) {
            1 -> eh0.g.EIGHTEEN_FORTY_THREE
            2 -> eh0.g.THE_WORLD_AHEAD
            else -> eh0.g.HOME
        }
        val mediaType = identityData?.b
        val styleIndex = if (mediaType == null) -1
        else s50.f_2.`$SwitchMap$com$economist$liskov$core$model$foryou$ForYouApiMediaType`[mediaType.ordinal]
        // Unlike `toArticleModel`, the style is chosen here from the media type's switch map:
        // values 1 to 3 pick video, podcast or interactive, and anything else, including null,
        // picks the default.
        val dropCapStyle = when (styleIndex) {
            1 -> lc0.i_2.VIDEO
            2 -> lc0.i_2.PODCAST
            3 -> lc0.i_2.INTERACTIVE
            else -> lc0.i_2.DEFAULT
        }
        val articleUrl = b4.a_2.j(baseUrl, article.c)
        val readTime = article.r
        val formatIndex = if (mediaType == null) -1
        else t50.a_2.`$SwitchMap$com$economist$liskov$core$model$foryou$ForYouApiMediaType`[mediaType.ordinal]
        val contentFormat = when (formatIndex) {
            1 -> jh0.a_2.INTERACTIVE
            2 -> jh0.a_2.PODCAST
            3 -> jh0.a_2.VIDEO
            else -> null
        }
        val articleKind = identityData?.a
        val columnIndex = if (articleKind == null) -1
        else t50.a_2.`$SwitchMap$com$economist$liskov$core$model$foryou$ForYouApiContentIdentityArticleType`[articleKind.ordinal]
        val columnType = when (columnIndex) {
            1 -> eh0.h_2.COLUMN
            2 -> eh0.h_2.IN_BRIEF
            3 -> eh0.h_2.LEADER
            else -> eh0.h_2.OTHER
        }
        val identity = ContentIdentity(columnType, article.r, identityData?.c ?: false, contentFormat, article.A)
        val image = article.q?.let { a4_2.K(it, ImageType.Main) }
        val promoImage = article.p?.let { a4_2.K(it, ImageType.Promo) }
        val articleImage = ArticleImage(image, promoImage, emptyList())
        val usesNarration = identity.d != jh0.a_2.PODCAST && narrationData != null
        val podcastFormat = podcast?.f
        // The format test ignores case, and a null format matches neither value.
        var audioType: String? = if (podcastFormat.equals("AUDIO", ignoreCase = true)) {
            "AUDIO"
        } else if (podcastFormat.equals("VIDEO", ignoreCase = true)) {
            "VIDEO"
        } else {
            null
        }
        if (usesNarration) {
            audioType = null
        }
        // Narration wins as in `toArticleModel`; without a narration URL the audio is null.
        // Durations are in seconds, so 120 becomes 120000 ms.
        val audio = if (usesNarration) {
            narrationData?.g?.let { narrationUrl ->
                val fileName = o40.d_2.b(narrationUrl)
                Audio(fileName, narrationUrl, 1000L * (narrationData.c ?: 0), null, 8, null)
            }
        } else if (audioType == "VIDEO") {
            // A blank podcast URL produces no audio for either video or audio episodes.
            podcast?.d?.takeUnless { it.isBlank() }?.let { videoUrl ->
                val fileName = o40.d_2.b(videoUrl)
                Audio(fileName, videoUrl, (podcast.c ?: 0).toLong() * 1000, podcast.g)
            }
        } else {
            podcast?.d?.takeUnless { it.isBlank() }?.let { audioUrl ->
                val fileName = o40.d_2.b(audioUrl)
                Audio(fileName, audioUrl, (podcast.c ?: 0).toLong() * 1000, fileName)
            }
        }
        // Runs after the audio is chosen, so a podcast with an unknown format is built from its
        // URL in the last branch and is then still labelled `AUDIO`.
        if (audioType == null) {
            audioType = if (!usesNarration && podcast != null) "AUDIO" else null
        }
        val contentId = podcast?.a
        val podcastSeriesName = podcast?.h?.a?.trim()?.takeIf { it.isNotEmpty() }
        val autoPlay = podcast?.e ?: true
        // Audio entries show the series name as headline, with the title as a fallback; other
        // entries always show the title.
        val headline = if (audioType != null) {
            podcastSeriesName ?: title ?: ""
        } else {
            title ?: ""
        }
        // The series id is the first non-blank id and is kept only for audio or video entries.
        val podcastSeriesId = podcast?.h?.b?.firstOrNull { !it.isBlank() }?.takeIf { audioType != null }
        // A video episode without an asset id is only logged; the article is still built.
        if (audioType == "VIDEO") {
            if (podcast?.g.isNullOrBlank()) {
                ol1.d_2.a.o(
                    "Video episode %s has no asset_id; streaming uses the url and download stays hidden",
                    podcast?.a
                )
            }
        }
        val hasAudio = narrationData?.h ?: false
        val brand = ContentBrand.a(brandData?.a())
        val print = article.e?.let {
            val printSection = article.x
            Print(
                it,
                title ?: "",
                flyTitle ?: "",
                PrintSection(printSection?.b ?: "", printSection?.c ?: "")
            )
        }
        val modifiedDate = article.m
        // The display date prefers the modified date, then `k`, then an empty string.
        val displayDate = (modifiedDate ?: article.k) ?: ""
        val readingDuration = Math.ceil(readTime ?: 0.0).toInt()
        val isRead = util.a(articleUrl, identity)
        val narration = narrationData?.let {
            Narration(
                it.e,
                it.d ?: "",
                it.b ?: "",
                it.c ?: 0,
                it.g ?: "",
                it.a ?: "",
                it.f ?: "",
                it.h ?: false,
                it.i ?: ""
            )
        }
        val articleModel = oc0.d_2(
            article.a, article.b ?: "", article.d ?: "", headline, flyTitle ?: "", articleType, brand,
            emptyList<Any>(), identity, dropCapStyle, isRead, articleImage, audio, section, linkPool,
            emptyList<Any>(), null, print, article.s_2, article.t, article.l ?: "", displayDate, modifiedDate ?: "",
            article.n ?: "", readingDuration, articleUrl, hasAudio, narration, null, null, podcastSeriesId,
            podcastSeriesName, contentId, null, autoPlay, audioType, null, null, null, 805306368, 114
        )
        return oc0.i_2(articleModel)
    }

    /**
     * Converts a teaser record into a single-model wrapper without a body, using the same brand,
     * format and audio rules as `toArticleModel`. Images and chapters are built inline from the
     * teaser fields.
     */
    @JvmStatic
    fun toTeaserArticleModel(
        teaser: sd0.t0_2,
        baseUrl: String,
        articleDataUtil: s50.e_2
    ): oc0.i_2 {
        val linkPool = ArrayList<Any>()
        val sectionData = teaser.r
        val dateValue = teaser.i
        val flyTitle = teaser.d
        val title = teaser.f
        val mediaData = teaser.q
        val brandType = teaser.g
        val narrationData = teaser.u
        val podcastData = teaser.v
        val section = ArticleSection(sectionData.a ?: "", sectionData.b ?: "")
        val util = articleDataUtil as s50.g
        val brandIndex = if (brandType == null) -1 else s50.f_2.`$SwitchMap$de0$r_2`[brandType.ordinal]
        val articleType = when (brandIndex) {
            1 -> eh0.g.EIGHTEEN_FORTY_THREE
            2 -> eh0.g.THE_WORLD_AHEAD
            else -> eh0.g.HOME
        }
        val dropCapStyle = util.b(mediaData?.b?.c)
        val articleUrl = b4.a_2.j(baseUrl, teaser.c)
        val readTime = teaser.n
        val identityData = mediaData?.b
        val mediaKind = identityData?.c
        val formatIndex = if (mediaKind == null) -1 else t50.a_2.`$SwitchMap$de0$a1`[mediaKind.ordinal]
        val contentFormat = when (formatIndex) {
            1 -> jh0.a_2.INTERACTIVE
            2 -> jh0.a_2.PODCAST
            3 -> jh0.a_2.VIDEO
            else -> null
        }
        val articleKind = identityData?.a
        val columnIndex = if (articleKind == null) -1 else t50.a_2.`$SwitchMap$de0$i_2`[articleKind.ordinal]
        val columnType = when (columnIndex) {
            1 -> eh0.h_2.COLUMN
            2 -> eh0.h_2.IN_BRIEF
            3 -> eh0.h_2.LEADER
            else -> eh0.h_2.OTHER
        }
        val identity = ContentIdentity(columnType, teaser.n, identityData?.b ?: false, contentFormat, teaser.o)
        // An unknown or missing credit type becomes `UNKNOWN`, and a missing caption gives an
        // empty caption list.
        val image = teaser.t?.let { mainImage ->
            val imageData = mainImage.c
            val creditType = imageData?.c?.toString()?.let { ImageCreditType.a(it) ?: ImageCreditType.UNKNOWN }
                ?: ImageCreditType.UNKNOWN
            @Suppress("UNCHECKED_CAST")
            val captionParts = (imageData?.h?.b as List<Any?>?) ?: emptyList()
            Image(
                "", null, imageData?.e ?: "", null, ImageType.Main, imageData?.f, imageData?.b, imageData?.g,
                ImageCaption(captionParts), creditType, 10, null
            )
        }
        // Unlike the main image, the promo image's data `c` is read without null checks.
        val promoImage = teaser.s_2?.let { promo ->
            val imageData = promo.c
            val creditType = imageData.c?.toString()?.let { ImageCreditType.a(it) ?: ImageCreditType.UNKNOWN }
                ?: ImageCreditType.UNKNOWN
            @Suppress("UNCHECKED_CAST")
            val captionParts = (imageData.h?.b as List<Any?>?) ?: emptyList()
            Image(
                "", null, imageData.e ?: "", null, ImageType.Promo, imageData.f, imageData.b, imageData.g,
                ImageCaption(captionParts), creditType, 10, null
            )
        }
        val articleImage = ArticleImage(image, promoImage, emptyList())
        val usesNarration = identity.d != jh0.a_2.PODCAST && narrationData?.b != null
        // When `qh.j_2.U` gives no type, the podcast is treated as `AUDIO`, and narration then
        // clears it as in the other builders.
        var audioType: String? = podcastData?.let { qh.j_2.U(it.c.d) ?: "AUDIO" }
        if (usesNarration) {
            audioType = null
        }
        val audio = if (usesNarration) {
            com.bumptech.glide.c_2.C(narrationData?.b)
        } else if (audioType == "VIDEO") {
            com.bumptech.glide.c_2.D(podcastData?.c?.e?.b)
        } else {
            podcastData?.c?.b?.let { enclosure ->
                val enclosureUrl = enclosure.a
                val fileName = o40.d_2.b(enclosureUrl)
                Audio(fileName, enclosureUrl, enclosure.b.toLong() * 1000, fileName)
            }
        }
        val hasAudio = narrationData?.b?.h ?: false
        val contentId = podcastData?.c?.a
        val podcastSeriesId = podcastData?.b?.b?.j?.firstOrNull()
        val podcastAt = podcastData?.b?.b?.e
        val podcastSeriesName = podcastData?.b?.b?.h?.trim()?.takeIf { it.isNotEmpty() }
        val autoPlay = podcastData?.c?.c ?: true
        // Chapters are built directly from the teaser's chapter list, with fixed extra arguments;
        // no podcast or no list gives null.
        val chapters = podcastData?.c?.f?.map { uh0.d_2(it.b, it.a, 12, false, false) }
        val color = podcastData?.b?.let {
            val show = it.b
            TeaserBackgroundColor(show.o, show.n, show.q, show.p)
        }
        val brand = ContentBrand.a(brandType?.a ?: "")
        val print = teaser.p?.let {
            val printSection = teaser.r
            Print(
                it,
                title ?: "",
                flyTitle ?: "",
                PrintSection(printSection.a ?: "", printSection.b ?: "")
            )
        }
        val publishedDate = teaser.k?.toString()
        val displayDate = (dateValue ?: teaser.l)?.toString()
        val dateText = dateValue?.toString() ?: ""
        val modifiedDate = teaser.m?.toString() ?: ""
        val readingDuration = Math.ceil(readTime ?: 0.0).toInt()
        val isRead = util.a(articleUrl, identity)
        val narrationInfo = narrationData?.b
        // A narration object is always built here, even without narration data, and its fields are
        // then empty strings, 0 and false.
        val narration = Narration(
            narrationInfo?.e ?: "",
            narrationInfo?.d ?: "",
            narrationInfo?.b ?: "",
            narrationInfo?.c ?: 0,
            narrationInfo?.g ?: "",
            narrationInfo?.a ?: "",
            narrationInfo?.f ?: "",
            narrationInfo?.h ?: false,
            narrationInfo?.i ?: ""
        )
        val audioDuration = qy0.e_2.J(podcastData?.b?.b?.r)
        val showKind = podcastData?.b?.b?.k?.a?.lowercase(Locale.ROOT)
        val episodeOrder = when (showKind) {
            "episodic" -> "episodic"
            "serial" -> "serial"
            else -> null
        }
        val articleModel = oc0.d_2(
            teaser.a, teaser.b ?: "", teaser.e ?: "", title ?: "", flyTitle ?: "", articleType, brand,
            emptyList<Any>(), identity, dropCapStyle, isRead, articleImage, audio, section, linkPool,
            emptyList<Any>(), null, print, teaser.h, teaser.j, publishedDate, displayDate, dateText, modifiedDate,
            readingDuration, articleUrl, hasAudio, narration, null, color, podcastSeriesId, podcastSeriesName,
            contentId, podcastAt, autoPlay, audioType, audioDuration, episodeOrder, chapters, 268435456, 0
        )
        return oc0.i_2(articleModel)
    }

    /**
     * Only ordinals 0 and 1 of `game.h` map to known providers; any other becomes `UNKNOWN`. The
     * game's path is resolved against `baseUrl`.
     */
    @JvmStatic
    fun toGame(baseUrl: String, game: sd0.l5_2): Game {
        val provider = when (game.h.ordinal) {
            0 -> dd0.g.TEG_INTERACTIVE
            1 -> dd0.g.PUZZLR
            else -> dd0.g.UNKNOWN
        }
        return Game(
            game.g,
            provider,
            game.b,
            b4.a_2.j(baseUrl, game.l),
            game.c,
            game.d,
            game.a?.toString() ?: "",
            game.f,
            a4_2.M(game.k?.b),
            game.i,
            game.e
        )
    }

    @JvmStatic
    fun toOverrides(overrides: sd0.bb_2): Overrides {
        return Overrides(overrides.a, overrides.b, overrides.c, a4_2.M(overrides.d?.b))
    }

    /**
     * Picks the type used to map a function parameter. The first branch handles `remove`
     * overrides; after it, a single-parameter function whose containing class has an `ag1.j_2.s`
     * value and matches the parameter's class under `jh1.d_2.g` gets the type passed through
     * `b_2.E` before mapping, and every other case maps the declared type directly.
     */
    @JvmStatic
    fun getParameterTypeForOverride(f: dg1.v_2, valueParameter: gg1.r0_2): vg1.l_2 {
        // A single Int parameter of a "remove" override of a generic collection keeps its boxed type
        if ((f as gg1.l_2).getName().b() == "remove" && f.H().size == 1) {
            // The special case applies only when the container is not an `og1.c_2`, `ag1.j_2.y` is
            // false, the parameter maps to an `INT` primitive, and the overridden declaration maps
            // its parameter to `java/lang/Object` in the container equal to `ag1.o_2.J.i()`.
            if (jh1.d_2.k(f).j_3() !is og1.c_2 && !ag1.j_2.y(f)) {
                val parameters = f.a_5().H()
                val parameterType = (parameters.single() as gg1.s0_2).getType()
                val primitiveType = a.a_2.N(parameterType) as? vg1.k_2
                if (primitiveType?.i == kh1.c_2.INT) {
                    val overridden = mg1.h_2.a(f)
                    if (overridden != null) {
                        val overriddenParameters = overridden.a_5().H()
                        val overriddenType = (overriddenParameters.single() as gg1.s0_2).getType()
                        val overriddenMapped = a.a_2.N(overriddenType)
                        val container = overridden.j_3()
                        if (jh1.d_2.h(container) == ag1.o_2.J.i() && overriddenMapped is vg1.j_2
                            && overriddenMapped.i == "java/lang/Object"
                        ) {
                            val type = (valueParameter as gg1.s0_2).getType()
                            return a.a_2.N(android.support.v4.media.session.b_2.E(type))
                        }
                    }
                }
            }
        }
        if (f.H().size != 1) {
            return a.a_2.N((valueParameter as gg1.s0_2).getType())
        }
        val containingClass = f.j_3() as? dg1.f_2
            ?: return a.a_2.N((valueParameter as gg1.s0_2).getType())
        val parameterClass = (f.H().single() as gg1.s0_2).getType().M().b() as? dg1.f_2
        if (parameterClass == null || ag1.j_2.s(containingClass) == null
            || jh1.d_2.g(containingClass) != jh1.d_2.g(parameterClass)
        ) {
            return a.a_2.N((valueParameter as gg1.s0_2).getType())
        }
        val type = (valueParameter as gg1.s0_2).getType()
        return a.a_2.N(android.support.v4.media.session.b_2.E(type))
    }

    /**
     * Builds a brief "zinger" entry with no image, a reading time of 0 and an empty body. Bit 1 of
     * `defaultsMask` takes the id from `zinger.a`, while here bit 32, not 64, drops the ads.
     */
    @JvmStatic
    fun toZingerArticle(
        zinger: sd0.be_2,
        zingerIdArg: String?,
        baseUrl: String,
        updatedAt: String?,
        publishedAt: String?,
        editionDate: String?,
        articleAds: ArticleAds?,
        defaultsMask: Int
    ): oc0.e_2 {
        // When bit 1 is clear, `zingerIdArg` must be non-null or `!!` throws.
        val zingerId: String = if ((defaultsMask and 1) != 0) zinger.a else zingerIdArg!!
        val ads = if ((defaultsMask and 32) != 0) null else articleAds

        val source = "$baseUrl/the-world-in-brief"
        val hasAudio = zinger.h?.b?.h ?: false
        // The headline is read from a nested path with no null checks.
        val headline = zinger.g.b.a
        val audioModel = zinger.h?.let { com.bumptech.glide.c_2.C(it.b) }
        val contentIdentity = oc0.d_2(
            zingerId, zingerId, headline, "", "", eh0.g.TWIB_ZINGER, ContentBrand.ECONOMIST, emptyList<Any>(), null,
            lc0.i_2.DEFAULT, false, null, audioModel, null, null, null, null, null, zinger.f, null,
            publishedAt ?: "", updatedAt ?: "", null, editionDate ?: "", 0, source, hasAudio, null, zinger.b,
            null, null, null, null, null, false, null, null, null, null, -397678336, 127
        )
        val body2 = oc0.f_2(null, null, null, null, null, ads, null, null, null, 991)
        return oc0.e_2(contentIdentity, body2)
    }

    /**
     * Measures how far apart the rectangles' centres sit across the direction of travel. Example
     * for `FOCUS_LEFT`: source top 0, height 100 and destination top 40, height 20 give centres 50
     * and 50, so 0; integer halving rounds odd heights down.
     */
    @JvmStatic
    fun getCenterDistance(direction: Int, source: Rect, dest: Rect): Int {
        return if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
            abs((source.top + source.height() / 2) - (dest.top + dest.height() / 2))
        } else if (direction == View.FOCUS_UP || direction == View.FOCUS_DOWN) {
            abs((source.left + source.width() / 2) - (dest.left + dest.width() / 2))
        } else {
            throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
        }
    }

    @JvmStatic
    fun createEventMap(vararg entries: uq.d_2): uq.g {
        val pairs = ArrayList<Pair<String, Any?>>(entries.size)
        if (entries.isNotEmpty()) {
            throw NullPointerException()
        }
        return uq.g(mutableMapOf(*pairs.toTypedArray()))
    }

    /**
     * Flag bit 256 selects the type stored inline in `m`, and bit 512 selects a type-table lookup
     * by the index in `n`; with neither bit set the result is null. The inline form is checked
     * first.
     */
    @JvmStatic
    fun getUnderlyingType(p1: xg1.p0, typeTable: n30.a_2): xg1.p0? {
        return when {
            (p1.c and 256) == 256 -> p1.m
            (p1.c and 512) == 512 -> typeTable.h(p1.n)
            else -> null
        }
    }

    /**
     * Bit 32 selects the inline receiver `j`, and bit 64 selects a table lookup by `k`; with
     * neither bit set the result is null.
     */
    @JvmStatic
    fun getReceiverType(function: xg1.x_2, typeTable: n30.a_2): xg1.p0? = when {
        (function.c and 32) == 32 -> function.j
        (function.c and 64) == 64 -> typeTable.h(function.k)
        else -> null
    }

    /**
     * Uses the `NORMAL` blur style, which blurs both inside and outside the shape's edge.
     */
    @JvmStatic
    fun createBlurMask(blurRadius: Float): BlurMaskFilter {
        return BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL)
    }

    /**
     * Bit 8 selects the inline return type, and bit 16 selects a table lookup; a function with
     * neither bit set is treated as malformed and throws `IllegalStateException`.
     */
    @JvmStatic
    fun getReturnTypeOf(function: xg1.x_2, typeTable: n30.a_2): xg1.p0 {
        return when {
            (function.c and 8) == 8 -> function.g
            (function.c and 16) == 16 -> typeTable.h(function.h)
            else -> throw IllegalStateException("No returnType in ProtoBuf.Function")
        }
    }

    /**
     * Splits `f` into two floats taken from its high and low 32 bits, packs their raw bits back
     * into one `Long`, and stores that value in all four slots, which is what `isSingleColor`
     * checks for.
     */
    @JvmStatic
    fun createRgbaColor(r: Float, g: Float, b: Float, a: Float, f: Long): xm.h_2 {
        val pR = java.lang.Float.intBitsToFloat((f shr 32).toInt())
        val pG = java.lang.Float.intBitsToFloat((f and 0xffffffffL).toInt())
        val encodedColor = java.lang.Float.floatToRawIntBits(pR).toLong() shl 32 or
                (java.lang.Float.floatToRawIntBits(pG).toLong() and 0xffffffffL)
        return xm.h_2(r, g, b, a, encodedColor, encodedColor, encodedColor, encodedColor)
    }

    /**
     * Same rule as `getReturnTypeOf`, applied to properties: bit 8 gives the inline type, bit 16 a
     * table lookup, and otherwise it throws.
     */
    @JvmStatic
    fun getPropertyReturnType(property: xg1.f0_2, typeTable: n30.a_2): xg1.p0 = when {
        (property.c and 8) == 8 -> property.g
        (property.c and 16) == 16 -> typeTable.h(property.h)
        else -> throw IllegalStateException(
            "No returnType in ProtoBuf.Property"
        )
    }

    /**
     * Example: timestamp 123 and session `/s` give `/s/trm/123-bl`.
     */
    @JvmStatic
    fun getBinaryLogFile(timestamp: Long, sessionDir: File): File {
        return File(getTerminationDir(sessionDir).absolutePath + File.separator + timestamp + "-bl")
    }

    /**
     * Clamps instead of truncating: 3000000000 becomes `Int.MAX_VALUE`, whereas a plain `toInt()`
     * would wrap it to a negative number.
     */
    @JvmStatic
    fun Long.toSafeInt() = when {
        this > Int.MAX_VALUE -> Int.MAX_VALUE
        this < Int.MIN_VALUE -> Int.MIN_VALUE
        else -> toInt()
    }

    /**
     * Same lookup as `findTerminationFile` but with the `b_2(12)` filter; it is null when the
     * folder is missing, nothing matches or the listing fails.
     */
    @JvmStatic
    fun findFirstTerminationSnapshot(sessionDir: File): File? {
        val terminationDir = getTerminationDir(sessionDir)
        val terminationDirFile: File? = if (terminationDir.exists()) terminationDir else null
        return terminationDirFile?.listFiles(com.amplitude.core.diagnostics.b_2(12))?.firstOrNull()
    }

    /**
     * An `a11.c_2`, as made by `intsAsList`, is copied straight from its backing array over the
     * range `b` to `c_3`. Other collections are unboxed one by one, and a null element throws
     * `NullPointerException` while a non-number throws `ClassCastException`.
     */
    @JvmStatic
    fun toIntArray(list: Collection<Any?>): IntArray {
        if (list is a11.c_2) {
            return Arrays.copyOfRange(list.a, list.b, list.c_3)
        }
        val values = list.toTypedArray()
        val result = IntArray(values.size)
        for (i in values.indices) {
            result[i] = (values[i]!! as Number).toInt()
        }
        return result
    }

    /**
     * Both arguments must be non-null; the result ends with a slash and sits under the
     * `bug_reporting` folder of the directory from `ed.d_2.S`, named `Bug_` plus the bug id.
     */
    @JvmStatic
    fun getBugReportDir(context: Context?, bugId: String?): String? {
        return if (bugId != null && context != null) {
            ed.d_2.S(context).absolutePath + "/bug_reporting/Bug_" + bugId + "/"
        } else {
            null
        }
    }

    /**
     * A `BitmapDrawable` is rescaled to its intrinsic size when the sizes differ, and otherwise
     * the same bitmap object is returned, so the caller shares it with the drawable. Other
     * drawables are drawn onto a new ARGB_8888 bitmap.
     */
    @JvmStatic
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight
        return when (drawable) {
            is BitmapDrawable -> {
                val bitmap = requireNotNull(drawable.bitmap) { "bitmap is null" }
                if (width != bitmap.width || height != bitmap.height) {
                    Bitmap.createScaledBitmap(bitmap, width, height, true)
                } else {
                    bitmap
                }
            }

            else -> {
                // The bounds are saved and restored around the draw, so the drawable's own layout
                // is left as it was.
                val oldLeft = drawable.bounds.left
                val oldTop = drawable.bounds.top
                val oldRight = drawable.bounds.right
                val oldBottom = drawable.bounds.bottom
                // A drawable without an intrinsic size reports -1, and `Bitmap.createBitmap`
                // rejects non-positive sizes with `IllegalArgumentException`.
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                drawable.setBounds(0, 0, width, height)
                val canvas = Canvas(bitmap)
                drawable.draw(canvas)
                drawable.setBounds(oldLeft, oldTop, oldRight, oldBottom)
                bitmap
            }
        }
    }

    /**
     * Returns the `state` column of every row in `anrs_table`, or an empty list when `aa.i_2.n()`
     * is null. A failed query is logged and yields whatever rows were read before it.
     */
    @JvmStatic
    fun getAnrStates(): ArrayList<String?> {
        val states = ArrayList<String?>()

        if (aa.i_2.n() == null) {
            return states
        }

        var cursor: Cursor? = null
        try {
            cursor = gd.a_2
                .a()
                .c()
                .m0(
                    "anrs_table",
                    arrayOf("state"),
                    null,
                    null,
                    null
                )

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    states.add(cursor.getString(cursor.getColumnIndexOrThrow("state")))
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            qy0.e_2.v("BELMETOR-CR", "Error while getting ANRs state files")
        } finally {
            // Closing in `finally` releases the cursor even when reading a row fails.
            cursor?.close()
        }

        return states
    }

    /**
     * Passing `false` loads the class without running its static initialisers; only a missing
     * class gives null, and other linkage errors still propagate.
     */
    @JvmStatic
    fun loadClassOrNull(loader: ClassLoader, fqName: String): Class<*>? {
        return try {
            Class.forName(fqName, false, loader)
        } catch (_: ClassNotFoundException) {
            null
        }
    }

    /**
     * Synchronised on this object, so two calls never interleave their writes. The `D`, `v0` and
     * `N` calls bracket the writes: `v0` is skipped if any step throws, while `N` always runs.
     */
    @JvmStatic
    @Synchronized
    fun insertAnrRecord(anrModel: h.a_2) {
        val database = gd.a_2.a().c()
        database.D()
        try {
            val values = ContentValues().apply {
                put("anr_main_thread_data", anrModel.b)
                put("anr_rest_of_threads_data", anrModel.c)
                put("anr_upload_state", anrModel.e)

                // The state URI and uuid columns are written only when present, so missing values
                // are not stored as null.
                anrModel.g?.P?.let { uri ->
                    put("state", uri.toString())
                }

                put("anr_id", anrModel.a)
                put("long_message", anrModel.h)
                put("anr_version", anrModel.l)
                put("early_anr", anrModel.m)
                anrModel.i.a?.let { uuid ->
                    put("uuid", uuid)
                }
            }

            // Each crash-data entry is written first, keyed by the ANR id; the returned row id is
            // stored back on the entry unless it is -1.
            for (crashData in anrModel.d.a) {
                val id = fd.j_2.e(crashData, anrModel.a)
                if (id != -1L) {
                    crashData.a = id
                }
            }

            database.c0("anrs_table", values)
            database.v0()
        } finally {
            database.N()
            synchronized(database) {}
        }
    }

    /**
     * Parses a decimal integer strictly: no leading `+` handling, no whitespace, no empty input
     * and no lone `-`. Each character's digit value comes from the `a11.d_2.a` table, and
     * non-ASCII characters count as -1 and are rejected.
     */
    @JvmStatic
    fun parseIntOrNull(value: String): Int? {
        var parsed: Long? = null
        if (value.isNotEmpty()) {
            val negative = value[0] == '-'
            var index = if (negative) 1 else 0
            if (index != value.length) {
                val firstChar = value[index++]
                val firstDigit = if (firstChar.code < 0x80) a11.d_2.a[firstChar.code].toInt() else -1
                if (firstDigit in 0..9) {
                    // Accumulate negatively so that Long.MIN_VALUE stays representable
                    var accumulator = -firstDigit.toLong()
                    // Before each multiply, an accumulator below `MIN_VALUE / 10` would overflow,
                    // so the parse fails.
                    val limit = Long.MIN_VALUE / 10
                    var failed = false
                    while (index < value.length) {
                        val nextChar = value[index++]
                        val digit = if (nextChar.code < 0x80) a11.d_2.a[nextChar.code].toInt() else -1
                        if (digit < 0 || digit >= 10 || accumulator < limit) {
                            failed = true
                            break
                        }
                        accumulator *= 10
                        // Checks that subtracting the digit stays at or above `Long.MIN_VALUE`, so
                        // the value never wraps.
                        if (accumulator < digit + Long.MIN_VALUE) {
                            failed = true
                            break
                        }
                        accumulator -= digit
                    }
                    if (!failed) {
                        parsed = if (negative) {
                            accumulator
                        } else if (accumulator == Long.MIN_VALUE) {
                            // A positive input equal to 9223372036854775808 cannot be negated into
                            // a `Long`, so it is rejected.
                            null
                        } else {
                            -accumulator
                        }
                    }
                }
            }
        }
        // The `Long` result must also fit in an `Int`, so `"2147483648"` returns null while
        // `"-2147483648"` returns `Int.MIN_VALUE`.
        return if (parsed != null && parsed == parsed.toInt().toLong()) parsed.toInt() else null
    }

    /**
     * Example: with suffix `-x`, the name `abc-x-osd` becomes `abc-vld`; a name without that
     * ending keeps its full text and gains `-vld`.
     */
    @JvmStatic
    fun markDetectedFileValid(detectedFile: File, stateSuffix: String) {
        val detectionMarker = detectedFile.name.removeSuffix(stateSuffix + "-osd") + "-vld"
        jf.a_2.J(detectedFile, detectionMarker)
    }

    /**
     * Bit 4 gives the inline parameter type, and bit 8 a table lookup; with neither bit set it
     * throws `IllegalStateException`.
     */
    @JvmStatic
    fun getValueParameterType(parameter: xg1.x0_2, typeTable: n30.a_2): xg1.p0 = when {
        (parameter.c and 4) == 4 -> parameter.f
        (parameter.c and 8) == 8 -> typeTable.h(parameter.g)
        else -> throw IllegalStateException("No type in ProtoBuf.ValueParameter")
    }

    /**
     * Updates every row whose `anr_id` matches, passing the id as a bound argument instead of
     * placing it in the SQL text. It follows the same `D`, `v0`, `N` bracketing as
     * `insertAnrRecord`.
     */
    @JvmStatic
    fun updateAnrRecord(anrId: String, contentValues: ContentValues) {
        val database = gd.a_2
            .a()
            .c()

        val whereClause = "anr_id=? "
        val whereArgs = arrayOf(anrId)

        database.D()
        try {
            database.y0("anrs_table", contentValues, whereClause, whereArgs)
            database.v0()
        } finally {
            database.N()
            synchronized(database) {}
        }
    }

    /**
     * Same as `logWelredor`, but at level 2 and under the internal tag.
     */
    @JvmStatic
    fun logWelredorInternalInfo(logger: g61.d_2, message: () -> String) {
        logger as g61.l_2
        g61.l_2.b(2, "Welredor-Internal", null, message)
    }

    /**
     * An empty call returns the shared immutable empty list; otherwise the list wraps `values`
     * over its full range, which `toIntArray` can copy directly.
     */
    @JvmStatic
    fun intsAsList(vararg values: Int): List<Int> {
        return if (values.isEmpty()) Collections.emptyList() else a11.c_2(0, values.size, values)
    }

    /**
     * Example: with suffix `-x`, the name `abc-x` becomes `abc-mig`.
     */
    @JvmStatic
    fun markMigrationDone(detectedFile: File, migrationSuffix: String) {
        val detectionMarker = detectedFile.name.removeSuffix(migrationSuffix) + "-mig"
        jf.a_2.J(detectedFile, detectionMarker)
    }

    /**
     * True only when every bit of `flag` is set in `flags`, because the infix `and` is evaluated
     * before `==`; a zero flag is therefore always present.
     */
    @JvmStatic
    fun hasFlag(flags: Int, flag: Int): Boolean = flags and flag == flag

    /**
     * Decides whether `shortDist` should win over `dest` as the next focus target from `source`.
     * It returns false when `dest` overlaps the source across the direction of travel or
     * `shortDist` does not.
     */
    @JvmStatic
    fun isBestCandidate(direction: Int, source: Rect, shortDist: Rect, dest: Rect): Boolean {
        val sourceToShort = isOverlappingInDirection(direction, source, shortDist)
        val sourceToDest = isOverlappingInDirection(direction, source, dest)

        if (sourceToDest || !sourceToShort) {
            return false
        }

        // If the source's leading edge has not yet passed the destination's far edge, the answer
        // is true straight away.
        when (direction) {
            View.FOCUS_LEFT -> if (source.left < dest.right) return true
            View.FOCUS_UP -> if (source.top < dest.bottom) return true
            View.FOCUS_RIGHT -> if (source.right > dest.left) return true
            View.FOCUS_DOWN -> if (source.bottom > dest.top) return true
            else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
        }

        // For left and right moves, reaching this point also gives true.
        if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
            return true
        }
        val gap = getRectGap(direction, source, shortDist)
        val farEdgeDistance = when (direction) {
            View.FOCUS_LEFT -> source.left - dest.left
            View.FOCUS_UP -> source.top - dest.top
            View.FOCUS_RIGHT -> dest.right - source.right
            View.FOCUS_DOWN -> dest.bottom - source.bottom
            else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
        }
        // For up and down moves, `shortDist` wins when its gap is smaller than the distance to
        // `dest`'s far edge, taken as at least 1. Example: a gap of 30 against a far-edge distance
        // of 50 gives true.
        return gap < max(1, farEdgeDistance)
    }

    /**
     * Edges that only touch count as overlapping, because both comparisons include equality.
     */
    @JvmStatic
    fun isOverlappingInDirection(direction: Int, source: Rect, dest: Rect): Boolean {
        return when (direction) {
            View.FOCUS_RIGHT, View.FOCUS_LEFT -> dest.bottom >= source.top && dest.top <= source.bottom
            View.FOCUS_DOWN, View.FOCUS_UP -> dest.right >= source.left && dest.left <= source.right
            else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
        }
    }

    /**
     * Moves or copies only one snapshot through `jf.a_2.J`: the current one if it exists,
     * otherwise the old one, and nothing when neither exists.
     */
    @JvmStatic
    fun archiveSnapshot(sessionDir: File, expectedSuffix: String) {
        // Prefer the current snapshot, fall back to the old one
        val terminationDir = getTerminationDir(sessionDir)
        val snapshotFile: File? = File(terminationDir.absolutePath + File.separator + "trm-snapshot.json")
            .takeIf { it.exists() }
        val fileToArchive = snapshotFile
            ?: File(terminationDir, "trm-snapshot-old.json").takeIf { it.exists() }

        if (fileToArchive != null) {
            // The new name is built from the `kf1.n_2.i` value of the file, followed by
            // `expectedSuffix` and `.json`.
            jf.a_2.J(fileToArchive, kf1.n_2.i(fileToArchive) + expectedSuffix + ".json")
        }
    }

    /**
     * A null found type means nothing was declared, so the expected type is accepted. A different
     * found type throws `XmlPullParserException` with both type names and the raw
     * `TypedValue.data` in the message.
     */
    @JvmStatic
    @Throws(XmlPullParserException::class)
    fun validateNavType(
        value: TypedValue,
        foundType: ou.p0?,
        expectedNavType: ou.p0,
        expectedTypeString: String?,
        foundTypeString: String
    ): ou.p0 {
        if (foundType == null || foundType == expectedNavType) {
            return expectedNavType
        }
        throw XmlPullParserException(
            buildString {
                append("Type is ")
                append(expectedTypeString)
                append(" but found ")
                append(foundTypeString)
                append(": ")
                append(value.data)
            }
        )
    }

    @JvmStatic
    fun requireNotNullWithMessage(value: Any?, message: String) {
        if (value == null) {
            throw IllegalArgumentException(message)
        }
    }

    /**
     * Truncates to `Int` and passes `ed.a_2.p` whether the round trip gives back the original
     * value; for 4294967301 the truncated value is 5 and the check is false.
     */
    @JvmStatic
    fun Long.toIntExact(): Int {
        val result = toInt()
        ed.a_2.p("Out of range: %s", this, result.toLong() == this)
        return result
    }

    /**
     * Fills a new registry with decoders, encoders, model loaders and transcoders built from the
     * pools and context of `glide`. The registry is returned only when `modules` is empty; any
     * element leads to the exception built by `s50.h_2.g`.
     */
    @JvmStatic
    fun createGlideRegistry(
        glide: com.bumptech.glide.b_2,
        modules: ArrayList<*>
    ): com.bumptech.glide.i_2 {
        val bitmapPool = glide.a
        val arrayPool = glide.d
        val glideContext = glide.c
        val applicationContext = glideContext.applicationContext
        val experiments = glideContext.g
        val registry = com.bumptech.glide.i_2()
        val byteArrayClass = ByteArray::class.java
        val intClass = Int::class.javaPrimitiveType!!
        val integerClass = Int::class.javaObjectType

        val headerParser = l00.j_2()
        // The list of header parsers is changed under a lock on `registry.g`, so concurrent
        // readers never see it half updated.
        synchronized(registry.g) {
            registry.g.a.add(headerParser)
        }
        val exifParser = l00.s()
        synchronized(registry.g) {
            registry.g.a.add(exifParser)
        }

        val resources = applicationContext.resources
        val imageHeaderParsers = registry.e()
        val gifDecoder = p00.a_2(applicationContext, imageHeaderParsers, bitmapPool, arrayPool)
        val parcelFileDecoder = l00.c0_2(bitmapPool, de0.j2(20))
        val downsampler = l00.o_2(registry.e(), resources.displayMetrics, bitmapPool, arrayPool)
        val byteBufferDecoder: c00.k_2
        val streamDecoder: c00.k_2
        // A registered experiment keyed by `com.bumptech.glide.c_2` swaps both byte-buffer and
        // stream bitmap decoders for `l00.f_2` variants; otherwise both decode through the shared
        // downsampler.
        if (experiments.a.containsKey(com.bumptech.glide.c_2::class.java)) {
            streamDecoder = l00.f_2(1)
            byteBufferDecoder = l00.f_2(0)
        } else {
            byteBufferDecoder = l00.e_2(downsampler, 0)
            streamDecoder = l00.a_2(2, downsampler, arrayPool)
        }
        registry.d("Animation", InputStream::class.java, Drawable::class.java,
            n00.a_2(1, ju.e0_2(imageHeaderParsers, arrayPool, false)))
        registry.d("Animation", ByteBuffer::class.java, Drawable::class.java,
            n00.a_2(0, ju.e0_2(imageHeaderParsers, arrayPool, false)))
        val resourceDrawableDecoder = n00.d_2(applicationContext)
        val bitmapEncoder = l00.b_2(arrayPool)
        val bitmapBytesTranscoder = aj0.a_2(21, '\u0000')
        val gifBytesTranscoder = q00.c_2(1)
        val contentResolver = applicationContext.contentResolver

        registry.a(ByteBuffer::class.java, i00.c0_2(5))
        registry.a(InputStream::class.java, f4.a_2(arrayPool))
        registry.d("Bitmap", ByteBuffer::class.java, Bitmap::class.java, byteBufferDecoder)
        registry.d("Bitmap", InputStream::class.java, Bitmap::class.java, streamDecoder)
        val fingerprint = Build.FINGERPRINT
        // Under a test environment whose build fingerprint is `robolectric`, the file-descriptor
        // decoder and its related entry are not registered.
        if ("robolectric" != fingerprint) {
            registry.d("Bitmap", ParcelFileDescriptor::class.java, Bitmap::class.java, l00.e_2(downsampler, 1))
        }
        registry.d("Bitmap", AssetFileDescriptor::class.java, Bitmap::class.java, l00.c0_2(bitmapPool, de0.i3_2(19)))
        registry.d("Bitmap", ParcelFileDescriptor::class.java, Bitmap::class.java, parcelFileDecoder)
        val unitLoaderFactory = i00.c0_2.b
        registry.c(Bitmap::class.java, Bitmap::class.java, unitLoaderFactory)
        registry.d("Bitmap", Bitmap::class.java, Bitmap::class.java, l00.z_2(0))
        registry.b(Bitmap::class.java, bitmapEncoder)
        registry.d("BitmapDrawable", ByteBuffer::class.java, BitmapDrawable::class.java,
            l00.a_2(resources, byteBufferDecoder))
        registry.d("BitmapDrawable", InputStream::class.java, BitmapDrawable::class.java,
            l00.a_2(resources, streamDecoder))
        registry.d("BitmapDrawable", ParcelFileDescriptor::class.java, BitmapDrawable::class.java,
            l00.a_2(resources, parcelFileDecoder))
        registry.b(BitmapDrawable::class.java, o4.a_2(bitmapPool, bitmapEncoder))
        registry.d("Animation", InputStream::class.java, p00.b_2::class.java,
            p00.h_2(imageHeaderParsers, gifDecoder, arrayPool))
        registry.d("Animation", ByteBuffer::class.java, p00.b_2::class.java, gifDecoder)
        registry.b(p00.b_2::class.java, o9.a_2(2))
        registry.c(b00.d_2::class.java, b00.d_2::class.java, unitLoaderFactory)
        registry.d("Bitmap", b00.d_2::class.java, Bitmap::class.java, l00.c_2(bitmapPool))
        registry.d("legacy_append", Uri::class.java, Drawable::class.java, resourceDrawableDecoder)
        registry.d("legacy_append", Uri::class.java, Bitmap::class.java,
            l00.a_2(1, resourceDrawableDecoder, bitmapPool))
        registry.h(com.bumptech.glide.load.data.h_2(2))
        registry.c(File::class.java, ByteBuffer::class.java, i00.c0_2(6))
        registry.c(File::class.java, InputStream::class.java, i00.g(i00.c0_2(9), 7))
        registry.d("legacy_append", File::class.java, File::class.java, l00.z_2(2))
        registry.c(File::class.java, ParcelFileDescriptor::class.java, i00.g(i00.c0_2(8), 7))
        registry.c(File::class.java, File::class.java, unitLoaderFactory)
        registry.h(com.bumptech.glide.load.data.m(arrayPool))
        if ("robolectric" != fingerprint) {
            registry.h(com.bumptech.glide.load.data.h_2(1))
        }

        // Resource ids are registered for both the primitive `int` and the boxed `Integer`, so
        // callers passing either form find a loader.
        val streamResourceLoader = k41.c_2(applicationContext, 21)
        val assetResourceLoader = eo.b_2(applicationContext, false)
        val drawableResourceLoader = ai.belmetor.chat.b_2(applicationContext, false)
        registry.c(intClass, InputStream::class.java, streamResourceLoader)
        registry.c(integerClass, InputStream::class.java, streamResourceLoader)
        registry.c(intClass, AssetFileDescriptor::class.java, assetResourceLoader)
        registry.c(integerClass, AssetFileDescriptor::class.java, assetResourceLoader)
        registry.c(intClass, Drawable::class.java, drawableResourceLoader)
        registry.c(integerClass, Drawable::class.java, drawableResourceLoader)
        registry.c(Uri::class.java, InputStream::class.java, i00.a0_2(applicationContext))
        registry.c(Uri::class.java, AssetFileDescriptor::class.java, aa.i_2(applicationContext))
        val uriResourceLoader = aa.l0(resources, 16)
        val assetFileResourceLoader = s5.c_2(resources, 18)
        val streamUriResourceLoader = w5.b_2(resources, 20)
        registry.c(integerClass, Uri::class.java, uriResourceLoader)
        registry.c(intClass, Uri::class.java, uriResourceLoader)
        registry.c(integerClass, AssetFileDescriptor::class.java, assetFileResourceLoader)
        registry.c(intClass, AssetFileDescriptor::class.java, assetFileResourceLoader)
        registry.c(integerClass, InputStream::class.java, streamUriResourceLoader)
        registry.c(intClass, InputStream::class.java, streamUriResourceLoader)
        registry.c(String::class.java, InputStream::class.java, fd.f_2(19))
        registry.c(Uri::class.java, InputStream::class.java, fd.f_2(19))
        registry.c(String::class.java, InputStream::class.java, i00.c0_2(13))
        registry.c(String::class.java, ParcelFileDescriptor::class.java, i00.c0_2(12))
        registry.c(String::class.java, AssetFileDescriptor::class.java, i00.c0_2(11))
        registry.c(Uri::class.java, InputStream::class.java, f4.a_2(applicationContext.assets))
        registry.c(Uri::class.java, AssetFileDescriptor::class.java, aa.v_2(applicationContext.assets, 18))
        registry.c(Uri::class.java, InputStream::class.java, g00.c_2(applicationContext))
        registry.c(Uri::class.java, InputStream::class.java, j00.b_2(applicationContext))
        registry.c(Uri::class.java, InputStream::class.java,
            j00.c_2(5, applicationContext, InputStream::class.java))
        registry.c(Uri::class.java, ParcelFileDescriptor::class.java,
            j00.c_2(5, applicationContext, ParcelFileDescriptor::class.java))
        registry.c(Uri::class.java, InputStream::class.java, jg.c_2(contentResolver, 18))
        registry.c(Uri::class.java, ParcelFileDescriptor::class.java, a7.g(contentResolver, 17))
        registry.c(Uri::class.java, AssetFileDescriptor::class.java, fd.f_2(contentResolver, 20))
        registry.c(Uri::class.java, InputStream::class.java, i00.c0_2(14))
        registry.c(URL::class.java, InputStream::class.java, de0.i3_2(15))
        registry.c(Uri::class.java, File::class.java, i00.m(applicationContext))
        registry.c(i00.h_2::class.java, InputStream::class.java, aa.v_2(23))
        registry.c(byteArrayClass, ByteBuffer::class.java, i00.c0_2(2))
        registry.c(byteArrayClass, InputStream::class.java, i00.c0_2(4))
        registry.c(Uri::class.java, Uri::class.java, unitLoaderFactory)
        registry.c(Drawable::class.java, Drawable::class.java, unitLoaderFactory)
        registry.d("legacy_append", Drawable::class.java, Drawable::class.java, l00.z_2(1))
        registry.i(Bitmap::class.java, BitmapDrawable::class.java, m91.z_2(resources))
        registry.i(Bitmap::class.java, byteArrayClass, bitmapBytesTranscoder)
        registry.i(Drawable::class.java, byteArrayClass,
            mj0.t(4, bitmapPool, bitmapBytesTranscoder, gifBytesTranscoder))
        registry.i(p00.b_2::class.java, byteArrayClass, gifBytesTranscoder)
        val byteBufferBitmapDecoder = l00.c0_2(bitmapPool, de0.d2_2(20))
        registry.d("legacy_append", ByteBuffer::class.java, Bitmap::class.java, byteBufferBitmapDecoder)
        registry.d("legacy_append", ByteBuffer::class.java, BitmapDrawable::class.java,
            l00.a_2(resources, byteBufferBitmapDecoder))

        // Only an empty module list lets the registry be returned.
        val iterator = modules.iterator()
        if (iterator.hasNext()) {
            throw s50.h_2.g(iterator)
        }
        return registry
    }

    /**
     * Builds a picture-in-picture control that broadcasts `action_type` to this app's own package.
     * The pending intent is immutable, so receivers cannot change its extras.
     */
    @JvmStatic
    fun createPipRemoteAction(
        context: lk.h_2,
        iconRes: Int,
        titleRes: Int,
        actionType: Int
    ): RemoteAction {
        // Each action type uses its own request code, so each gets its own pending intent.
        val actionId = actionType
        val intent = Intent("liskov.player.pip.ACTION_MEDIA_CONTROL")
            .setPackage(context.packageName)
            .putExtra("action_type", actionType)

        val flags = PendingIntent.FLAG_IMMUTABLE
        val pendingIntent = PendingIntent.getBroadcast(context, actionId, intent, flags)

        val icon = Icon.createWithResource(context, iconRes)

        // The title string is used for both the title and the content description.
        return RemoteAction(icon, context.getString(titleRes), context.getString(titleRes), pendingIntent)
    }

    /**
     * Same as `logWelredor`, level 3, but under the internal tag.
     */
    @JvmStatic
    fun logWelredorInternal(logger: g61.d_2, message: () -> String) {
        logger as g61.l_2
        g61.l_2.b(3, "Welredor-Internal", null, message)
    }

    /**
     * True when `subDescriptor` and `superDescriptor` disagree, at any parameter position, on
     * whether the mapped type is a primitive `vg1.k_2`. Only an `og1.e_2` sub paired with a
     * `dg1.v_2` super is checked; every other pair returns false.
     */
    @JvmStatic
    fun hasBoxingMismatch(superDescriptor: dg1.b_2, subDescriptor: dg1.b_2): Boolean {
        if (subDescriptor is og1.e_2 && superDescriptor is dg1.v_2) {
            subDescriptor.H().size
            superDescriptor.H().size
            val subParams = subDescriptor.s1_3().H()
            val superParams = superDescriptor.a_5().H()
            // `zip` stops at the shorter list, so extra parameters on either side are never
            // compared.
            for ((subParam, superParam) in subParams.zip(superParams)) {
                val isSubPrimitive =
                    getParameterTypeForOverride(subDescriptor as dg1.v_2, subParam as gg1.r0_2) is vg1.k_2
                val isSuperPrimitive =
                    getParameterTypeForOverride(superDescriptor, superParam as gg1.r0_2) is vg1.k_2
                if (isSubPrimitive != isSuperPrimitive) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * The name matches the fallback that `archiveSnapshot` looks for.
     */
    @JvmStatic
    fun getOldTerminationSnapshot(terminationDir: File) = File(terminationDir, "trm-snapshot-old.json")

    /**
     * Sends the message with a null tag through `a` instead of the levelled `b` used by the other
     * log helpers.
     */
    @JvmStatic
    fun logWelredorNoTag(logger: g61.d_2, message: () -> String) {
        (logger as g61.l_2).a(null, message)
    }

    /**
     * The name matches the first choice of `archiveSnapshot`, so writers and the archiver agree on
     * one file.
     */
    @JvmStatic
    fun getTerminationSnapshot(terminationDir: File) =
        File(terminationDir.absolutePath + File.separator + "trm-snapshot.json")

    /**
     * Packs four bytes big-endian, with `b` as the most significant. Example: 0x12, 0x34, 0x56,
     * 0x78 give 0x12345678.
     */
    @JvmStatic
    fun packBytes(b: Byte, b2: Byte, b3: Byte, b4: Byte): Int {
        // The lower three bytes are masked with 0xFF so that their sign extension cannot spill
        // into higher bits; the first byte needs no mask, since shifting it left by 24 pushes
        // those bits out.
        return (b.toInt() shl 24) or ((b2.toInt() and 0xFF) shl 16) or ((b3.toInt() and 0xFF) shl 8) or (b4.toInt() and 0xFF)
    }
}
