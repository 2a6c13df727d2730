/*
 * Pairs two untyped values, primary and secondary, with an integer kind, and implements many
 * unrelated interfaces on that one pair. Each constructor fixes kind and fills the pair with its
 * own combination, for example a view and a lazy input-method lookup for kind 0, two parsed size
 * dimensions for kind 13, or a lifecycle-to-RequestManager map and a factory for kind 23. Each
 * method casts primary and secondary to the types it needs, so it only works on a holder built by
 * the matching constructor; on any other holder the casts throw. getData, getEventType, runSuspend
 * and toString also branch on kind to choose which value to read.
 */
package app.core9

import adfactory.AdFactory
import admodel.AdModel
import ads.model.AdParam
import admodel.DefaultAdModel
import android.content.Context
import android.content.res.Resources
import android.graphics.ImageDecoder
import android.graphics.Rect
import android.graphics.drawable.AnimatedImageDrawable
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Lifecycle
import animatedresource.AnimatedDrawableResource
import appsetclient.AppSetIdClientImpl
import appsetclient.AppSetIdStore
import appsetfallback.AppSetFallbackContinuation
import app.queue.AudioTrackRepository
import availability.ApiAvailability
import backgroundwork.BackgroundProvider
import calendar.CalendarStatusUseCase
import checks.Checks
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.google.android.gms.appset.AppSetIdClient
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.internal.ads.e2_2
import com.google.android.gms.internal.ads.eq0_2
import com.google.android.gms.internal.ads.f2_2
import com.google.android.gms.internal.ads.gb0_2
import com.google.android.gms.internal.ads.ld1_2
import com.google.android.gms.internal.ads.p2_2
import com.google.android.gms.internal.ads.s00
import com.google.android.gms.internal.ads.s2
import com.google.android.gms.internal.ads.sk0_2
import com.google.android.gms.internal.ads.yp0_2
import com.google.android.gms.internal.ads.z3_2
import com.google.android.gms.internal.ads.z9_2
import com.google.android.gms.internal.ads.zo0_2
import com.google.android.gms.tasks.Task
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import config.ConfigService
import config.RemoteConfigService
import consent.ConsentRepository
import crashfiles.CrashFileStore
import app.flow.collect.DataStoreHelper
import app.flow.collect.DataStoreKeys
import dberror.WriteError
import dblogging.OperationLogger
import dbrepo.SyncRepo
import dbsync.AckWriteCallable
import dbsync.PendingWrite
import dbsync.SyncTree
import dbwrite.WriteResultListener
import decodelistener.SizedHeaderListener
import decodeoptions.DecodeOptions
import deeplink.DeepLinkValueNormaliser
import app.dialog.AlertDialogManager
import ecpoint.PartialXyzt
import eventrepo.EventRepository
import eventrouting.EventListener
import eventrouting.EventRouter
import fragments.HostFragmentManager
import glidelifecycle.LifecycleBridge
import glidelifecycle.RemoveManagerListener
import io.talbelia.internal.functions.a_2
import io.talbelia.internal.functions.b_2
import java.io.File
import java.io.IOException
import java.util.LinkedList
import java.util.concurrent.Future
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonMap
import com.urbanairship.json.JsonSerializable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import layoutdata.EventData
import layoutevent.LayoutEvent
import layouteventtype.LayoutEventType
import layoutsize.SizeDimension
import liskovads.LiskovAdsFactory
import login.CheckIsLoggedInUseCase
import mainthread.ThreadChecks
import metadataproto.NameStringTable
import metadataproto.QualifiedName
import metadataproto.QualifiedNameTable
import namelookup.NameLookup
import onboarding.OnboardingRepository
import playback.ObservePlaybackChapterUseCase
import reportlog.ResultLogger
import reportmodifier.PreparableModifier
import reportstate.ReportState
import spanselect.SpanSelector
import app.coroutines11.StringResourceProvider
import systemtime.SystemTimeProvider
import taskimpl.TaskExecutorHolder
import kotlinx.coroutines.scheduling.TaskImpl
import time.CurrentTimeProvider
import uploadjob.UploadJob
import uploadjob.UploadSettings
import uploadregistry.UploadServices
import uploadtask.UploadTaskResult
import uploadtask.UploadTaskRunner

open class TypedHolder : LayoutEvent, f2_2, s00, UploadTaskRunner, AdFactory, AppSetIdClient, WriteResultListener, NameLookup
{
    // Set by every constructor; the kind(Int) constructor may overwrite the value it was given.
    @JvmField
    var kind: Int = 0

    // Assigned once by a constructor; its type depends on kind.
    @JvmField
    val primary: Any?

    @JvmField
    var secondary: Any? = null

    // Stores both values as given, for kinds that have no dedicated constructor.
    constructor(kind: Int, primary: Any?, secondary: Any?)
    {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    // Same as the three-argument form, with the two values given in reverse order
    constructor(kind: Int, secondary: Any?, marker: Boolean, primary: Any?)
    {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    // Kind 29: getData returns the event data from primary and getEventType returns
    // IN_APP_PAGE_SWIPE from secondary.
    constructor(eventData: EventData)
    {
        kind = 29
        primary = eventData
        secondary = LayoutEventType.IN_APP_PAGE_SWIPE
    }

    constructor(kind: Int)
    {
        this.kind = kind
        when (kind)
        {
            // Kind 10 keeps two new empty Rect objects.
            10 ->
            {
                primary = Rect()
                secondary = Rect()
            }

            // Every other kind builds the kind-7 point holder
            else ->
            {
                this.kind = 7
                primary = eq0_2(21)
                secondary = LongArray(10)
            }
        }
    }

    // Kind 3: a() applies the adjuster's c() to each value it finds, and both a() and c() work on
    // the new sk0_2 in secondary.
    constructor(timestampAdjuster: zo0_2)
    {
        kind = 3
        primary = timestampAdjuster
        secondary = sk0_2()
    }

    // Kind 25: addListener adds listeners to the router in primary.
    constructor(eventRouter: EventRouter, background: BackgroundProvider)
    {
        kind = 25
        primary = eventRouter
        secondary = background
    }

    constructor(context: Context?, kind: Int)
    {
        this.kind = kind
        when (kind)
        {
            // Kind 9 keeps the resources and the name of the package that owns the given string
            // id, which getStringByName searches; context must not be null here.
            9 ->
            {
                Checks.checkNotNull(context)
                val resources = context!!.resources
                primary = resources
                secondary = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue)
            }

            // Kind 20 backs getAppSetIdInfo.
            20 ->
            {
                primary = AppSetIdClientImpl(context, ApiAvailability.INSTANCE)
                // One shared store, created on first use
                secondary = synchronized(AppSetIdStore::class.java) {
                    if (AppSetIdStore.instance == null)
                    {
                        AppSetIdStore.instance = AppSetIdStore(context!!.applicationContext)
                    }
                    AppSetIdStore.instance
                }
            }

            else ->
            {
                primary = context?.applicationContext
            }
        }
    }

    // Kind 24: primary is the list prepareReportModifiers reads; secondary collects what it
    // prepares, and finalizeReports waits on those.
    constructor(modifiers: ArrayList<*>)
    {
        kind = 24
        primary = modifiers
        secondary = ArrayList<Any?>()
    }

    // Builds the kind-7 holder first so that primary and secondary exist, then combines the point
    // into them.
    constructor(point: PartialXyzt) : this(7)
    {
        combineStates(this, point)
    }

    // Kind 11: read by the first branch of runSuspend.
    constructor(onboardingRepository: OnboardingRepository, checkIsLoggedInUseCase: CheckIsLoggedInUseCase)
    {
        kind = 11
        primary = onboardingRepository
        secondary = checkIsLoggedInUseCase
    }

    // Kind 12: read by shouldLimitAds.
    constructor(configService: ConfigService, consentRepository: ConsentRepository)
    {
        kind = 12
        primary = configService
        secondary = consentRepository
    }

    constructor(stringResourceProvider: StringResourceProvider, alertDialogManager: AlertDialogManager)
    {
        kind = 21
        primary = stringResourceProvider
        secondary = alertDialogManager
    }

    // Kind 26: the string and name tables read by getString, buildNameParts, canHandle and
    // getQualifiedName.
    constructor(strings: NameStringTable, qualifiedNames: QualifiedNameTable)
    {
        kind = 26
        primary = strings
        secondary = qualifiedNames
    }

    constructor(eventRepository: EventRepository, calendarStatusUseCase: CalendarStatusUseCase)
    {
        kind = 28
        primary = eventRepository
        secondary = calendarStatusUseCase
    }

    // Kind 27 keeps the time provider and a new empty insertion-ordered map.
    constructor(systemTimeProvider: SystemTimeProvider, deepLinkValueNormaliser: DeepLinkValueNormaliser)
    {
        kind = 27
        primary = systemTimeProvider
        secondary = LinkedHashMap<Any?, Any?>()
    }

    // Kind 16: runSuspend takes its else branch and saves the current time.
    constructor(dataStoreHelper: DataStoreHelper, currentTimeProvider: CurrentTimeProvider)
    {
        kind = 16
        primary = dataStoreHelper
        secondary = currentTimeProvider
    }

    // Kind 13: each side is parsed on construction, and toString prints the pair as a Size.
    constructor(width: String, height: String)
    {
        kind = 13
        primary = SizeDimension.parse(width)
        secondary = SizeDimension.parse(height)
    }

    constructor(observePlaybackChapterUseCase: ObservePlaybackChapterUseCase, audioTrackRepository: AudioTrackRepository)
    {
        kind = 14
        primary = observePlaybackChapterUseCase
        secondary = audioTrackRepository
    }

    // Kind 23: primary caches one RequestManager per lifecycle for getOrCreateRequestManager.
    constructor(factory: b_2)
    {
        kind = 23
        primary = HashMap<Lifecycle, RequestManager>()
        secondary = factory
    }

    // Kind 2 stores the event type in primary and the JSON in secondary, the reverse of kind 29,
    // which is why getData and getEventType branch on kind.
    constructor(json: JsonMap)
    {
        kind = 2
        primary = LayoutEventType.IN_APP_RESOLUTION
        secondary = json
    }

    // Kind 18: createAdFlow uses the factory and runs it on the dispatcher.
    constructor(liskovAdsFactory: LiskovAdsFactory, mainDispatcher: CoroutineDispatcher)
    {
        kind = 18
        primary = liskovAdsFactory
        secondary = mainDispatcher
    }

    // Kind 0: the input-method lookup is deferred until getInputMethodManager first runs.
    constructor(view: View)
    {
        kind = 0
        primary = view
        secondary = lazy(LazyThreadSafetyMode.NONE) {
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        }
    }

    companion object
    {
        // Throws JsonException when getString() gives null for either width or height; otherwise
        // builds the kind-13 holder from both strings.
        @JvmStatic
        @Throws(JsonException::class)
        fun parseSize(json: JsonMap): TypedHolder
        {
            val width = json.opt("width").getString()
            val height = json.opt("height").getString()

            if(width == null || height == null)
            {
                throw JsonException("Size requires both width and height!", 0)
            }

            return TypedHolder(width, height)
        }

        // Throws IOException when the decoder yields anything but an AnimatedImageDrawable; the
        // listener receives the requested width, height and options.
        @JvmStatic
        fun decodeAnimatedDrawable(firstFrameSource: ImageDecoder.Source, width: Int, height: Int, options: DecodeOptions?): AnimatedDrawableResource
        {
            val decodeDrawable = ImageDecoder.decodeDrawable(firstFrameSource, SizedHeaderListener(width, height, options))
            if (decodeDrawable !is AnimatedImageDrawable)
            {
                throw IOException("Received unexpected drawable type for animated image, failing: $decodeDrawable")
            }
            return AnimatedDrawableResource(decodeDrawable, 2)
        }

        // Needs point.xyz to be an eq0_2, point.t and the eq0_2 fields to be LongArrays, and
        // target to be a kind-7 holder; the second call's third array, targets2, is then read by
        // the third call, so the order of the four calls matters.
        @JvmStatic
        fun combineStates(target: TypedHolder, point: PartialXyzt)
        {
            val root1 = point.xyz as eq0_2
            val root2 = target.primary as eq0_2
            val roots = root2.b as LongArray
            val sampled1 = root1.b as LongArray
            val targets = point.t as LongArray
            ld1_2.I(roots, sampled1, targets)
            val roots2 = root2.c as LongArray
            val sampled2 = root1.c as LongArray
            val targets2 = root1.d as LongArray
            ld1_2.I(roots2, sampled2, targets2)
            ld1_2.I(root2.d as LongArray, targets2, targets)
            ld1_2.I(target.secondary as LongArray, sampled1, sampled2)
        }
    }

    // Ignores all four arguments and passes to listener.b.d a new map with messageType
    // validatorHtmlLoaded and the id from secondary, which is null when secondary has no id entry.
    override fun E(url: String?, statusCode: Int, message: String?, finished: Boolean)
    {
        val listener = primary as gb0_2
        val params = secondary as Map<*, *>
        val map = HashMap<String, String?>()
        map["messageType"] = "validatorHtmlLoaded"
        map["id"] = params["id"] as String?
        listener.b.d(map)
    }

    // Scans the buffered bytes for pack headers around the target time
    @Throws(IOException::class)
    override fun a(input: p2_2, targetTimeUs: Long): e2_2
    {
        // Reads no more than 20000 bytes past position: with input.s() at 150000 and position at
        // 140000 it takes 10000.
        val position = input.p()
        val bytesToSearch = Math.min(20000L, input.s() - position).toInt()
        val buffer = secondary as sk0_2
        buffer.y(bytesToSearch)
        input.P(0, bytesToSearch, buffer.a)
        var lastPackEnd = -1
        var lastScrStart = -1
        // This value means that no time has been found yet; results that carry no time use it too.
        var lastScrTimeUs = -9223372036854775807L
        while (buffer.B() >= 4)
        {
            // Anything other than start code 442 at the current offset is passed over by one byte,
            // and the check repeats.
            if (z3_2.K(buffer.b, buffer.a) != 442)
            {
                buffer.G(1)
                continue
            }
            buffer.G(4)
            val scr = z9_2.a(buffer)
            // A value equal to the no-time marker leaves the last time unchanged.
            if (scr != -9223372036854775807L)
            {
                val scrTimeUs = (primary as zo0_2).c(scr)
                // First time past the target: with none seen before, returns -1 with that time and
                // the start position; otherwise returns 0 with the offset recorded after the
                // previous time.
                if (scrTimeUs > targetTimeUs)
                {
                    if (lastScrTimeUs == -9223372036854775807L)
                    {
                        return e2_2(-1, scrTimeUs, position)
                    }
                    return e2_2(0, -9223372036854775807L, position + lastScrStart)
                }
                lastScrTimeUs = scrTimeUs
                // Close enough to stop: with target 1000000 and a found time of 950000, 950000 +
                // 100000 exceeds the target, so it returns 0 with the current offset.
                if (100000L + lastScrTimeUs > targetTimeUs)
                {
                    return e2_2(0, -9223372036854775807L, position + buffer.b)
                }
                lastScrStart = buffer.b
            }
            val limit = buffer.c
            // Skips the rest of the pack, or jumps to the limit when it is cut off
            run skip@{
                if (buffer.B() < 10)
                {
                    buffer.E(limit)
                    return@skip
                }
                buffer.G(9)
                // Only the low three bits count, so 0 to 7 further bytes are passed over.
                val stuffingLength = buffer.K() and 7
                if (buffer.B() < stuffingLength)
                {
                    buffer.E(limit)
                    return@skip
                }
                buffer.G(stuffingLength)
                if (buffer.B() < 4)
                {
                    buffer.E(limit)
                    return@skip
                }
                // A 443 start code carries a length, and that many bytes are passed over as well.
                if (z3_2.K(buffer.b, buffer.a) == 443)
                {
                    buffer.G(4)
                    val headerLength = buffer.L()
                    if (buffer.B() < headerLength)
                    {
                        buffer.E(limit)
                        return@skip
                    }
                    buffer.G(headerLength)
                }
                while (buffer.B() >= 4)
                {
                    val startCode = z3_2.K(buffer.b, buffer.a)
                    // Stops at a 442 or 441 code, or at any value whose bits above the lowest
                    // eight are not 1; 480 shifted right by 8 is 1, so it continues.
                    if (startCode == 442 || startCode == 441 || (startCode ushr 8) != 1)
                    {
                        break
                    }
                    buffer.G(4)
                    if (buffer.B() < 2)
                    {
                        buffer.E(limit)
                        break
                    }
                    val packetLength = buffer.L()
                    // Clamps to buffer.c: with offset 100, length 500 and c at 300 it passes 300.
                    buffer.E(Math.min(buffer.c, buffer.b + packetLength))
                }
            }
            // Remembered so that a scan ending without a decision can report where the last pack
            // ended.
            lastPackEnd = buffer.b
        }
        // Data ran out: with a time seen, returns -2 with that time and the end of the last pack;
        // with none, returns e2_2.d.
        if (lastScrTimeUs != -9223372036854775807L)
        {
            return e2_2(-2, lastScrTimeUs, position + lastPackEnd)
        }
        return e2_2.d
    }

    // True when any part on the chain from i to the root has ordinal 2.
    override fun canHandle(i: Int): Boolean
    {
        return buildNameParts(i).third
    }

    // Works on the sk0_2 that the kind-3 constructor created, the same one a() fills, passing 0
    // and yp0_2.b to its z.
    override fun c()
    {
        val size = yp0_2.b.size
        (secondary as sk0_2).z(0, yp0_2.b)
    }

    // Joins class parts with dots and package parts with slashes: packages kotlin and collections
    // with classes Map and Entry give kotlin/collections/Map.Entry, and with no package parts the
    // result is just Map.Entry.
    override fun getQualifiedName(i: Int): String
    {
        val nameParts = buildNameParts(i)
        val packageParts = nameParts.first
        val className = nameParts.second.joinToString(".")
        if (packageParts.isEmpty())
        {
            return className
        }
        return packageParts.joinToString("/") + "/" + className
    }

    // Creates an empty file named by primary in the store's directory; an existing file is left as
    // it is, and an IOException is logged, not thrown.
    fun createMarkerFile()
    {
        val primaryString = primary as String
        try
        {
            val markerFile = secondary as CrashFileStore
            File(markerFile.directory as File, primaryString).createNewFile()
        }
        catch (e: IOException)
        {
            LogInstrumentation.e("FirebaseCrashlytics", "Error creating marker: $primaryString", e)
        }
    }

    // A null status means success: nothing is logged, and the write is acknowledged with false as
    // the third argument.
    override fun onPersistedWriteResult(status: String?, reason: String?)
    {
        val parsed = if (status != null) WriteError.fromStatus(status, reason) else null

        val both = secondary as SyncRepo
        val info = primary as PendingWrite

        val path = info.path

        if (parsed != null)
        {
            val code = parsed.code
            // Failures with code -1 or -25 are not logged.
            if (code != -1 && code != -25)
            {
                val logger = both.operationLogger as OperationLogger
                val sb = StringBuilder("Persisted write")
                sb.append(" at ")
                sb.append(path.toString())
                sb.append(" failed: ")
                sb.append(parsed.toString())
                logger.warn(sb.toString())
            }
        }
        val writeId = info.writeId
        val ackPath = info.path
        // Code -25 leaves the write unacknowledged
        if (parsed != null && parsed.code == -25)
        {
            return
        }
        val state = parsed == null
        val syncTree = both.syncTree as SyncTree

        // The third argument is true exactly when the status parsed to an error.
        val ackWrite = AckWriteCallable(syncTree, writeId, !state, both.serverClock as s2)
        val list = syncTree.persistenceManager.runInTransaction(ackWrite) as List<*>
        // Transactions at the path are rerun only when the acknowledgement returns events, while
        // postEvents runs even for an empty list.
        if (list.size > 0)
        {
            both.rerunTransactions(ackPath)
        }
        both.postEvents(list)
    }

    // Chains an AppSetFallbackContinuation built with this holder onto the client's task and runs
    // it on TaskExecutorHolder.MAIN; the client's task must be a TaskImpl.
    override fun getAppSetIdInfo(): Task<AppSetIdInfo>
    {
        val appSetIdInfo = (primary as AppSetIdClientImpl).getAppSetIdInfo()
        val fallback = AppSetFallbackContinuation(this)
        return (appSetIdInfo as TaskImpl<AppSetIdInfo>).continueOn(TaskExecutorHolder.MAIN, fallback)
    }

    // Kind 2 keeps its JSON in secondary; every other kind must hold EventData in primary.
    override fun getData(): JsonSerializable
    {
        return when (kind)
        {
            2 -> secondary as JsonMap
            else -> primary as EventData
        }
    }

    // The event type sits in primary for kind 2 and in secondary for every other kind.
    override fun getEventType(): LayoutEventType
    {
        return when (kind)
        {
            2 -> primary as LayoutEventType
            else -> secondary as LayoutEventType
        }
    }

    // i must be a valid index into the string table, and that entry must be a String.
    override fun getString(i: Int): String
    {
        return (primary as NameStringTable).strings[i] as String
    }

    // Under the same lock as prepareReportModifiers, blocks on each future in secondary in list
    // order; the first one that throws ends the loop, and the failure goes to ResultLogger at
    // error level instead of being thrown. Nothing is removed, so a later call waits on the same
    // futures again.
    fun finalizeReports()
    {
        synchronized(this) {
            val result = runCatching {
                for (future in secondary as ArrayList<Future<*>>)
                {
                    future.get()
                }
            }
            ResultLogger.logIfFailed(Log.ERROR, result, "Error while finalizing ReportModifier.", null)
        }
    }

    override fun createAdModel(adParam: AdParam): AdModel
    {
        return DefaultAdModel(adParam)
    }

    // Cold flow: each collection calls the factory once on the dispatcher in secondary and emits
    // its single result.
    override fun createAdFlow(adModel: AdModel): Flow<*>
    {
        return flow {
            emit((primary as LiskovAdsFactory).create(adModel))
        }.flowOn(secondary as CoroutineDispatcher)
    }

    // The first call looks the service up through the view's context; the lazy has no locking, so
    // it is meant for one thread.
    fun getInputMethodManager(): InputMethodManager
    {
        return (secondary as Lazy<*>).value as InputMethodManager
    }

    // Must run on the main thread, since the map in primary is a plain HashMap with no locking. A
    // missing lifecycle gets a new RequestManager, which is cached and has a RemoveManagerListener
    // registered for it; j() is called only on a new manager when startNow is true, and a cached
    // manager is returned as it is.
    fun getOrCreateRequestManager(context: Context, glide: Glide, lifecycle: Lifecycle, fragmentManager: HostFragmentManager, startNow: Boolean): RequestManager
    {
        ThreadChecks.assertMainThread()
        ThreadChecks.assertMainThread()
        val map = primary as HashMap<Lifecycle, RequestManager>
        val request = map[lifecycle]
        if (request == null)
        {
            val bridge = LifecycleBridge(lifecycle)
            val factory = secondary as b_2
            val treeNode = a_2(this, fragmentManager)
            val created = RequestManager(glide, bridge, treeNode, context)
            map[lifecycle] = created
            bridge.addListener(RemoveManagerListener(this, lifecycle))

            if (startNow)
            {
                created.j()
            }
            return created
        }

        return request
    }

    // getIdentifier gives 0 when the package in secondary has no string of that name, and then the
    // result is null.
    fun getStringByName(str: String): String?
    {
        val resources = primary as Resources
        val identifier = resources.getIdentifier(str, "string", secondary as String)
        return if (identifier == 0) null else resources.getString(identifier)
    }

    // Kind 11 returns a Boolean that is true only when the flag is on and the user is not logged
    // in; every other kind saves the current time under TIMESTAMP_KEY and returns Unit.
    suspend fun runSuspend(): Any
    {
        when (this.kind)
        {
            11 ->
            {
                val isExchangeServiceFeatureEnabled = (primary as OnboardingRepository).flags.getBoolean("SolvetiaOfferRequired", false)
                if (!isExchangeServiceFeatureEnabled)
                {
                    return false
                }
                val isLoggedIn = (secondary as CheckIsLoggedInUseCase).execute()
                return !isLoggedIn
            }

            else ->
            {
                val helper = primary as DataStoreHelper
                val key = DataStoreKeys.TIMESTAMP_KEY
                val currentTimeMillis = (secondary as CurrentTimeProvider).currentTimeMillis()
                helper.save(key, currentTimeMillis)
                return Unit
            }
        }
    }

    // Returns true only when the ads-limited config flag is on and the consent repository reports
    // no consent for that vendor.
    fun shouldLimitAds(): Boolean
    {
        if (!(primary as RemoteConfigService).getBoolean(RemoteConfigKey.ADS_LIMITED_ENABLED, false))
        {
            return false
        }
        return !(secondary as ConsentRepository).hasVendorConsent("5f1aada6b8e05c306c0597d7")
    }

    // Starts an UploadJob with the context, the string in secondary and tag, then returns SUCCESS
    // whenever start() returns without throwing.
    override fun runUpload(tag: String?): UploadTaskResult
    {
        val defaults = UploadSettings.DEFAULTS
        val settings = UploadServices.INSTANCE.settings
        UploadJob(primary as Context, secondary as String, tag, null).start()

        return UploadTaskResult.SUCCESS
    }

    // Keeps only the PreparableModifier entries, in list order, and appends each prepare result to
    // secondary. A failure partway leaves the results already added and is logged at error level,
    // not thrown.
    fun prepareReportModifiers(state: ReportState, spanSelector: SpanSelector)
    {
        synchronized(this) {
            val result = runCatching {
                val arrayList = ArrayList<PreparableModifier>()
                for(obj in (primary as ArrayList<*>))
                {
                    if (obj is PreparableModifier)
                    {
                        arrayList.add(obj)
                    }
                }

                for(modifier in arrayList)
                {
                    (secondary as ArrayList<Any?>).add(modifier.prepare(state, spanSelector))
                }
            }
            ResultLogger.logIfFailed(Log.ERROR, result, "Error while preparing ReportModifier.", null)
        }
    }

    // The router itself is never added as its own listener; the check uses equals.
    fun addListener(listener: EventListener)
    {
        val router = primary as EventRouter
        if (listener != router)
        {
            router.listeners.add(listener)
        }
    }

    // Walks from entry i through parentIndex until it reaches -1, adding each name at the front so
    // the outermost part comes first. Ordinal 1 names go to the first list and ordinals 0 and 2 to
    // the second, and ordinal 2 also sets the flag; a part with a null kind throws.
    fun buildNameParts(i: Int): Triple<LinkedList<String>, LinkedList<String>, Boolean>
    {
        val stack1 = LinkedList<String>()
        val stack2 = LinkedList<String>()
        var isQualified = false
        var partId = i

        while(partId != -1)
        {
            val part = (secondary as QualifiedNameTable).names[partId] as QualifiedName
            val str = (primary as NameStringTable).strings[part.shortNameIndex] as String
            val nameType = part.kind!!

            when(nameType.ordinal)
            {
                0 ->
                {
                    stack2.addFirst(str)
                }

                1 ->
                {
                    stack1.addFirst(str)
                }

                2 ->
                {
                    stack2.addFirst(str)
                    isQualified = true
                }
            }
            partId = part.parentIndex
        }

        return Triple(stack1, stack2, isQualified)
    }

    // Only kind 13 prints as Size { width=..., height=... }; every other kind uses the default
    // form.
    override fun toString(): String
    {
        if(kind == 13)
        {
            return "Size { width=$primary, height=$secondary }"
        }

        return super.toString()
    }
}
