/*
 * Routes many unrelated callbacks through one class whose fixed integer kind picks the branch each
 * interface method takes. It parses serialized AES-EAX key data into a key result, rebuilds media
 * and menu descriptors from Bundles and writes one back, quotes header values and copies
 * collections into frozen bags. Other branches log failures, pick the redirect target of 3xx
 * responses, fetch components and executors, and load optional extractor classes by reflection.
 * The only state is the kind set at construction, so calls need no particular order, and each
 * method sends codes it does not list to its own default branch.
 */
package app.dispatch27

import aead.EaxParameters
import aead.EaxVariant
import android.net.Uri
import android.os.BaseBundle
import android.os.Bundle
import android.support.v4.media.session.b_2
import app.concurrent2.Callback2
import app.concurrent2.CompletionResolver
import app.network.request.Dispatcher2
import base.KeyBuilder
import base.ValueSource
import checks.Bounds
import collect.ArrayFrozenList
import collect.CountEntry
import collect.CountMap
import collect.CountedCollection
import collect.FrozenBag
import collect.FrozenBagBuilder
import collect.FrozenList
import collect.FrozenSetBase
import collect.HashFrozenBag
import com.google.android.gms.internal.ads.vh0_2
import com.google.crypto.tink.internal.e_2
import com.google.crypto.tink.internal.s_2
import com.google.crypto.tink.shaded.protobuf.b0_2
import com.google.crypto.tink.shaded.protobuf.h_2
import com.google.crypto.tink.shaded.protobuf.n_2
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.urbanairship.UAirship
import com.urbanairship.actions.WalletLoadingActivity
import components.DependencySource
import components.InstanceFactory
import components.LazyRef
import concurrency.MainThreadExecutor
import app.feedback.DiagnosticsStore
import extractor.StreamExtractor
import io.reactivex.functions.Function
import keys.KeyResult
import listener.Event
import listener.EventSink
import mapping.FloatMapper
import app.notify.MultiNotificationHandler
import player.ClassAnchor
import player.LibraryInfo
import proto.EaxKeyMessage
import proto.PrefixType
import push.PushComponent
import result.ErrorResult
import secret.ByteBlock
import secret.KeyMaterial
import source.SourceItem
import supply.InstanceSupplier
import tasks.FailureListener
import text.TokenChars
import timing.TimedValue
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Objects
import java.util.concurrent.ScheduledExecutorService

/**
 * Each method reads kind against its own set of codes, so one code means different things in
 * different methods; for example 6 and 7 only matter to onFailure, and 27 only to
 * createExtractorConstructor.
 */
class MultiDispatcher(val kind: Int) : ValueSource, FailureListener, EventSink, Dispatcher2,
    InstanceSupplier, InstanceFactory, CompletionResolver, Function<Any?, Any?>, FloatMapper,
    e_2 {
    /**
     * Kinds 6 and 7 report a failed review request and a failed review flow through b_2.t,
     * wrapping the cause in a new Exception so both messages survive; every other kind writes a
     * settings-fetch error to the error log with the original exception.
     */
    override fun onFailure(e: Exception) {
        when (kind) {
            6 -> b_2.t(
                "BELMETOR-Surveys",
                "Requesting Google Play In-app review failed",
                Exception("GooglePlay in-app review request failed", e)
            )

            7 -> b_2.t(
                "BELMETOR-Surveys",
                "Showing Google Play In-app review failed",
                Exception("GooglePlay in-app review flow request failed", e)
            )

            else -> {
                LogInstrumentation.e(
                    "FirebaseCrashlytics",
                    "Error fetching settings.",
                    e
                )
            }
        }
    }

    /**
     * Accepts only the AES-EAX type URL, key version 0, key sizes of 16, 24 or 32 bytes and IV
     * sizes of 12 or 16 bytes, and always fixes the tag size at 16. A wrong URL throws
     * IllegalArgumentException, not GeneralSecurityException, so callers catching only the latter
     * will not see it.
     */
    @Throws(GeneralSecurityException::class)
    override fun a(serialization: s_2): KeyResult {
        if (serialization.a_3 != "type.googleapis.com/google.crypto.tink.AesEaxKey") {
            throw IllegalArgumentException(
                "Wrong type URL in call to AesEaxParameters.parseParameters"
            )
        }
        try {
            // The extension registry from n_2.a() is passed to the parser; a protobuf parse
            // failure (b0_2) is caught below and rethrown as a GeneralSecurityException without
            // its cause.
            val keyMessage =
                EaxKeyMessage.parseFrom(serialization.c as h_2, n_2.a())
            if (keyMessage.keyVersion() != 0) throw GeneralSecurityException("Only version 0 keys are accepted")
            var variant = EaxVariant.NO_PREFIX
            val size = keyMessage.keyValue().size()
            // InvalidAlgorithmParameterException extends GeneralSecurityException, so this reaches
            // the caller unchanged rather than being caught below. Example: a 20-byte key fails
            // here with "Invalid key size 20".
            if (size != 16 && size != 24 && size != 32) {
                throw InvalidAlgorithmParameterException(
                    String.format(
                        "Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                        *arrayOf<Any?>(size)
                    )
                )
            }
            val ivSize = keyMessage.params().ivSize()
            if (ivSize != 12 && ivSize != 16) {
                throw GeneralSecurityException(
                    String.format(
                        "Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes",
                        *arrayOf<Any?>(ivSize)
                    )
                )
            }
            val prefixType = serialization.e as PrefixType
            // Enum ordinal decides the output prefix: 1 gives TINK, 2 and 4 both give CRUNCHY, 3
            // keeps the NO_PREFIX default, and any other ordinal, including 0, is rejected.
            when (prefixType.ordinal) {
                1 -> variant = EaxVariant.TINK
                2 -> variant = EaxVariant.CRUNCHY
                3 -> {}
                4 -> variant = EaxVariant.CRUNCHY
                else -> throw GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.number())
            }
            val parameters = EaxParameters(
                size,
                ivSize,
                16,
                variant
            )
            val builder = KeyBuilder(20)
            builder.keyBytes = null
            builder.idRequirement = null
            builder.parameters = parameters
            // The key bytes are copied into a fresh ByteBlock, so later changes to the parsed
            // message's buffer do not reach the built key.
            val bs = keyMessage.keyValue().o()
            builder.keyBytes = KeyMaterial(ByteBlock.copyOf(bs), 0)
            // The id requirement comes straight from the serialization and may be null.
            builder.idRequirement = serialization.f as Int?
            return builder.build()
        } catch (exception: b0_2) {
            throw GeneralSecurityException("Parsing AesEaxcKey failed")
        }
    }

    /**
     * Kinds 0, 1, 3 and 5 rebuild objects from their inputs, 2 writes one to a Bundle, 4 quotes a
     * string, 15 and 16 read single values, and every other kind wraps the input, which must then
     * be a Throwable, in an ErrorResult.
     */
    override fun apply(input: Any?): Any? {
        var bundle: Bundle
        when (kind) {
            0 -> {
                val bundle2 = input as Bundle
                // The URI is required; a Bundle without it fails here with a NullPointerException,
                // while the two limits default to 0 and the string fields to null.
                val uri = bundle2.getParcelable<Uri>(ItemCache.URI_KEY)!!
                val systemId = bundle2.getString(ItemCache.SYSTEM_ID_KEY)
                val campaignId = bundle2.getString(ItemCache.CAMPAIGN_ID_KEY)
                val impressionLimit = bundle2.getInt(ItemCache.IMPRESSION_LIMIT_KEY, 0)
                val clickLimit = bundle2.getInt(ItemCache.CLICK_LIMIT_KEY, 0)
                val clickLimitStamp = bundle2.getString(ItemCache.CLICK_LIMIT_STAMP_KEY)
                val impressionLimitStamp = bundle2.getString(ItemCache.IMPRESSION_LIMIT_STAMP_KEY)
                val configBuilder = vh0_2(uri)
                configBuilder.a = TextNormalizer.normalize(systemId)
                configBuilder.b = campaignId
                configBuilder.c = impressionLimit
                configBuilder.d = clickLimit
                configBuilder.e = clickLimitStamp
                configBuilder.f = impressionLimitStamp
                return ItemCache(configBuilder)
            }

            // Every field not present in the Bundle falls back to the matching value of
            // ContextMenuItems.DEFAULT, so an empty Bundle yields a copy of the defaults.
            1 -> {
                val bundle2 = input as Bundle
                val chapterBody = ContextMenuItems.DEFAULT
                val menuItemsBuilder = ChapterBodyItemsKt()
                val classLoader = ClassAnchor::class.java.classLoader
                val libraryTag = LibraryInfo.TAG
                // The class loader is set before any parcelable is read, so that drm data and
                // nested label Bundles can be unparcelled.
                bundle2.classLoader = classLoader
                val id = bundle2.getString(ContextMenuItems.FIELD_ID)
                menuItemsBuilder.id = id ?: chapterBody.id
                val text = bundle2.getString(ContextMenuItems.FIELD_LABEL)
                menuItemsBuilder.label = text ?: chapterBody.label
                // A missing label list gives the shared empty list; in a present list each entry
                // must carry a value string, while its language may be null.
                val items = bundle2.getParcelableArrayList<Bundle>(ContextMenuItems.FIELD_LABELS)
                menuItemsBuilder.labels = FrozenList.copyOf(
                    if (items == null) ArrayFrozenList.EMPTY
                    else {
                        val labelsBuilder = FrozenList.builder()
                        for (i in items.indices) {
                            val bundle3 = items[i] as BaseBundle
                            labelsBuilder.add(
                                YItem(
                                    bundle3.getString(YItem.FIELD_LANGUAGE),
                                    bundle3.getString(YItem.FIELD_VALUE)!!
                                )
                            )
                        }
                        labelsBuilder.build()
                    }
                )
                menuItemsBuilder.language = bundle2.getString(ContextMenuItems.FIELD_LANGUAGE) ?: chapterBody.language
                menuItemsBuilder.selectionFlags = bundle2.getInt(ContextMenuItems.FIELD_SELECTION_FLAGS, chapterBody.selectionFlags)
                menuItemsBuilder.roleFlags = bundle2.getInt(ContextMenuItems.FIELD_ROLE_FLAGS, chapterBody.roleFlags)
                menuItemsBuilder.weight = bundle2.getFloat(ContextMenuItems.FIELD_WEIGHT, chapterBody.weight)
                menuItemsBuilder.auxiliaryTrackType = bundle2.getInt(ContextMenuItems.FIELD_AUXILIARY_TRACK_TYPE, chapterBody.auxiliaryTrackType)
                menuItemsBuilder.averageBitrate = bundle2.getInt(ContextMenuItems.FIELD_AVERAGE_BITRATE, chapterBody.averageBitrate)
                menuItemsBuilder.peakBitrate = bundle2.getInt(ContextMenuItems.FIELD_PEAK_BITRATE, chapterBody.peakBitrate)
                menuItemsBuilder.codecs = bundle2.getString(ContextMenuItems.FIELD_CODECS) ?: chapterBody.codecs
                menuItemsBuilder.alternateCodecs = bundle2.getString(ContextMenuItems.FIELD_ALTERNATE_CODECS) ?: chapterBody.alternateCodecs
                menuItemsBuilder.containerMimeType = TextNormalizer.normalize(
                    bundle2.getString(ContextMenuItems.FIELD_CONTAINER_MIME_TYPE) ?: chapterBody.containerMimeType
                )
                menuItemsBuilder.sampleMimeType = TextNormalizer.normalize(
                    bundle2.getString(ContextMenuItems.FIELD_SAMPLE_MIME_TYPE) ?: chapterBody.sampleMimeType
                )
                menuItemsBuilder.maxInputSize = bundle2.getInt(ContextMenuItems.FIELD_MAX_INPUT_SIZE, chapterBody.maxInputSize)
                val initializationData = ArrayList<ByteArray>().also { menuItemsBuilder.initializationData = it }
                var i2 = 0
                // Entries are stored under consecutive base-36 suffixes until the first missing one
                do {
                    val key = ContextMenuItems.FIELD_INITIALIZATION_DATA + "_" + Integer.toString(i2, 36)
                    val byteArray = bundle2.getByteArray(key) ?: break
                    initializationData.add(byteArray)
                    i2++
                } while (true)

                // A rate of zero or below, including an explicit 0, is stored as -1, so only
                // positive rates survive.
                val frameRate = bundle2.getFloat(ContextMenuItems.FIELD_FRAME_RATE, chapterBody.frameRate)
                menuItemsBuilder.setFrameRate(
                    if (frameRate <= 0.0f) -1.0f else frameRate
                )
                // Drm data and projection data have no default and stay null when their keys are
                // absent.
                menuItemsBuilder.drmData = bundle2.getParcelable(ContextMenuItems.FIELD_DRM_DATA)
                menuItemsBuilder.subsampleOffsetUs = bundle2.getLong(ContextMenuItems.FIELD_SUBSAMPLE_OFFSET_US, chapterBody.subsampleOffsetUs)
                menuItemsBuilder.width = bundle2.getInt(ContextMenuItems.FIELD_WIDTH, chapterBody.width)
                menuItemsBuilder.height = bundle2.getInt(ContextMenuItems.FIELD_HEIGHT, chapterBody.height)
                menuItemsBuilder.decodedWidth = bundle2.getInt(ContextMenuItems.FIELD_DECODED_WIDTH, chapterBody.decodedWidth)
                menuItemsBuilder.decodedHeight = bundle2.getInt(ContextMenuItems.FIELD_DECODED_HEIGHT, chapterBody.decodedHeight)
                menuItemsBuilder.videoFlags = bundle2.getInt(ContextMenuItems.FIELD_VIDEO_FLAGS, chapterBody.videoFlags)
                menuItemsBuilder.rotationDegrees = bundle2.getInt(ContextMenuItems.FIELD_ROTATION_DEGREES, chapterBody.rotationDegrees)
                menuItemsBuilder.hasPreroll = bundle2.getBoolean(ContextMenuItems.FIELD_HAS_PREROLL, chapterBody.hasPreroll)
                menuItemsBuilder.pixelRatio = bundle2.getFloat(ContextMenuItems.FIELD_PIXEL_RATIO, chapterBody.pixelRatio)
                menuItemsBuilder.projectionData = bundle2.getByteArray(ContextMenuItems.FIELD_PROJECTION_DATA)
                menuItemsBuilder.stereoMode = bundle2.getInt(ContextMenuItems.FIELD_STEREO_MODE, chapterBody.stereoMode)
                menuItemsBuilder.maxSubLayers = bundle2.getInt(ContextMenuItems.FIELD_MAX_SUB_LAYERS, chapterBody.maxSubLayers)
                // The color spec is set only when its sub-Bundle exists; inside it each missing
                // int becomes -1 and missing HDR info becomes null.
                bundle2.getBundle(ContextMenuItems.FIELD_COLOR_SPEC)?.let {
                    menuItemsBuilder.colorSpec = ColorSpec(
                        it.getInt(ColorSpec.FIELD_COLOR_SPACE, -1),
                        it.getInt(ColorSpec.FIELD_COLOR_RANGE, -1),
                        it.getInt(ColorSpec.FIELD_COLOR_TRANSFER, -1),
                        it.getByteArray(ColorSpec.FIELD_HDR_INFO),
                        it.getInt(ColorSpec.FIELD_LUMA_BITDEPTH, -1),
                        it.getInt(ColorSpec.FIELD_CHROMA_BITDEPTH, -1)
                    )
                }
                menuItemsBuilder.channelCount = bundle2.getInt(ContextMenuItems.FIELD_CHANNEL_COUNT, chapterBody.channelCount)
                menuItemsBuilder.audioFlags = bundle2.getInt(ContextMenuItems.FIELD_AUDIO_FLAGS, chapterBody.audioFlags)
                menuItemsBuilder.sampleRate = bundle2.getInt(ContextMenuItems.FIELD_SAMPLE_RATE, chapterBody.sampleRate)
                menuItemsBuilder.pcmEncoding = bundle2.getInt(ContextMenuItems.FIELD_PCM_ENCODING, chapterBody.pcmEncoding)
                menuItemsBuilder.encoderDelay = bundle2.getInt(ContextMenuItems.FIELD_ENCODER_DELAY, chapterBody.encoderDelay)
                menuItemsBuilder.encoderPadding = bundle2.getInt(ContextMenuItems.FIELD_ENCODER_PADDING, chapterBody.encoderPadding)
                menuItemsBuilder.accessibilityChannel = bundle2.getInt(ContextMenuItems.FIELD_ACCESSIBILITY_CHANNEL, chapterBody.accessibilityChannel)
                menuItemsBuilder.tileCountHorizontal = bundle2.getInt(ContextMenuItems.FIELD_TILE_COUNT_HORIZONTAL, chapterBody.tileCountHorizontal)
                menuItemsBuilder.tileCountVertical = bundle2.getInt(ContextMenuItems.FIELD_TILE_COUNT_VERTICAL, chapterBody.tileCountVertical)
                menuItemsBuilder.cryptoType = bundle2.getInt(ContextMenuItems.FIELD_CRYPTO_TYPE, chapterBody.cryptoType)
                return ContextMenuItems(menuItemsBuilder)
            }

            // Writes the same four keys that kind 3 reads back, then leaves the when and returns
            // the Bundle at the end of the method.
            2 -> {
                bundle = Bundle()
                val item = input as SearchIconContent
                bundle.putBundle(
                    SearchIconContent.FIELD_GROUP,
                    item.group.toBundle()
                )
                bundle.putIntArray(
                    SearchIconContent.FIELD_SUPPORT_LEVELS,
                    item.supportLevels
                )
                bundle.putBooleanArray(
                    SearchIconContent.FIELD_SELECTED, item.selected
                )
                bundle.putBoolean(
                    SearchIconContent.FIELD_ADAPTIVE, item.adaptive
                )
            }

            3 -> {
                val bundle2 = input as Bundle
                // The group sub-Bundle is required and fails with a NullPointerException when
                // absent.
                val accountInfo = AccountInfo.fromBundle(
                    bundle2.getBundle(
                        SearchIconContent.FIELD_GROUP
                    )!!
                )
                val intArray = bundle2.getIntArray(SearchIconContent.FIELD_SUPPORT_LEVELS)
                // Missing arrays are replaced by all-zero and all-false arrays sized to the
                // group's length, so both arrays match the group when the Bundle omits them.
                val defaultSupportLevels = IntArray(accountInfo.length)
                val supportLevels = intArray ?: defaultSupportLevels
                val booleanArray = bundle2.getBooleanArray(SearchIconContent.FIELD_SELECTED)
                val defaultSelected = BooleanArray(accountInfo.length)
                val selected = booleanArray ?: defaultSelected
                val adaptive = bundle2.getBoolean(SearchIconContent.FIELD_ADAPTIVE, false)
                return SearchIconContent(
                    accountInfo,
                    adaptive,
                    supportLevels,
                    selected
                )
            }

            // A value made only of token characters is returned unchanged; otherwise it is wrapped
            // in double quotes. Example: an empty string becomes two quote characters.
            4 -> {
                var str: String = input as String
                val tokenFilter = TokenChars.TOKEN_FILTER
                // Quote the value when it is empty or holds a char outside the token set
                if (!(str.length - 1 downTo 0).all { tokenFilter.matches(str[it]) } || str.isEmpty()) {
                    str = StringBuilder(str.length + 16).run {
                        append('"')
                        for (index in 0..<str.length) {
                            val ch = str[index]
                            // Only carriage return, backslash and double quote get a backslash
                            // before them; every other character, newline included, is copied as
                            // is.
                            if (ch == '\r' || ch == '\\' || ch == '"') append('\\')
                            append(ch)
                        }
                        append('"')
                        toString()
                    }
                }
                return str
            }

            // Copies any collection into a HashFrozenBag, returning inputs that are already
            // FrozenBag instances unchanged.
            5 -> {
                val iterable = input as Collection<*>
                val capacityHint = FrozenBag.CAPACITY_HINT
                if (iterable is FrozenBag) return iterable
                val isCounted = iterable is CountedCollection
                // A counted collection presizes the map to its number of distinct elements; any
                // other collection starts from a capacity of 11.
                val expectedSize =
                    if (isCounted) {
                        ((iterable as CountedCollection).elementSet() as FrozenSetBase).size()
                    } else {
                        11
                    }
                val copiedOnWrite =
                    FrozenBagBuilder().also { it.buildInvoked = false }
                val immutable =
                    CountMap().also {
                        it.init(expectedSize)
                    }
                copiedOnWrite.contents = immutable
                if (isCounted) {
                    val counted = iterable as CountedCollection
                    // When the source is a HashFrozenBag its keys and values arrays are read in
                    // parallel by index instead of going through an entry set.
                    val inner2 = if (counted is HashFrozenBag) counted.contents else null
                    if (inner2 != null) {
                        immutable.ensureCapacity(maxOf(immutable.size, inner2.size))
                        // Index -1 means done, so an empty source skips the loop. Example: keys
                        // [x, y] with values [2, 1] add two copies of x, then one of y, and index
                        // becomes -1 once it reaches 2.
                        var index = if (inner2.size == 0) -1 else 0
                        while (index >= 0) {
                            Bounds.checkElementIndex(
                                index,
                                inner2.size
                            )
                            val element = inner2.keys[index]
                            Bounds.checkElementIndex(
                                index,
                                inner2.size
                            )
                            copiedOnWrite.addCopies(
                                inner2.values[index],
                                element
                            )
                            index++
                            if (index < inner2.size) continue
                            index = -1
                        }
                    } else {
                        val entries = counted.entrySet()
                        val contents = copiedOnWrite.contents
                        contents.ensureCapacity(maxOf(contents.size, entries.size))
                        // Each entry adds its element count times at once, so duplicates are never
                        // added one by one.
                        for (entry in counted.entrySet() as Iterable<CountEntry>) {
                            val element = entry.element
                            copiedOnWrite.addCopies(
                                entry.count(),
                                element
                            )
                        }
                    }
                } else for (it in iterable) copiedOnWrite.add(it)
                Objects.requireNonNull(copiedOnWrite.contents)
                // An empty result returns the shared EMPTY bag; otherwise buildInvoked is set
                // before the contents are handed to the new bag.
                return if (copiedOnWrite.contents.size == 0) HashFrozenBag.EMPTY
                else {
                    copiedOnWrite.buildInvoked = true
                    HashFrozenBag(copiedOnWrite.contents)
                }
            }

            15 -> return (input as SourceItem).value
            // The result is a Long: 0L when timeUs equals -9223372036854775807, otherwise timeUs
            // itself.
            16 -> return if ((input as TimedValue).timeUs == -9223372036854775807L) 0L else input.timeUs
            else -> return ErrorResult(input as Throwable)
        }
        return bundle
    }

    /**
     * Returns its input unchanged for every kind.
     */
    override fun map(value: Float): Float {
        return value
    }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * Kind 27 returns null when the FLAC library reports it is not available, otherwise the
     * FlacExtractor constructor that takes one int; every other kind returns MidiExtractor's
     * no-argument constructor. A class missing from the classpath throws ClassNotFoundException
     * rather than returning null.
     */
    fun createExtractorConstructor(): Constructor<out StreamExtractor>? {
        var flag = true
        var constructor: Constructor<out StreamExtractor>? = null
        when (kind) {
            27 -> {
                val flacLibrary = Class.forName(
                    "androidx.media3.decoder.flac.FlacLibrary"
                )
                // Only a result equal to Boolean true counts as available; false or null both lead
                // to a null constructor.
                if (true != flacLibrary.getMethod("isAvailable", *arrayOfNulls<Class<*>?>(0)).invoke(
                        null,
                        *arrayOfNulls<Any?>(0)
                    )
                ) flag = false
                if (flag) {
                    constructor =
                        Class.forName(
                            "androidx.media3.decoder.flac.FlacExtractor"
                        ).asSubclass(
                            StreamExtractor::class.java
                        )
                            .getConstructor(Int::class.javaPrimitiveType)
                }
            }

            else -> {
                constructor = Class.forName(
                    "androidx.media3.decoder.midi.MidiExtractor"
                ).asSubclass(StreamExtractor::class.java).getConstructor()
            }
        }
        return constructor
    }

    /**
     * Example: status 302 gives 302 / 100 = 3, so the Location header value is returned; 200 or
     * 404 return null, as does a redirect without that header. The body is ignored.
     */
    override fun dispatch(status: Int, body: String, map: LinkedHashMap<*, *>): Any? {
        WalletLoadingActivity.F
        return if (status / 100 == 3) {
            map["Location"] as String?
        } else {
            null
        }
    }

    override fun onEvent(event: Event) {}

    /**
     * Kinds 9 and 11 return the same component; kind 12 and the default branch build a new wrapper
     * on every call, each paired with its provider's job dispatcher.
     */
    override fun get(): Any {
        val context = UAirship.i()
        val notificationProvider: PushComponent
        when (kind) {
            9 -> {
                return context.u
            }

            10 -> {
                return context.k
            }

            11 -> {
                return context.u
            }

            12 -> {
                val diagnosticsStore = context.j
                val executor = diagnosticsStore.jobDispatcher
                return DiagnosticsStore(diagnosticsStore, executor)
            }

            else -> {
                notificationProvider = context.t
                val executor = notificationProvider.jobDispatcher
                return MultiNotificationHandler(
                    notificationProvider,
                    executor
                )
            }
        }
    }


    /**
     * Always fails the completer with an IllegalStateException and returns only a label string, so
     * nothing waiting on the completer can succeed.
     */
    override fun attachCompleter(completer: Callback2): Any {
        completer.setException(
            IllegalStateException(
                "Expedited WorkRequests require a ListenableWorker to provide an implementation for" + "`getForegroundInfoAsync()`"
            )
        )
        return "default failing getForegroundInfoAsync"
    }

    /**
     * Kinds 17, 18 and 19 take the executors held in ExecutorsRegistrar.a, c and b; any other kind
     * gets the main thread executor.
     */
    override fun create(container: DependencySource?): Any {
        val executor = when (kind) {
            17 -> ExecutorsRegistrar.a.get() as ScheduledExecutorService
            18 -> ExecutorsRegistrar.c.get() as ScheduledExecutorService
            19 -> ExecutorsRegistrar.b.get() as ScheduledExecutorService
            else -> {
                val lazyValue: LazyRef = ExecutorsRegistrar.a
                MainThreadExecutor.INSTANCE
            }
        }
        return executor
    }

    /**
     * The owner argument is dropped; only kind is kept.
     */
    constructor(owner: Any?, kind: Int) : this(kind)
}
