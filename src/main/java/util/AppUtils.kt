package util

import app.core.c_2
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Process
import android.telephony.TelephonyManager
import android.text.Html
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.URLSpan
import android.util.Base64
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.priraro.lamarr.R
import com.priraro.liskov.core.network.model.podcasts.PodcastSectionDto
import com.priraro.liskov.core.network.model.podcasts.PodcastsPageItemDto
import com.priraro.liskov.core.network.model.podcasts.PodcastsPageShowDto
import com.priraro.liskov.core.network.model.podcasts.PodcastsPageThemeDto
import com.priraro.liskov.core.network.model.podcasts.PodcastsPageUserMetadataDto
import com.google.android.gms.internal.measurement.d4_2
import com.google.android.gms.internal.play_billing.c4_2
import com.google.android.gms.internal.play_billing.j2
import com.google.android.material.imageview.ShapeableImageView
import content.ArticleAudioContent
import content.ArticleContent
import content.GameContent
import content.InsiderContent
import content.NewsletterContent
import content.PodcastContent
import content.TwibArticleContent
import content.TwibAudioContent
import content.VideoContent
import contenttype.ContentType
import app.explore.g
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.concurrent.Callable
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import media.ThumbnailUrlResolver
import org.json.JSONObject
import podcast.PodcastAudio
import podcast.PodcastBookmark
import podcast.PodcastChapter
import podcast.PodcastCta
import podcast.PodcastFilter
import podcast.PodcastFollow
import podcast.PodcastItem
import podcast.PodcastMedia
import podcast.PodcastProgress
import podcast.PodcastSeason
import podcast.PodcastSection
import app.podcast.PodcastSectionType
import podcast.PodcastShow
import podcast.PodcastSponsor
import podcast.PodcastSummary
import podcast.PodcastTheme
import podcast.PodcastThemeColors
import app.podcast.PodcastUserMetadata
import podcast.TwibPodcast

/**
 * Subclasses supply the instance behaviour. The compare-and-set members return a Boolean success
 * flag, and the position-based members answer queries at a Double position on the object built by
 * createInterpolator.
 */
abstract class AppUtils {
    /**
     * Casts the telephony system service directly, so a context without that service fails with a
     * ClassCastException or NullPointerException here. On recent Android versions, reading
     * networkType without the phone-state permission throws a SecurityException out of this
     * method.
     */
    open fun getNetworkType2(context: Context): Int {
        return (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkType
    }

    abstract fun setNextWaiter(waiter: c4_2?, next: c4_2?)

    abstract fun setWaiterThread(waiter: c4_2?, thread: Thread?)

    /**
     * The three compare-and-set members take an expected value and an update value for one slot of
     * future, and return whether the swap took place.
     */
    abstract fun compareAndSetListeners(future: com.google.android.gms.internal.play_billing.d4_2?, expect: j2?, update: j2?): Boolean

    abstract fun compareAndSetValue(future: com.google.android.gms.internal.play_billing.d4_2?, expect: Any?, update: Any?): Boolean

    abstract fun compareAndSetWaiters(future: com.google.android.gms.internal.play_billing.d4_2?, expect: c4_2?, update: c4_2?): Boolean

    abstract fun getFloatValue(): Float

    abstract fun getValue(position: Double): Double

    /**
     * Writes into a FloatArray that the caller supplies and sizes, instead of returning a new
     * array.
     */
    abstract fun getValues(position: Double, output: FloatArray)

    /**
     * fillValues and fillRates fill the caller's DoubleArray at position and return nothing, so
     * the caller owns the output buffer and its length.
     */
    abstract fun fillValues(output: DoubleArray, position: Double)

    abstract fun fillRates(output: DoubleArray, position: Double)

    abstract fun getKeyPoints(): DoubleArray

    companion object {
        @JvmField
        var sharedInstance: g? = null

        /**
         * All four constants equal 0, so code that receives one of them cannot tell which was
         * meant.
         */
        const val NONE = 0
        const val DEFAULT_MODE = 0
        const val DEFAULT_INDEX = 0
        const val NO_FLAGS = 0

        /**
         * The feature state for the "WHITE_LABELING" key is looked up again on every call, with no
         * caching. Only the c_2.ENABLED state counts as white-labeled.
         */
        @JvmStatic
        fun isWhiteLabeled(): Boolean {
            return o5.a_2.K("WHITE_LABELING") == c_2.ENABLED
        }

        /**
         * Widget id 42 gives "appWidgetLayout-42". A negative id keeps its sign, so -1 gives
         * "appWidgetLayout--1".
         */
        @JvmStatic
        fun appWidgetLayoutKey(appWidgetId: Int): String {
            return "appWidgetLayout-$appWidgetId"
        }

        /**
         * Draws [color] with its alpha scaled by [alphaFactor] over [backgroundColor].
         */
        @JvmStatic
        fun blendColorWithAlpha(backgroundColor: Int, alphaFactor: Float, color: Int): Int {
            // Example: drawing Color.WHITE (alpha 255) with alphaFactor 0.38 gives
            // Math.round(96.9) = 97, so a white at alpha 97 is laid over backgroundColor. An
            // alphaFactor of 0 makes the result depend only on what mp.c_2.b does with a fully
            // transparent colour.
            return mp.c_2.b(mp.c_2.d(color, Math.round(Color.alpha(color) * alphaFactor)), backgroundColor)
        }

        /**
         * Clips the canvas to the node's size when a clip is needed, draws the fill through the
         * brush path or the solid-colour path, and undoes the clip in a finally block so an
         * exception while drawing leaves the canvas balanced.
         */
        @JvmStatic
        fun drawNode(canvas: ym.r_2, node: zn.m0_2) {
            val drawer = node.b
            val hasSize = node.d()
            val layoutCoordinates = node.a
            // A clip is applied only when node.d() reports a size and the layout's f field is not
            // 3.
            val needsClip = hasSize && layoutCoordinates.f != 3
            if (needsClip) {
                // Converts the packed integer size into a packed float size
                val packedSize = node.c
                // The high 32 bits hold the width and the low 32 bits hold the height. For
                // example, width 100 and height 50 unpack to 100f and 50f, and each float's raw
                // bits are then packed back into the same half.
                val width = (packedSize shr 32).toInt().toFloat()
                val height = (packedSize and 0xffffffffL).toInt().toFloat()
                val size = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
                val clipRect = xm.g.Rect_tz77jQw(0L, size)
                // The call made here is paired with canvas.k() in the finally block. Both run
                // under the same needsClip condition, so the two calls stay matched.
                canvas.p()
                ym.r_2.d(canvas, clipRect)
            }

            val containerEntity = layoutCoordinates.b.a
            // Null stroke, shape and blend values fall back to the fixed defaults on the right, so
            // the draw calls below never receive null for them.
            val stroke = containerEntity.m ?: lo.m.b
            val fill = containerEntity.a
            val shape = containerEntity.n ?: ym.d1_2.d
            val blend = containerEntity.p ?: an.h_2.a

            try {
                val brush = fill.c()
                val noFill = lo.o_2.a
                if (brush != null) {
                    // The no-fill case is detected by reference identity (!==), not by equality.
                    // When the fill is that sentinel, the brush is drawn at factor 1.0f instead of
                    // fill.b().
                    zn.p.j(drawer, canvas, brush, if (fill !== noFill) fill.b() else 1.0f, shape, stroke, blend)
                } else {
                    // Without a brush, the no-fill sentinel draws with the default colour ym.u.b,
                    // and any other fill supplies its own colour through fill.a().
                    val color = if (fill !== noFill) fill.a() else ym.u.b
                    // Draw the content
                    zn.p.i(drawer, canvas, color, shape, stroke, blend)
                }
            } finally {
                if (needsClip) {
                    canvas.k()
                }
            }
        }

        @JvmStatic
        fun wrapAsNode(rawNode: Any?): d31.t {
            val emptyNode = d31.l_2.e

            var newNode: d31.t = j21.t1_2.a(rawNode, emptyNode)
            // A q_2 result is rebuilt as a k_2 holding c as a Double, so a priority value of 5
            // comes out as 5.0.
            if (newNode is d31.q_2)
                newNode = d31.k_2(newNode.c.toDouble(), emptyNode)

            if (!isValidNode(newNode))
                throw q21.b_2("Node contains invalid priority: Must be a string, double, ServerValue, or null")

            return newNode
        }

        /**
         * Picks a row in four ranked passes: the first row with g set, then the first exact match,
         * then the first row whose e equals c, and finally the row with the largest f. An empty
         * list returns null.
         */
        @JvmStatic
        fun selectBestRow(rows: List<b80.b_2>): b80.b_2? {
            val selected = rows.firstOrNull { it.g }
            if (selected != null) return selected

            // An exact match also needs b to equal e. A null e is compared as "", so a row with e
            // and c both null matches only when b is "".
            val exactMatch = rows.firstOrNull { it.e == it.c && it.b == (it.e ?: "") }
            if (exactMatch != null) return exactMatch

            // Example: if row A has e="x" and c="y" and row B has e="x", c="x" and b="z", neither
            // is flagged or an exact match, so B is returned by this pass.
            val partialMatch = rows.firstOrNull { it.e == it.c }
            if (partialMatch != null) return partialMatch

            return rows.maxByOrNull { it.f }
        }

        /**
         * Bit 4 of [defaultsMask] selects the default migrations instead of [produceMigrations].
         */
        @JvmStatic
        fun createDataStore(
            name: String,
            produceMigrations: dr0.p1_2?,
            defaultsMask: Int,
        ): jq.b_2 {
            // Only the 4 bit of the mask matters. A mask of 6 (binary 110) selects jq.a_2.b, and a
            // mask of 3 uses produceMigrations.
            val migrations = if (defaultsMask and 4 != 0) jq.a_2.b else produceMigrations
            val scope = pi1.d0_2.c(yi1.d_2.a.plus(pi1.d0_2.e()))
            // When the 4 bit is clear and produceMigrations is null, the !! throws a
            // NullPointerException before any store is built.
            return jq.b_2(name, migrations!!, scope)
        }

        /**
         * Walks the big-endian sfnt table directory to a table with a fixed tag, scans that
         * table's data maps for either of two tags, and reads a little-endian header from the
         * matching entry into a new nq.b_2. Every failure path throws IOException with the same
         * message.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readFontMetadata(fontFile: MappedByteBuffer): nq.b_2 {
            // A duplicate keeps its own position and byte order, so moving and re-ordering it
            // leaves the caller's mapped buffer untouched.
            val byteBuffer = fontFile.duplicate()
            byteBuffer.order(ByteOrder.BIG_ENDIAN)
            // Skips the 4-byte version field in front of the table count.
            byteBuffer.position(byteBuffer.position() + 4)
            // Masking reads the count as unsigned. A raw short of -1 becomes 65535, which fails
            // the limit check below.
            val numTables = byteBuffer.short.toInt() and 0xffff

            // Refuses directories with more than 100 tables before looping, which bounds how far
            // the scan can run.
            if (numTables > 100) {
                throw IOException("Cannot read metadata.")
            }

            // Skips the three 16-bit search fields that follow the count.
            byteBuffer.position(byteBuffer.position() + 6)

            var offset: Long = -1
            // Each table record is 16 bytes: a tag, a skipped checksum, an unsigned offset, and a
            // skipped length.
            for (i in 0..<numTables) {
                val tag = byteBuffer.int
                byteBuffer.position(byteBuffer.position() + 4)
                val tmpOffset = byteBuffer.int.toLong() and 0xffffffffL
                byteBuffer.position(byteBuffer.position() + 4)
                // 'meta' table tag
                if (1835365473 == tag) {
                    offset = tmpOffset
                    break
                }
            }

            // The offset stays at -1 when no record carried the wanted tag, including when
            // numTables is 0.
            if (offset == -1L) {
                throw IOException("Cannot read metadata.")
            }

            // The net effect moves the position to the table's absolute offset.
            byteBuffer.position(byteBuffer.position() + (offset - byteBuffer.position()).toInt())
            // Skips the first 12 bytes of the table so that the next int read is the count of data
            // maps.
            byteBuffer.position(byteBuffer.position() + 12)
            val numRecords = byteBuffer.int.toLong() and 0xffffffffL
            // Each data-map entry is 12 bytes: a tag, an offset relative to the table start, and a
            // length that is read and discarded.
            for (i in 0..<numRecords) {
                val tag = byteBuffer.int
                val dataOffset = byteBuffer.int.toLong() and 0xffffffffL
                byteBuffer.int
                if (1164798569 == tag || 1701669481 == tag) {
                    // The data offset is relative to the table. For example, a table at 0x200 with
                    // a dataOffset of 0x20 puts the data at absolute position 0x220.
                    byteBuffer.position((dataOffset + offset).toInt())
                    val metadataList = nq.b_2()
                    // The embedded data is little-endian, unlike the font directory. The switch
                    // must happen before the reads below.
                    byteBuffer.order(ByteOrder.LITTLE_ENDIAN)
                    val magicNumber = byteBuffer.getInt(byteBuffer.position())
                    // The first int at the data start is a relative offset. For example, if the
                    // data starts at 0x220 and that int is 12, dataMapOffset is 0x22C.
                    val dataMapOffset = byteBuffer.position() + magicNumber
                    metadataList.d = byteBuffer
                    metadataList.a = dataMapOffset
                    // b is dataMapOffset minus the signed int stored at dataMapOffset, and c is
                    // the short read at b.
                    metadataList.b = dataMapOffset - byteBuffer.getInt(dataMapOffset)
                    metadataList.c = (metadataList.d as ByteBuffer).getShort(metadataList.b).toInt()
                    return metadataList
                }
            }
            // Reached when no data map carried either tag, or when the table listed zero maps.
            throw IOException("Cannot read metadata.")
        }

        @JvmStatic
        fun File.readJsonFile(): JSONObject? {
            // Reads the whole file as UTF-8. A failure from reading or from JSON parsing is
            // captured in the Result instead of propagating, and is handed on with a null fallback
            // and a message.
            val result = runCatching { JSONObject(readText(StandardCharsets.UTF_8)) }
            return i9.a_2.K(result, null, "Error while reading text file.", true) as JSONObject?
        }

        @JvmStatic
        fun File.renameFile(newName: String) {
            // A file without a parent directory is left untouched, with no error.
            val parent = parentFile ?: return
            val newFile = File(parent.absolutePath + File.separator + newName)
            // The Boolean result of renameTo is dropped, so a failed rename goes unreported.
            // Because newName is joined after a separator, a name that contains separators points
            // into a subdirectory.
            renameTo(newFile)
        }

        @JvmStatic
        fun tintInstabugFooter(view: View?, instabugLogoTextColor: Int) {
            if (isWhiteLabeled()) return
            if (view == null) return
            val pbiContainer: LinearLayout = view.findViewById<LinearLayout>(R.id.instabug_pbi_container) ?: return
            if (pbiContainer.visibility == View.GONE || pbiContainer.visibility == View.INVISIBLE) return
            val logoImageView: ImageView = view.findViewById<ImageView>(R.id.image_instabug_logo) ?: return
            val textView: TextView = view.findViewById<TextView>(R.id.text_view_pb) ?: return
            logoImageView.setColorFilter(instabugLogoTextColor, PorterDuff.Mode.SRC_ATOP)
            textView.setTextColor(instabugLogoTextColor)
        }

        @JvmStatic
        fun PodcastsPageItemDto.toPodcastItem(): PodcastItem {
            val mediaDto = media
            val podcastMedia = if (mediaDto != null) {
                // A blank thumbnailUrl is treated as absent, the same as null.
                val thumbnailUrl = mediaDto.thumbnailUrl?.takeIf { !it.isBlank() }
                val mediaUrl = mediaDto.url
                val mediaType = mediaDto.type
                val isVideo = mediaType.equals("VIDEO", ignoreCase = true)
                // When there is no usable thumbnail, one is derived from the media URL, but only
                // for non-blank URLs whose type is not "VIDEO" (case-insensitive). For example, a
                // blank thumbnail with type "Video" yields a null thumbnail.
                val resolvedThumbnail = mediaUrl
                    ?.takeIf { !it.isBlank() && !isVideo }
                    ?.let { ThumbnailUrlResolver.resolve(it) }
                PodcastMedia(thumbnailUrl ?: resolvedThumbnail, mediaUrl, mediaDto.format, mediaType)
            } else {
                null
            }
            val podcastChapters = chapters?.map { PodcastChapter(it.title, it.startTime) }
            val podcastShow = show?.toPodcastShow()
            val podcastTheme = theme?.toPodcastTheme()
            val podcastUserMetadata = userMetadata?.toPodcastUserMetadata()
            // Arguments are positional, so their order must match the PodcastItem constructor
            // exactly.
            return PodcastItem(
                id, type, title, duration, subtitle, description, imageUrl, url, publishedAt, showTitle,
                showId, seasonNumber, episodeNumber, flyTitle, label, tags, audioUrl, shareUrl, webUrl,
                accessLevel, contentId, explicit, podcastMedia, podcastChapters, podcastShow, podcastTheme,
                podcastUserMetadata
            )
        }

        @JvmStatic
        fun PodcastSectionDto.toPodcastSection(index: Int): PodcastSection? {
            val typeName = type
            val sectionType = if (typeName != null && !typeName.isBlank()) {
                PodcastSectionType.entries.firstOrNull { it.name == typeName }
            } else {
                null
            }
            if (sectionType == null) {
                return null
            }
            // A missing or blank id becomes "section-" plus the index, so index 3 gives
            // "section-3".
            val sectionId = id?.takeIf { !it.isBlank() } ?: "section-$index"
            val sectionItems = items?.map { it.toPodcastItem() }
            val twibDto = twibPodcast
            val twib = if (twibDto != null) {
                val audioDto = twibDto.audio
                // Audio is built only when the twib DTO carries it. Otherwise the TwibPodcast
                // holds null audio.
                val audio = if (audioDto != null) {
                    PodcastAudio(audioDto.url, audioDto.duration, audioDto.format)
                } else {
                    null
                }
                TwibPodcast(twibDto.id, twibDto.title, twibDto.imageUrl, audio)
            } else {
                null
            }
            val podcastShow = show?.toPodcastShow()
            // Season episodes go through the same toPodcastItem mapping as section items, so
            // thumbnail rules apply to them too.
            val podcastSeasons = seasons?.map { season ->
                PodcastSeason(
                    season.id,
                    season.number,
                    season.title,
                    season.selected,
                    season.episodes?.map { it.toPodcastItem() }
                )
            }
            val podcastFilters = filters?.map { PodcastFilter(it.id, it.label, it.selected) }
            val ctaDto = cta
            val podcastCta = if (ctaDto != null) PodcastCta(ctaDto.label, ctaDto.url) else null
            val summaryDto = summary
            val podcastSummary = if (summaryDto != null) PodcastSummary(summaryDto.count, summaryDto.label) else null
            val podcastTheme = theme?.toPodcastTheme()
            val podcastUserMetadata = userMetadata?.toPodcastUserMetadata()
            // Arguments are positional and must follow the PodcastSection constructor order.
            return PodcastSection(
                sectionId, sectionType, title, subtitle, index, sectionItems, twib, podcastShow,
                podcastSeasons, podcastFilters, podcastCta, podcastSummary, podcastTheme, podcastUserMetadata
            )
        }

        @JvmStatic
        fun PodcastsPageShowDto.toPodcastShow(): PodcastShow {
            val sponsorDto = sponsor
            val podcastSponsor = if (sponsorDto != null) {
                // The name is trimmed before the empty check, so a name of "   " drops the whole
                // sponsor.
                val sponsorName = sponsorDto.name?.trim()?.toString()?.takeIf { it.isNotEmpty() }
                if (sponsorName != null) {
                    PodcastSponsor(
                        sponsorName,
                        sponsorDto.label,
                        sponsorDto.description,
                        sponsorDto.url,
                        sponsorDto.trackingUrl,
                        sponsorDto.lightLogoUrl ?: sponsorDto.lightLogo?.url,
                        sponsorDto.darkLogoUrl ?: sponsorDto.darkLogo?.url
                    )
                } else {
                    null
                }
            } else {
                null
            }
            return PodcastShow(
                id, title, subtitle, description, imageUrl, hosts, url, shareUrl, rssUrl, appleUrl,
                spotifyUrl, type, podcastSponsor
            )
        }

        @JvmStatic
        fun PodcastsPageThemeDto.toPodcastTheme(): PodcastTheme {
            val lightColors = light
            val darkColors = dark
            return PodcastTheme(
                if (lightColors != null) PodcastThemeColors(lightColors.background, lightColors.foreground) else null,
                if (darkColors != null) PodcastThemeColors(darkColors.background, darkColors.foreground) else null
            )
        }

        @JvmStatic
        fun PodcastsPageUserMetadataDto.toPodcastUserMetadata(): PodcastUserMetadata {
            val bookmarkDto = bookmark
            val podcastBookmark = if (bookmarkDto != null) PodcastBookmark(bookmarkDto.bookmarked) else null
            val followDto = follow
            val podcastFollow = if (followDto != null) PodcastFollow(followDto.followed) else null
            val podcastProgress = progress?.map {
                PodcastProgress(
                    it.id, it.position, it.duration, it.percentage, it.completed,
                    it.startedAt, it.updatedAt, it.completedAt
                )
            }
            return PodcastUserMetadata(podcastBookmark, podcastFollow, podcastProgress)
        }

        /**
         * The first five branches use is type checks, so subclasses match them as well. Anything
         * that matches no branch throws NoWhenBranchMatchedException.
         */
        @JvmStatic
        fun ur.e_2.toContentType(): ContentType =
            when (this) {
                is ArticleContent -> ContentType.ARTICLE
                is ArticleAudioContent -> ContentType.ARTICLE_AUDIO
                is TwibArticleContent -> ContentType.TWIB_ARTICLE
                is TwibAudioContent -> ContentType.TWIB_AUDIO
                is PodcastContent -> ContentType.PODCAST
                // These four branches compare the subject by equality with the named objects, not
                // by type.
                VideoContent -> ContentType.VIDEO
                InsiderContent -> ContentType.INSIDER
                GameContent -> ContentType.GAME
                NewsletterContent -> ContentType.NEWSLETTER
                else -> throw NoWhenBranchMatchedException()
            }

        /**
         * Maps a resolved dimension to a proto dimension type, with a coarser mapping on API 31
         * and above.
         */
        @JvmStatic
        fun toDimensionType(dimension: hr.f_2?): yq.p {
            // On API 31+, only c_2 maps to EXPAND. Every other value, including null and exact or
            // fill dimensions, becomes WRAP.
            if (Build.VERSION.SDK_INT >= 31) {
                return if (dimension is hr.c_2) yq.p.EXPAND else yq.p.WRAP
            }
            // Below API 31 each known subtype has its own mapping, and null or any other type
            // throws IllegalStateException.
            return when (dimension) {
                is hr.b_2 -> yq.p.EXACT
                is hr.e_2 -> yq.p.WRAP
                is hr.d_2 -> yq.p.FILL
                is hr.c_2 -> yq.p.EXPAND
                else -> throw IllegalStateException("After resolution, no other type should be present")
            }
        }

        /**
         * Codes 0, 1 and 2 map to TOP, CENTER_VERTICALLY and BOTTOM. Any other code throws, with
         * the code rendered by cr.b_2.b.
         */
        @JvmStatic
        fun toVerticalAlignmentType(alignment: Int): yq.y {
            return when (alignment) {
                0 -> yq.y.TOP
                1 -> yq.y.CENTER_VERTICALLY
                2 -> yq.y.BOTTOM
                else -> throw IllegalStateException("unknown vertical alignment " + cr.b_2.b(alignment))
            }
        }

        /**
         * Codes 0, 1 and 2 map to START, CENTER_HORIZONTALLY and END. Any other code throws, with
         * the code rendered by cr.a_2.b.
         */
        @JvmStatic
        fun toHorizontalAlignmentType(alignment: Int): yq.q_2 {
            return when (alignment) {
                0 -> yq.q_2.START
                1 -> yq.q_2.CENTER_HORIZONTALLY
                2 -> yq.q_2.END
                else -> throw IllegalStateException("unknown horizontal alignment " + cr.a_2.b(alignment))
            }
        }

        /**
         * Returns false when source is not a Callable, leaving the caller to subscribe normally.
         * Otherwise it handles the subscription itself and returns true, whatever happens.
         */
        @JvmStatic
        fun tryAsCompletable(
            source: Any?,
            mapper: io.reactivex.functions.o_2<Any?, Any?>,
            observer: io.reactivex.c_2,
        ): Boolean {
            val emptyDisposable = io.reactivex.internal.disposables.c_2.INSTANCE
            if (source is Callable<*>) {
                // The Callable is called synchronously on the caller's thread, and its value is
                // mapped right away.
                val completable = try {
                    val value = source.call()
                    if (value != null) {
                        val mapped = mapper.apply_2(value)
                        // A mapper that returns null is turned into an exception with this
                        // message, and that exception goes to the catch below.
                        io.reactivex.internal.functions.g.b(mapped, "The mapper returned a null CompletableSource")
                        mapped as io.reactivex.e_2
                    } else {
                        null
                    }
                } catch (e: Throwable) {
                    // Any throwable from call() or from the mapper is passed to i9.a_2.h0 before
                    // the observer hears about it. onSubscribe always runs before onError, as
                    // reactive observers expect.
                    i9.a_2.h0(e)
                    observer.onSubscribe(emptyDisposable)
                    observer.onError(e)
                    return true
                }
                // A null value from the Callable completes the observer at once, without calling
                // the mapper.
                if (completable == null) {
                    observer.onSubscribe(emptyDisposable)
                    observer.onComplete()
                    return true
                }
                (completable as io.reactivex.b_2).f(observer)
                return true
            }
            return false
        }

        /**
         * Follows the same pattern as tryAsCompletable, but maps to a Maybe source and wraps the
         * observer before subscribing.
         */
        @JvmStatic
        fun tryAsMaybe(
            source: Any?,
            mapper: io.reactivex.functions.o_2<Any?, Any?>,
            observer: io.reactivex.s<Any?>,
        ): Boolean {
            val emptyDisposable = io.reactivex.internal.disposables.c_2.INSTANCE
            if (source is Callable<*>) {
                val maybe = try {
                    val value = source.call()
                    if (value != null) {
                        val mapped = mapper.apply_2(value)
                        io.reactivex.internal.functions.g.b(mapped, "The mapper returned a null MaybeSource")
                        mapped as io.reactivex.k_2
                    } else {
                        null
                    }
                } catch (e: Throwable) {
                    i9.a_2.h0(e)
                    observer.onSubscribe(emptyDisposable)
                    observer.onError(e)
                    return true
                }
                if (maybe == null) {
                    observer.onSubscribe(emptyDisposable)
                    observer.onComplete()
                    return true
                }
                // The observer is wrapped in maybe.s so that the Maybe's signals reach an observer
                // of type io.reactivex.s.
                val maybeObserver = io.reactivex.internal.operators.maybe.s(observer)
                (maybe as io.reactivex.i_2).b(maybeObserver)
                return true
            }
            return false
        }

        /**
         * Follows the same pattern as tryAsMaybe, but for a Single source. A null value from the
         * Callable completes the observer without any item.
         */
        @JvmStatic
        fun tryAsSingle(
            source: Any?,
            mapper: io.reactivex.functions.o_2<Any?, Any?>,
            observer: io.reactivex.s<Any?>,
        ): Boolean {
            val emptyDisposable = io.reactivex.internal.disposables.c_2.INSTANCE
            if (source is Callable<*>) {
                val single = try {
                    val value = source.call()
                    if (value != null) {
                        val mapped = mapper.apply_2(value)
                        io.reactivex.internal.functions.g.b(mapped, "The mapper returned a null SingleSource")
                        mapped as io.reactivex.a0_2
                    } else {
                        null
                    }
                } catch (e: Throwable) {
                    i9.a_2.h0(e)
                    observer.onSubscribe(emptyDisposable)
                    observer.onError(e)
                    return true
                }
                if (single == null) {
                    observer.onSubscribe(emptyDisposable)
                    observer.onComplete()
                    return true
                }
                // The observer is wrapped in single.p before subscribing to the mapped Single.
                val singleObserver = io.reactivex.internal.operators.single.p(observer)
                (single as io.reactivex.y).f(singleObserver)
                return true
            }
            return false
        }

        /**
         * Shrinks the padding by the fill's inset when one is set, then applies the border and
         * colour background.
         */
        @JvmStatic
        fun View.applyViewStyle(
            backgroundDrawable: Drawable?,
            backgroundFillProperties: l91.a_2?,
            backgroundColorProps: l91.a_2,
        ) {
            backgroundFillProperties?.b?.b?.let {
                // The inset is converted from dp and negated. For example, 4dp at density 2.0
                // gives 8px, so each side loses 8px of padding.
                val padding = -dpToPx(context, it)
                setPaddingDelta(padding, padding, padding, padding)
            }
            // Runs after the padding change, and may add the border width back onto the padding.
            applyColorStateBackground(
                backgroundDrawable = backgroundDrawable,
                borderParams = backgroundColorProps.b,
                bordersColor = backgroundColorProps.a
            )
        }

        /**
         * Matches the header name case-insensitively and returns the value of the first match.
         * Later duplicates are ignored, and a missing header gives null.
         */
        @JvmStatic
        fun ArrayList<dz.d_2>.getContentTypeHeader(): String? {
            return firstOrNull {
                it.a.equals("Content-Type", ignoreCase = true)
            }?.b
        }

        /**
         * Returns null without touching CookieManager for uids 0 and 1000. Otherwise any throwable
         * from CookieManager.getInstance(), such as a missing WebView provider, is reported to two
         * sinks and turned into null.
         */
        @JvmStatic
        fun getCookieManagerSafely(): CookieManager? {
            val ads = ix0.j_2.C
            val myUid = Process.myUid()
            // Skipped for the root (0) and system (1000) uids
            if (myUid != 0 && myUid != 1000) {
                return try {
                    CookieManager.getInstance()
                } catch (throwable: Throwable) {
                    ox0.i_2.d("Failed to obtain CookieManager.", throwable)
                    ads.h.e("ApiLevelUtil.getCookieManager", throwable)
                    null
                }
            }
            return null
        }

        /**
         * Signs [message] with HmacSHA256 using [keyString] and returns the Base64 encoded result.
         */
        @JvmStatic
        @Throws(
            InvalidKeyException::class,
            NoSuchAlgorithmException::class
        )
        /**
         * The class-level lock is the same one used by computeSignatureBase and
         * computeRequestSignature, so all three signing paths run one at a time across threads.
         * Both key and message are encoded as US-ASCII, and NO_WRAP keeps the Base64 output on a
         * single line.
         */
        fun hmacSha256Base64(
            keyString: String,
            message: String
        ): String = synchronized(AppUtils::class.java) {
            val charset: Charset = Charset.forName("US-ASCII")
            val sha256 = Mac.getInstance("HmacSHA256")
            val secretKeySpec = SecretKeySpec(
                charset.encode(keyString).array(),
                "HmacSHA256"
            )
            sha256.init(secretKeySpec)
            val result = sha256.doFinal(
                charset.encode(message)
                    .array()
            )
            return Base64.encodeToString(result, Base64.NO_WRAP)
        }

        @JvmStatic
        fun <T> ensureSerializable(supplier: wy0.c_2<T>): wy0.c_2<T> {
            return when (supplier) {
                is wy0.e_2 -> supplier
                is wy0.d_2 -> supplier
                is Serializable -> wy0.d_2(supplier)
                else -> wy0.e_2(supplier)
            }
        }

        /**
         * Concatenates the HTTP method (defaulting to "GET"), the URL-encoded c(), the nonce, the
         * timestamp, an optional body signature, and finally secretKey in decimal. A null nonce or
         * timestamp is appended by StringBuilder as the text null.
         */
        @JvmStatic
        fun pf.g.computeSignatureBase(
            nonce: String?,
            timestampInSeconds: String?,
            secretKey: Long,
        ): String = synchronized(AppUtils::class.java) {
            val signatureBase = StringBuilder()
            signatureBase.append(c ?: "GET")
            val url: String? = try {
                // URLEncoder uses form encoding, so a path "a b" becomes "a+b" and "/" becomes
                // "%2F".
                URLEncoder.encode(c(), "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                qy0.e_2.w("BELMETOR-Core", e.message ?: "Couldn't encode URL in UTF-8", e)
                null
            }
            signatureBase.append(url)
            signatureBase.append(nonce)
            signatureBase.append(timestampInSeconds)
            // Only POST and PUT include a body signature. For example, "DELETE" ends the string
            // right after the timestamp and the key.
            if ((c ?: "GET") != "POST" && (c ?: "GET") != "PUT") {
                return signatureBase.append(secretKey).toString()
            }
            if (b() != null) {
                // Taking the class lock again here is reentrant, because this thread already holds
                // it.
                val bodySignature: String? = synchronized(AppUtils::class.java) {
                    if (h != null) {
                        ""
                    } else {
                        computeRequestSignature()
                    }
                }
                // A null body signature makes the whole method return "", which callers receive in
                // place of a signature base.
                if (bodySignature == null) {
                    qy0.e_2.v(
                        "BELMETOR-Core",
                        "failed to hash Request body"
                    )
                    return ""
                }
                // An empty body signature, which comes from an empty body, adds nothing, so the
                // string matches the bodiless form.
                if (bodySignature.isNotEmpty()) {
                    signatureBase.append(bodySignature)
                }
            }
            return signatureBase.append(secretKey).toString()
        }

        /**
         * Adds the deltas to the current padding rather than replacing it. For example, a left
         * padding of 16 with a delta of -8 becomes 8.
         */
        @JvmStatic
        fun View.setPaddingDelta(
            leftDelta: Int, topDelta: Int, rightDelta: Int, bottomDelta: Int
        ) {
            setPadding(
                paddingLeft + leftDelta,
                paddingTop + topDelta,
                paddingRight + rightDelta,
                paddingBottom + bottomDelta
            )
        }

        /**
         * Sets [foregroundDrawable] as the background, layered on top of [backgroundDrawable] when one is given.
         */
        @JvmStatic
        fun View.setBackgroundWithLayer(backgroundDrawable: Drawable?, foregroundDrawable: Drawable) {
            // In a LayerDrawable the first array entry is drawn underneath, so backgroundDrawable
            // stays below the foreground.
            background = if (backgroundDrawable == null) {
                foregroundDrawable
            } else {
                LayerDrawable(arrayOf(backgroundDrawable, foregroundDrawable))
            }
        }

        /**
         * Turns any Exception from loading the module into ox0.j_2, so callers handle a single
         * checked type. Throwables that are not Exceptions pass through unchanged.
         */
        @JvmStatic
        @Throws(ox0.j_2::class)
        fun loadAdsModule(context: Context): qy0.d_2 {
            try {
                return qy0.d_2.c(
                    context,
                    qy0.d_2.b,
                    "com.google.android.gms.ads.dynamite"
                )
            } catch (e: Exception) {
                throw ox0.j_2(e)
            }
        }

        /**
         * Applies the background drawable with a user-defined background color,
         * with a separate color for the disabled state of the view.
         */
        @JvmStatic
        fun View.applyColorStateBackground(
            backgroundDrawable: Drawable?,
            borderParams: m91.c_2?,
            bordersColor: m91.g?,
        ) {
            // With border params, builds a shaped drawable with stroke and fill colour state
            // lists, layers it over backgroundDrawable, and pads by the stroke width. With only a
            // colour, it layers a plain ColorDrawable. With neither, the background is left as it
            // is.
            val context = context
            if (borderParams != null) {
                val shape = bz.c_2(3)
                borderParams.b(shape, o91.a_2(context, 2))
                val backgroundShape = g01.g(shape.d())
                // borderParams.a is applied to the view itself only when the view is an s91.e_2.
                if (this is s91.e_2) {
                    borderParams.a(this, o91.a_2(context, 3))
                }
                // Set the stroke width if it is defined
                val borderWidth = borderParams.b
                val borderWidthVal: Int
                // The stroke width is converted from dp to px, so 2dp at density 3.0 gives 6px.
                // The px value is kept for padding, and -1 marks that no width was set.
                if (borderWidth != null) {
                    val strokeWidth = dpToPx(context, borderWidth).toFloat()
                    backgroundShape.a.j = strokeWidth
                    backgroundShape.invalidateSelf()
                    borderWidthVal = strokeWidth.toInt()
                } else {
                    borderWidthVal = -1
                }
                // Define the stroke color for the enabled and disabled states
                val outline = borderParams.c
                if (outline != null) {
                    val outlineColor = outline.c(context)
                    val strokeColors = q91.b_2(0)
                    // A negative state attribute in a colour state list means the state must be
                    // absent, so this entry covers the disabled view. The dimmed colour comes from
                    // getDisabledColor.
                    strokeColors.b(getDisabledColor(outlineColor), -android.R.attr.state_enabled)
                    strokeColors.a(outlineColor)
                    backgroundShape.k(strokeColors.e())
                }
                // Define the background color for the enabled and disabled states
                val finalBackgroundColor = if (bordersColor != null) bordersColor.c(context) else 0
                val fillColors = q91.b_2(0)
                fillColors.b(getDisabledColor(finalBackgroundColor), -android.R.attr.state_enabled)
                fillColors.a(finalBackgroundColor)
                backgroundShape.j(fillColors.e())
                setBackgroundWithLayer(backgroundDrawable, backgroundShape)
                // Padding grows by the stroke width on every side only when a width was set. The
                // -1 sentinel skips this step.
                if (borderWidthVal > -1) {
                    setPaddingDelta(
                        borderWidthVal,
                        borderWidthVal,
                        borderWidthVal,
                        borderWidthVal
                    )
                }
            } else if (bordersColor != null) {
                setBackgroundWithLayer(
                    backgroundDrawable,
                    ColorDrawable(
                        bordersColor.c(
                            context
                        )
                    )
                )
            }
        }

        /**
         * Applies the text appearance, appends a spacing character for unregistered or italic
         * fonts, and then either sets plain text or converts inline markers to HTML. The link
         * spans are then replaced with tinted, optionally underlined spans.
         */
        @JvmStatic
        fun TextView.setStyledText(
            element: l91.w0,
            text: String,
        ) {
            val textAppearance = (element.a as k91.r0_2).p

            applyTextAppearance(textAppearance)
            val fontRegistry = z81.n_2.c(context)
            var hasUnregisteredFont = false
            // A single requested font name that is missing from the registry set is enough to mark
            // the whole appearance as unregistered.
            for (fontName in textAppearance.e as ArrayList<*>) {
                if (!(fontRegistry.b as HashSet<*>).contains(fontName as String)) {
                    hasUnregisteredFont = true
                    break
                }
            }

            val isTextItalic: Boolean = (textAppearance.c as ArrayList<*>).contains(m91.t1_2.ITALIC)

            val spacedText: String =
                if (hasUnregisteredFont && isTextItalic) {
                    text + "\u00A0"
                } else if (hasUnregisteredFont || isTextItalic) {
                    text + "\u202F"
                } else {
                    text
                }

            val ctx = context
            val linkStyle = (element.a as k91.r0_2).q
            if (linkStyle != null) {
                // When the link style's b flag is true, the spaced text is shown as is. No markup
                // conversion happens, and the movement method is left unchanged.
                val plainText = linkStyle.b as Boolean?
                if (plainText != null && plainText) {
                    this.text = spacedText
                    return
                }
            }

            val linkDecoration = (linkStyle?.c as m91.z_2?)?.a as qf.b_2?
            val hasUnderline = (linkDecoration?.b as ArrayList<*>?)?.contains(m91.t1_2.UNDERLINE) ?: false
            val accentTint: Int? = (linkDecoration?.a as m91.g?)?.c(ctx)

            // Encoding HTML first keeps characters such as < and & in the text from becoming
            // markup. Both real newlines and the two-character sequence \n become <br>.
            val escaped = TextUtils.htmlEncode(spacedText).replace("\n", "<br>").replace("\\n", "<br>")
            // The patterns run in a fixed order: links, two bold-italic patterns, two bold, two
            // italic, and finally strike-through. Each pattern sees the output of the one before
            // it.
            val withLinks = q91.i_2.a.replace(escaped, "<a href=\"$2\">$1</a>")
            val withBoldItalic = q91.i_2.b.replace(withLinks, "<b><i>$1</i></b>")
            val withBoldItalicAlt = q91.i_2.c.replace(withBoldItalic, "<b><i>$1</i></b>")
            val withBold = q91.i_2.d.replace(withBoldItalicAlt, "<b>$1</b>")
            val withBoldAlt = q91.i_2.e.replace(withBold, "<b>$1</b>")
            val withItalic = q91.i_2.f.replace(withBoldAlt, "<i>$1</i>")
            val withItalicAlt = q91.i_2.g.replace(withItalic, "<i>$1</i>")
            val builtString: CharSequence? = Html.fromHtml(q91.i_2.h.replace(withItalicAlt, "<s>$1</s>"))

            // The movement method is created lazily and shared through vp.a_2.a with no
            // synchronization, so this relies on being called from a single thread.
            if (vp.a_2.a == null) {
                vp.a_2.a = vp.a_2()
            }
            movementMethod = vp.a_2.a

            var styledString: SpannableString? = null
            // An empty or null HTML result leaves styledString null, which clears the TextView's
            // text.
            if (builtString != null && builtString.isNotEmpty()) {
                val spannable = SpannableString.valueOf(builtString)
                val spans = spannable.getSpans(0, spannable.length, URLSpan::class.java) ?: emptyArray()
                // Each URLSpan is replaced by a q91.f_2 span over the same range and with the same
                // flags, carrying the tint and underline settings. The original span is then
                // removed.
                for (span in spans) {
                    val url = span.url
                    spannable.setSpan(
                        q91.f_2(accentTint, url, hasUnderline),
                        spannable.getSpanStart(span),
                        spannable.getSpanEnd(span),
                        spannable.getSpanFlags(span)
                    )
                    spannable.removeSpan(span)
                }
                // Two more styling passes run over the spannable with the shared tint and
                // underline settings.
                q91.t.e(spannable, q91.t.a, hasUnderline, accentTint, q91.p.c)
                q91.t.e(spannable, q91.t.b, hasUnderline, accentTint, q91.p.d)
                styledString = spannable
            }
            this.text = styledString
        }

        /**
         * Styles a ShapeableImageView directly through its stroke width, stroke colours and shape
         * model, instead of building a background drawable. Unlike applyColorStateBackground, it
         * does not change the padding.
         */
        @JvmStatic
        fun ShapeableImageView.applyShapeStyle(
            backgroundDrawable: Drawable?,
            shapeProps: m91.c_2?,
            fillProperties: m91.g?,
        ) {
            val context = context
            if (shapeProps != null) {
                val shape = bz.c_2(3)
                shapeProps.b(shape, o91.a_2(context, 1))
                val borderWidth = shapeProps.b
                if (borderWidth != null) {
                    // The stroke width is converted from dp, so 1dp at density 2.0 sets 2f.
                    strokeWidth = dpToPx(context, borderWidth).toFloat()
                }
                // Define the stroke color for the enabled and disabled states
                val outline = shapeProps.c
                if (outline != null) {
                    val outlineColor = outline.c(context)
                    val strokeColors = q91.b_2(0)
                    strokeColors.b(getDisabledColor(outlineColor), -android.R.attr.state_enabled)
                    strokeColors.a(outlineColor)
                    setStrokeColor(strokeColors.e())
                }
                // With no fill properties, the background colour becomes 0, which is transparent.
                // The shape model is applied after it.
                setBackgroundColor(if (fillProperties != null) fillProperties.c(context) else 0)
                shapeAppearanceModel = shape.d()
                return
            }
            // Without shape props, only a plain colour layer is added, and only when a fill colour
            // exists.
            if (fillProperties != null) {
                setBackgroundWithLayer(
                    backgroundDrawable,
                    ColorDrawable(fillProperties.c(context))
                )
            }
        }

        /**
         * Sets the text size, a colour state list whose disabled colour is the text colour at 38%
         * alpha over transparent, and the typeface style from the style list. It also sets gravity
         * from the alignment code, the first registered font, and the paint flags.
         */
        @JvmStatic
        fun TextView.applyTextAppearance(
            textAppearance: a81.y,
        ) {
            val context = context
            textSize = textAppearance.a
            val textColor = (textAppearance.d as m91.g).c(context)
            var typefaceStyle = Typeface.NORMAL
            // Because the background argument is 0, a white text colour disables to white at alpha
            // 97.
            val disabledColor = blendColorWithAlpha(0, 0.38f, textColor)
            val stateList = q91.b_2(0)
            stateList.b(disabledColor, -android.R.attr.state_enabled)
            stateList.a(textColor)
            setTextColor(stateList.e())

            var flags = Paint.ANTI_ALIAS_FLAG or Paint.SUBPIXEL_TEXT_FLAG

            for (textStyle in textAppearance.c as ArrayList<m91.t1_2>) {
                // Style ordinals 0 and 1 add BOLD and ITALIC. Ordinal 2 adds an underline on top
                // of the anti-alias and subpixel flags.
                when (textStyle.ordinal) {
                    0 -> typefaceStyle = typefaceStyle or Typeface.BOLD
                    1 -> typefaceStyle = typefaceStyle or Typeface.ITALIC
                    2 -> flags = Paint.ANTI_ALIAS_FLAG or Paint.SUBPIXEL_TEXT_FLAG or Paint.UNDERLINE_TEXT_FLAG
                }
            }

            // Alignment codes 0, 1 and 2 give start, end and centre gravity. Any other code leaves
            // the gravity unchanged.
            when (ai.belmetor.bug.s.e(textAppearance.b)) {
                0 -> gravity = Gravity.START or Gravity.CENTER_VERTICAL
                1 -> gravity = Gravity.END or Gravity.CENTER_VERTICAL
                2 -> gravity = Gravity.CENTER
            }

            // First registered typeface among the requested font names
            var typeface: Typeface? = null
            // Names for which com.uber.rxdogtag.p.u returns true are skipped. If no name resolves,
            // setTypeface receives null and Android uses the default family with the requested
            // style.
            for (fontName in textAppearance.e as ArrayList<String>) {
                if (com.uber.rxdogtag.p.u(fontName)) {
                    continue
                }
                typeface = z81.n_2.c(this.context).a(fontName)
                if (typeface != null) {
                    break
                }
            }
            setTypeface(typeface, typefaceStyle)

            // The flags are assigned rather than combined, so any earlier paint flags on the view
            // are cleared.
            paintFlags = flags
        }

        /**
         * Returns an empty string ("") if the request body is empty, otherwise its encoded signature.
         * Returns null if the signature could not be computed.
         */
        @JvmStatic
        fun pf.g.computeRequestSignature(): String? = synchronized(AppUtils::class.java) {
            try {
                val requestBody: String? = b()
                if (requestBody == null || requestBody.isEmpty()) {
                    return ""
                }
                val hashed = d4_2.m(requestBody)
                val base64 = Base64.encodeToString(hashed, Base64.NO_WRAP)
                val signature = d4_2.q(base64)
                return if (signature.isNullOrEmpty()) {
                    null
                } else signature
            } catch (e: IOException) {
                qy0.e_2.w("BELMETOR-Core", "Failed to get signature base string", e)
            } catch (e: OutOfMemoryError) {
                qy0.e_2.w("BELMETOR-Core", "OOM: Failed to get signature base string", e)
            }
            return null
        }

        @JvmStatic
        fun createCheckedColorStateList(checkedColor: Int, uncheckedColor: Int): ColorStateList {
            val stateList = q91.b_2(0)
            stateList.b(getDisabledColor(checkedColor), android.R.attr.state_checked, -android.R.attr.state_enabled)
            stateList.b(getDisabledColor(uncheckedColor), -android.R.attr.state_checked, -android.R.attr.state_enabled)
            stateList.b(checkedColor, android.R.attr.state_checked)
            stateList.a(uncheckedColor)
            return stateList.e()
        }

        /**
         * Builds one proto node per element. It sets the node type, width, height and action
         * flags, adds the per-type fields, and then recurses into the children. Every setter call
         * is preceded by builder.c(), and new fields should keep that pairing.
         */
        @JvmStatic
        fun toLayoutProto(element: tq.i_2): yq.w {
            val builder = yq.w.A()
            // Row and column elements become their radio variants when vq.m1_2.b(element.d) is
            // true. An unlisted element class throws IllegalArgumentException naming the class.
            val nodeType = when (element) {
                is cr.j_2 -> yq.x_2.BOX
                is tq.j_2 -> yq.x_2.BUTTON
                is cr.l_2 -> if (vq.m1_2.b(element.d)) yq.x_2.RADIO_ROW else yq.x_2.ROW
                is cr.k_2 -> if (vq.m1_2.b(element.d)) yq.x_2.RADIO_COLUMN else yq.x_2.COLUMN
                is gr.a_2 -> yq.x_2.TEXT
                is xq.b_2 -> yq.x_2.LIST_ITEM
                is xq.a_2 -> yq.x_2.LAZY_COLUMN
                is cr.m -> yq.x_2.SPACER
                is tq.k_2 -> yq.x_2.IMAGE
                is vq.p1_2 -> yq.x_2.REMOTE_VIEWS_ROOT
                is vq.z_2 -> yq.x_2.RADIO_BUTTON
                is vq.a0_2 -> yq.x_2.SIZE_BOX
                else -> throw IllegalArgumentException("Unknown element type " + element.javaClass.canonicalName)
            }
            builder.c()
            yq.w.n(builder.b as yq.w, nodeType)

            val wrap = hr.e_2.a
            // A missing width or height modifier counts as WRAP. On API 31+, toDimensionType
            // further reduces every size to EXPAND or WRAP.
            val width = element.b().foldIn(null, vq.d1_2.z) as cr.w?
            val widthType = toDimensionType(if (width != null) width.a else wrap)
            builder.c()
            yq.w.o(builder.b as yq.w, widthType)
            val height = element.b().foldIn(null, vq.d1_2.A) as cr.n_2?
            val heightType = toDimensionType(if (height != null) height.a else wrap)
            builder.c()
            yq.w.p(builder.b as yq.w, heightType)

            // The action flag is always written, true or false, while the second check sets its
            // field only when that modifier is present.
            val hasAction = element.b().foldIn(null, vq.d1_2.x) != null
            builder.c()
            yq.w.u(builder.b as yq.w, hasAction)
            if (element.b().foldIn(null, vq.d1_2.y) != null) {
                builder.c()
                yq.w.t(builder.b as yq.w)
            }

            if (element is tq.k_2) {
                // Content scale codes 1, 0 and 2 map to FIT, CROP and FILL_BOUNDS. Any other code
                // throws.
                val contentScale = when (element.e) {
                    1 -> yq.o_2.FIT
                    0 -> yq.o_2.CROP
                    2 -> yq.o_2.FILL_BOUNDS
                    else -> throw IllegalStateException("Unknown content scale " + cr.i_2.a(element.e))
                }
                builder.c()
                yq.w.s(builder.b as yq.w, contentScale)
                val hasImage = !tq.t.a(element)
                builder.c()
                yq.w.w(builder.b as yq.w, hasImage)
                val hasColorFilter = element.c != null
                builder.c()
                yq.w.x(builder.b as yq.w, hasColorFilter)
                val hasDescription = element.d != null
                builder.c()
                yq.w.y(builder.b as yq.w, hasDescription)
            } else if (element is cr.k_2) {
                val horizontal = toHorizontalAlignmentType(element.f)
                builder.c()
                yq.w.q(builder.b as yq.w, horizontal)
            } else if (element is cr.l_2) {
                val vertical = toVerticalAlignmentType(element.f)
                builder.c()
                yq.w.r(builder.b as yq.w, vertical)
            } else if (element is cr.j_2) {
                // Box alignment carries both axes, so both the horizontal and the vertical setter
                // run.
                val horizontal = toHorizontalAlignmentType(element.e.a)
                builder.c()
                yq.w.q(builder.b as yq.w, horizontal)
                val vertical = toVerticalAlignmentType(element.e.b)
                builder.c()
                yq.w.r(builder.b as yq.w, vertical)
            } else if (element is xq.a_2) {
                val horizontal = toHorizontalAlignmentType(element.e)
                builder.c()
                yq.w.q(builder.b as yq.w, horizontal)
            }

            // Child elements are converted recursively, so the recursion depth follows the tree
            // depth. xq.a_2 elements are excluded, and their children are not written here.
            if (element is tq.l_2 && element !is xq.a_2) {
                val children = element.c
                val childProtos = ArrayList<yq.w>(children.size)
                for (child in children as ArrayList<tq.i_2>) {
                    childProtos.add(toLayoutProto(child))
                }
                builder.c()
                yq.w.v(builder.b as yq.w, childProtos)
            }
            return builder.a() as yq.w
        }

        @JvmStatic
        fun hideKeyboard(view: View) {
            val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
        }

        @JvmStatic
        fun dpToPx(context: Context, value: Int): Int {
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                value.toFloat(),
                context.resources.displayMetrics
            ).toInt()
        }

        @JvmStatic
        fun <E : Enum<E>> enumEntries(entries: Array<E>): gf1.b_2<E> {
            return gf1.b_2(entries)
        }

        @JvmStatic
        fun <T : Any> getEntryPoint(context: Context, entryPoint: Class<T>): T {
            return oy0.a_2.B(entryPoint, ur.e_2.n(context.applicationContext))
        }

        @JvmStatic
        fun getDisabledColor(color: Int): Int {
            return blendColorWithAlpha(color, 0.38f, Color.WHITE)
        }

        @JvmStatic
        fun createInterpolator(
            type: Int,
            x: DoubleArray,
            y: Array<DoubleArray>,
        ): AppUtils {
            // For example, x of size 1 with type 0 still takes the type-2 branch. An empty x with
            // type 2 fails on x[0].
            val finalType: Int = if (x.size == 1) {
                2
            } else {
                type
            }

            if (finalType != 0) {
                return if (finalType != 2) {
                    // The output dimension is taken from the first row of y, so every row is
                    // expected to have that length.
                    val dim = y[0].size
                    val interpolator = yo.j_2()
                    interpolator.h = DoubleArray(dim)
                    interpolator.f = x
                    interpolator.g = y

                    if (dim > 2) {
                        var previousX = 0.0
                        for (i in x.indices) {
                            val currentX = y[i][0]
                            if (i > 0) {
                                Math.hypot(currentX - previousX, currentX - previousX)
                            }
                            previousX = currentX
                        }
                    }

                    interpolator
                } else {
                    val singleX = x[0]
                    val singleY = y[0]
                    val interpolator = yo.c_2()
                    interpolator.f = singleX
                    interpolator.g = singleY

                    interpolator
                }
            }

            return yo.k_2(x, y)
        }

        @JvmStatic
        fun showPoweredByFooter(view: View?) {
            if (isWhiteLabeled()) {
                ih.a_2.g()
                ih.e_2.a()
                val pbiContainer = view?.findViewById<LinearLayout>(R.id.instabug_pbi_container) ?: return
                pbiContainer.visibility = View.GONE
                return
            }
            if (view == null) return
            val pbiContainer: LinearLayout = view.findViewById<LinearLayout>(R.id.instabug_pbi_container) ?: return
            val logoImageView: ImageView = view.findViewById<ImageView>(R.id.image_instabug_logo) ?: return
            val textView: TextView = view.findViewById<TextView>(R.id.text_view_pb) ?: return
            // Every lookup must succeed before the container is made visible, so a missing view
            // leaves the footer as it was.
            val context: Context = view.context ?: return

            pbiContainer.visibility = View.VISIBLE

            // Evaluates the flag again instead of reusing the first result.
            if (!isWhiteLabeled()) {
                logoImageView.visibility = View.GONE
                textView.text = qh.j_2.v(
                    o5.a_2.P(context),
                    R.string.instabug_str_powered_by_instabug,
                    context,
                    null
                )
                return
            }
            ih.a_2.g()
            ih.e_2.a()
        }

        @JvmStatic
        fun tintFooterDark(view: View?) {
            if (isWhiteLabeled()) return
            val context = view?.context ?: return

            ih.a_2.g()
            ih.a_2.p()

            tintInstabugFooter(view, context.getColor(R.color.pbi_footer_color_dark))
        }

        @JvmStatic
        fun isValidNode(node: d31.t): Boolean {
            return node.v0().isEmpty() &&
                (node.isEmpty() || node is d31.k_2 || node is d31.x_2 || node is d31.j_2)
        }
    }
}
