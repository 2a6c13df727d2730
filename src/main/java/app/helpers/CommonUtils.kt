/*
 * Holds an abstract base whose members report drag, fling, margin and offset values that
 * subclasses must supply, plus a companion of static helpers that need no instance. The WebView
 * helpers first make sure the view has an InstrumentedWebViewClient, queue a capture task on the
 * MediaUtils executor, and only then start the load. The audio helpers convert between
 * AudioTrackItemEntity and AudioTrack, and can overlay the newest Brirarix history entry on the
 * result. Request signing concatenates method, encoded URL, timestamp, user and version code, adds
 * a body hash from computeBodyHash for POST and PUT, and feeds the result to hmacSha256Base64. The
 * remaining helpers parse theme interpolators, crash file names and live update JSON, follow media
 * redirects, probe AVC decoders and build bug report and gesture text.
 */
package app.helpers

import ai.belmetor.bug.s_2
import android.animation.TimeInterpolator
import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Path
import android.media.MediaCodecInfo
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.util.Base64
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.PathInterpolator
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.api.ApiRequest
import app.articles.ArticleListSuspendLambda2
import app.bugreport.HintItem
import app.bugreport.settings.BugSettings
import app.collect.ArrayBackedList
import kotlinx.collections.immutable.ImmutableList
import app.download6.UriResolver
import app.coroutines.CoroutineLauncher
import app.coroutines.DeleteIconContent
import app.datasource.CountingDataSource
import app.media6.DataSource
import app.datasource.DataSourceStream
import app.media6.DataSpec
import app.datasource.HttpResponseException
import app.telmetia.CacheEntry
import app.telmetia.Platform
import app.features3.resolveThemeAttribute
import app.graphics.PathParser
import listener.ConstantsHolder
import app.io.streams.ByteStreamUtils
import app.liveupdate.LiveUpdateEvent
import app.liveupdate2.LiveUpdatePayload
import app.locale.LocaleUtils
import app.logging4.Logger2
import app.media.codec.CodecLookup
import app.media.codec.CodecQueryException
import app.media.format.MimeTypeNormalizer
import app.media.format.VideoFormat
import app.media.format.VideoFormatBuilder
import app.media2.MediaUtils
import app.mediasource.MediaLoadRecord
import app.mediasource.MediaLoadRecordWrapper
import sdk.error.ErrorCodeException as NetworkFailure
import app.error.NetworkErrorKind
import app.paint.Color2
import app.paint.PaintCache
import podcast.PodcastFeedItem
import podcast.PodcastFeedSection
import app.response.ResponseData
import app.rx.RxErrorHandler
import app.rx.exceptions.RxProtocolException
import app.scopes.ChainedMemberScope
import app.scopes.EmptyMemberScope
import app.scopes.MemberScope
import app.scopes.SingleScopeWrapper
import app.tasks2.MediaLoadException
import app.tasks2.MediaResponse
import app.timing.StreamCreatedNanos
import app.types.KotlinType
import app.bootstrap.AppUtils
import app.webview.CaptureRunnable
import app.webview.InstrumentedWebViewClient
import audio.entity.AudioTrackItemEntity
import audio.entity.EmbeddedAudioTrackItemData
import audio.model.AudioTrack
import core.util.CoreUtils
import com.priraro.lamarr.R
import com.google.android.gms.internal.ads.yy_2
import com.google.android.gms.internal.measurement.c4_2
import com.google.android.gms.internal.measurement.h5_2
import com.newrelic.agent.android.webView.WebViewInstrumentationCallbacks
import com.urbanairship.UALog
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.Charset
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.concurrent.Executor
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonMap
import com.urbanairship.json.JsonValue
import com.urbanairship.json.optionalField
import com.urbanairship.json.requireField

/**
 * The abstract members hold no state here: each subclass supplies its own answers for drag checks,
 * margins, offsets and the value range, and none of the companion helpers call them.
 */
abstract class CommonUtils {
    abstract fun isFlinging(f: Float): Boolean
    abstract fun isViewDraggable(anchorView: View): Boolean
    abstract fun isFlingVertical(f: Float, f2: Float): Boolean

    abstract fun canScrollView(parent: View, velocity: Float): Boolean

    abstract fun setMarginStart(layoutParams: ViewGroup.MarginLayoutParams, marginStart: Int)

    abstract fun setMarginStartEnd(layoutParams: ViewGroup.MarginLayoutParams, marginStart: Int, marginEnd: Int)

    abstract fun getMarginStart(layoutParams: ViewGroup.MarginLayoutParams): Int

    /**
     * Converts an integer progress into a fraction, with the scale chosen by the subclass.
     */
    abstract fun toFractionValue(progress: Int): Float

    abstract fun getMarginEnd(layoutParams: ViewGroup.MarginLayoutParams): Int

    /**
     * These values are only declared here, so no ordering such as min being at most max is
     * enforced at this level.
     */
    abstract fun getMinValue(): Int
    abstract fun getMaxValue(): Int
    abstract fun getPeekHeight(): Int

    abstract fun getOffsetRange(): Int

    abstract fun getViewOffset(parent: View): Int

    abstract fun getLayoutOffset(parent: CoordinatorLayout): Int

    abstract fun getDefaultState(): Int
    companion object {
        /**
         * These four constants are all 0, so code comparing against any one of them also matches
         * the others.
         */
        const val DEFAULT_VALUE = 0
        const val INITIAL_VALUE = 0
        const val EMPTY_VALUE = 0
        const val NO_VALUE = 0

        /**
         * Returns true only on API level 34, and only for a NoSuchMethodError whose message names
         * the NotProvisionedException constructor. A null message is read as empty and gives
         * false, and any other Throwable type gives false.
         */
        @JvmStatic
        fun isNotProvisionedInitError(error: Throwable): Boolean = Build.VERSION.SDK_INT == 34 &&
                error is NoSuchMethodError &&
                error.message.orEmpty().contains("Landroid/media/NotProvisionedException;.<init>(")

        /**
         * Works like isNotProvisionedInitError but matches the ResourceBusyException constructor
         * in the message.
         */
        @JvmStatic
        fun isResourceBusyInitError(error: Throwable): Boolean = Build.VERSION.SDK_INT == 34 &&
                error is NoSuchMethodError &&
                error.message.orEmpty().contains("Landroid/media/ResourceBusyException;.<init>(")

        /**
         * Requires "(" directly after the name and a closing ")" at the end. For example,
         * "cubic-bezier(0,0,1,1)" matches "cubic-bezier", and "path()" matches "path", but
         * "pathx(1)" and "path(1" do not.
         */
        @JvmStatic
        fun startsWithCallSignature(candidate: String, callName: String): Boolean =
            candidate.startsWith("$callName(") && candidate.endsWith(")")

        /**
         * Makes sure an instrumented client is installed, reads its createdNanos, and queues a
         * CaptureRunnable on the executor before calling loadData with a text/html MIME type. The
         * only difference from loadDataWithBaseUrlTracked is the last CaptureRunnable argument, 0
         * here and 1 there.
         */
        @JvmStatic
        fun WebView.loadDataTracked(html: String, encoding: String?) {
            // This call can replace the WebView's client as a side effect, so it must run before
            // the load starts.
            val wrapped: InstrumentedWebViewClient = getOrWrapWebViewClient(this)
            val singleStream: Long = wrapped.createdNanos
            val create: StreamCreatedNanos = StreamCreatedNanos()
            val executor: Executor = MediaUtils.getExecutor()
            // The runnable is only queued here and runs on the executor's thread, so it is not
            // guaranteed to finish before loadData below returns.
            executor.execute(CaptureRunnable(create, singleStream, this, 0))
            loadData(html, "text/html", encoding)
        }

        @JvmStatic
        fun WebView.loadDataWithBaseUrlTracked(
            baseUrl: String?,
            html: String,
            encoding: String?
        ) {

            // Uses the same wrap, read and queue steps as loadDataTracked, then loads with the
            // given base URL and a null history URL.
            val wrapped: InstrumentedWebViewClient = getOrWrapWebViewClient(this)
            val singleStream: Long = wrapped.createdNanos
            val create: StreamCreatedNanos = StreamCreatedNanos()
            val executor: Executor = MediaUtils.getExecutor()
            executor.execute(CaptureRunnable(create, singleStream, this, 1))
            loadDataWithBaseURL(baseUrl, html, "text/html", encoding, null)
        }

        /**
         * Queues a yy_2 task with the client's createdNanos, the view, a new StreamCreatedNanos
         * and the URL. It then calls WebViewInstrumentationCallbacks.loadUrlCalled, and only after
         * that calls loadUrl.
         */
        @JvmStatic
        fun WebView.loadUrlTracked(url: String) {

            val wrapped: InstrumentedWebViewClient = getOrWrapWebViewClient(this)
            val singleStream: Long = wrapped.createdNanos
            val create: StreamCreatedNanos = StreamCreatedNanos()
            val executor: Executor = MediaUtils.getExecutor()
            executor.execute(yy_2(singleStream, this, create, url))
            WebViewInstrumentationCallbacks.loadUrlCalled(this)
            loadUrl(url)
        }

        /**
         * Keeps at most one instrumentation layer. If the current client is already an
         * InstrumentedWebViewClient, only its delegate is swapped; otherwise the new client is
         * wrapped. A null argument becomes either a null delegate or a wrapper around null.
         */
        @JvmStatic
        fun WebView.setWrappedWebViewClient(webViewClient: WebViewClient?) {
            val currentWebViewClient = this.webViewClient
            if(currentWebViewClient is InstrumentedWebViewClient) {
                currentWebViewClient.delegate = webViewClient
            }else {
                this.webViewClient = InstrumentedWebViewClient(webViewClient)
            }
        }

        /** Convert a list of [EmbeddedAudioTrackItemData] into `MediaItem` list. */
        @JvmStatic
        fun List<EmbeddedAudioTrackItemData>.toPlayerItems(): ArrayList<AudioTrack> =
            ArrayList(map { it.toMediaItemWithPosition() })


        /**
         * Copies every field one for one, with two rewrites: each "/content/" in trackId is
         * removed, so "/content/abc" becomes "abc", and each "media-assets" in audioUrl becomes
         * "content-assets". toDtoItem repeats the trackId rewrite but copies audioUrl unchanged,
         * so an entity taken through both conversions can come back with a different audioUrl.
         */
        @JvmStatic
        fun AudioTrackItemEntity.toMediaItem(): AudioTrack = AudioTrack(
            trackId = trackId.replace("/content/", ""),
            audioContentType = audioContentType,
            order = order,
            lastPlaybackPosition = lastPlaybackPosition,
            isActive = isActive,
            listened = listened,
            assetId = assetId,
            audioId = audioId,
            audioUrl = audioUrl.replace("media-assets", "content-assets"),
            title = title,
            sectionTitle = sectionTitle,
            collectionId = collectionId,
            collectionTitle = collectionTitle,
            collectionType = collectionType,
            collectionPosition = collectionPosition,
            contentPosition = contentPosition,
            sourcePosition = sourcePosition,
            contentTag = contentTag,
            imageUrl = imageUrl,
            duration = duration,
            datePublished = datePublished,
            dateRevised = dateRevised,
            contentSource = contentSource,
            leadFormat = leadFormat,
            editionId = editionId,
            editionDate = editionDate,
            updatedAt = updatedAt,
            audioQueueType = audioQueueType,
            queueTypeOrigin = queueTypeOrigin,
            read = read,
            isAiGenerated = isAiGenerated,
            isPremiumPodcast = isPremiumPodcast,
            isLive = isLive,
            isTrailer = isTrailer,
            contentCategoryType = contentCategoryType,
            sectionBrand = sectionBrand,
            showType = showType,
            narrationArticleId = narrationArticleId
        )

        /**
         * Overlay the most recent Brirarix history entry on top of the persisted entity —
         * lastPlaybackPosition + duration + isAiGenerated — unless that entry is older
         * than the entity itself.
         */
        @JvmStatic
        fun EmbeddedAudioTrackItemData.toMediaItemWithPosition(): AudioTrack {
            // The plain mapping is built first so that each early return below hands back an
            // AudioTrack with no history applied.
            val base = audioTrackItemEntity.toMediaItem()
            // The by-id history is consulted only when brirarixHistoryEntities is empty, never
            // merged with it.
            val latest = brirarixHistoryEntities.takeIf { it.isNotEmpty() }
                ?: brirarixHistoryByIdEntities
            // Picks the entry with the largest lastUpdatedAt; among equal values, the first one in
            // the list wins. An empty history leaves the base track unchanged.
            val brirarix = latest.maxByOrNull { it.lastUpdatedAt } ?: return base
            // The comparison is strict, so an entry whose lastUpdatedAt equals updatedAt is still
            // applied; only strictly older entries are ignored.
            if (brirarix.lastUpdatedAt < base.updatedAt) return base
            // Seconds become milliseconds through a Double, and toLong truncates the fraction:
            // 12.5 gives 12500 and 1.0004 gives 1000. A null progress sets the position to 0
            // instead of keeping the base value, and the duration below works the same way.
            val positionMs = (brirarix.listenProgressInSec?.toDouble()?.times(1000)?.toLong()) ?: 0L
            val durationMs = (brirarix.totalDurationInSec?.toDouble()?.times(1000)?.toLong()) ?: 0L
            // copy keeps every other field from base, so only these three values come from the
            // history entry.
            return base.copy(
                lastPlaybackPosition = positionMs,
                duration = durationMs,
                isAiGenerated = brirarix.isAiGenerated
            )
        }


        /** Convert a `MediaItem` into a [AudioTrackItemEntity] database item. */
        @JvmStatic
        fun AudioTrack.toDtoItem(): AudioTrackItemEntity = AudioTrackItemEntity(
            trackId = trackId.replace("/content/", ""),
            audioContentType = audioContentType,
            order = order,
            lastPlaybackPosition = lastPlaybackPosition,
            isActive = isActive,
            listened = listened,
            assetId = assetId,
            audioId = audioId,
            audioUrl = audioUrl,
            title = title,
            sectionTitle = sectionTitle,
            collectionId = collectionId,
            collectionTitle = collectionTitle,
            collectionType = collectionType,
            collectionPosition = collectionPosition,
            contentPosition = contentPosition,
            sourcePosition = sourcePosition,
            contentTag = contentTag,
            imageUrl = imageUrl,
            duration = duration,
            datePublished = datePublished,
            dateRevised = dateRevised,
            contentSource = contentSource,
            leadFormat = leadFormat,
            editionId = editionId,
            editionDate = editionDate,
            updatedAt = updatedAt,
            audioQueueType = audioQueueType,
            queueTypeOrigin = queueTypeOrigin,
            read = read,
            isAiGenerated = isAiGenerated,
            isPremiumPodcast = isPremiumPodcast,
            isLive = isLive,
            isTrailer = isTrailer,
            contentCategoryType = contentCategoryType,
            sectionBrand = sectionBrand,
            showType = showType,
            narrationArticleId = narrationArticleId
        )

        /**
         * Maps the elements in order into a new ArrayList; an empty input gives an empty list.
         */
        @JvmStatic
        fun List<AudioTrack>.toDtoList(): ArrayList<AudioTrackItemEntity> = ArrayList(map { it.toDtoItem() })

        /** Convert a [AudioTrackItemEntity] database entity into a `MediaItem`. */
        @JvmStatic
        fun List<AudioTrackItemEntity>.toMediaItemList(): ArrayList<AudioTrack> = ArrayList(map { it.toMediaItem() })

        /**
         * Turns a crash artifact file name into a CacheEntry. The whole name must match
         * FILE_NAME_PATTERN, group 1 must hold at least 24 hex characters for the substrings
         * below, and group 2 must equal some Platform's crashFileMarker.
         */
        @JvmStatic
        fun parseCrashArtifact(fileName: String): CacheEntry {
            val match = CacheEntry.FILE_NAME_PATTERN.matchEntire(fileName)
                ?: throw IllegalArgumentException(
                    "Not a crash-artifact filename (expected <24-hex>.<marker>.txt)"
                )
            val idHex = match.groupValues[1]
            val marker = match.groupValues[2]
            // Platforms are checked in declaration order and the first one whose marker matches is
            // used. A marker no platform reports throws.
            val platform = Platform.values().firstOrNull { it.crashFileMarker() == marker }
                ?: throw IllegalArgumentException("Unknown crash type marker: $marker")
            // The first 16 hex digits are parsed as unsigned and then reinterpreted as a signed
            // Long. For example, "ffffffffffffffff" becomes -1 instead of overflowing, and a
            // non-hex digit throws NumberFormatException.
            val fingerprint = idHex.substring(0, 16).toULong(16).toLong()
            // Digits 17 to 24 are read the same way as a UInt and reinterpreted as an Int, so
            // "ffffffff" becomes -1.
            val stackHash = idHex.substring(16, 24).toUInt(16).toInt()
            // %016x and %08x print negative values as their two's-complement bits, zero-padded.
            // The id is therefore the first 24 characters of the group in lower case, so "ABC…" in
            // the file name becomes "abc…" in the id.
            return CacheEntry(
                fileName = fileName,
                id = String.format(Locale.ROOT, "%016x%08x", fingerprint, stackHash),
                fingerprint = fingerprint,
                platform = platform
            )
        }

        /**
         * Does not throw to the caller. It builds an RxProtocolException naming the class and
         * hands it to RxErrorHandler.reportUndeliverableError, and execution then carries on.
         */
        @JvmStatic
        fun reportMultipleSubscription(clazz: Class<*>) {
            val errorName = clazz.name
            val ex =
                RxProtocolException("It is not allowed to subscribe with a(n) $errorName multiple times. Please create a fresh instance of $errorName and subscribe that to the target source instead.")
            RxErrorHandler.reportUndeliverableError(ex)
        }

        /**
         * Only a TYPE_INT_DEC value is accepted. A hex integer, a boolean, a dimension or an
         * unresolved attribute all give defaultValue.
         */
        @JvmStatic
        fun resolveIntAttribute(context: Context, attributeResId: Int, defaultValue: Int): Int =
            resolveThemeAttribute(context, attributeResId)?.takeIf {
                it.type == TypedValue.TYPE_INT_DEC
            }?.data ?: defaultValue

        /**
         * Reads the attribute with references resolved. A missing attribute gives the default, and
         * any value that is not a string throws. A string in the "cubic-bezier(...)" or
         * "path(...)" form is built directly; any other string falls through to loading the
         * interpolator by resourceId.
         */
        @JvmStatic
        fun resolveMotionInterpolator(context: Context, attributeResId: Int, defaultInterpolator: TimeInterpolator): TimeInterpolator {
            val interpolatorValue = TypedValue()
            if (!context.theme.resolveAttribute(attributeResId, interpolatorValue, true)) {
                return defaultInterpolator
            }
            if (interpolatorValue.type != TypedValue.TYPE_STRING) {
                throw IllegalArgumentException("Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.")
            }
            val easingString = interpolatorValue.string.toString()
            if (startsWithCallSignature(easingString, "cubic-bezier") || startsWithCallSignature(easingString, "path")) {
                return if (startsWithCallSignature(easingString, "cubic-bezier")) {
                    // Removes "cubic-bezier(" and the closing ")", then splits on commas. For
                    // example, "cubic-bezier(0.4, 0, 0.2, 1)" gives four pieces, and the spaces
                    // around them are accepted by the float parsing in parseControlPoint.
                    val controlPoints = easingString.substring("cubic-bezier".length + 1, easingString.length - 1).split(",").toTypedArray()
                    // Any count other than four is rejected; "cubic-bezier(0,0,1)" throws and
                    // reports 3.
                    if (controlPoints.size != 4) {
                        throw IllegalArgumentException("Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: " + controlPoints.size)
                    }
                    val x1 = parseControlPoint(controlPoints, 0)
                    val y1 = parseControlPoint(controlPoints, 1)
                    val x2 = parseControlPoint(controlPoints, 2)
                    val y2 = parseControlPoint(controlPoints, 3)
                    PathInterpolator(x1, y1, x2, y2)
                } else if (startsWithCallSignature(easingString, "path")) {
                    // The text between "path(" and ")" is parsed into nodes and drawn into a fresh
                    // Path. A RuntimeException from PathParser is rethrown with the path text in
                    // its message and the original as the cause.
                    val path = easingString.substring("path".length + 1, easingString.length - 1)
                    val androidPath = Path()
                    val nodes = AppUtils.parsePathNodes(path)
                    try {
                        PathParser.toPath(nodes, androidPath)
                    } catch (e: RuntimeException) {
                        throw RuntimeException("Error in parsing $path", e)
                    }
                    PathInterpolator(androidPath)
                } else {
                    throw IllegalArgumentException("Invalid motion easing type: $easingString")
                }
            }
            // Reached for resolved strings that are neither a bezier nor a path, such as a
            // reference to an interpolator resource file.
            return AnimationUtils.loadInterpolator(context, interpolatorValue.resourceId)
        }

        /**
         * Both x and y values must lie in [0, 1]: "1.2" or "-0.1" throws IllegalArgumentException,
         * and text that is not a number throws NumberFormatException.
         */
        @JvmStatic
        fun parseControlPoint(controlPoints: Array<String>, index: Int): Float {
            val value = controlPoints[index].toFloat()
            if (value < 0 || value > 1) {
                throw IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: $value")
            }
            return value
        }

        /**
         * Maps a single power-of-two flag from 1 to 512 to its exponent, so 64 gives 6. Any other
         * value, including 0, 3 and 1024, throws.
         */
        @JvmStatic
        fun Int.bitIndexOf(): Int {
            return when(this) {
                1 -> 0
                2 -> 1
                4 -> 2
                8 -> 3
                16 -> 4
                32 -> 5
                64 -> 6
                128 -> 7
                256 -> 8
                512 -> 9
                else -> throw IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=$this")
            }
        }

        /**
         * Offline mode short-circuits, so isOfflineAvailable is only called when isOfflineMode is
         * false.
         */
        @JvmStatic
        fun UriResolver.shouldAllowUrl(
            isOfflineMode: Boolean,
            url: String,
            contentId: String?,
        ): Boolean = isOfflineMode || isOfflineAvailable(url, contentId)

        /**
         * Runs the block under CoroutineLauncher's timeout. A timeout that surfaces as
         * DeleteIconContent is logged and rethrown as a NetworkFailure of kind NETWORK_TIMEOUT,
         * without the original as its cause. Any other exception passes through unchanged.
         */
        @JvmStatic
        suspend fun requestWithTimeout(timeMillis: Long, block: ArticleListSuspendLambda2): Any? {
            return try {
                val requestResult = CoroutineLauncher.runWithTimeout(timeMillis, block)
                requestResult
            } catch (e: DeleteIconContent) {
                Logger2.tree.error(e, "Internal Request timeout")
                throw NetworkFailure(NetworkErrorKind.NETWORK_TIMEOUT)
            }
        }

        /**
         * Calling this more than once gives the same wrapper, because an existing
         * InstrumentedWebViewClient is returned as it is. Repeated tracked loads therefore never
         * stack wrappers.
         */
        @JvmStatic
        fun getOrWrapWebViewClient(webView: WebView): InstrumentedWebViewClient {
            val webViewClient: WebViewClient = webView.webViewClient
            if (webViewClient is InstrumentedWebViewClient) {
                return webViewClient
            } else {
                val instrumentedWebViewClient: InstrumentedWebViewClient =
                    InstrumentedWebViewClient(webViewClient)
                webView.webViewClient = instrumentedWebViewClient
                return instrumentedWebViewClient
            }
        }

        /**
         * Encodes both the key and the data as US-ASCII, so characters outside ASCII become the
         * charset's replacement byte before the HMAC. The MAC result is Base64-encoded with the
         * flag given in the call.
         */
        @Throws(
            NoSuchAlgorithmException::class,
            InvalidKeyException::class
        )
        @JvmStatic
        @Synchronized
        fun hmacSha256Base64(key: String, data: String): String {
            val asciiCharset: Charset = Charset.forName("US-ASCII")
            val mac: Mac = Mac.getInstance("HmacSHA256")
            mac.init(SecretKeySpec(asciiCharset.encode(key).array(), "HmacSHA256"))
            return Base64.encodeToString(mac.doFinal(asciiCharset.encode(data).array()), 2)
        }

        @JvmStatic
        @Synchronized
        fun buildSigningString(
            g: ApiRequest,
            timestamp: String,
            userId: String,
            appVersionCode: Long,
        ): String {
            val base = StringBuilder()
            val method = g.method ?: "GET"
            base.append(method)

            val encodedUrlString = try {
                URLEncoder.encode(g.url, "UTF-8")
            } catch (ex: UnsupportedEncodingException) {
                android.support.v4.media.session.b_2.t("BELMETOR-Core", ex.message ?: "Couldn't encode URL in UTF-8", ex)
                // When encoding fails the value is null, and StringBuilder appends it as the
                // literal text "null".
                null
            }

            base.append(encodedUrlString)
            base.append(timestamp)
            base.append(userId)

            // The method is matched case-sensitively, so "post" takes the else branch and no body
            // hash is added.
            return when (method) {
                "POST", "PUT" -> {
                    if (g.body == null) {
                        base.append(appVersionCode).toString()
                    } else {
                        // When the request already has a cachedBodyHash, the hash here is "" and
                        // nothing is appended. Otherwise computeBodyHash supplies it.
                        val hash = synchronized(CommonUtils::class.java) {
                            if (g.cachedBodyHash != null) "" else computeBodyHash(g)
                        }

                        // A null hash means hashing failed, and the whole result becomes "".
                        // Callers must treat an empty signing string as a failure.
                        if (hash == null) {
                            android.support.v4.media.session.b_2.s("BELMETOR-Core", "failed to hash Request body")
                            return ""
                        }

                        // An empty hash, such as the one computeBodyHash returns for an empty
                        // body, adds nothing to the string.
                        if (hash.isNotEmpty()) {
                            base.append(hash)
                        }

                        base.append(appVersionCode).toString()
                    }
                }
                else -> base.append(appVersionCode).toString()
            }
        }

        /**
         * Builds three report fields in a fixed order: repro_steps, actual_result and
         * expected_result, all sharing the isMandatory flag. In each field, configured text that
         * is not blank replaces both the localized title and the English title and also becomes
         * the hint. Otherwise the titles come from string resources in the context's locale and in
         * English, and the hint comes from an edit-text description.
         */
        @Suppress("INACCESSIBLE_TYPE")
        @JvmStatic
        fun createExtendedReportFields(context: Context, isMandatory: Boolean): ArrayList<HintItem> {
            val fields = ArrayList<HintItem>()
            // Steps to reproduce are read from s_2.d(), while the other two values come from
            // BugSettings. Text made only of whitespace counts as unset.
            val stepsToReproduce = s_2.d()?.stepsToReproduce
                ?.takeIf { it.trim().isNotEmpty() }
            fields.add(
                HintItem(
                    stepsToReproduce
                        ?: CoreUtils.getLocalizedString(LocaleUtils.getLocale(context), R.string.instabug_str_steps_to_reproduce, context, null),
                    stepsToReproduce
                        ?: CoreUtils.getLocalizedString(Locale.ENGLISH, R.string.instabug_str_steps_to_reproduce, context, null),
                    isMandatory,
                    "repro_steps"
                ).apply {
                    hint = stepsToReproduce ?: context.getString(R.string.ibg_extended_report_steps_to_reproduce_edit_text_description)
                }
            )
            io.talbelia.internal.functions.d_2.w()
            // A null BugSettings instance gives a null value here, so the localized default texts
            // are used.
            val actualResult = BugSettings.getInstance()?.actualResult
                ?.takeIf { it.trim().isNotEmpty() }
            fields.add(
                HintItem(
                    actualResult
                        ?: CoreUtils.getLocalizedString(LocaleUtils.getLocale(context), R.string.instabug_str_actual_results, context, null),
                    actualResult
                        ?: CoreUtils.getLocalizedString(Locale.ENGLISH, R.string.instabug_str_actual_results, context, null),
                    isMandatory,
                    "actual_result"
                ).apply {
                    hint = actualResult ?: context.getString(R.string.ibg_extended_report_actual_results_edit_text_description)
                }
            )
            io.talbelia.internal.functions.d_2.w()
            val expectedResult = BugSettings.getInstance()?.expectedResult
                ?.takeIf { it.trim().isNotEmpty() }
            fields.add(
                HintItem(
                    expectedResult
                        ?: CoreUtils.getLocalizedString(LocaleUtils.getLocale(context), R.string.instabug_str_expected_results, context, null),
                    expectedResult
                        ?: CoreUtils.getLocalizedString(Locale.ENGLISH, R.string.instabug_str_expected_results, context, null),
                    isMandatory,
                    "expected_result"
                ).apply {
                    hint = expectedResult ?: context.getString(R.string.ibg_extended_report_expected_results_edit_text_description)
                }
            )
            return fields
        }

        /**
         * Calls threadId() on BAKLAVA and later, and the deprecated getId() on earlier releases.
         */
        @Suppress("DEPRECATION")
        @JvmStatic
        fun Thread.threadIdCompat(): Long = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.BAKLAVA) {
            threadId()
        } else {
            getId()
        }

        /**
         * Has three kinds of result that buildSigningString relies on. It returns "" for a null or
         * empty body and null when the hash comes back null or empty or when an IOException or
         * OutOfMemoryError is caught. Otherwise it returns the h5_2.d value of the no-wrap Base64
         * of h5_2.b(body).
         */
        @JvmStatic
        @Synchronized
        fun computeBodyHash(g: ApiRequest): String? {
            return try {
                val body = g.body
                if (body == null || body.isEmpty()) return ""
                val encodedBody = Base64.encodeToString(h5_2.b(body), Base64.NO_WRAP)
                val hash = h5_2.d(encodedBody)
                if (hash.isNullOrEmpty()) null else hash
            } catch (e: IOException) {
                android.support.v4.media.session.b_2.t("BELMETOR-Core", "Failed to get signature base string", e)
                null
            } catch (e: OutOfMemoryError) {
                android.support.v4.media.session.b_2.t("BELMETOR-Core", "OOM: Failed to get signature base string", e)
                null
            }
        }

        /**
         * Returns the same PaintCache after the changes. radius is passed to alpha() and color to
         * blend(), and the given filter, including null, is assigned to maskFilter on the object
         * that c4_2.n returns.
         */
        @JvmStatic
        fun PaintCache.applyBlurMask(
            radius: Int = 3,
            blurMaskFilter: BlurMaskFilter? = null,
            color: Int = 0,
        ) = apply {
            brush(Color2.solid)
            alpha(radius)
            blend(color)
            c4_2.n(this).maskFilter = blurMaskFilter
        }

        /**
         * Collects the member scope of each type, then passes the list through h5_2.C. Zero
         * entries give EmptyMemberScope, one gives that scope unwrapped, and more give a
         * ChainedMemberScope labelled with message. The chained scope is then wrapped in
         * SingleScopeWrapper, so three types produce a wrapper around a chain of three.
         */
        @JvmStatic
        fun createCompositeScope(message: String, scopes: Collection<KotlinType>): MemberScope {
            val listOfScopes = h5_2.C(scopes.map { it.memberScope })
            val result = when (listOfScopes.elementCount) {
                0 -> EmptyMemberScope.INSTANCE
                1 -> listOfScopes[0]
                else -> ChainedMemberScope(message, listOfScopes.toTypedArray())
            }
            return if (listOfScopes.elementCount > 1) SingleScopeWrapper(result) else result
        }

        /**
         * Keeps an item when its id or its title is not blank, so an item with id " " and a null
         * title is dropped. A null items list gives an empty ArrayList.
         */
        @JvmStatic
        fun PodcastFeedSection.filterNamedEntries(): ArrayList<PodcastFeedItem> =
            items.orEmpty().filterTo(ArrayList()) { !it.id.isNullOrBlank() || !it.title.isNullOrBlank() }

        /**
         * Returns 2 when an AVC decoder reports a performance point covering 720p at 60 fps,
         * 1 when a decoder reports performance points but none covers it, and 0 otherwise.
         */
        @JvmStatic
        fun probeAvcDecoderTier(allowMediaCodecFallbackDecoders: Boolean): Int {
            // Builds a format with the normalized "video/avc" MIME type, then collects the
            // decoders for it, followed by the decoders for its alternative MIME type if one
            // exists.
            try {
                val format = VideoFormatBuilder()
                format.sampleMimeType = MimeTypeNormalizer.normalize("video/avc")
                val snapshot = VideoFormat(format)
                val mimeType = snapshot.sampleMimeType
                if (mimeType != null) {
                    val preferredAvc = CodecLookup.getDecoderInfos(mimeType, allowMediaCodecFallbackDecoders, false)
                    val alternativeMimeType = CodecLookup.getAlternativeMimeType(snapshot)
                    val defaultAvc = if (alternativeMimeType == null) {
                        ArrayBackedList.EMPTY
                    } else {
                        CodecLookup.getDecoderInfos(alternativeMimeType, allowMediaCodecFallbackDecoders, false)
                    }
                    val builder = ImmutableList.builder()
                    builder.addAll(preferredAvc)
                    builder.addAll(defaultAvc)
                    val codecInfos = builder.build()
                    // Decoders without capability data, or without video capabilities, are
                    // skipped.
                    for (i in 0 until codecInfos.count) {
                        val codecCapabilities = codecInfos.get(i).capabilities
                        if (codecCapabilities != null) {
                            val caps = codecCapabilities.videoCapabilities
                            if (caps != null) {
                                val performancePoints = caps.supportedPerformancePoints
                                // The first decoder that reports any performance points decides
                                // the result: 2 if one of its points covers the point below,
                                // otherwise 1. Later decoders are not checked.
                                if (performancePoints != null && performancePoints.isNotEmpty()) {
                                    // The point used for the check is 1280 by 720 at 60 frames per
                                    // second.
                                    val point = MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60)
                                    for (j in performancePoints.indices) {
                                        if (performancePoints[j].covers(point)) {
                                            return 2
                                        }
                                    }
                                    return 1
                                }
                            }
                        }
                    }
                }
            } catch (e: CodecQueryException) {
            }
            return 0
        }

        /**
         * Reads the whole response through a CountingDataSource. A 307 or 308 reply with a
         * Location header is followed up to five times, so at most six requests are made. The
         * first Location value is the one used.
         */
        @JvmStatic
        @Throws(MediaLoadException::class)
        fun executeRedirectingRequest(
            dataSource: DataSource, url: String, httpBody: ByteArray?, httpRequestHeaders: Map<String, String>
        ): MediaResponse {
            val countingDataSource = CountingDataSource(dataSource)
            val uri = Uri.parse(url)
            CoreUtils.checkNotNullMessage(uri, "The uri must be set.")
            val dataSpec = DataSpec(uri, 0L, 2, httpBody, httpRequestHeaders, 0L, -1L, null, 1)
            var redirectCount = 0
            var currentDataSpec = dataSpec
            try {
                while (true) {
                    val inputStream = DataSourceStream(countingDataSource, currentDataSpec)
                    try {
                        // The full body is read into memory before the record is built.
                        val data: ByteArray = ByteStreamUtils.readAll(inputStream)
                        val now = SystemClock.elapsedRealtime()
                        // The record keeps the original dataSpec, while its uri and headers come
                        // from the counting source and so describe the last request made.
                        val mediaLoadRecord = MediaLoadRecord(-1L, dataSpec, now)
                        mediaLoadRecord.uri = countingDataSource.uri
                        mediaLoadRecord.responseHeaders = countingDataSource.responseHeaders
                        mediaLoadRecord.bytesLoaded = data.size
                        val responseData = ResponseData(data)
                        responseData.loadRecord = MediaLoadRecordWrapper(mediaLoadRecord)
                        return MediaResponse(responseData)
                    } catch (e: HttpResponseException) {
                        var redirectUrl: String? = null
                        if ((e.responseCode == 307 || e.responseCode == 308) && redirectCount < 5) {
                            val headers = e.headers
                            if (headers != null) {
                                val locations = headers["Location"]
                                if (locations != null && locations.isNotEmpty()) {
                                    redirectUrl = locations[0]
                                }
                            }
                        }
                        if (redirectUrl == null) {
                            // Any other status, a sixth redirect or a missing Location rethrows
                            // the HTTP error, and the outer catch wraps it.
                            throw e
                        }
                        redirectCount++
                        val baseDataSpec = currentDataSpec.buildUpon()
                        // buildUpon keeps the method, body and headers and changes only the URI,
                        // which matches how 307 and 308 redirects resend the same request.
                        baseDataSpec.uri = Uri.parse(redirectUrl)
                        currentDataSpec = baseDataSpec.build()
                    } finally {
                        // Runs on every pass, so each stream is closed before a redirect is
                        // followed or the method exits.
                        ConstantsHolder.closeQuietly(inputStream)
                    }
                }
            } catch (e: Exception) {
                // Every failure, including rethrown HTTP errors, is reported with the original
                // dataSpec together with the counting source's current URI, response headers and
                // bytesRead.
                throw MediaLoadException(
                    /* dataSpec= */dataSpec,
                    /* finalUri= */countingDataSource.uri,
                    /* headers= */countingDataSource.upstream.getResponseHeaders(),
                    /* bytesLoaded= */countingDataSource.bytesRead,
                    /* cause= */e
                )
            }
        }

        @Throws(JsonException::class)
        @JvmStatic
        fun JsonMap.parseLiveUpdateEvent(): LiveUpdatePayload {
            // content_state may be a JSON map or a string that holds JSON. Any other value,
            // including a missing field, is logged and replaced by an empty map. A string that is
            // not valid JSON makes parseString throw.
            val contentState = opt("content_state").let {
                when (it.value) {
                    is JsonMap -> it.optMap()
                    is String -> JsonValue.parseString(it.optString()).optMap()
                    else -> {
                        UALog.w("Invalid Live Update content_state: '$it'")
                        JsonMap.EMPTY_MAP
                    }
                }
            }

            val name = requireField<String>("name")
            val eventString = requireField<String>("event")

            // The event text is matched to the enum names without regard to case, so "start"
            // matches an entry named START. An unknown name throws.
            val event = LiveUpdateEvent.entries.find { it.name.equals(eventString, ignoreCase = true) }
                ?: throw IllegalArgumentException("Invalid Live Update event: $eventString")
            val type = optionalField<String>("type")
            // Times arrive in seconds and are stored in milliseconds, so 1700 becomes 1700000. A
            // missing dismissal_date stays null.
            val dismissalDateMs = optionalField<Long>("dismissal_date")?.times(1000)
            val timestampMs = requireField<Long>("timestamp").times(1000)
            return LiveUpdatePayload(name, event, type, dismissalDateMs, timestampMs, contentState)
        }

        /**
         * For the five listed gestures the output reads "<label> in <target> in \"<screen>\"". The
         * target is the tag if it is non-empty, otherwise the accessibility description if it is
         * non-null (even when empty), otherwise the element text. For example, TAP with tag "buy",
         * element "Button" and screen "Cart" gives: Tap in "buy" of type "Button" in "Cart".
         */
        @JvmStatic
        fun buildGestureDescription(
            gestureName: String,
            elementText: String?,
            accessibilityDescription: String?,
            tag: String?,
            screenName: String?,
        ): String {
            val description = StringBuilder()
            when (gestureName) {
                "SCROLL", "TAP", "SWIPE", "LONG_PRESS", "DOUBLE_TAP" -> {
                    description.append(
                        when (gestureName) {
                            "SCROLL" -> "Scroll"
                            "TAP" -> "Tap"
                            "PINCH" -> "Pinch"
                            "SWIPE" -> "Swipe"
                            "LONG_PRESS" -> "Long press"
                            "DOUBLE_TAP" -> "Double tap"
                            else -> ""
                        }
                    ).append(" in ")

                    if (!tag.isNullOrEmpty()) {
                        description.append("\"").append(tag)
                            .append("\" of type \"").append(elementText).append("\"")
                    } else if (accessibilityDescription != null) {
                        description.append("\"").append(accessibilityDescription)
                            .append("\" of type \"").append(elementText).append("\"")
                    } else {
                        // A null elementText or screenName is appended as the text "null".
                        description.append("\"").append(elementText).append("\"")
                    }
                    description.append(" in \"").append(screenName).append("\"")
                }
                "PINCH" -> {
                    // Pinch and shake descriptions add the screen name without quotes.
                    description.append("Pinch in ").append(screenName)
                }
                "SHAKE" -> {
                    description.append("The user shook the phone in ").append(screenName)
                }
            }
            // Any gesture name not handled above produces an empty string.
            return description.toString()
        }
    }
}
