/*
 * Implements a single Function0 whose work is chosen by an integer kind, so one class can stand in
 * for many small callbacks and lazy factories. Each invoke casts the stored target to the type
 * that branch expects, then either returns a value built from it or performs a side effect and
 * returns Unit. Most branches are one or two calls; branch 4 holds a complete two-pass bitmap
 * decode, and branch 12 builds and restores a navigation controller for a host fragment. The only
 * state is the two constructor fields, and invoke caches nothing, so every call repeats its
 * branch's work.
 */
package app.dispatch21

import android.app.ActivityOptions
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.RemoteAction
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log

import androidx.navigation.fragment.NavHostFragment

import com.priraro.liskov.core.ads.weltatec.demos.ad_article.view.ArticleAdDemoActivity
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.feature.podcasts.PodcastDetailFragment
import com.priraro.liskov.feature.podcasts.PodcastsFragment
import com.priraro.liskov.feature.settings.debug.airship.AirshipDebugFragment
import com.priraro.liskov.feature.settings.debug.bridatra.CalveRaDebugFragment
import com.priraro.liskov.feature.splash.SplashFragment
import com.priraro.liskov.feature.widget.TwibArticlesRefreshWorker
import com.google.android.gms.internal.measurement.h5_2
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import com.welredor.android.identify.api.model.IdentifyResponse

import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.EmptyDisposable

import java.math.BigInteger
import java.util.concurrent.atomic.AtomicReference

import app.podcast2.ChapterBodyItemsKt
import app.podcast2.ChapterSource
import app.main.MainActivityViewModel
import app.main.OnSplashScreenAnimationStateUpdated
import app.mvi.BaseMviViewModel
import app.mvi.BaseMviWithStateReducer
import app.navigation2.PodcastHomeViewModel
import app.playback4.AudioAnomalyDetector
import app.ui2.DialogFragmentNavigator
import app.ui2.FragmentNavigator
import app.model.FloatRounding
import app.media.session.MediaSessionCallback
import app.continuation3.DefaultFlagParam
import app.download6.ThrottledLogger
import app.download6.NotificationFactory
import app.ads2.NexdAdController
import app.textmenu.ContextMenuData
import app.textmenu.Releasable
import analytics6.PageTrackerImpl
import app.result.NoBranchMatchedException
import app.nav.BackStackDestination
import app.nav.ActionRunnable
import app.nav.ActionCallback
import app.savedstate.StateSaver
import app.channels.ChannelFactory
import app.compat.OptionsHelper
import app.strings.StringConcat
import app.http.ClientHolder
import app.player2.PlayerLazyHolder
import app.player2.PlayerController
import app.viewer.ViewerOwner
import app.viewer.ViewerObserver
import app.version.VersionTriple
import app.widget2.WidgetDataLoader
import app.scaling.ScaleMath
import app.sizing.Dimension
import buffer.BufferFactory
import buffer.Source2
import okhttp3.Call
import app.coroutines.worker.SourceInputStream
import app.cache4.SourceReader
import app.cache4.DecodeRequest
import app.cache4.DecodedImage
import app.cache4.ExifOrientation
import app.cache4.ExifStream
import app.cache4.ItemsSource
import app.cache4.PaintHolder
import app.cache4.SupportedMimeTypes
import app.media2.ExifReader
import app.contextmenu.ContextMenuProvider
import app.textcontextmenu.ContextMenuNode
import app.textcontextmenu.ContextMenuFactory
import app.crash4.CrashStringUtils
import app.splash.SplashState

/**
 * The kind passed in must match the runtime type of target; a mismatch is not detected at
 * construction and surfaces as a ClassCastException on the first invoke.
 */
class Dispatcher2(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // A new loader is created from the worker's context on each call, and whatever
                // load() yields is returned unchanged.
                return WidgetDataLoader((target as TwibArticlesRefreshWorker).context).load()
            }
            1 -> {
                return PlayerController((target as PlayerLazyHolder).context)
            }
            2 -> {
                val viewerOwner = (target as ViewerOwner)
                // The observer is bound to the same owner whose lifecycle it watches, and each
                // call adds one more observer.
                viewerOwner.lifecycle.addObserver(ViewerObserver(viewerOwner))
                return Unit
            }
            3 -> {
                val version = target as VersionTriple
                // Packs three values into one number: first ends up 64 bits up, middle 32 bits up,
                // second in the low 32. Example (1, 2, 3): ((1 << 32 | 2) << 32) | 3 = 2^64 +
                // 2·2^32 + 3. Fields stay separate only while each value is non-negative, since
                // toLong sign-extends a negative Int across the higher bits before the or.
                return BigInteger.valueOf(version.first.toLong()).shiftLeft(32).`or`(BigInteger.valueOf(version.middle.toLong())).shiftLeft(32).
                `or`(BigInteger.valueOf(version.second.toLong()))
            }
            4 -> {
                // Decodes in two passes over one buffered source: a bounds-only pass, an optional
                // EXIF read, then a full decode that consumes the buffer.
                val request = (target as DecodeRequest)
                val options = BitmapFactory.Options()
                val requestOptions = request.options
                val imageSource = request.source
                // The reader's error field is checked after each pass instead of relying on
                // decodeStream to throw for a failing source.
                val reader = SourceReader(imageSource.source() as Source2)
                val buffered = BufferFactory.buffer(reader)
                // First pass only reads the bounds and mime type.
                options.inJustDecodeBounds = true
                // Reading through a peek leaves the buffer itself unread, so the final decode
                // still starts at the first byte; with inJustDecodeBounds only the out fields are
                // filled and no bitmap is produced.
                BitmapFactoryInstrumentation.decodeStream(SourceInputStream(buffered.peek(), 3), null, options)
                val boundsError = reader.error
                if (boundsError != null) {
                    throw boundsError
                }
                // The same options object is reused for the full decode, so bounds-only mode must
                // be switched off here.
                options.inJustDecodeBounds = false
                val mimeType = options.outMimeType
                val orientationMode = request.orientationMode
                val ordinal = orientationMode.ordinal
                val orientation: ExifOrientation

                // Orientation mode ordinal 0 ignores EXIF, ordinal 1 reads it only for mime types
                // in the supported set, ordinal 2 always reads it, and any other ordinal throws.
                if (ordinal == 0) {
                    orientation = ExifOrientation.UNKNOWN
                } else if (ordinal != 1 && ordinal != 2) {
                    throw NoBranchMatchedException(0)
                } else if (ordinal == 1 && (mimeType == null || !SupportedMimeTypes.set.contains(mimeType))) {
                    orientation = ExifOrientation.UNKNOWN
                } else {
                    // Another peek is used so the EXIF read also leaves the buffer position
                    // untouched for the final decode.
                    val exifReader = ExifReader(ExifStream(SourceInputStream(buffered.peek(), 3)))
                    val orientationCode = exifReader.readOrientation()
                    // EXIF orientations 2, 4, 5 and 7 are mirrored.
                    val flip = orientationCode == 2 || orientationCode == 7 || orientationCode == 4 || orientationCode == 5
                    // Maps EXIF codes to clockwise degrees: 3 and 4 give 180, 5 and 8 give 270, 6
                    // and 7 give 90, everything else gives 0. Example code 7: flip true, rotation
                    // 90.
                    val degrees = when (exifReader.readOrientation()) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    orientation = ExifOrientation(flip, degrees)
                }

                val rotation = orientation.rotation
                val flipped = orientation.flip

                // Catches any error the reader recorded after the first check, such as one raised
                // during the EXIF read.
                val sourceError = reader.error
                if (sourceError != null) {
                    throw sourceError
                }

                options.inMutable = false
                val colorSpace = requestOptions.colorSpace
                val context = requestOptions.context
                val size = requestOptions.size
                if (colorSpace != null) {
                    options.inPreferredColorSpace = colorSpace
                }
                options.inPremultiplied = requestOptions.premultiplied
                var inPreferredConfig: Bitmap.Config? = requestOptions.config
                // The rotate or flip step later draws this bitmap through a software Canvas into a
                // bitmap created with its config; hardware bitmaps cannot be used that way, so
                // ARGB_8888 is chosen instead.
                if ((flipped || rotation > 0) && (inPreferredConfig == null || inPreferredConfig == Bitmap.Config.HARDWARE)) {
                    inPreferredConfig = Bitmap.Config.ARGB_8888
                }
                // RGB_565 is allowed only for JPEG, which carries no alpha; this runs after the
                // transform override, so a rotated JPEG can still end up RGB_565.
                if (requestOptions.allowRgb565 && inPreferredConfig == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                    inPreferredConfig = Bitmap.Config.RGB_565
                }
                val outConfig = options.outConfig
                // A source reported as RGBA_F16 keeps its wide range unless a hardware bitmap was
                // requested.
                options.inPreferredConfig = if (outConfig == Bitmap.Config.RGBA_F16 && inPreferredConfig != Bitmap.Config.HARDWARE) Bitmap.Config.RGBA_F16 else inPreferredConfig
                val metadata = imageSource.metadata()
                // Original size with density-bearing metadata skips sampling and lets the decoder
                // scale by inTargetDensity/inDensity; for example density 160 on a 480 dpi screen
                // decodes three times larger.
                if (metadata is ItemsSource && size == Dimension.ORIGINAL) {
                    options.inSampleSize = 1
                    options.inScaled = true
                    options.inDensity = metadata.density
                    options.inTargetDensity = context.resources.displayMetrics.densityDpi
                } else {
                    val outWidth = options.outWidth
                    if (outWidth > 0) {
                        val outHeight = options.outHeight
                        if (outHeight > 0) {
                            // For 90 or 270 degrees, width and height are swapped so the target is
                            // compared against the image as it will be displayed.
                            val swapped = rotation == 90 || rotation == 270

                            val srcWidth = if (swapped) outHeight else outWidth
                            val srcHeight = if (swapped) outWidth else outHeight

                            val scaleType = requestOptions.scaleType
                            val dstWidth = if (size == Dimension.ORIGINAL) srcWidth else ScaleMath.resolve(size.width, scaleType)
                            val dstHeight = if (size == Dimension.ORIGINAL) srcHeight else ScaleMath.resolve(size.height, scaleType)
                            // highestOneBit rounds each integer ratio down to a power of two.
                            // Example: 4000/1000 gives 4, 3000/1000 gives 3 and then 2; a target
                            // larger than the source gives ratio 0 and then 0.
                            val widthPowerOf2 = Integer.highestOneBit(srcWidth / dstWidth)
                            val heightPowerOf2 = Integer.highestOneBit(srcHeight / dstHeight)

                            var sampleSize: Int
                            val sampleOrdinal = scaleType.ordinal
                            // Scale ordinal 0 takes the smaller factor, so neither side falls
                            // below its target; ordinal 1 takes the larger, so both sides fit.
                            // Source 4000x2000 into 1000x1000 gives 2 (2000x1000) or 4 (1000x500).
                            if (sampleOrdinal != 0) {
                                if (sampleOrdinal != 1) {
                                    throw NoBranchMatchedException(0)
                                }
                                sampleSize = Math.max(widthPowerOf2, heightPowerOf2)
                            } else {
                                sampleSize = Math.min(widthPowerOf2, heightPowerOf2)
                            }
                            // A zero from highestOneBit would otherwise feed a zero sample into
                            // the scale division below.
                            if (sampleSize < 1) {
                                sampleSize = 1
                            }

                            options.inSampleSize = sampleSize

                            // The remaining scale is measured against the already-sampled size.
                            // Continuing the example: ordinal 0 with sample 2 gives max(0.5, 1.0)
                            // = 1.0; ordinal 1 with sample 4 gives min(1.0, 2.0) = 1.0. Both need
                            // no density scaling.
                            val sample = sampleSize.toDouble()
                            val widthScale = dstWidth / (srcWidth / sample)
                            val heightScale = dstHeight / (srcHeight / sample)
                            var scale: Double
                            val scaleOrdinal = scaleType.ordinal
                            if (scaleOrdinal != 0) {
                                if (scaleOrdinal != 1) {
                                    throw NoBranchMatchedException(0)
                                }
                                scale = Math.min(widthScale, heightScale)
                            } else {
                                scale = Math.max(widthScale, heightScale)
                            }
                            if (requestOptions.allowUpscale && scale > 1.0) {
                                scale = 1.0
                            }
                            // An exact 1.0 turns density scaling off entirely, so sampling alone
                            // sets the output size.
                            val unscaled = scale == 1.0
                            options.inScaled = !unscaled
                            if (!unscaled) {
                                // The remaining scale is expressed as a density ratio.
                                if (scale > 1.0) {
                                    // Using Int.MAX_VALUE as one side keeps as much integer
                                    // precision in the ratio as possible. Example scale 2.0:
                                    // inDensity is about 1073741824 and inTargetDensity is
                                    // MAX_VALUE; scale 0.5 reverses the roles.
                                    options.inDensity = FloatRounding.round(Int.MAX_VALUE / scale)
                                    options.inTargetDensity = Int.MAX_VALUE
                                } else {
                                    options.inDensity = Int.MAX_VALUE
                                    options.inTargetDensity = FloatRounding.round(Int.MAX_VALUE * scale)
                                }
                            }
                        } else {
                            // Unknown bounds, where the size pass left width or height at zero or
                            // below, decode at full size with no sampling or scaling.
                            options.inSampleSize = 1
                            options.inScaled = false
                        }
                    } else {
                        options.inSampleSize = 1
                        options.inScaled = false
                    }
                }

                val decoded = try {
                    BitmapFactoryInstrumentation.decodeStream(SourceInputStream(buffered, 3), null, options)
                } catch (e: Throwable) {
                    try {
                        throw e
                    } finally {
                        // On any failure the buffer and the throwable are handed to h5_2.e before
                        // the same throwable propagates.
                        h5_2.e(buffered, e)
                    }
                }
                // The reader's error is checked before the null-bitmap check, so a source failure
                // reports its own cause rather than the generic message.
                buffered.close()
                val decodeError = reader.error
                if (decodeError != null) {
                    throw decodeError
                }
                if (decoded == null) {
                    throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                }
                var result2: Bitmap = decoded
                // Setting the bitmap's density to the screen density makes a BitmapDrawable built
                // with the same resources show the bitmap at its pixel size.
                result2.setDensity(context.resources.displayMetrics.densityDpi)
                if (flipped || rotation > 0) {
                    val matrix = Matrix()
                    // Flip and rotation both pivot on the center, then mapRect finds where the
                    // result lands. Example: 100x50 rotated 90 gives x from 25 to 75 and y from
                    // -25 to 75, so the translate shifts by (-25, 25) to start at the origin.
                    val centerX = result2.width / 2.0f
                    val centerY = result2.height / 2.0f
                    if (flipped) {
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }
                    if (rotation > 0) {
                        matrix.postRotate(rotation.toFloat(), centerX, centerY)
                    }
                    val rectF = RectF(0.0f, 0.0f, result2.width.toFloat(), result2.height.toFloat())
                    matrix.mapRect(rectF)
                    val left = rectF.left
                    if (left != 0.0f || rectF.top != 0.0f) {
                        matrix.postTranslate(-left, -rectF.top)
                    }
                    val bitmap = if (rotation != 90 && rotation != 270) {
                        // A missing config on the decoded bitmap falls back to ARGB_8888; the 90
                        // and 270 branch below swaps the output dimensions to fit the rotated
                        // content.
                        Bitmap.createBitmap(result2.width, result2.height, result2.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(result2.height, result2.width, result2.config ?: Bitmap.Config.ARGB_8888)
                    }
                    Canvas(bitmap).drawBitmap(result2, matrix, PaintHolder.paint)
                    // After drawing, the decoded bitmap is recycled, and only the transformed copy
                    // stays referenced.
                    result2.recycle()
                    result2 = bitmap
                }
                val drawable = BitmapDrawable(context.resources, result2)
                // The flag is true whenever sampling or density scaling changed the size; in the
                // original-size density branch inScaled is always true, so the flag is true there
                // too.
                val b = options.inSampleSize > 1 || options.inScaled
                return DecodedImage(drawable, b)
            }
            5 -> {
                (target as NexdAdController).reportClick()
                return Unit
            }
            6 -> {
                // Builds a log text from the response's a field.
                return CrashStringUtils.concat("Identified alias: ", (target as IdentifyResponse).a)
            }
            7 -> {
                // The value is read from config on every call, so a changed remote value takes
                // effect without recreating anything.
                return (target as ThrottledLogger).configRepository.getBoolean(RemoteConfigKey.ENG_DOWNLOAD_MANAGER_LOG_ENABLED)
            }
            8 -> {
                // "notification" is the value of Context.NOTIFICATION_SERVICE; the non-null cast
                // throws if the lookup returns null.
                return (target as NotificationFactory).context.getSystemService("notification") as NotificationManager
            }
            9 -> {
                // Throws NullPointerException when no forwarder is currently set.
                return ((target as MediaSessionCallback).currentForwarder)!!
            }
            10 -> {
                @Suppress("UNCHECKED_CAST")
                val previous = (target as AtomicReference<Any?>).getAndSet(EmptyDisposable.INSTANCE) as Disposable?
                if (previous != null)
                    previous.dispose()
                return Unit
            }
            11 -> {
                // The flag falls back to false when it cannot be resolved.
                return (target as AudioAnomalyDetector).featureFlagUseCase.resolveWithDefault(DefaultFlagParam(RemoteConfigKey.UNEXPECTED_AUDIO_STOP_DETECTOR_ENABLED, false, 6))
            }
            12 -> {
                // Builds the controller in order: lifecycle and view model store, then dialog and
                // fragment navigators on the child fragment manager, then saved state, then the
                // graph.
                val navhost = target as NavHostFragment
                val context = navhost.context
                if (context == null)
                    throw IllegalStateException("NavController cannot be created before the fragment is attached")
                val navController = BackStackDestination(context)
                navController.setLifecycleOwner(navhost)
                navController.setViewModelStore(navhost.viewModelStore)
                val impl = navController.impl
                impl.navigatorProvider.addNavigator(DialogFragmentNavigator(navhost.requireContext(), navhost.childFragmentManager))
                val containerId = navhost.containerId
                // A container id of 0 or -1 falls back to the nav_host_fragment_container id.
                impl.navigatorProvider.addNavigator(FragmentNavigator(navhost.requireContext(), navhost.childFragmentManager, if ((containerId == 0) || (containerId == -1)) com.priraro.lamarr.R.id.nav_host_fragment_container else containerId))
                // consumeRestoredState hands the bundle over once. Each key can be registered only
                // once per registry, so this branch can run at most once per host fragment.
                val savedState = navhost.savedStateController.registry.consumeRestoredState("android-support-nav:fragment:navControllerState")
                if (savedState != null) {
                    navController.restoreState(savedState)
                }
                navhost.savedStateController.registry.registerProvider("android-support-nav:fragment:navControllerState", StateSaver(navController, 5))
                val graphState = navhost.savedStateController.registry.consumeRestoredState("android-support-nav:fragment:graphId")
                if (graphState != null) {
                    // A restored graph id replaces the one already on the host, so after
                    // recreation the graph that was last shown is inflated.
                    navhost.graphId = graphState.getInt("android-support-nav:fragment:graphId")
                }
                navhost.savedStateController.registry.registerProvider("android-support-nav:fragment:graphId", StateSaver(navhost, 6))
                val graphId = navhost.graphId
                val navInflater = navController.navInflater
                // The host's graph id wins. Otherwise the id and start arguments come from the
                // fragment arguments, and when neither source gives an id, no graph is set.
                if (graphId != 0)
                    impl.setGraph((navInflater.value as ActionRunnable).inflate(graphId), null)
                else {
                    val arguments = navhost.argumentsBundle
                    var startGraphId = 0
                    if (arguments != null) {
                        startGraphId = arguments.getInt("android-support-nav:fragment:graphId")
                    }
                    var startArgs: Bundle? = null
                    if (arguments != null)
                        startArgs = arguments.getBundle("android-support-nav:fragment:startDestinationArgs")
                    if (startGraphId != 0)
                        impl.setGraph((navInflater.value as ActionRunnable).inflate(startGraphId), startArgs)
                }
                return navController
            }
            13 -> {
                // The channel is seeded with the view model's initial state, and branch 14 does
                // the same for reducer-based models.
                return ChannelFactory.create((target as BaseMviViewModel).getInitialState())
            }
            14 -> {
                return ChannelFactory.create((target as BaseMviWithStateReducer).getInitialState())
            }
            15 -> {
                return (target as ContextMenuProvider).build()
            }
            16 -> {
                (target as Releasable).close()
                return Unit
            }
            17 -> {
                val pendingIntent = (target as RemoteAction).actionIntent
                // From API 34 the intent is sent with an options bundle, and a canceled intent is
                // only logged; on older versions a CanceledException propagates to the caller.
                if (Build.VERSION.SDK_INT >= 34) {
                    try {
                        pendingIntent.send(OptionsHelper.applyCompat(ActivityOptions.makeBasic()).toBundle())
                    } catch (ignored: PendingIntent.CanceledException) {
                        Log.e(
                            "TextClassification",
                            "error sending pendingIntent: " + pendingIntent + " error: " + ignored
                        )
                    }
                } else {
                    pendingIntent.send()
                }
                return Unit
            }
            18 -> {
                return (target as PodcastDetailFragment).defaultViewModelProviderFactory
            }
            19 -> {
                // Reading the lazy value may create the view model; the cast throws if it is not a
                // PodcastHomeViewModel.
                return (target as PodcastsFragment).legacyViewModel.value as PodcastHomeViewModel
            }
            20 -> {
                val navController = com.uber.rxdogtag.p.p(target as AirshipDebugFragment)
                // When the object returned for the fragment is a BackStackDestination, the back
                // stack is popped through the NavigationController wrapper; any other value gets
                // navigateUp. Branch 27 repeats this for another fragment.
                if (navController !is BackStackDestination)
                    navController.navigateUp()
                else
                    NavigationController.popBackStack(navController)
                return Unit
            }
            21 -> {
                ((target as SplashFragment).viewModelLazy.value as MainActivityViewModel).sendAction(OnSplashScreenAnimationStateUpdated(SplashState.FINISHED))
                return Unit
            }
            22 -> {
                return ((target as ChapterSource) as ChapterBodyItemsKt).items()
            }
            23 -> {
                (target as ActionCallback).invoke()
                return Unit
            }
            24 -> {
                (target as ArticleAdDemoActivity).finish()
                return Unit
            }
            25 -> {
                return StringConcat.concat("Page stopped (id: ", (target as PageTrackerImpl).pageName.id, ")")
            }
            26 -> {
                val contextMenuNode = target as ContextMenuNode
                // A detached node yields ContextMenuData.EMPTY instead of a built menu.
                return if (contextMenuNode.isAttached) ContextMenuFactory.create(contextMenuNode) else ContextMenuData.EMPTY
            }
            27 -> {
                val navController = com.uber.rxdogtag.p.p(target as CalveRaDebugFragment)
                if (navController !is BackStackDestination)
                    navController.navigateUp()
                else
                    NavigationController.popBackStack(navController)
                return Unit
            }
            28 -> {
                // The target is returned as it is, only cast to Call.Factory.
                return (target as Call.Factory)
            }
            else -> return (target as ClientHolder).factoryHolder.factory as Call.Factory
        }
    }
}
