/*
 * Bundles many unrelated behaviours into one class. Each constructor sets `kind` and fills the two
 * untyped slots `the_data` and `other`, and each method casts those slots to the types it expects.
 * A method only works on an instance built by the matching constructor; any other pairing fails
 * with a ClassCastException at the first cast. The behaviours are: AES-CMAC output, text cursor
 * stepping through a TextPaint, memory-cache keys and lookups for image requests, error mapping
 * for a coroutine query, file locking, constraint-set XML parsing, and Messenger delivery. After
 * construction, only `lockFile` writes to a slot, and it writes only to `other`.
 */
package app.core3

import android.content.Context
import android.content.res.XmlResourceParser
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.text.TextPaint
import android.util.AttributeSet
import android.util.Log
import android.util.SparseArray
import android.util.Xml
import androidx.work.impl.WorkDatabase_Impl
import auth.AuthRepository
import clientlog.MessageSink
import com.google.android.gms.internal.ads.a30_2
import com.google.android.gms.internal.ads.as1
import com.google.android.gms.internal.ads.by1
import com.google.android.gms.internal.ads.cs1
import com.google.android.gms.internal.ads.e71_2
import com.google.android.gms.internal.ads.ey1
import com.google.android.gms.internal.ads.hw
import com.google.android.gms.internal.ads.hy1
import com.google.android.gms.internal.ads.if1_2
import com.google.android.gms.internal.ads.ld1_2
import com.google.android.gms.internal.ads.om0_2
import com.google.android.gms.internal.ads.or0_2
import com.google.android.gms.internal.ads.r10_2
import com.google.android.gms.internal.ads.rr0_2
import com.google.android.gms.internal.ads.sl_2
import com.google.android.gms.internal.ads.t81_2
import com.google.android.gms.internal.ads.u81_2
import com.google.android.gms.internal.ads.ub0_2
import com.google.android.gms.internal.ads.wa0_2
import com.google.android.gms.internal.ads.wo0_2
import combining.Combiner
import compare.DownloadCompareBlock
import constraints.ConstraintEntry
import constraints.CustomAttributeParser
import constraints.LayoutConstraintSet
import app.coroutines9.ControlListener
import controls.ControlState
import controlviews.ControlButton
import core.CoreRegistry
import core.UserAttributesDelegate
import crypto.PseudoRandomFunction
import datasource.DataOrigin
import dbadapters.StatementAdapter
import dbnode.IndexedNodeHolder
import dbquery.QueryReference
import decoderstats.DecoderStats
import downloadinfo.DownloadInfo
import downloads.DownloadComparison
import downloads.DownloadLookupBlock
import downloads.FileDownloadManager
import downloadstate.DownloadStatus
import app.config4.EnvironmentProvider
import errorinfo.ErrorCategory
import errorinfo.ErrorDetails
import app.error.NetworkErrorKind
import executors.ExecutorProvider
import failures.AppFailure
import failures.GeneralFailure
import failures.HttpFailure
import sdk.error.ErrorCodeException as NetworkFailure
import featureflags.GetFeatureFlagUseCase
import files.FilenameHelper
import graphqlblocks.QueryBlock
import sdk.error.TypedException as ApolloFailure
import graphqlerrors.ApolloHttpError
import com.apollographql.apollo3.exception.ApolloNetworkException as ApolloNetworkError
import graphqlquery.QueryRequest
import graphqlquery.QueryResult
import graphqlservice.GraphQlService
import httplog.FallbackLogger
import identity.IdentityAware
import imagechain.ImageInterceptorChain
import imagekeys.CacheKeyer
import imageloader.ImageEventListener
import imageloader.ImageLoaderImpl
import imagerequest.ImageLoadRequest
import imagerequest.ImageLoadSuccess
import imagerequest.ImageOptions
import imageutil.BitmapConfigs
import imageutil.ImageLogger
import imageutil.RequestChecks
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.observable.b1_2
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.Method
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.channels.FileChannel
import java.nio.channels.spi.AbstractInterruptibleChannel
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.CancellationException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import jsondata.JsonEntry
import jsondata.JsonItems
import jsondata.JsonMapping
import jsondata.JsonParseException
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import layoutinfo.ListAccessibilityRole
import logs.AppLog
import memorycache.CacheKey
import memorycache.CacheValue
import memorycache.TwoLevelCache
import org.xmlpull.v1.XmlPullParserException
import rendering.RendererEventListener
import requestvalidation.RequestValidator
import retrofit2.HttpException
import scaling.ScaleMath
import sizing.PixelDimension
import sizing.ScaleMode
import sizing.TargetSize
import strings.StringChecks
import tasks.DispatchTask
import textboundary.SegmentBoundaries
import tooltips.TooltipManager
import topics.ForYouTopicsRepository
import viewstate.ControlViews

/**
 * The interfaces are all implemented on one type, so the compiler accepts any of these calls on
 * any instance. Whether a call works depends only on which constructor filled the slots.
 */
class MultiPurposeHelper : PseudoRandomFunction, SegmentBoundaries, t81_2, if1_2, ub0_2, Function<Any, Any>, Combiner,
    ControlListener, IdentityAware, DownloadComparison, MessageSink {

    // Selects which of the combined behaviours this instance performs.
    @JvmField
    val kind: Int

    // Meaning of both slots depends on the constructor that was used.
    @JvmField
    var the_data: Any? = null

    /**
     * This is the second untyped slot. `lockFile` is the only method that reassigns it: it stores
     * the open channel here, and puts null back when locking fails.
     */
    @JvmField
    var other: Any? = null

    /**
     * This constructor leaves both slots null, so any method that casts a slot to a non-null type
     * throws on an instance made this way.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * `newSuccessResult` turns a memory-cache hit into a success result. The cached bitmap is
     * wrapped in a BitmapDrawable using the request context's resources, and the origin is always
     * marked as the memory cache.
     */
    companion object {
        @JvmStatic
        fun newSuccessResult(
            chain: ImageInterceptorChain?,
            request: ImageLoadRequest,
            key: CacheKey,
            value: CacheValue
        ): ImageLoadSuccess {
            val bitmap = value.bitmap
            val resources = request.context.resources
            val drawable = BitmapDrawable(resources, bitmap)
            val origin = DataOrigin.MEMORY_CACHE
            val extras = value.extras
            // A missing extra, or one of another type, gives a null disk-cache key instead of
            // throwing, because `as?` yields null.
            val diskCacheKey = extras["coil#disk_cache_key"] as? String
            // The sampled flag defaults to false when the extra is absent or not a Boolean.
            val isSampled = (extras["coil#is_sampled"] as? Boolean) ?: false
            val configs = BitmapConfigs.supportedConfigs
            // With no interceptor chain, the result reports that no placeholder was cached.
            val placeholderCached = chain != null && chain.placeholderCached
            return ImageLoadSuccess(drawable, request, origin, key, diskCacheKey, isSampled, placeholderCached)
        }
    }

    @Throws(InvalidAlgorithmParameterException::class, InvalidKeyException::class, NoSuchAlgorithmException::class)
    override fun compute(outputLength: Int, input: ByteArray): ByteArray {
        // A CMAC tag over AES is one 16-byte block, so a longer output cannot be produced. A
        // request for 20 bytes is rejected before any MAC work.
        if (outputLength > 16) {
            throw InvalidAlgorithmParameterException("outputLength must not be larger than 16")
        }
        val provider = other as Provider
        val key = the_data as SecretKeySpec
        val mac = Mac.getInstance("AESCMAC", provider)
        mac.init(key)
        val result = mac.doFinal(input)
        // When the full 16 bytes are requested, the MAC result is returned as is. For 8 bytes,
        // `Arrays.copyOf` keeps the first 8 and drops the rest.
        if (outputLength == result.size) {
            return result
        }
        return Arrays.copyOf(result, outputLength)
    }

    /**
     * This mapper runs the stored Function on each upstream item. It requires a non-null
     * ObservableSource from it, then wraps that source together with an adapter built from
     * `the_data` and the original item `t`.
     */
    override fun apply(t: Any): Any {
        val mapped = (other as Function<Any, Any>).apply(t)
        // A null from the mapper fails here with a NullPointerException carrying this message,
        // before the cast.
        ObjectHelper.requireNonNull(mapped, "The mapper returned a null ObservableSource")
        val source = mapped as ObservableSource<*>
        return b1_2(source, MultiPurposeAdapter(14, the_data as io.reactivex.functions.c_2, false, t), 3)
    }

    /**
     * `compareDownloaded` first looks up the stored download record on the download manager's own
     * dispatcher, then runs the comparison on the dispatcher held in `the_data`.
     */
    suspend fun compareDownloaded(fileName: String, items: List<*>): List<*> {
        val manager = other as FileDownloadManager
        val info = withContext(manager.dispatcher, DownloadLookupBlock(manager, fileName, null, 1)) as DownloadInfo?
        if (info == null || info.download.status != DownloadStatus.COMPLETED) {
            AppLog.tree.debug("Download haven't completed, compare request aborted.")
            return emptyList<Any>()
        }
        val dispatcher = the_data as CoroutineDispatcher
        return withContext(dispatcher, DownloadCompareBlock(info, items, this, null, 27)) as List<*>
    }

    /**
     * Reads a boolean XML attribute from the stored AttributeSet. A resource reference takes
     * precedence over a literal value.
     */
    fun readBoolean(name: String, defaultValue: Boolean): Boolean {
        val attrs = other as AttributeSet
        // `getAttributeResourceValue` returns the given default 0 when the attribute is not a
        // resource reference. Zero therefore means a literal value or no attribute at all.
        val resourceId = attrs.getAttributeResourceValue(null, name, 0)
        if (resourceId != 0) {
            return (the_data as Context).resources.getBoolean(resourceId)
        }
        // Without a reference, the literal boolean is parsed. If the attribute is absent,
        // `defaultValue` comes back.
        return attrs.getAttributeBooleanValue(null, name, defaultValue)
    }

    /**
     * Moves the cursor forward one step from `offset` in the stored text, treating the run as
     * left-to-right. Cursor option 0 is Paint.CURSOR_AFTER.
     */
    override fun nextEnd(offset: Int): Int {
        val paint: Paint = other as TextPaint
        val text = the_data as CharSequence
        val cursor = paint.getTextRunCursor(text, 0, text.length, false, offset, 0)
        // The step is taken again from the found position. If that second step yields -1, the
        // first result is discarded and -1 is returned, so a position is only reported when the
        // text continues past it.
        if (cursor == -1 || (other as TextPaint).getTextRunCursor(text, 0, text.length, false, cursor, 0) == -1) {
            return -1
        }
        return cursor
    }

    /**
     * Returns the cached value for `key` only if the memory-cache policy allows reads and the
     * cached bitmap is usable for this request. In every other case it returns null, so the caller
     * loads the image again.
     */
    fun getCacheValue(request: ImageLoadRequest, key: CacheKey, size: TargetSize, scale: ScaleMode): CacheValue? {
        val policy = request.memoryCachePolicy
        val data = request.data
        if (policy.readEnabled) {
            val caches = (the_data as ImageLoaderImpl).memoryCache.value as TwoLevelCache?
            val value: CacheValue?
            if (caches != null) {
                // The strong cache is tried first, and the weak cache is consulted only on a miss
                // there. A null cache object counts as a miss.
                value = caches.strongCache.get(key) ?: caches.weakCache.get(key)
            } else {
                value = null
            }
            if (value != null) {
                val bitmap = value.bitmap
                // The logger may be null. Every rejection below then stays silent but still
                // returns null.
                val logger = other as ImageLogger?
                val config = bitmap.config
                val valid: Boolean
                // A bitmap without a config is treated as ARGB_8888, so only a bitmap whose config
                // is HARDWARE can be rejected here, and only when the request disallows hardware
                // bitmaps.
                if ((config ?: Bitmap.Config.ARGB_8888) != Bitmap.Config.HARDWARE || request.allowHardware) {
                    val isSampled = (value.extras["coil#is_sampled"] as? Boolean) ?: false
                    // A request for the original size cannot use a sampled (downscaled) entry. An
                    // entry that is not sampled is accepted without any size check.
                    if (size == TargetSize.ORIGINAL) {
                        if (isSampled) {
                            if (logger != null) {
                                ImageLogger.log(
                                    "MemoryCacheService", 3,
                                    "$data: Requested original size, but cached image is sampled.", null
                                )
                            }
                            valid = false
                        } else {
                            valid = true
                        }
                    } else {
                        // If the key records the size it was transformed at, the requested size
                        // must match that string exactly, and pixel checks are skipped.
                        val transformationSize = key.extras["coil#transformation_size"] as String?
                        if (transformationSize != null) {
                            valid = transformationSize == size.toString()
                        } else {
                            val width = bitmap.width
                            val height = bitmap.height
                            val widthDimension = size.width
                            val heightDimension = size.height
                            // A dimension that is not a pixel value is treated as unbounded
                            // (Int.MAX_VALUE). The exact-match test below then ignores it.
                            val dstWidth = if (widthDimension is PixelDimension) widthDimension.px else Int.MAX_VALUE
                            val dstHeight = if (heightDimension is PixelDimension) heightDimension.px else Int.MAX_VALUE
                            val multiplier = ScaleMath.sizeMultiplier(width, height, dstWidth, dstHeight, scale)
                            val allowInexact = RequestChecks.allowsInexactSize(request)
                            // A cached image close enough to the target size is always acceptable.
                            val closeEnough = if (allowInexact) {
                                // In inexact mode, the multiplier is capped at 1 so an upscale is
                                // never assumed. For example, with width 200, multiplier 0.5 and
                                // target width 100, the difference is |100 − 200 × 0.5| = 0 ≤ 1,
                                // so the entry is accepted.
                                val clamped = if (multiplier > 1.0) 1.0 else multiplier
                                // Either dimension landing within one pixel is enough in inexact
                                // mode.
                                Math.abs(dstWidth - width * clamped) <= 1.0 || Math.abs(dstHeight - clamped * height) <= 1.0
                            } else {
                                (dstWidth == Int.MIN_VALUE || dstWidth == Int.MAX_VALUE || Math.abs(dstWidth - width) <= 1) &&
                                    (dstHeight == Int.MIN_VALUE || dstHeight == Int.MAX_VALUE || Math.abs(dstHeight - height) <= 1)
                            }
                            if (closeEnough) {
                                valid = true
                            } else if (multiplier != 1.0 && !allowInexact) {
                                if (logger != null) {
                                    ImageLogger.log(
                                        "MemoryCacheService", 3,
                                        "$data: Cached image's request size ($width, $height) does not exactly match the requested size (${size.width}, ${size.height}, $scale).",
                                        null
                                    )
                                }
                                valid = false
                            } else if (multiplier > 1.0 && isSampled) {
                                if (logger != null) {
                                    ImageLogger.log(
                                        "MemoryCacheService", 3,
                                        "$data: Cached image's request size ($width, $height) is smaller than the requested size (${size.width}, ${size.height}, $scale).",
                                        null
                                    )
                                }
                                valid = false
                            } else {
                                valid = true
                            }
                        }
                    }
                } else {
                    if (logger != null) {
                        ImageLogger.log(
                            "MemoryCacheService", 3,
                            "$data: Cached bitmap is hardware-backed, which is incompatible with the request.", null
                        )
                    }
                    valid = false
                }
                if (valid) {
                    return value
                }
            }
        }
        return null
    }

    /**
     * Steps back one position from `offset`. Cursor option 2 is Paint.CURSOR_BEFORE, and -1 is
     * returned when there is no valid position.
     */
    override fun previousBoundary(offset: Int): Int {
        val paint: Paint = other as TextPaint
        val text = the_data as CharSequence
        return paint.getTextRunCursor(text, 0, text.length, false, offset, 2)
    }

    /**
     * Steps forward one position with CURSOR_AFTER, without the extra check that `nextEnd` makes.
     */
    override fun nextBoundary(offset: Int): Int {
        val paint: Paint = other as TextPaint
        val text = the_data as CharSequence
        return paint.getTextRunCursor(text, 0, text.length, false, offset, 0)
    }

    /**
     * Returns whatever the constructor stored as the identity. For the `(Any)` constructor, that
     * is its argument.
     */
    override fun getIdentity(): Any? {
        return the_data
    }

    /**
     * Appends items from `second` onto `first` until the total reaches the limit held in `other`.
     * For limit 5, current size 3 and 4 incoming items, the result is the 3 current items followed
     * by the first 2 incoming.
     */
    override fun combine(first: Any?, second: Any?): Any? {
        val incoming = second as List<*>
        val current = first as List<*>
        val limit = (other as Number).toInt()
        // When `first` already holds the limit or more, it is returned unchanged and is not
        // truncated.
        if (limit > current.size) {
            return current + incoming.take(limit - current.size)
        }
        return current
    }

    /**
     * Runs the query block on the dispatcher in `the_data` and wraps the outcome in a Result.
     * Every exception that is not a CancellationException becomes a failure value and is not
     * thrown.
     */
    suspend fun execute(request: QueryRequest): Result<QueryResult> {
        try {
            val dispatcher = the_data as CoroutineDispatcher
            val result = withContext(dispatcher, QueryBlock(28, request, this, null)) as QueryResult
            return Result.success(result)
        } catch (e: CancellationException) {
            throw e
        } catch (e: ApolloHttpError) {
            val details = ErrorDetails(121, null, null, null, null, null, null, null)
            return Result.failure(HttpFailure(e.statusCode, e, details))
        } catch (e: ApolloNetworkError) {
            // A network error is classified by its cause. An unknown host becomes NETWORK_OFFLINE,
            // a socket timeout becomes NETWORK_TIMEOUT, and any other cause becomes APOLLO_ERROR.
            val category = if (e.cause is UnknownHostException) {
                ErrorCategory.NETWORK_OFFLINE
            } else if (e.cause is SocketTimeoutException) {
                ErrorCategory.NETWORK_TIMEOUT
            } else {
                ErrorCategory.APOLLO_ERROR
            }
            val details = ErrorDetails(121, null, null, null, null, null, null, null)
            return Result.failure(GeneralFailure(category, e, details))
        } catch (e: ApolloFailure) {
            val details = ErrorDetails(121, null, null, null, null, null, null, null)
            return Result.failure(GeneralFailure(ErrorCategory.APOLLO_ERROR, e, details))
        } catch (e: SocketTimeoutException) {
            val details = ErrorDetails(125, null, null, null, null, null, null, null)
            return Result.failure(NetworkFailure(NetworkErrorKind.NETWORK_TIMEOUT, e, details))
        } catch (e: UnknownHostException) {
            val details = ErrorDetails(125, null, null, null, null, null, null, null)
            return Result.failure(NetworkFailure(NetworkErrorKind.NETWORK_OFFLINE, e, details))
        } catch (e: ConnectException) {
            val details = ErrorDetails(125, null, null, null, null, null, null, null)
            return Result.failure(NetworkFailure(NetworkErrorKind.NETWORK_OFFLINE, e, details))
        } catch (e: HttpException) {
            val code = e.code()
            // The URL comes from the raw response's request. It stays null if the response is
            // missing.
            val url = e.response()?.raw()?.request?.url?.toString()
            val details = ErrorDetails(116, url, null, null, e.code().toString(), null, null, null)
            return Result.failure(HttpFailure(code, e, details))
        } catch (e: AppFailure) {
            return Result.failure(e)
        } catch (e: Exception) {
            val details = ErrorDetails(121, null, null, null, null, null, null, null)
            return Result.failure(GeneralFailure(ErrorCategory.GENERIC_ERROR, e, details))
        }
    }

    /**
     * Steps back one position, then checks that a further step back exists. Without one, it
     * returns -1, just as `nextEnd` does in the forward direction.
     */
    override fun previousEnd(offset: Int): Int {
        val paint: Paint = other as TextPaint
        val text = the_data as CharSequence
        val cursor = paint.getTextRunCursor(text, 0, text.length, false, offset, 2)
        if (cursor == -1 || (other as TextPaint).getTextRunCursor(text, 0, text.length, false, cursor, 2) == -1) {
            return -1
        }
        return cursor
    }

    /**
     * Reads the attribute through `readString`, so a resource reference wins here too.
     * `Integer.parseInt` throws NumberFormatException for any text that is not a decimal integer.
     */
    fun readInt(name: String, defaultValue: Int): Int {
        val value = readString(name)
        if (StringChecks.isMissing(value)) {
            return defaultValue
        }
        return Integer.parseInt(value)
    }

    /**
     * Returns the referenced string resource if the attribute points to one. Otherwise it returns
     * the raw attribute text, or null when the attribute is absent.
     */
    fun readString(name: String): String? {
        val attrs = other as AttributeSet
        val resourceId = attrs.getAttributeResourceValue(null, name, 0)
        if (resourceId != 0) {
            return (the_data as Context).getString(resourceId)
        }
        return attrs.getAttributeValue(null, name)
    }

    /**
     * Sends the message to the static method found by the `(Class, FallbackLogger)` constructor,
     * with the tag "Ktor Client". It falls back to the stored logger when that method was not
     * found or the call throws.
     */
    override fun log(message: String) {
        val fallback = the_data as FallbackLogger
        val method = other as Method?
        if (method == null) {
            fallback.log(message)
            return
        }
        try {
            // A null receiver works because the method looked up is expected to be static. If
            // invoking it throws for any reason, the message goes to the fallback instead of being
            // lost.
            method.invoke(null, "Ktor Client", message)
        } catch (e: Throwable) {
            fallback.log(message)
        }
    }

    /**
     * Both state callbacks delegate to ControlViews, using the button and drawable from the slots.
     */
    override fun onStateChanged(oldState: ControlState?, newState: ControlState) {
        ControlViews.applyStateChange(the_data as ControlButton, other as Drawable, oldState, newState)
    }

    override fun reset() {
        ControlViews.resetControl(the_data as ControlButton)
    }

    override fun o(target: Any?) {
        val adapter = (the_data as MultiPurposeHolder).payload as ey1
        (target as hy1).j(0, adapter, other as by1)
    }

    /**
     * Builds the URL through the repository, using the environment's base URL and client id.
     */
    suspend fun createFrontdoorUrl(url: String): String {
        val environment = the_data as EnvironmentProvider
        try {
            val repository = other as AuthRepository
            val baseUrl = environment.baseUrl()
            val clientId = environment.clientId()
            return repository.createFrontdoorUrl(url, baseUrl, clientId) as String
        } catch (e: Throwable) {
            AppLog.tree.error("GetSalesforceFrontdoorUrlUseCase error creating frontdoor URL", e)
            return url
        }
    }

    /**
     * Opens and locks the file whose path was stored by the `(String)` constructor. A second call
     * while a channel is held does nothing.
     */
    @Throws(IOException::class)
    fun lockFile() {
        val path = the_data as String
        if ((other as FileChannel?) == null) {
            try {
                val file = File(path)
                val parentFile = file.parentFile
                // Missing parent directories are created so that opening the stream does not fail
                // with a missing path.
                if (parentFile != null) {
                    parentFile.mkdirs()
                }
                // FileOutputStream truncates an existing lock file. The channel is stored in
                // `other` before locking so the catch block below can close it if `lock()` fails.
                val channel = FileOutputStream(file).channel
                other = channel
                if (channel != null) {
                    // `FileChannel.lock()` blocks until this process gets an exclusive lock on the
                    // whole file.
                    channel.lock()
                }
            } catch (e: Throwable) {
                // On any failure, the channel is closed and the slot is cleared, so a later call
                // can try again from scratch.
                val current: AbstractInterruptibleChannel? = other as FileChannel?
                if (current != null) {
                    current.close()
                }
                other = null
                throw IllegalStateException("Unable to lock file: '$path'.", e)
            }
        }
    }

    /**
     * 0 and 8 are View.VISIBLE and View.GONE, so hiding the button also removes it from layout.
     */
    override fun setVisible(visible: Boolean) {
        (the_data as ControlButton).setVisibility(if (visible) 0 else 8)
    }

    /**
     * When the registry has an instance, a task carrying the key and value is queued on the named
     * executor instead of running on the calling thread. The final call runs whether or not a
     * registry exists.
     */
    override fun run_2() {
        if (CoreRegistry.getInstance() != null) {
            val attributes = CoreRegistry.getInstance()!!.delegate as UserAttributesDelegate
            val key = the_data as String
            val value = other as String
            ExecutorProvider.named("user-actions-executor").execute(u81_2(1, key, value))
        }
        android.support.v4.media.session.b_2.r("BELMETOR-Core", "setUserAttribute")
    }

    override fun s(result: Any?) {}

    override fun setEnabled(enabled: Boolean) {
        (the_data as ControlButton).setEnabled(enabled)
    }

    /**
     * Picks the memory-cache key for a request. An explicit key on the request wins. Otherwise the
     * first registered keyer whose type accepts the data's class and returns a non-null key
     * supplies the base.
     */
    fun newCacheKey(request: ImageLoadRequest, data: Any, options: ImageOptions, eventListener: ImageEventListener): CacheKey? {
        val memoryCacheKey = request.memoryCacheKey
        val transformations = request.transformations
        if (memoryCacheKey != null) {
            return memoryCacheKey
        }
        val keyers = (the_data as ImageLoaderImpl).components.keyers
        val count = keyers.size
        var base: String? = null
        for (index in 0 until count) {
            val (keyer, type) = keyers[index] as Pair<*, *>
            // `isAssignableFrom` lets a keyer registered for a supertype handle subclasses. Keyers
            // are tried in list order.
            if ((type as Class<*>).isAssignableFrom(data.javaClass)) {
                base = (keyer as CacheKeyer<Any>).key(data, options)
                if (base != null) {
                    break
                }
            }
        }
        // If no keyer produces a key, null is returned and the result is not memory-cached.
        if (base == null) {
            return null
        }
        val parameterMap = request.parameters.entryMap
        val extras: Map<String, String>
        if (parameterMap.isEmpty()) {
            extras = emptyMap()
        } else {
            extras = LinkedHashMap()
            val iterator = parameterMap.entries.iterator()
            // Any parameter entry fails the value cast.
            if (iterator.hasNext()) {
                iterator.next().value!!.javaClass
                throw ClassCastException()
            }
        }
        // With no transformations and no parameter extras, the key is just the base string, with
        // no extras map.
        if (transformations.isEmpty() && extras.isEmpty()) {
            return CacheKey(base)
        }
        val mutableExtras = extras.toMutableMap()
        if (transformations.isNotEmpty()) {
            // Any transformation fails the element cast.
            if (transformations.size > 0) {
                transformations[0]!!.javaClass
                throw ClassCastException()
            }
            mutableExtras["coil#transformation_size"] = options.size.toString()
        }
        return CacheKey(base, mutableExtras)
    }

    /**
     * Kind 18 prints a snapshot as its key and value. The key is the last path segment's name, or
     * null for the root path. The value is the node read with `getValue(true)`.
     */
    override fun toString(): String {
        when (kind) {
            18 -> {
                val builder = StringBuilder("DataSnapshot { key = ")
                val path = (other as QueryReference).path
                return builder.append(if (path.isEmpty()) null else path.back().name).append(", value = ")
                    .append((the_data as IndexedNodeHolder).node.getValue(true)).append(" }").toString()
            }
            else -> {
                return super.toString()
            }
        }
    }

    override fun v(error: Throwable) {
        val future = other as or0_2
        future.d(error)
        future.b(false)
        (the_data as rr0_2).a(future)
    }

    /**
     * Reads one constraint-set element, identified by its first "id" attribute, and stores the
     * collected entries in the SparseArray held in `other`, under that id. If no id attribute is
     * present, nothing is stored and the parser is not advanced.
     */
    fun parseConstraintSet(context: Context, parser: XmlResourceParser) {
        val constraintSet = LayoutConstraintSet()
        val attributeCount = parser.attributeCount
        for (index in 0 until attributeCount) {
            val attributeName = parser.getAttributeName(index)
            val attributeValue = parser.getAttributeValue(index)
            if (attributeName != null && attributeValue != null && "id" == attributeName) {
                var identifier: Int
                // A value such as "@+id/header" is resolved by name through Resources.
                // `getIdentifier` returns 0 for an unknown name, and that 0 is then used as the
                // key.
                if (attributeValue.contains("/")) {
                    val name = attributeValue.substring(attributeValue.indexOf('/') + 1)
                    identifier = context.resources.getIdentifier(name, "id", context.packageName)
                } else {
                    identifier = -1
                }
                if (identifier == -1) {
                    // A value without '/' has its first character dropped and the rest parsed as
                    // an integer, so "@42" gives 42. A one-character value is only logged and
                    // leaves the id at -1.
                    if (attributeValue.length > 1) {
                        identifier = Integer.parseInt(attributeValue.substring(1))
                    } else {
                        Log.e("ConstraintLayoutStates", "error in parsing id")
                    }
                }
                try {
                    var eventType = parser.eventType
                    var constraint: ConstraintEntry? = null
                    // Event type 1 is END_DOCUMENT, 2 is START_TAG and 3 is END_TAG. The loop
                    // consumes events until the document ends or the constraint set closes.
                    loop@ while (eventType != 1) {
                        if (eventType != 0) {
                            if (eventType != 2) {
                                if (eventType == 3) {
                                    // End tags are matched in lower case. Closing a guideline,
                                    // constraint or override stores the open entry under its view
                                    // id and clears it, so the next start tag begins a fresh
                                    // entry.
                                    when (parser.name.lowercase(Locale.ROOT)) {
                                        "guideline", "constraint", "constraintoverride" -> {
                                            val finished = constraint!!
                                            constraintSet.constraints.put(finished.viewId, finished)
                                            constraint = null
                                        }
                                        "constraintset" -> break@loop
                                    }
                                }
                            } else {
                                // Start tags are matched case-sensitively. Guideline, Barrier,
                                // Constraint and ConstraintOverride open a new entry. The other
                                // tags fill parts of the open entry and throw, with the XML line
                                // number, when no entry is open.
                                when (parser.name) {
                                    "Layout" -> {
                                        if (constraint == null) {
                                            throw RuntimeException("XML parser error must be within a Constraint "
                                                    + parser.lineNumber)
                                        }
                                        constraint.layout.fill(context, Xml.asAttributeSet(parser))
                                    }
                                    "Motion" -> {
                                        if (constraint == null) {
                                            throw RuntimeException("XML parser error must be within a Constraint "
                                                    + parser.lineNumber)
                                        }
                                        constraint.motion.fill(context, Xml.asAttributeSet(parser))
                                    }
                                    "ConstraintOverride" -> {
                                        // Only the override form passes true to `fromAttributes`,
                                        // marking the entry as an override of an existing
                                        // constraint.
                                        constraint = LayoutConstraintSet.fromAttributes(context, Xml.asAttributeSet(parser), true)
                                    }
                                    "PropertySet" -> {
                                        if (constraint == null) {
                                            throw RuntimeException("XML parser error must be within a Constraint "
                                                    + parser.lineNumber)
                                        }
                                        constraint.propertySet.fill(context, Xml.asAttributeSet(parser))
                                    }
                                    "Transform" -> {
                                        if (constraint == null) {
                                            throw RuntimeException("XML parser error must be within a Constraint "
                                                    + parser.lineNumber)
                                        }
                                        constraint.transform.fill(context, Xml.asAttributeSet(parser))
                                    }
                                    "Guideline" -> {
                                        constraint = LayoutConstraintSet.fromAttributes(context, Xml.asAttributeSet(parser), false)
                                        constraint.layout.isGuideline = true
                                    }
                                    "Barrier" -> {
                                        constraint = LayoutConstraintSet.fromAttributes(context, Xml.asAttributeSet(parser), false)
                                        // A barrier is marked by helper type 1 on an otherwise
                                        // normal constraint entry.
                                        constraint.layout.helperType = 1
                                    }
                                    "Constraint" -> {
                                        constraint = LayoutConstraintSet.fromAttributes(context, Xml.asAttributeSet(parser), false)
                                    }
                                    "CustomMethod", "CustomAttribute" -> {
                                        if (constraint == null) {
                                            throw RuntimeException("XML parser error must be within a Constraint "
                                                    + parser.lineNumber)
                                        }
                                        CustomAttributeParser.parse(context, parser, constraint.customAttributes)
                                    }
                                }
                            }
                        } else {
                            parser.name
                        }
                        eventType = parser.next()
                    }
                } catch (e: XmlPullParserException) {
                    // Parse errors are printed and the loop ends. Whatever entries were collected
                    // so far are still stored below.
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                (other as SparseArray<LayoutConstraintSet>).put(identifier, constraintSet)
                return
            }
        }
    }

    /**
     * Sends a message through the Messenger from the `(IBinder, Bundle?)` constructor. If the
     * remote binder has died, the message is dropped silently instead of throwing.
     */
    @Throws(RemoteException::class)
    fun sendMessage(what: Int, bundle: Bundle?, replyTo: Messenger?) {
        val messenger = the_data as Messenger
        if (!messenger.binder.isBinderAlive) {
            return
        }
        val message = Message.obtain()
        message.what = what
        // `arg1` is always 1, and the bundle is attached only when one is given, so the Message's
        // own data is kept otherwise.
        message.arg1 = 1
        if (bundle != null) {
            message.data = bundle
        }
        message.replyTo = replyTo
        // `send` can still throw RemoteException if the remote process dies after the alive check.
        messenger.send(message)
    }

    /**
     * Posts the stats to the handler's thread. With no handler (which the `(Handler?,
     * RendererEventListener?)` constructor leaves when there is no listener), the event is
     * dropped.
     */
    fun dispatchEvent(stats: DecoderStats) {
        val handler = the_data as Handler?
        if (handler != null) {
            handler.post(DispatchTask(26, this, stats))
        }
    }

    /**
     * The general constructor stores both slots as given, with no checks.
     */
    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        the_data = first
        other = second
    }

    constructor(cache: sl_2) {
        kind = 4
        other = cache
        // Kind 4 starts with an empty HashMap in `the_data`, with the cache object in `other`.
        the_data = HashMap<Any?, Any?>()
    }

    /**
     * Composes the providers for both slots from the component's providers. The same
     * `coreProvider`, `cachedFirst` and `cachedSecond` values are passed into both slot providers.
     */
    constructor(component: r10_2, context: Context, name: String) {
        kind = 5
        val contextProvider = cs1.a(context)
        val firstProvider = component.L0
        val secondProvider = component.M0
        val combinedProvider = wo0_2(contextProvider, firstProvider, secondProvider, 1)
        val cachedFirst = as1.a(om0_2(firstProvider, 11))
        val cachedSecond = as1.a(ld1_2.r)
        val componentProvider = component.c
        val configProvider = component.J
        val coreProvider = as1.a(a30_2(contextProvider, componentProvider, configProvider, combinedProvider, cachedFirst, cachedSecond))
        the_data = as1.a(hw(coreProvider, cachedFirst, cachedSecond, 29))
        val nameProvider = cs1.b(name)
        val hProvider = component.h
        val kProvider = component.K
        val mProvider = component.m
        other = as1.a(wa0_2(nameProvider, coreProvider, contextProvider, cachedFirst, cachedSecond, hProvider, kProvider, mProvider))
    }

    @Throws(GeneralSecurityException::class)
    constructor(key: ByteArray, provider: Provider) {
        kind = 8
        // Construction fails with GeneralSecurityException when this check returns false, so no
        // instance exists whose `compute` could run without the needed module.
        if (!e71_2.c(1)) {
            throw GeneralSecurityException("Cannot use AES-CMAC in FIPS-mode, as BoringCrypto module is not available")
        }
        // The raw key bytes are wrapped as an AES key spec for later use by `compute`.
        the_data = SecretKeySpec(key, "AES")
        other = provider
    }

    constructor(tooltipManager: TooltipManager, getFeatureFlagUseCase: GetFeatureFlagUseCase) {
        kind = 27
        the_data = tooltipManager
        other = getFeatureFlagUseCase
    }

    constructor(environmentProvider: EnvironmentProvider, authRepository: AuthRepository) {
        kind = 26
        the_data = environmentProvider
        other = authRepository
    }

    constructor(ioDispatcher: CoroutineDispatcher, forYouTopicsRepository: ForYouTopicsRepository) {
        kind = 25
        the_data = ioDispatcher
        other = forYouTopicsRepository
    }

    constructor(defaultDispatcher: CoroutineDispatcher, liskovDownloadManager: FileDownloadManager, filenameHelper: FilenameHelper) {
        kind = 23
        the_data = defaultDispatcher
        other = liskovDownloadManager
    }

    constructor(ioDispatcher: CoroutineDispatcher, graphQlService: GraphQlService) {
        kind = 10
        the_data = ioDispatcher
        other = graphQlService
    }

    constructor(identity: Any) {
        kind = 20
        the_data = identity
        // The constructing thread is recorded alongside the identity.
        other = Thread.currentThread()
    }

    constructor(database: WorkDatabase_Impl) {
        kind = 0
        the_data = database
        // The statement adapter is built over the same database that is stored in `the_data`.
        other = StatementAdapter(6, database, false)
    }

    constructor(imageLoader: ImageLoaderImpl, requestValidator: RequestValidator, logger: ImageLogger?) {
        kind = 29
        the_data = imageLoader
        other = logger
    }

    constructor(filename: String) {
        kind = 14
        // The lock path is the given name plus ".lck". `other` starts null, so the first
        // `lockFile` call opens it.
        the_data = "$filename.lck"
    }

    constructor(logClass: Class<*>, fallback: FallbackLogger) {
        kind = 16
        the_data = fallback
        var method: Method? = null
        try {
            // Looks up a static-style method "i"(String, String) on the given class. Any lookup
            // failure leaves the method null, and `log` then always uses the fallback.
            method = logClass.getDeclaredMethod("i", String::class.java, String::class.java)
        } catch (e: Throwable) {
        }
        other = method
    }

    constructor(reference: QueryReference, node: IndexedNodeHolder) {
        kind = 18
        the_data = node
        other = reference
    }

    constructor(handler: Handler?, listener: RendererEventListener?) {
        kind = 28
        // A handler is required only when a listener is given. A listener with a null handler
        // throws NullPointerException here. Without a listener, the handler is ignored.
        the_data = if (listener != null) handler!! else null
        other = listener
    }

    @Throws(JsonParseException::class)
    constructor(json: JsonMapping) {
        kind = 11
        // The "type" field is required, and its absence throws JsonParseException with offset 0.
        val typeField = json.get("type") ?: throw JsonParseException("Missing required field: 'type'", 0)
        val typeClass: KClass<*> = String::class
        val type: String = when (typeClass) {
            String::class -> typeField.stringValue()
            CharSequence::class -> typeField.stringValue()
            Boolean::class -> typeField.booleanValue(false) as String
            Long::class -> typeField.longValue(0L) as String
            ULong::class -> typeField.longValue(0L).toULong() as String
            Double::class -> typeField.doubleValue(0.0) as String
            Float::class -> typeField.floatValue(0.0f) as String
            Int::class.javaObjectType.kotlin -> typeField.intValue(0) as String
            UInt::class -> typeField.intValue(0).toUInt() as String
            JsonItems::class -> typeField.listValue() as String
            JsonMapping::class -> typeField.mapValue() as String
            JsonEntry::class -> typeField as String
            else -> throw JsonParseException("Invalid type 'String' for field 'type'", 0)
        }
        the_data = ListAccessibilityRole.allRoles.firstOrNull { "list_view".equals(type, ignoreCase = true) }
            ?: throw JsonParseException("Invalid LinearLayoutInfo.AccessibilityRole type: $type", 0)
        val hierarchicalField = json.get("hierarchical")
        val hierarchical: Boolean?
        if (hierarchicalField == null) {
            // An absent "hierarchical" field is stored as null, which is distinct from false.
            hierarchical = null
        } else {
            val fieldClass: KClass<*> = Boolean::class.javaObjectType.kotlin
            hierarchical = when (fieldClass) {
                String::class -> hierarchicalField.stringValue() as Boolean?
                CharSequence::class -> hierarchicalField.stringValue() as Boolean?
                Boolean::class -> hierarchicalField.booleanValue(false)
                Long::class -> hierarchicalField.longValue(0L) as Boolean?
                ULong::class -> hierarchicalField.longValue(0L).toULong() as Boolean?
                Double::class -> hierarchicalField.doubleValue(0.0) as Boolean?
                Float::class -> hierarchicalField.floatValue(0.0f) as Boolean?
                Int::class.javaObjectType.kotlin -> hierarchicalField.intValue(0) as Boolean?
                Int::class -> hierarchicalField.intValue(0) as Boolean?
                UInt::class -> hierarchicalField.intValue(0).toUInt() as Boolean?
                JsonItems::class -> hierarchicalField.listValue() as Boolean
                JsonMapping::class -> hierarchicalField.mapValue() as Boolean
                JsonEntry::class -> hierarchicalField as Boolean?
                else -> throw JsonParseException("Invalid type 'Boolean' for field 'hierarchical'", 0)
            }
        }
        other = hierarchical
    }

    constructor(binder: IBinder, extras: Bundle?) {
        kind = 17
        // The binder is wrapped in a Messenger here so `sendMessage` can send to it. The optional
        // extras are kept in `other`.
        the_data = Messenger(binder)
        other = extras
    }
}
