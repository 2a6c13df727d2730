/*
 * Collects unrelated static helpers in the companion object of an abstract class whose only
 * instance method wraps subclass subscription logic. Several helpers lazily build and cache
 * objects in companion fields, such as the consent manager and its configuration, the screenshot
 * detector, the loader class loader and the settings provider, and return the cached value on
 * later calls. Other helpers come in matched pairs that must stay in step: trigger and
 * network-request byte serializers with their readers, and the integer codecs for work state,
 * network type, backoff policy and quota policy. The rest are stateless parsers, geometry,
 * clamping, string and file helpers.
 */
package support

import actions.Action
import actions.ActionEntry
import actions.ActionPredicate
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.XmlResourceParser
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.util.Base64
import banner.BannerView
import banner.ConsentPresenter
import app.dispatch5.ScreenshotListener
import channels.ChannelFailure
import channels.ChannelResult
import channels.ReceiveChannel
import channels.SendChannel
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.urbanairship.UALog
import common.CommonUtils
import completion.CompletionSource
import config.ConfigurationsProvider
import consent.ConsentConfiguration
import consents.UserConsentsManager
import consentui.ConsentView
import contexts.ContextHolder
import coroutines.CoroutineHelpers
import datetime.DateTime
import datetime.Timestamp
import datetime.Zone
import deserialization.NameResolver
import deserialization.TypeTable
import dialog.DialogView
import dispatch.ConsentProvider
import dispatch.DispatchHolder
import app.dispatch2.SessionState
import events.InvocationEvent
import failures.WrappedException
import graphics.Surface
import holders.ManagerHolder
import disposition.ContentType
import initializers.ConfigurationsInitializer
import app.misc.InvocationManager
import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException
import jvmproto.JvmSignatures
import jvmproto.PropertySignature
import jvmutil.JvmProtoUtil
import loader.LoaderThread
import app.logging.Logger
import logging.LoggerDefaults
import logging.LoggerOptions
import members.MemberSignature
import naming.MemberNames
import network.NetworkRequestCompat
import network.NetworkRequests
import numbers.MathUtils
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import parsing.FormatException
import pdf.PageSize
import plugins.ErrorPlugins
import prefs.PreferenceStore
import proto.PropertyProto
import protoext.ProtoExtensions
import runtime.Lazies
import screen.ScreenView
import screenshot.ScreenshotDetector
import sdk.SdkClient
import sdk.SdkInstance
import sessions.SessionHolder
import settings.DefaultSettingsProvider
import settings.SettingsProvider
import settings.SettingsStore
import sheet.SheetView
import signatures.SignatureFactory
import tasks.SendTask
import text.StringUtils
import tracking.Tracker
import work.BackoffPolicy
import work.ContentUriTrigger
import work.NetworkType
import work.OutOfQuotaPolicy
import work.WorkLogger
import work.WorkState
import workdb.WorkDatabasePaths
import kotlin.math.max

/**
 * Subclasses supply subscribeCore and applyOffset; callers go through subscribeSafely so failures
 * from subscribeCore leave in one exception type.
 */
abstract class SharedHelpers {
    /**
     * Runs subscribeCore and lets a NullPointerException pass through unchanged. Any other
     * Throwable is first given to CommonUtils.throwIfFatal and ErrorPlugins.onError, then rethrown
     * inside a new NullPointerException with the original as its cause.
     */
    open fun subscribeSafely(observer: io.talbelia.h_2) {
        try {
            subscribeCore(observer)
        } catch (e: NullPointerException) {
            throw e
        } catch (error: Throwable) {
            CommonUtils.throwIfFatal(error)
            ErrorPlugins.onError(error)
            // Wrapping in NullPointerException keeps the method to one exception type; callers can
            // reach the real failure through getCause().
            val npe = NullPointerException("Actually not, but can't pass out an exception otherwise...")
            npe.initCause(error)
            throw npe
        }
    }
    abstract fun subscribeCore(observer: io.talbelia.h_2)
    abstract fun applyOffset(target: Surface, offsetY: Float, offsetX: Float)
    companion object {
        @JvmStatic
        fun getScreenshotDetector(): ScreenshotDetector? {
            if (screenshotDetector == null) {
                if (Build.VERSION.SDK_INT >= 34) {
                    var manager = InvocationManager.getInstance()
                    if (manager.invocationEvents != null) {
                        // The payload is cast to SessionState without a check, so a payload of any
                        // other type throws ClassCastException here.
                        if (DispatchHolder.getInstance().payload as SessionState != SessionState.DISABLED) {
                            var index = 0
                            // Stops at the first SCREENSHOT entry, so a duplicate entry cannot
                            // build a second detector.
                            while (index < manager.invocationEvents.length()) {
                                var event = manager.invocationEvents.get(index) as InvocationEvent?
                                if (InvocationEvent.SCREENSHOT == event) {
                                    var ctx = ScreenshotListener(InvocationManager.getInstance())
                                    screenshotDetector = ScreenshotDetector(ctx)
                                    break
                                }
                                index += 1
                            }
                        }
                    }
                }
            }
            return screenshotDetector
        }
        @JvmStatic
        fun parsePattern(value: String): ContentType {
            if (!value.isBlank()) {
                // Only the last value that parseHeaderValue returns is used. Kotlin's last()
                // throws NoSuchElementException if that list is empty.
                val strPattern = CommonUtils.parseHeaderValue(value).last()
                var strPatternStr = strPattern.value
                val strRegex = strPattern.params
                // The type is cut at the first slash, so "a/b/c" leaves "b/c" as the subtype,
                // which the slash check below rejects.
                var firstSplitIndex = strPatternStr.indexOf('/',0)
                if (firstSplitIndex == -1) {
                    if (!strPatternStr.trim().equals("*")) {
                        throw FormatException(value, 20)
                    } else {
                        return ContentType.WILDCARD
                    }
                } else {
                    val strAction = strPatternStr.substring(0,firstSplitIndex).trim()
                    if (!strAction.isEmpty()) {
                        val strData = strPatternStr.substring(firstSplitIndex + 1).trim()
                        // The trim calls remove only outer spaces, so "te xt/html" still fails
                        // here while " text / html " parses.
                        if (!(strAction.contains(' ') || strData.contains(' '))) {
                            if (strData.isEmpty() || strData.contains('/')) {
                                throw FormatException(value, 20)
                            } else {
                                return ContentType(strAction, strData, strRegex)
                            }
                        } else {
                            throw FormatException(value, 20)
                        }
                    } else {
                        throw FormatException(value, 20)
                    }
                }
            } else {
                return ContentType.WILDCARD
            }
        }
        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class,) fun parseActionEntries(parser: XmlResourceParser): kotlin.collections.ArrayList<Any> {
            val arr = ArrayList<Any>()
            // The nested loops below advance the same parser, so after an entry is read this loop
            // resumes just past that entry's end tag.
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                val parserEvent = parser.eventType
                val strName = parser.name
                if (parserEvent == XmlPullParser.START_TAG && "ActionEntry" == strName
                ) {
                    var strToDescriptor: String? = null
                    var strToPredicate: String? = null
                    strToDescriptor = parser.getAttributeValue(null, "class",)
                    strToPredicate = parser.getAttributeValue(null, "predicate",)
                    val toMatchStrs: MutableList<String> = ArrayList()

                    // Scans the children until the matching ActionEntry end tag. Every name start
                    // tag met on the way adds one name.
                    while (parser.next() != XmlPullParser.END_DOCUMENT) {
                        val eventType1 = parser.eventType
                        val name1 = parser.name
                        if (eventType1 == XmlPullParser.START_TAG && "name" == name1
                        ) {
                            var toMatch: String? = null
                            var eventType2: Int
                            var name2: String?
                            // Reads the text of the current <name> element, stopping at its end tag
                            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                                eventType2 = parser.eventType
                                name2 = parser.name
                                if (!(eventType2 == XmlPullParser.TEXT
                                    )
                                ) {
                                    eventType2 = parser.eventType
                                    if (!(eventType2 == XmlPullParser.END_TAG && "name" == name2)
                                    ) {
                                        continue
                                    }
                                    break
                                } else {
                                    toMatch = parser.text
                                    break
                                }
                            }
                            if (toMatch != null) {
                                toMatchStrs.add(toMatch)
                            }
                        }
                        if (eventType1 == XmlPullParser.END_TAG
                            && "ActionEntry" == name1
                        ) {
                            break
                        }
                    }
                    var entry: ActionEntry? = null
                    // An entry needs at least one name; for example an ActionEntry whose only name
                    // element is empty is dropped here with an error log.
                    if (toMatchStrs.isEmpty()) {
                        UALog.e("Action names not found.",)
                    } else {
                        // A ClassNotFoundException is logged and gives a null class, which skips
                        // the entry instead of failing the whole parse.
                        val actionClass = try {
                            Class.forName(strToDescriptor).asSubclass(Action::class.java)
                        } catch (e: ClassNotFoundException) {
                            UALog.e("Action class %s not found.", strToDescriptor)
                            null
                        }
                        if (actionClass != null) {
                            entry = ActionEntry(actionClass, toMatchStrs)
                            // A predicate that cannot be loaded or instantiated leaves the entry
                            // in place without a predicate; any Exception is caught here.
                            if (!StringUtils.isEmpty(strToPredicate)) {
                                try {
                                    entry.predicate = Class.forName(strToPredicate).asSubclass(ActionPredicate::class.java).newInstance()
                                } catch (e: Exception) {
                                    UALog.e("Predicate class %s not found. Skipping predicate.", strToPredicate)
                                }
                            }
                        }
                    }
                    if (entry != null) {
                        var toClassList = arr
                        toClassList.add(entry,)
                    }
                }
            }
            return arr
        }
        @JvmStatic
        fun createLogger(tag: String, extraEnabledLoggers: Boolean): Logger {
            var ctx = LoggerOptions(extraEnabledLoggers)
            return Logger(LoggerDefaults.DEFAULT, tag, ctx)
        }
        @JvmStatic
        fun addWeakCallback(client: SdkClient, func: (SdkInstance) -> Unit) {
            val storage = client.getStorage()
            var listener = storage.instanceRef?.get() as SdkInstance?
            if (listener == null) {
                // Queue the callback (up to 500) until the instance becomes available
                synchronized((storage.pendingCallbacks)) {
                    // Reading the reference again under the lock covers an instance that appears
                    // between the first check and taking the lock. In that case func is not queued
                    // and runs below instead.
                    val current = storage.instanceRef?.get() as SdkInstance?
                    if (current == null) {
                        if ((storage.pendingCallbacks).size < 500) {
                            (storage.pendingCallbacks).add(func)
                        }
                    }
                    listener = current
                }
            }
            // The callback runs outside the synchronized block, on the caller's thread, so a slow
            // callback does not hold the queue lock.
            listener?.let { func(it) }
        }
        @JvmStatic
        fun getConsentManager(): UserConsentsManager {
            if(consentManager == null) {
                if(dependencyGraph == null){
                    val provider = ConfigurationsProvider
                    val config = ConsentConfiguration()
                    config.configurationsProvider = provider
                    config.configurations = Lazies.lazyOf(ConfigurationsInitializer(config, 2))
                    dependencyGraph = config
                }
                // dependencyGraph is known to be non-null here because the block above fills it
                // whenever it was null.
                val deps = dependencyGraph!!

                val provider = ConfigurationsProvider
                val consentProvider = ConsentProvider(provider)
                var manager = UserConsentsManager(deps, consentProvider, provider)
                consentManager = manager
            }
            return consentManager!!
        }
        @JvmStatic
        fun serializeTriggers(triggers: Set<ContentUriTrigger>): ByteArray {
            if(triggers.isEmpty()) return byteArrayOf()
            var trigs = java.io.ByteArrayOutputStream()
            java.io.ObjectOutputStream(trigs).use { stream ->
                stream.writeInt(triggers.size)
                for(trig in triggers) {
                    stream.writeUTF(trig.uri.toString())
                    stream.writeBoolean(trig.matchDescendants)
                }
            }
            // toByteArray is read after use has closed the object stream, so all buffered data has
            // been flushed into trigs.
            trigs.close()
            return trigs.toByteArray()
        }
        @JvmStatic
        fun stateToInt(state: WorkState): Int {
            return when(state) {
                WorkState.ENQUEUED -> 0
                WorkState.RUNNING -> 1
                WorkState.SUCCEEDED -> 2
                WorkState.FAILED -> 3
                WorkState.BLOCKED -> 4
                WorkState.CANCELLED -> 5
            }
        }
        @JvmStatic
        fun splitCommaList(value: String): List<String> {
            if(value == "") return emptyList()
            return value.split(',')
        }
        @JvmStatic
        fun toLocalDateTime(instant: Timestamp, tz: Zone): DateTime {
            try {
                val nsTimestamp = java.time.LocalDateTime.ofInstant(instant.value, tz.zoneId)
                return DateTime(nsTimestamp)
            } catch (e: java.time.DateTimeException) {
                throw WrappedException(25, e)
            }
        }
        @JvmStatic
        fun deserializeNetworkRequest(serialized: ByteArray): NetworkRequestCompat {
            if(serialized.isEmpty()) return NetworkRequestCompat(null)
            var trigs = java.io.ByteArrayInputStream(serialized)
            val src = java.io.ObjectInputStream(trigs).use { stream ->
                val transports = IntArray(stream.readInt()) { stream.readInt() }
                val capabilities = IntArray(stream.readInt()) { stream.readInt() }
                // The arrays are read transports first, but createRequestCompat takes capabilities
                // first, so the argument order differs from the read order.
                var src = NetworkRequests.createRequestCompat(capabilities, transports)
                src
            }
            trigs.close()
            return src
        }
        @JvmStatic
        fun callSuspendAndAwait(channel: SendChannel, andIn: Any?): Any? {
            if(channel.trySend(andIn) is ChannelFailure) {
                // Falls back to a blocking send when the immediate attempt failed
                var task = SendTask(19, channel, andIn, null)
                return (CoroutineHelpers.runBlocking(kotlin.coroutines.EmptyCoroutineContext, task) as ChannelResult).holder
            } else return Unit
        }
        @Synchronized
        @JvmStatic
        fun getDynamiteClassLoader(): ClassLoader? {
            if (dynamiteClassLoader == null) {
                val b: Thread? =
                    dynamiteLoaderThread ?: run {
                        // A null thread group skips the search, which leaves b null and makes the
                        // method return null.
                        val threadGroup = Looper.getMainLooper().thread.threadGroup
                        val b = threadGroup?.let {
                            // Locks on the Void class object, so this search is serialized with
                            // any other code in the process that synchronizes on that same object.
                            synchronized(Void::class.java) {
                                var threadToLaunch: Thread? = null
                                try {
                                    // activeGroupCount and activeCount are estimates. The arrays
                                    // are sized from them and then filled by enumerate.
                                    val activeGroupCount = threadGroup.activeGroupCount()
                                    val groups = arrayOfNulls<ThreadGroup>(activeGroupCount)
                                    threadGroup.enumerate(groups)
                                    var tg : ThreadGroup? = null
                                    for (i in 0 until activeGroupCount) {
                                        if ("dynamiteLoader" == groups[i]!!.name) {
                                            tg = groups[i]
                                            break
                                        }
                                    }

                                    var outThreadGroup = tg
                                    // Reuses an existing "dynamiteLoader" group so repeated calls
                                    // do not create extra groups with the same name.
                                    if(outThreadGroup == null) {
                                        outThreadGroup = ThreadGroup(threadGroup, "dynamiteLoader")
                                    }
                                    val numThreads = outThreadGroup.activeCount()
                                    val activeThreads = arrayOfNulls<Thread>(numThreads)
                                    outThreadGroup.enumerate(activeThreads)
                                    for (i in 0 until numThreads) {
                                        if ("GmsDynamite" == activeThreads[i]!!.name
                                        ) {
                                            threadToLaunch = activeThreads[i]
                                            break
                                        }
                                    }
                                    // No existing loader thread, so start a new one
                                    if (threadToLaunch == null) {
                                        threadToLaunch = LoaderThread(
                                            outThreadGroup,
                                            "GmsDynamite",
                                        )
                                        // The new thread starts with a null context class loader,
                                        // so the first read below can be null. Because a null
                                        // result is not cached as a loader, later calls read the
                                        // thread again.
                                        threadToLaunch.setContextClassLoader(null as ClassLoader?)
                                        threadToLaunch.start()
                                    }
                                } catch (e: SecurityException) {
                                    // If enumeration is denied the warning is logged and
                                    // threadToLaunch stays null, so the method caches a null
                                    // thread and returns null; the next call tries again.
                                    LogInstrumentation.w(
                                        "DynamiteLoaderV2CL",
                                        "Failed to enumerate thread/threadgroup ${e.message}",
                                    )
                                }
                                threadToLaunch
                            }
                        }
                        dynamiteLoaderThread = b
                        if(b == null) {
                            dynamiteClassLoader = null
                            // This return leaves getDynamiteClassLoader itself, not just the run
                            // block.
                            return dynamiteClassLoader
                        }
                        b
                    }
                var localClassLoader: ClassLoader? = null
                // Reads the context class loader while holding the thread's monitor.
                synchronized(b!!) {
                    try {
                        localClassLoader = dynamiteLoaderThread!!.getContextClassLoader()
                    } catch (e: SecurityException) {
                        val arrayOfObject = arrayOf<Any?>(e.message)
                        LogInstrumentation.w(
                            "DynamiteLoaderV2CL",
                            "Failed to get thread context classloader ${arrayOfObject[0]}",
                        )
                    }
                }
                dynamiteClassLoader = localClassLoader
            }
            return dynamiteClassLoader
        }
        @JvmStatic
        fun createPresenter(view: ConsentView): ConsentPresenter? {
            if(managerHolder == null) {
                val manager = getConsentManager()
                managerHolder = ManagerHolder(manager)
            }
            var presenter: ConsentPresenter? = null
            val manager = managerHolder!!.manager as UserConsentsManager
            // The checks run in order, so a view that is both a BannerView and a DialogView gets
            // code 0.
            var result = (if (view is BannerView) {
                presenter = ConsentPresenter(view, manager, 0)
                presenter
            } else if (view is DialogView) {
                presenter = ConsentPresenter(view, manager, 1)
                presenter
            } else{
                val am = if (view is SheetView) 2 else if (view is ScreenView) 3 else return null
                presenter = ConsentPresenter(view, manager, am)
                presenter
            })
            return (result)
        }
        @JvmStatic
        fun getSettingsProvider(): SettingsProvider {
            if(settingsProvider == null) {
                var provider = DefaultSettingsProvider(0)
                settingsProvider = provider
            }
            return (settingsProvider)!!
        }
        @JvmStatic
        fun isAndroidROrLater(): Boolean {
            // Build.VERSION_CODES.R is API level 30.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
        }
        @JvmStatic
        fun moveFile(fromFile: File, toFile: File): Boolean {
            return try {
                java.nio.file.Files.move(
                    fromFile.toPath(),
                    toFile.toPath(),
                    java.nio.file.StandardCopyOption.REPLACE_EXISTING,
                )
                true
            } catch (e: IOException) {
                false
            }
        }
        @JvmStatic
        fun computePdfPageSize(imgWidth: Int, imgHeight: Int, elemWidth: Int, elemHeight: Int, aspectRatio: Float): PageSize {
            // Non-positive image sizes fail with IllegalArgumentException, which also keeps
            // imgRatio away from division by zero.
            require(imgWidth > 0 && imgHeight > 0) { "PDF page size must be positive" }
            val ar = aspectRatio.coerceAtLeast(1f)
            val hasElem = elemWidth > 0 && elemHeight > 0
            var eventType =
                if (hasElem) {
                    val slotW = elemWidth * ar
                    val slotH = elemHeight * ar
                    val slotRatio = slotW / slotH
                    val imgRatio = imgWidth.toFloat() / imgHeight.toFloat()
                    // Example: image 1000x500 (ratio 2) in a 300x300 slot with factor 1 gives
                    // slotRatio 1, which is not above 2, so the width fills the slot and the page
                    // is 300x150. A tall image in a wide slot fills the height instead.
                    if (slotRatio > imgRatio) PageSize(max(1, MathUtils.roundToInt(slotH * imgRatio)), max(1, MathUtils.roundToInt(slotH))) else PageSize(max(1, MathUtils.roundToInt(slotW)), max(1, MathUtils.roundToInt(slotW / imgRatio)))
                } else PageSize(MathUtils.roundToInt(imgWidth * 2 * ar), MathUtils.roundToInt(imgHeight * 2 * ar))
            val w = eventType.width
            val h = eventType.height

            val bigger = maxOf(w, h)
            if (bigger <= 4096) return eventType

            // Scale down so the longer side fits within 4096
            val scale = 4096f / bigger
            val outW = max(1, MathUtils.roundToInt(w * scale))
            val outH = max(1, MathUtils.roundToInt(h * scale))
            val eventTypeInner = PageSize(outW, outH)

            if (minOf(outW, outH) < 1) throw IllegalStateException("Check failed.")

            return eventTypeInner
        }
        @JvmStatic
        fun getMaxImageDimension(quality: Int): Float {
            return when (quality) {
                2 -> 900f
                1 -> 480f
                else -> 0f
            }
        }
        @JvmStatic
        fun deserializeTriggers(serialized: ByteArray): LinkedHashSet<ContentUriTrigger> {
            var res = LinkedHashSet<ContentUriTrigger>()
            if(serialized.isEmpty()) return res
            var trigs = java.io.ByteArrayInputStream(serialized)
            // An IOException partway through is printed and swallowed, so triggers read before the
            // error are still returned.
            try {
                java.io.ObjectInputStream(trigs).use {stream ->
                    val cnt = stream.readInt()
                    for(i in 0..< cnt) {
                        val uri = stream.readUTF()
                        val shouldMatch = stream.readBoolean()
                        res.add(ContentUriTrigger(shouldMatch, Uri.parse(uri),))
                    }
                }
            } catch (e: java.io.IOException) {
                e.printStackTrace()
            }

            trigs.close()
            return res
        }
        @JvmStatic
        fun cancelChannelWithCause(channel: ReceiveChannel, cause: Throwable?) {
            val cancellation: CancellationException? = if(cause is CancellationException) cause else null
            val ce = cancellation ?: CoroutineHelpers.cancellationException(
                "Channel was consumed, consumer had failed",
                cause
            )

            channel.cancel(
                ce
            )
        }
        @JvmStatic
        fun clampFloat(value: Float, minVal: Float, maxVal: Float): Float {
            return if (value < minVal) minVal else if (value > maxVal) maxVal else value
        }
        @JvmStatic
        fun clampInt(value: Int, min: Int, max: Int): Int {
            return if (value < min) min else if (value > max) max else value
        }
        @JvmStatic
        fun serializeNetworkRequest(requestCompat: NetworkRequestCompat): ByteArray {
            val request = requestCompat.networkRequest as NetworkRequest?
            if(request == null) return byteArrayOf()
            var trigs = java.io.ByteArrayOutputStream()
            java.io.ObjectOutputStream(trigs).use { stream ->
                val transports = NetworkRequests.getTransportTypes(request)
                val capabilities = NetworkRequests.getCapabilities(request)
                stream.writeInt(transports.size)
                for (transport in transports) {
                    stream.writeInt(transport)
                }
                stream.writeInt(capabilities.size)
                for (capability in capabilities) {
                    stream.writeInt(capability)
                }
            }
            trigs.close()
            return trigs.toByteArray()
        }
        @JvmStatic
        fun computeHmacSignature(
            timestamp: Long,
            correlationId: String,
            secretKey: String,
        ): String {
            val message = "$correlationId:$timestamp"

            val key = javax.crypto.spec.SecretKeySpec(
                secretKey.toByteArray(kotlin.text.Charsets.UTF_8),
                "HmacSHA256",
            )
            val mac = javax.crypto.Mac.getInstance("HmacSHA256")
            mac.init(key)
            val rawHmac = mac.doFinal(message.toByteArray(kotlin.text.Charsets.UTF_8))
            return Base64.encodeToString(rawHmac, Base64.NO_WRAP)
        }
        @JvmStatic
        fun findPropertySignature(
            proto: PropertyProto,
            nameResolver: NameResolver,
            typeTable: TypeTable,
            useTypeTable: Boolean = false,
            mapTypeAliases: Boolean = false,
            mapSuspendType: Boolean = true,
        ): MemberSignature? {
            val d = JvmSignatures.propertySignature
            var eventType = ProtoExtensions.getExtensionOrNull(proto, d) as PropertySignature?
            return if (eventType != null) {
                if (useTypeTable) {
                    val ty = JvmProtoUtil.getJvmFieldSignature(proto, nameResolver, typeTable, mapSuspendType)
                    if (ty == null) null else SignatureFactory.fromFieldSignature(ty)
                } else if (mapTypeAliases && (eventType.bitField and 2) == 2) {
                    // This shadows the outer eventType, so name and desc below come from the
                    // synthetic method, not from the property signature.
                    val eventType = eventType.syntheticMethod
                    val nameStr = nameResolver.getString(eventType.name)
                    val descriptorStr = nameResolver.getString(eventType.desc)
                    MemberSignature(MemberNames.methodSignature(nameStr, descriptorStr))
                } else null
            } else {
                null
            }
        }
        @JvmStatic
        fun initNotificationDelegation(context: Context) {
            if (PreferenceStore.getPreferences(context).getBoolean("proxy_notification_initialized", false)) return
            val isEnabled = try {
                val appContext = context.applicationContext
                val appInfo = appContext.packageManager?.getApplicationInfo(
                    appContext.packageName,
                    android.content.pm.PackageManager.GET_META_DATA
                )
                // The flag defaults to true when the key is absent, when the app has no meta-data,
                // or when the package lookup fails.
                val delegationState = appInfo?.metaData?.takeIf {
                    it.containsKey("firebase_messaging_notification_delegation_enabled")
                }?.getBoolean("firebase_messaging_notification_delegation_enabled") ?: true
                delegationState
            } catch (e: PackageManager.NameNotFoundException) {
                true
            }
            val completion = CompletionSource()
            com.amplitude.android.internal.gestures.c_2(context, isEnabled, completion, 1).run()
        }
        @JvmStatic
        fun toBackoffPolicy(value: Int): BackoffPolicy {
            return when (value) {
                0 -> BackoffPolicy.EXPONENTIAL
                1 -> BackoffPolicy.LINEAR
                else -> throw IllegalArgumentException("Could not convert $value to BackoffPolicy")
            }
        }
        @JvmStatic
        fun toNetworkType(value: Int): NetworkType {
            return when (value) {
                0 -> NetworkType.NOT_REQUIRED
                1 -> NetworkType.CONNECTED
                2 -> NetworkType.UNMETERED
                3 -> NetworkType.NOT_ROAMING
                4 -> NetworkType.METERED
                5 -> if (Build.VERSION.SDK_INT >= 30) {
                    NetworkType.TEMPORARILY_UNMETERED
                } else {
                    throw IllegalArgumentException("Could not convert $value to NetworkType")
                }
                else -> throw IllegalArgumentException("Could not convert $value to NetworkType")
            }
        }
        @JvmStatic
        fun toOutOfQuotaPolicy(value: Int): OutOfQuotaPolicy {
            return when (value) {
                0 -> OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST
                1 -> OutOfQuotaPolicy.DROP_WORK_REQUEST
                else -> throw IllegalArgumentException("Could not convert $value to OutOfQuotaPolicy")
            }
        }
        @JvmStatic
        fun toWorkState(value: Int): WorkState {
            return when (value) {
                0 -> WorkState.ENQUEUED
                1 -> WorkState.RUNNING
                2 -> WorkState.SUCCEEDED
                3 -> WorkState.FAILED
                4 -> WorkState.BLOCKED
                5 -> WorkState.CANCELLED
                else -> throw IllegalArgumentException("Could not convert $value to State")
            }
        }
        @JvmStatic
        fun isImageSizeSufficient(
            imgWidth: Int,
            imgHeight: Int,
            elemWidth: Int,
            elemHeight: Int,
            maxWidth: Int,
            maxHeight: Int,
            aspectRatio: Float,
        ): Boolean {
            val pageSize = computePdfPageSize(elemWidth, elemHeight, maxWidth, maxHeight, aspectRatio)
            return imgWidth >= pageSize.width * 0.9f && imgHeight >= pageSize.height * 0.9f
        }
        @JvmStatic
        fun interleaveStrings(s1: String, s2: String): String {
            val len1 = s1.length
            val len2 = s2.length

            val diff = len1 - len2
            if(diff !in 0..1) throw IllegalArgumentException("Invalid input received")

            val res = StringBuilder(len1 + len2)
            for(i in s1.indices) {
                res.append(s1[i])
                // When s1 is one longer, its last character is appended without a partner from s2.
                if(len2 > i) res.append(s2[i])
            }

            return res.toString()
        }
        @JvmStatic
        fun migrateWorkDatabase(context: Context) {
            val oldDbPath = context.getDatabasePath("androidx.work.workdb")
            if(!oldDbPath.exists()) return

            WorkLogger.get().debug(WorkDatabasePaths.TAG, "Migrating WorkDatabase to the no-backup directory")
            // Resolved the same way as oldDbPath, so the source names below are the existing
            // database path plus each suffix.
            val newDbPath = context.getDatabasePath("androidx.work.workdb")
            val noBackupDir = context.getNoBackupFilesDir()
            val noBackupFile = File(
                noBackupDir,
                "androidx.work.workdb"
            )
            val filesToMigrate = WorkDatabasePaths.EXTRA_FILES
            var oldFilesMap = LinkedHashMap<java.io.File, java.io.File>()
            for(suffix in filesToMigrate) {
                var outFile = File(newDbPath.path + suffix)
                val inFile = File(noBackupFile.path + suffix)

                oldFilesMap.put(outFile, inFile)
            }
            // Adding the pair puts the main database file last, after every companion file.
            val pathsToMigrate = oldFilesMap + (newDbPath to noBackupFile)
            for((oldPath, newPath) in pathsToMigrate) {
                // A missing source is skipped. An existing target is logged and then replaced by
                // renameTo.
                if(!oldPath.exists()) continue
                var fileExists = newPath.exists()
                if (fileExists) {
                    WorkLogger.get().warning(WorkDatabasePaths.TAG, "Over-writing contents of $newPath")
                }
                // A failed rename is logged only and does not stop the loop, so the remaining
                // files are still tried.
                val msg = if (oldPath.renameTo(newPath)) "Migrated ${oldPath}to $newPath" else "Renaming $oldPath to $newPath failed"
                WorkLogger.get().debug(WorkDatabasePaths.TAG, msg)
            }
        }
        @JvmStatic
        fun networkTypeToInt(networkType: NetworkType): Int {
            return when (networkType) {
                NetworkType.NOT_REQUIRED -> 0
                NetworkType.CONNECTED -> 1
                NetworkType.UNMETERED -> 2
                NetworkType.NOT_ROAMING -> 3
                NetworkType.METERED -> 4
                else -> {
                    if (Build.VERSION.SDK_INT >= 30 && networkType == NetworkType.TEMPORARILY_UNMETERED) {
                        5
                    } else {
                        throw IllegalArgumentException("Could not convert $networkType to int")
                    }
                }
            }
        }
        @JvmField var trackerInstance: Tracker? = null; const val defaultTimeout = 0
        // dependencyGraph holds the ConsentConfiguration that getConsentManager builds once and
        // reuses for each manager it creates.
        const val defaultRetryCount = 0; const val defaultBatchSize = 0; @JvmField var dependencyGraph: ConsentConfiguration? = null
        const val defaultPriority = 0; const val defaultMaxAttempts = 0
        @JvmField var syncRetryPending: ArrayList<Any>? = null; @JvmField var syncRecordsPending: ArrayList<Any>? = null
        // consentManager caches the UserConsentsManager from getConsentManager; createPresenter
        // also reaches it through managerHolder.
        @JvmField var consentManager: UserConsentsManager? = null; @JvmField var contextHolder: ContextHolder? = null
        // The loader thread found or started by getDynamiteClassLoader. It is left null when the
        // search fails, so a later call retries.
        @JvmField var dynamiteLoaderThread: Thread? = null
        // Cached result of getDynamiteClassLoader. A null value makes the next call read the
        // loader thread again.
        @JvmField var dynamiteClassLoader: ClassLoader? = null
        // Set by createPresenter on first use to wrap the shared consent manager.
        @JvmField var managerHolder: ManagerHolder? = null
        @JvmField var settingsProvider: DefaultSettingsProvider? = null
        // screenshotDetector is filled only by getScreenshotDetector once its API-level, session
        // and event conditions hold.
        @JvmField var sessionHolder: SessionHolder? = null; @JvmField var screenshotDetector: ScreenshotDetector? = null
        @JvmField var settingsStore: SettingsStore? = null
    }
}
