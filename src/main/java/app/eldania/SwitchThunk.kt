/*
 * Runs one of many unrelated zero-argument tasks behind a single Function0, chosen by the integer
 * kind given at construction. invoke casts the target to the type that kind expects, then either
 * returns a value read from it, builds a string, or forwards a call and returns Unit. The largest
 * branch decodes an image stream into a drawable, applying EXIF orientation, power-of-two sampling
 * and density scaling. Another builds a navigator for a NavHostFragment and ties it to the
 * fragment's saved state. Nothing is cached between calls, so each invocation repeats its work
 * against whatever state the target holds.
 */
package app.eldania

import activityoptions.ActivityOptionsAdjuster
import analytics.AnalyticsCallback
import analytics.AnalyticsModule
import android.app.ActivityOptions
import android.app.Application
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
import android.util.Log
import androidx.lifecycle.a1
import androidx.navigation.fragment.NavHostFragment
import authfeatures.AuthFeature
import bytebuffers.ByteAccumulator
import bytestreams.ByteSource
import bytestreams.ByteSources
import bytestreams.SourceInputStream
import bytewriting.ByteWrites
import closeables.CloseableResource
import collectors.AppCollectorFactory
import collectors.CollectorFactory
import collectors.ConnectivityCollectorFactory
import collectors.DeviceCollectorFactory
import collectors.SessionCollectorFactory
import collectors.TimeCollectorFactory
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.feature.settings.TextSizeSettingFragment
import com.google.crypto.tink.internal.r_2
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import configreader.BooleanRemoteConfig
import configreader.RemoteConfigReader
import coroutinelaunch.ScopeLauncher
import deferred.DeferredFactory
import deferred.DeferredSource
import descriptorhashing.DescriptorHashes
import descriptors.TypeDescriptor
import dispatchers.DispatcherFactory
import dispatchers.TagDispatcherFactory
import downloads.DownloadLogSwitch
import downloads.DownloadNotifications
import events.EventSink
import events.ResetEvent
import exif.ExifReader
import featureflags.FeatureFlagReader
import identifiers.CompositeId
import imagedecode.BitmapDecoder
import imagedecode.DecodePaints
import imagedecode.DecodeResult
import imagedecode.ExceptionCatchingSource
import imagedecode.ExifData
import imagedecode.ExifInputStream
import imagedecode.ExifMimeTypes
import imagedecode.ResourceMetadata
import imagesize.ImageSize
import imageutils.Dimensions
import inject.InstanceProvider
import injection.ProviderHolder
import keyvalue.KeyValueStore
import lifecycleobservers.ComponentLifecycleObserver
import lifecycleobservers.LifecycleBoundComponent
import app.logging.Logger
import modules.ModuleFactory
import modules.TagModuleFactory
import nav.HostScreenNavigator
import navigators.DialogScreenNavigator
import navigators.FragmentScreenNavigator
import navlookup.NavigatorLookup
import pairs.IntPair
import pending.PendingTask
import pkce.CodeVerifier
import pkce.CodeVerifierSource
import retry.LoadFailed
import retry.RetryableLoader
import savedstate.SavedStateThunk
import screens.ScreenLoadBlock
import screens.ScreenViewModel
import segmentaccess.SegmentStoreHolder
import segmentqueries.SegmentQuery
import segments.SegmentEventProcessor
import segments.SegmentStore
import tabs.StartTab
import tabselection.StartTabProvider
import tagging.TagConfig
import tagmanager.LogLevel
import tagmanager.TagManager
import valuesources.ValueSource
import viewstate.ViewStateHolder
import java.math.BigInteger
import java.util.UUID
import kotlin.math.roundToInt

/**
 * A parameterless action that runs one of several small tasks on [target], selected by [kind].
 */
class SwitchThunk(val target: Any, val kind: Int) : Function0<Any?> {
    /**
     * Each branch casts the target without checking, so a target of the wrong type for its kind
     * fails with ClassCastException. Any kind outside 0 to 28, negative values included, falls to
     * the final branch, which sends ResetEvent to an EventSink.
     */
    override fun invoke(): Any? {
        val t = target
        when (kind) {
            0 -> {
                return (t as ImageComponentHolder).component.value
            }
            1 -> {
                // The module's context must be an Application, or the cast fails before any
                // configuration is built.
                val appContext = (t as AnalyticsModule).appContext
                val application = appContext as Application
                val config = TagConfig(
                    application,
                    mutableSetOf<CollectorFactory>(
                        AppCollectorFactory.factory,
                        ConnectivityCollectorFactory.factory,
                        DeviceCollectorFactory.factory,
                        TimeCollectorFactory.factory,
                        SessionCollectorFactory.factory,
                    ),
                    mutableSetOf<DispatcherFactory>(TagDispatcherFactory.factory),
                    mutableSetOf<ModuleFactory>(TagModuleFactory.factory),
                )
                // Log level and the remote API option are set on the config before it is handed to
                // the TagManager constructor.
                config.logLevel = LogLevel.SILENT
                config.options.put("tag_management_remote_api_enabled", false)
                val analytics = TagManager(config, AnalyticsCallback(0))
                // Stores the new manager under the key "main" in the shared instances map, so
                // later lookups by that key reach this instance.
                TagManager.instances.put("main", analytics)
                return analytics
            }
            2 -> {
                return (t as DeferredSource).source.provide()
            }
            3 -> {
                return (t as DeferredFactory).factory.create()
            }
            4 -> {
                val viewModel = (t as ScreenViewModel)
                // Starts the screen's load block on the view model's scope and returns at once;
                // this branch does not wait for the load to finish.
                ScopeLauncher.launch(a1.k(viewModel), null, null, ScreenLoadBlock(viewModel, null, 1), 3)
                return Unit
            }
            5 -> {
                return ((t as ProviderHolder).provider as InstanceProvider<*>).get()
            }
            6 -> {
                val component = (t as LifecycleBoundComponent)
                component.lifecycle.a(ComponentLifecycleObserver(component))
                return Unit
            }
            7 -> {
                val f = (t as CompositeId)
                // Packs the three parts into one value: high shifted left 64 bits, OR middle
                // shifted left 32, OR low. For example high 1, middle 0 and low 2 give 2^64 + 2.
                return BigInteger.valueOf(f.high.toLong()).shiftLeft(32).or(BigInteger.valueOf(f.middle.toLong())).shiftLeft(32).or(BigInteger.valueOf(f.low.toLong()))
            }
            8 -> {
                // Decodes the image into a drawable, honouring EXIF orientation and the requested size.
                val decoder = (t as BitmapDecoder)
                // One options object serves both the bounds pass and the real decode. The later
                // steps read outMimeType, outWidth, outHeight and outConfig, which the first pass
                // filled in.
                val options = BitmapFactory.Options()
                // Errors from the byte source are recorded by ExceptionCatchingSource instead of
                // escaping through decodeStream. The recorded exception is therefore checked and
                // rethrown after each stage that reads the stream.
                val exceptionSource = ExceptionCatchingSource((decoder.source.source() as ByteSource))
                val bufferedSource = ByteSources.buffer(exceptionSource)
                options.inJustDecodeBounds = true
                // This bounds-only pass reads dimensions, MIME type and config without allocating
                // pixels. It reads through peek() so the bytes stay available for the EXIF read
                // and the full decode.
                BitmapFactoryInstrumentation.decodeStream(SourceInputStream(bufferedSource.peek(), 1), null as android.graphics.Rect?, options)
                val th_1 = exceptionSource.exception
                if (th_1 != null) throw th_1
                options.inJustDecodeBounds = false
                // Policy ordinal 0 skips EXIF entirely. Ordinal 1 reads it only when the MIME type
                // from the bounds pass is in the supported set, and ordinal 2 always reads it.
                val orientation = when ((decoder.exifPolicy).ordinal) {
                    0 -> ExifData.NONE
                    1 -> {
                        val outMimeType = options.outMimeType
                        if (outMimeType != null && ExifMimeTypes.supported.contains(outMimeType)) {
                            val exifInterface_1 = ExifInputStream(SourceInputStream(bufferedSource.peek(), 1))
                            val orientation_1 = ExifReader(exifInterface_1)
                            val orientationValue = orientation_1.orientation()
                            // Standard EXIF orientation codes 2, 4, 5 and 7 are the mirrored ones.
                            // Codes 6 and 7 rotate 90 degrees, 3 and 4 rotate 180, and 5 and 8
                            // rotate 270. For example, code 5 gives a flipped image rotated 270
                            // degrees, while any unknown code gives no flip and 0 degrees.
                            val flipped = orientationValue == 2 || orientationValue == 7 || orientationValue == 4 || orientationValue == 5
                            val degrees = when (orientation_1.orientation()) {
                                6, 7 -> 90
                                3, 4 -> 180
                                5, 8 -> 270
                                else -> 0
                            }
                            ExifData(flipped, degrees)
                        } else {
                            ExifData.NONE
                        }
                    }
                    2 -> {
                        // Same mapping as above, applied whatever the MIME type.
                        val exifInterface_1 = ExifInputStream(SourceInputStream(bufferedSource.peek(), 1))
                        val orientation_1 = ExifReader(exifInterface_1)
                        val orientationValue = orientation_1.orientation()
                        val flipped = orientationValue == 2 || orientationValue == 7 || orientationValue == 4 || orientationValue == 5
                        val degrees = when (orientation_1.orientation()) {
                            6, 7 -> 90
                            3, 4 -> 180
                            5, 8 -> 270
                            else -> 0
                        }
                        ExifData(flipped, degrees)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // mirrored holds the rotation in degrees and translations holds the flip flag.
                // Together they drive the config choice, the dimension swap used for sampling, and
                // the transform after decoding.
                val mirrored = orientation.rotationDegrees
                val translations = orientation.isFlipped
                val th_2 = exceptionSource.exception
                if (th_2 != null) throw th_2
                options.inMutable = false
                val space = decoder.options.colorSpace
                val userCtx = decoder.options.context
                val density = decoder.options.size
                if (space != null) {
                    options.inPreferredColorSpace = space
                }
                options.inPremultiplied = decoder.options.premultipliedAlpha
                val bitmapConfig_1 = decoder.options.config
                // A flip or rotation is later drawn through a Canvas into a bitmap that uses the
                // decoded bitmap's config. A software Canvas cannot draw hardware bitmaps, so a
                // null or HARDWARE request falls back to ARGB_8888 in that case.
                val hardwareDowngrade = (translations || mirrored > 0) && (bitmapConfig_1 == null || bitmapConfig_1 === Bitmap.Config.HARDWARE)
                val requestedConfig = if (hardwareDowngrade) Bitmap.Config.ARGB_8888 else bitmapConfig_1
                // RGB_565 is chosen only when the caller allows it, the target is ARGB_8888 and
                // the bounds pass reported image/jpeg, a format that carries no alpha channel.
                val allowRGB565 = decoder.options.allowRgb565 && requestedConfig === Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg"
                val preferredConfig_1 = if (allowRGB565) Bitmap.Config.RGB_565 else requestedConfig
                // A source the bounds pass reports as RGBA_F16 keeps that config, unless HARDWARE
                // was requested.
                val finalConfig = if (options.outConfig === Bitmap.Config.RGBA_F16 && preferredConfig_1 !== Bitmap.Config.HARDWARE) Bitmap.Config.RGBA_F16 else preferredConfig_1
                options.inPreferredConfig = finalConfig
                val metadata = decoder.source.metadata()
                // A resource decoded at ORIGINAL size is scaled by the framework from the resource
                // density to the display density, with no sampling. For example, a 160 dpi
                // resource on a 480 dpi display decodes three times larger.
                if (metadata is ResourceMetadata && density == ImageSize.ORIGINAL) {
                    options.inSampleSize = 1
                    options.inScaled = true
                    options.inDensity = metadata.density
                    val incremental = userCtx.getResources()
                    options.inTargetDensity = incremental.getDisplayMetrics().densityDpi
                } else {
                    val width_1 = options.outWidth
                    // If the bounds pass gave no positive width or height, the image is decoded as
                    // is, with no sampling or scaling.
                    if (!(width_1 > 0)) {
                        options.inSampleSize = 1
                        options.inScaled = false
                    } else {
                        val swap = options.outHeight
                        if (!(swap > 0)) {
                            options.inSampleSize = 1
                            options.inScaled = false
                        } else {
                            // Width and height of the source after applying the EXIF rotation.
                            val swapped = mirrored == 90 || mirrored == 270
                            val srcWidth = if (swapped) swap else width_1
                            val srcHeight = if (swapped) width_1 else swap
                            val fit = decoder.options.scale
                            // ORIGINAL keeps the rotated source size as the target; any other size
                            // is converted to pixels by Dimensions.toPx with the scale mode.
                            val requestedWidth = if (density == ImageSize.ORIGINAL) srcWidth else Dimensions.toPx(density.width, fit)
                            val requestedHeight = if (density == ImageSize.ORIGINAL) srcHeight else Dimensions.toPx(density.height, fit)
                            // Example: a 4000x3000 source with a 1000x1000 request gives
                            // highestOneBit(4) = 4 and highestOneBit(3) = 2. Scale ordinal 0 takes
                            // the smaller sample, 2, and ordinal 1 takes the larger, 4.
                            val widthSample = Integer.highestOneBit(srcWidth / requestedWidth)
                            val heightSample = Integer.highestOneBit(srcHeight / requestedHeight)
                            var sampleSize = when (fit.ordinal) {
                                0 -> Math.min(widthSample, heightSample)
                                1 -> Math.max(widthSample, heightSample)
                                else -> throw NoWhenBranchMatchedException()
                            }
                            // When the source is smaller than the request, the quotient is 0 and
                            // highestOneBit(0) is 0, so the sample size is raised to 1.
                            if (sampleSize < 1) {
                                sampleSize = 1
                            }
                            options.inSampleSize = sampleSize
                            // These are the scale factors still needed after sampling. In the
                            // example, ordinal 0 with sample 2 gives 1000/2000 = 0.5 and 1000/1500
                            // = 0.667, and the larger one, 0.667, is kept. Ordinal 1 with sample 4
                            // gives 1.0 and 1.333, and the smaller one, 1.0, means no scaling at
                            // all.
                            val widthPercentage = requestedWidth / (srcWidth / sampleSize.toDouble())
                            val heightPercentage = requestedHeight / (srcHeight / sampleSize.toDouble())
                            var scale_1 = when (fit.ordinal) {
                                0 -> Math.max(widthPercentage, heightPercentage)
                                1 -> Math.min(widthPercentage, heightPercentage)
                                else -> throw NoWhenBranchMatchedException()
                            }
                            // With allowInexactSize set, the image is never upscaled past its
                            // sampled size.
                            if (decoder.options.allowInexactSize && scale_1 > 1.0) {
                                scale_1 = 1.0
                            }
                            options.inScaled = scale_1 != 1.0
                            // BitmapFactory scales by inTargetDensity / inDensity. Pinning one
                            // side to Integer.MAX_VALUE keeps the ratio precise: 0.667 becomes a
                            // target density of round(MAX_VALUE × 0.667) over MAX_VALUE.
                            if (options.inScaled) {
                                if (scale_1 > 1.0) {
                                    options.inDensity = (Integer.MAX_VALUE / scale_1).roundToInt()
                                    options.inTargetDensity = Integer.MAX_VALUE
                                } else {
                                    options.inDensity = Integer.MAX_VALUE
                                    options.inTargetDensity = (Integer.MAX_VALUE * scale_1).roundToInt()
                                }
                            }
                        }
                    }
                }
                // This decode consumes the buffered source itself rather than a peek, and use
                // closes it even if decoding throws.
                val decoded = bufferedSource.use {
                    BitmapFactoryInstrumentation.decodeStream(SourceInputStream(it, 1), null as android.graphics.Rect?, options)
                }
                val th_4 = exceptionSource.exception
                if (th_4 != null) throw th_4
                // A null bitmap here means the bytes were read but could not be decoded as an
                // image.
                if (decoded == null) {
                    throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                }
                // Stamps the display density on the bitmap so the BitmapDrawable, built with the
                // same resources, does not rescale it again.
                decoded.setDensity(userCtx.getResources().getDisplayMetrics().densityDpi)
                var currentBitmap: Bitmap = decoded
                // The transform runs only when a flip or a rotation is present; otherwise the
                // decoded bitmap is returned unchanged.
                if (translations || mirrored > 0) {
                    val matrix = Matrix()
                    val cx = currentBitmap.getWidth() / 2.0f
                    val cy = currentBitmap.getHeight() / 2.0f
                    if (translations) {
                        // The flip is applied about the centre before the rotation. Reversing the
                        // order would mirror across the other axis for 90 and 270 degrees.
                        matrix.postScale(-1.0f, 1.0f, cx, cy)
                    }
                    if (mirrored > 0) {
                        matrix.postRotate(mirrored.toFloat(), cx, cy)
                    }
                    val width = currentBitmap.getWidth().toFloat()
                    val height = currentBitmap.getHeight().toFloat()
                    val updated = RectF(0.0f, 0.0f, width, height)
                    // Rotating a non-square bitmap about its centre pushes it off the origin. For
                    // example, 400x200 rotated 90 degrees maps to left 100, top -100, so it is
                    // translated by (-100, 100).
                    matrix.mapRect(updated)
                    if (!(updated.left == 0.0f && updated.top == 0.0f)) {
                        matrix.postTranslate(-updated.left, -updated.top)
                    }
                    val original = currentBitmap
                    // The destination keeps the source width and height for 0 and 180 degrees and
                    // swaps them for 90 and 270. Its config falls back to ARGB_8888 when the
                    // decoded bitmap reports none.
                    val resizeTarget = mirrored != 90 && mirrored != 270
                    val config_3 = if (resizeTarget) {
                        val height = currentBitmap.getWidth()
                        val width = currentBitmap.getHeight()
                        val config = original.getConfig() ?: Bitmap.Config.ARGB_8888
                        Bitmap.createBitmap(height, width, config)
                    } else {
                        val width_1 = currentBitmap.getWidth()
                        val height_1 = currentBitmap.getHeight()
                        val config = original.getConfig() ?: Bitmap.Config.ARGB_8888
                        Bitmap.createBitmap(height_1, width_1, config)
                    }
                    val canvas = Canvas(config_3)
                    canvas.drawBitmap(currentBitmap, matrix, DecodePaints.paint)
                    // The decoded bitmap is recycled once drawn, so only the transformed copy
                    // leaves this branch.
                    currentBitmap.recycle()
                    val dstBitmap = config_3
                    currentBitmap = dstBitmap
                }
                // The flag is true when the image was sampled down or density-scaled, so the
                // drawable may not match the source's full resolution.
                return DecodeResult(BitmapDrawable(userCtx.getResources(), currentBitmap), options.inSampleSize > 1 || options.inScaled)
            }
            9 -> {
                // Each call produces a new random identifier.
                return UUID.randomUUID().toString()
            }
            10 -> {
                val o = (t as TypeDescriptor)
                return DescriptorHashes.hashCodeOf(o, o.typeParameters)
            }
            11 -> {
                // The remote flag defaults to true, in which case the start tab is TODAY; only an
                // explicit false gives HOME.
                return if (((t as StartTabProvider).dependencies.remoteConfig as RemoteConfigReader).getBoolean(BooleanRemoteConfig(RemoteConfigKey.HOME_TAB_TODAY_ENABLED, true, 4))) StartTab.TODAY else StartTab.HOME
            }
            12 -> {
                val stateHolder = (t as ViewStateHolder)
                val onScroll = stateHolder.state.size
                // Copies the two size components into a new IntPair.
                return IntPair(onScroll.first, onScroll.second)
            }
            13 -> {
                val incremental_1 = (t as r_2)
                var user_1: String = ""
                val memoryVerifier = incremental_1.b as String
                var code_1: CodeVerifier? = null
                // A verifier is looked up in this order: a non-empty in-memory value, then a
                // stored value only if the persist feature flag is on, and otherwise an EMPTY
                // verifier.
                if (!(memoryVerifier.length == 0)) {
                    code_1 = CodeVerifier(incremental_1.b as String, CodeVerifierSource.MEMORY)
                } else if ((incremental_1.e as FeatureFlagReader).isEnabled(AuthFeature.OAUTH_PKCE_VERIFIER_PERSIST_ENABLED)) {
                    // A missing stored value is treated the same as an empty one and ends in the
                    // EMPTY source.
                    val onScroll_1 = (incremental_1.d as KeyValueStore).getString("key_oauth_code_verifier", null) ?: ""
                    if (!(onScroll_1.length == 0)) {
                        code_1 = CodeVerifier(onScroll_1, CodeVerifierSource.STORAGE)
                    } else {
                        code_1 = CodeVerifier(user_1, CodeVerifierSource.EMPTY)
                    }
                } else {
                    code_1 = CodeVerifier(user_1, CodeVerifierSource.EMPTY)
                }
                return code_1
            }
            14 -> {
                return ((t as SegmentStoreHolder).store as SegmentStore).currentSegments()
            }
            15 -> {
                // This branch and the next two only build log message strings from the target;
                // nothing is logged here.
                val onScroll = "SegmentEventProcessor::setSegmentState - old segments: " + (t as SegmentEventProcessor).segments
                return onScroll
            }
            16 -> {
                val onScroll = "SegmentEventProcessor::queryState " + (t as SegmentQuery)
                return onScroll
            }
            17 -> {
                val onScroll = "SegmentEventProcessor::setSegmentState - new segments: " + (t as Set<*>)
                return onScroll
            }
            18 -> {
                val loader = (t as RetryableLoader)
                // A retry happens only when the current state is LoadFailed; in any other state
                // the call does nothing.
                if (loader.state.value is LoadFailed) {
                    Logger.instance.log("Retry")
                    loader.retry()
                }
                return Unit
            }
            19 -> {
                val navigator = NavigatorLookup.findNavigator((t as TextSizeSettingFragment))
                // A HostScreenNavigator is popped through NavigationController's static
                // popBackStack; any other navigator is popped directly.
                if (navigator is HostScreenNavigator) {
                    NavigationController.popBackStack((navigator as HostScreenNavigator))
                } else {
                    navigator.popBackStack()
                }
                return Unit
            }
            20 -> {
                (t as PendingTask).run()
                return Unit
            }
            21 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = (t as (String, String) -> Any?)
                // The callback always receives the same two fixed arguments.
                callback.invoke("compact", "chapters")
                return Unit
            }
            22 -> {
                val onScroll = (t as NavHostFragment)
                val f = onScroll.A()
                // If A() returns null, the branch stops with IllegalStateException before any
                // navigator is built.
                if (!(f != null)) {
                    throw IllegalStateException("NavController cannot be created before the fragment is attached")
                }
                val incremental = HostScreenNavigator(f)
                // The lifecycle owner and view model store are attached before navigators are
                // added or a graph is set.
                incremental.setLifecycleOwner(onScroll)
                incremental.setViewModelStore(onScroll.viewModelStore)
                val registerOnBackPressed = incremental.controller
                val navigatorProvider = registerOnBackPressed.navigatorProvider
                // The dialog and fragment navigators are registered before state is restored or a
                // graph is set, so destinations of those kinds can be resolved.
                navigatorProvider.addNavigator(DialogScreenNavigator(onScroll.l0(), onScroll.z()))
                val s = registerOnBackPressed.navigatorProvider
                val requiredContext = onScroll.l0()
                val childFragmentManager = onScroll.z()
                var containerId = onScroll.B
                // A container id of 0 or -1 is replaced with the default nav host container id.
                if (containerId == 0 || containerId == -1) {
                    containerId = R.id_2.nav_host_fragment_container
                }
                s.addNavigator(FragmentScreenNavigator(requiredContext, childFragmentManager, containerId))
                // Saved controller state is restored when present. A SavedStateThunk is then
                // registered under the same key so the state is saved again later.
                val savedState = onScroll.H0.b.a("android-support-nav:fragment:navControllerState")
                if (savedState != null) {
                    incremental.restoreState(savedState)
                }
                onScroll.H0.b.c("android-support-nav:fragment:navControllerState", SavedStateThunk(incremental, 5))
                val savedGraphState = onScroll.H0.b.a("android-support-nav:fragment:graphId")
                if (savedGraphState != null) {
                    onScroll.P0 = savedGraphState.getInt("android-support-nav:fragment:graphId")
                }
                onScroll.H0.b.c("android-support-nav:fragment:graphId", SavedStateThunk(onScroll, 6))
                // A graph id restored from saved state into P0 takes priority. Otherwise the graph
                // id and start destination arguments come from the fragment arguments, and a graph
                // id of 0 leaves the graph unset.
                if (onScroll.P0 != 0) {
                    val graphInflater = onScroll.P0
                    val graphInflater_1 = incremental.graphInflater.value.inflate(graphInflater)
                    registerOnBackPressed.setGraph(graphInflater_1, null)
                } else {
                    val arguments = onScroll.g_2
                    val graphId = if (arguments != null) arguments.getInt("android-support-nav:fragment:graphId") else 0
                    val safeArgs = if (arguments != null) arguments.getBundle("android-support-nav:fragment:startDestinationArgs") else null
                    if (graphId != 0) {
                        val graphInflater_1 = incremental.graphInflater.value.inflate(graphId)
                        registerOnBackPressed.setGraph(graphInflater_1, safeArgs)
                    }
                }
                return incremental
            }
            23 -> {
                return (t as DownloadLogSwitch).remoteConfig.isEnabled(RemoteConfigKey.ENG_DOWNLOAD_MANAGER_LOG_ENABLED)
            }
            24 -> {
                // Looks up the notification system service on each call and casts it to
                // NotificationManager.
                return (t as DownloadNotifications).context.getSystemService("notification") as NotificationManager
            }
            25 -> {
                val bytes = (t as ByteArray)
                // Each call returns a new accumulator holding the given bytes.
                val accumulator = ByteAccumulator()
                ByteWrites.write(accumulator, bytes)
                return accumulator
            }
            26 -> {
                return (t as ValueSource).produce()
            }
            27 -> {
                (t as CloseableResource).close()
                return Unit
            }
            28 -> {
                val actionIntent = (t as RemoteAction).getActionIntent()
                // On API 34 and above, an options bundle passed through ActivityOptionsAdjuster is
                // sent, and a cancelled intent is logged instead of thrown. Below 34, a cancelled
                // intent throws CanceledException to the caller.
                if (Build.VERSION.SDK_INT >= 34) {
                    try {
                        actionIntent.send(ActivityOptionsAdjuster.adjust(ActivityOptions.makeBasic()).toBundle())
                    } catch (e: PendingIntent.CanceledException) {
                        Log.e("TextClassification", "error sending pendingIntent: " + actionIntent + " error: " + e)
                    }
                } else {
                    actionIntent.send()
                }
                return Unit
            }
            else -> {
                (t as EventSink).send(ResetEvent)
                return Unit
            }
        }
    }
}
