/*
 * Holds one of many unrelated behaviours, chosen by which constructor built the instance. Every
 * constructor fills the same two untyped slots, primary and secondary, and most set kind. Each
 * method casts those slots back to the types it expects, so a method works only on an instance
 * from the matching constructor; on any other instance the cast throws ClassCastException. The
 * suspend execute method is the one place that branches on kind to pick its work. The companion
 * object holds stateless helpers that move network log rows between NetworkLog, ContentValues and
 * a Cursor, plus a lazily created shared instance.
 */
package app.apm.network

import account.AccountManager
import permission.AirshipRepository
import alerts.AlertsConfigurationSuccess
import analytics.AnalyticsRepository
import analyticsevents.AnalyticsEvent
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Rect
import android.os.BaseBundle
import android.os.IBinder
import android.os.Messenger
import android.os.RemoteException
import android.text.TextPaint
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager.widget.ViewPager
import apm.ApmDependencyProvider
import apm.ApmServiceLocator
import apmlog.NetworkLog
import apmlog.NetworkLogEntry
import articles.ArticleDetailByUrlUseCase
import atomicfile.FileLog
import atomicfile.SafeFileOutputStream
import callbacks.StateUpdateCallback
import com.priraro.liskov.core.model.articlebody.part.BulletListBodyPart
import com.priraro.liskov.core.model.articlebody.part.TextPart
import com.priraro.liskov.core.network.model.brirarix.BrirarixContentRequest
import com.priraro.liskov.core.network.model.brirarix.BrirarixSearchContentsRequest
import com.priraro.liskov.core.network.restapi.BrirarixApiService
import com.google.android.gms.internal.ads.ae1_2
import com.google.android.gms.internal.ads.cb0_2
import com.google.android.gms.internal.ads.ed1_2
import com.google.android.gms.internal.ads.j21_2
import com.google.android.gms.internal.ads.mk0_2
import com.google.android.gms.internal.ads.n00_2
import com.google.android.gms.internal.ads.p7_2
import com.google.android.gms.internal.ads.r70_2
import com.google.android.gms.internal.ads.r7_2
import com.google.android.gms.internal.ads.s8_2
import com.google.android.gms.internal.ads.sa_2
import com.google.android.gms.internal.ads.t8_2
import com.google.android.gms.internal.ads.u8_2
import com.google.android.gms.internal.ads.ya0_2
import com.google.android.gms.internal.ads.yp0_2
import com.google.android.gms.internal.ads.z8
import com.google.android.gms.internal.measurement.d4_2
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.urbanairship.UALog
import app.remoteconfig3.ConfigService
import configrepo.ConfigRepository
import app.callbacks3.ConnectionHandler
import contact.ContactLogMessages
import contact.ContactManager
import corelog.CoreLogger
import creation.CreationContextFactory
import database.DatabaseManager
import datastore.DataStoreHelper
import datastore.DataStoreKeys
import entitlement.EntitlementRepository
import eventdata.SessionEventData
import events.EventCenter
import eventtypes.InAppEventType
import feedback.FeedbackSentiment
import feedback.FeedbackType
import feedbackrepo.FeedbackRepository
import filtering.FilterRepository
import filtermodel.Filter
import filters.FilterListener
import formatting.BulletListTextFormatter
import foryoutab.ForYouTabParam
import app.ads4.ResponseHolder
import inappevents.InAppReportingEvent
import ipc.MessengerCompatProxy
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.Arrays
import java.util.Collections
import java.util.HashSet
import java.util.Objects
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import lazyvalues.PrimaryValueInitializer
import lazyvalues.SecondaryValueInitializer
import listadapter.ItemListAdapter
import logging.BelmetorLogger
import modules.ContextModule
import app.delegates.MultiHolder
import app.query.EvalContext
import app.query.Node
import app.query.NodeOperation
import nodescope.NodeScope
import nodestate.QueryStateType
import paywall.PaywallRepository
import privacy.PrivacyChecks
import providers.BackendConfig
import providers.BackendConfigProvider
import providers.InstanceProvider
import app.navigation.ScreenManager
import screens.ScreenTracker
import screens.TabScreenManager
import serialization.SerializableData
import summary.SummaryFeedback
import summaryevents.NegativeSummaryFeedbackEvent
import summaryevents.PositiveSummaryFeedbackEvent
import sync.SyncRequest
import tasks.TaskHandler
import tasks.TaskResult
import textselection.TextSegmentFinder
import time.CurrentTimeProvider
import timing.TimeSource
import json.KeyValueParam
import validation.RoomUtils
import wiring.ProviderModule

/**
 * The interfaces are only useful on matching instances. save and restore need the list
 * constructor, the text-boundary methods need a CharSequence in primary and a TextPaint in
 * secondary (only the generic kind-and-values constructors can supply these), and y needs the
 * fallback branch of the kind-only constructor.
 */
class AppHelper : TextSegmentFinder, InAppReportingEvent, p7_2, n00_2, OnApplyWindowInsetsListener, TaskHandler,
    InstanceProvider, NodeOperation, FilterListener {

    // Selects which of the merged behaviours this instance serves.
    var kind: Int = 0

    /**
     * First slot; its runtime type depends on the constructor, for example the base File for
     * startWrite, the running Job for launchForContentIds or the scratch Rect for
     * onApplyWindowInsets.
     */
    var primary: Any? = null

    /**
     * Second slot, read by the same methods as primary; for example the backup File, the Set of
     * content ids last launched, or the ViewPager whose children receive insets.
     */
    var secondary: Any? = null

    /**
     * get() later reads both stored values on every call, so the context module and config
     * provider must stay valid for the life of this instance.
     */
    constructor(contextModule: ContextModule, configProvider: BackendConfigProvider, module: ProviderModule) {
        kind = 21
        primary = contextModule
        secondary = configProvider
    }

    /**
     * getData and getEventType return these two values unchanged, so the event type is fixed at
     * construction and can't vary per instance.
     */
    constructor(data: SessionEventData) {
        kind = 3
        primary = data
        secondary = InAppEventType.IN_APP_PAGER_COMPLETED
    }

    /**
     * The configuration provider is fetched from ApmServiceLocator when this constructor runs, so
     * the locator must already be set up; a later change in the locator is not seen here.
     */
    constructor(dependencyProvider: ApmDependencyProvider) {
        kind = 26
        primary = ApmServiceLocator.getConfigurationProvider()
        secondary = dependencyProvider
    }

    /**
     * Runs the kind-8 branch first so that primary holds a fresh ae1_2 and secondary a
     * LongArray(10); multiplyPoints casts both slots and would fail if it ran before they were
     * allocated.
     */
    constructor(partial: ResponseHolder) : this(8) {
        multiplyPoints(this, partial)
    }

    /**
     * Kind 10 is the execute branch that calls fetchConfig on this dispatcher.
     */
    constructor(coroutineDispatcher: CoroutineDispatcher, configService: ConfigService) {
        kind = 10
        primary = coroutineDispatcher
        secondary = configService
    }

    /**
     * Kind 14 is the execute branch that returns either the paywall's alerts configuration or a
     * fixed success result for entitled users.
     */
    constructor(entitlementRepository: EntitlementRepository, paywallRepository: PaywallRepository) {
        kind = 14
        primary = entitlementRepository
        secondary = paywallRepository
    }

    /**
     * Kind 19 is the execute branch that saves the current time under LAST_OPEN_TIME.
     */
    constructor(dataStoreHelper: DataStoreHelper, currentTimeProvider: CurrentTimeProvider) {
        kind = 19
        primary = dataStoreHelper
        secondary = currentTimeProvider
    }

    /**
     * save reads only primary and restore only secondary, so both lists must hold nodes in the
     * same order for a state saved from one to line up by index with the other.
     */
    constructor(owner: MultiHolder, saveNodes: ArrayList<*>, restoreNodes: ArrayList<*>) {
        kind = 25
        primary = saveNodes
        secondary = restoreNodes
    }

    /**
     * Kind 28 reaches the else branch of execute, which casts primary to ConfigRepository and
     * secondary to DataStoreHelper.
     */
    constructor(configRepository: ConfigRepository, dataStoreHelper: DataStoreHelper) {
        kind = 28
        primary = configRepository
        secondary = dataStoreHelper
    }

    /**
     * Kind 22 is the execute branch that identifies or resets the push contact from the current
     * account.
     */
    constructor(airshipRepository: AirshipRepository, accountManager: AccountManager) {
        kind = 22
        primary = airshipRepository
        secondary = accountManager
    }

    /**
     * submitSummaryFeedback reads secondary for tracking and primary for sending, so both
     * repositories must be set.
     */
    constructor(feedbackRepository: FeedbackRepository, analyticsRepository: AnalyticsRepository) {
        kind = 23
        primary = feedbackRepository
        secondary = analyticsRepository
    }

    /**
     * onSectionSelected casts primary to ScreenManager and also to ScreenTracker, so the screen
     * manager passed here must implement both.
     */
    constructor(screenManager: ScreenManager, tabScreenManager: TabScreenManager) {
        kind = 24
        primary = screenManager
        secondary = tabScreenManager
    }

    /**
     * fetchContents, searchContents and getContent all run their API call on this dispatcher and
     * wrap the outcome in a Result.
     */
    constructor(ioDispatcher: CoroutineDispatcher, apiService: BrirarixApiService) {
        kind = 1
        primary = ioDispatcher
        secondary = apiService
    }

    /**
     * The backup path is the base path with ".bak" appended, for example "cache/data.json" gives
     * "cache/data.json.bak"; startWrite relies on this pair.
     */
    constructor(baseFile: File) {
        kind = 29
        primary = baseFile
        secondary = File(baseFile.path + ".bak")
    }

    /**
     * Exactly one of the two slots is non-null after this runs: primary for a plain Messenger,
     * secondary for the compat proxy. Any other descriptor, null included, is logged and rejected
     * with RemoteException, and getInterfaceDescriptor can throw RemoteException itself.
     */
    @Throws(RemoteException::class)
    constructor(binder: IBinder) {
        kind = 11
        val interfaceDescriptor: String? = binder.getInterfaceDescriptor()
        if (Objects.equals(interfaceDescriptor, "android.os.IMessenger")) {
            primary = Messenger(binder)
            secondary = null
        } else if (Objects.equals(interfaceDescriptor, "com.google.android.gms.iid.IMessengerCompat")) {
            secondary = MessengerCompatProxy(binder)
            primary = null
        } else {
            LogInstrumentation.w(
                "MessengerIpcClient",
                "Invalid interface descriptor: ".plus(interfaceDescriptor.toString())
            )
            throw RemoteException()
        }
    }

    /**
     * Kind 9 keeps only the application context, which is null when context is null. Every other
     * kind reads the app's manifest metadata into primary and the token string from it into
     * secondary.
     */
    constructor(context: Context?, kind: Int) {
        this.kind = kind
        when (kind) {
            9 -> {
                primary = context?.applicationContext
            }

            else -> {
                var token: String? = null
                var metaData: BaseBundle?
                try {
                    // A null context makes context!! throw inside this try, so it is logged and
                    // handled like unreadable metadata: both slots end up null instead of the
                    // error reaching the caller.
                    metaData = context!!.getPackageManager().getApplicationInfo(
                        context.getPackageName(),
                        PackageManager.GET_META_DATA
                    ).metaData
                } catch (e: Exception) {
                    CoreLogger.error("Error while reading Android manifest config", "BELMETOR-Core", e)
                    metaData = null
                }
                primary = metaData
                if (metaData != null) {
                    try {
                        // getString gives null when the key is absent, so secondary can stay null
                        // even when the metadata was read.
                        token = metaData.getString("ai.belmetor.library.application_token")
                    } catch (e: Exception) {
                        CoreLogger.error("Error while reading token from Android Manifest", "BELMETOR-Core", e)
                    }
                }
                secondary = token
            }
        }
    }

    /**
     * Generic form used where the caller builds the slot contents itself, such as the TextPaint
     * and text pair read by the boundary methods.
     */
    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        primary = first
        secondary = second
    }

    /**
     * Assigns the same slots as the three-argument form but takes the values in the other order;
     * the Boolean is not read.
     */
    constructor(kind: Int, second: Any?, swapped: Boolean, first: Any?) {
        this.kind = kind
        secondary = second
        primary = first
    }

    /**
     * Each kind sets up the slots its later methods cast. Kind 12 gives two SparseIntArray
     * counters, and clearCounts empties only primary. Kind 13 leaves primary null with an empty id
     * set, so the first launchForContentIds call always starts a job. Kind 16 leaves both slots
     * null.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            8 -> {
                primary = ae1_2(21)
                secondary = LongArray(10)
            }

            12 -> {
                primary = SparseIntArray()
                secondary = SparseIntArray()
            }

            13 -> {
                secondary = emptySet<Any?>()
            }

            16 -> {}
            17 -> {
                // Both lazy values are computed on first access, not here, so building a kind-17
                // instance does not run either initializer.
                primary = lazy(PrimaryValueInitializer.INSTANCE)
                secondary = lazy(SecondaryValueInitializer.INSTANCE)
                // The callback is registered during construction and holds this instance, so it
                // can be invoked as soon as registration completes.
                val delegate = EventCenter.getDelegate()
                val callback = StateUpdateCallback(this, 13)
                delegate.register(ConnectionHandler(callback, 17))
            }

            else -> {
                // This fallback branch is the only one that prepares the objects y casts; y on any
                // other kind fails on its first line.
                primary = mk0_2()
                secondary = s8_2()
            }
        }
    }

    // Parses a WebVTT document: header, then STYLE, NOTE and cue blocks.
    override fun y(offset: Int, length: Int, options: r7_2, data: ByteArray) {
        // The same mk0_2 and s8_2 objects are reused on every call, so y must not run concurrently
        // on one instance.
        val parsable = primary as mk0_2
        parsable.z(offset + length, data)
        parsable.E(offset)
        val styles = ArrayList<t8_2>()
        try {
            val startPosition = parsable.b
            val charset = StandardCharsets.UTF_8
            val header = parsable.n(charset)
            // A null header or one not starting with "WEBVTT" is rejected; startPosition is
            // restored first so the error text is taken from the same position as the failed
            // header.
            if (header == null || !header.startsWith("WEBVTT")) {
                parsable.E(startPosition)
                throw sa_2.a(
                    "Expected WEBVTT. Got ".plus(
                        parsable.n(
                            charset
                        ).toString()
                    ), null
                )
            }
        } catch (e: sa_2) {
            // The parser's own sa_2 is wrapped, so callers see only IllegalArgumentException for a
            // bad header, with the original kept as the cause.
            throw IllegalArgumentException(e)
        }
        // The loop body is empty because the call in the condition does the work: it consumes
        // values until one is null or empty, skipping the rest of the header block.
        while (!TextUtils.isEmpty(parsable.n(StandardCharsets.UTF_8))) {
        }
        val cues = ArrayList<u8_2>()
        while (true) {
            // 0: end of input, 1: NOTE, 2: STYLE, 3: cue
            var blockType = -1
            var blockStart = 0
            // The first matching rule wins: null gives 0, exactly "STYLE" gives 2, any value
            // starting with "NOTE" gives 1, anything else gives 3. For example "NOTE about timing"
            // is a note, while "STYLE " with a trailing space is handled as a cue.
            while (blockType == -1) {
                blockStart = parsable.b
                val line = parsable.n(StandardCharsets.UTF_8)
                if (line == null) {
                    blockType = 0
                    continue
                }
                if ("STYLE" == line) {
                    blockType = 2
                    continue
                }
                if (line.startsWith("NOTE")) {
                    blockType = 1
                    continue
                }
                blockType = 3
            }
            // blockStart is restored for every block type, so each handler starts from the block's
            // first line again; the STYLE handler drops it at 378 and the cue handler reads it as
            // firstLine.
            parsable.E(blockStart)
            if (blockType == 0) {
                // Only the cues reach the output; the collected styles were passed to each cue
                // builder at 632 or 638, not here.
                j21_2.i(yp0_2(cues), options)
                return
            }
            if (blockType == 1) {
                // A NOTE block is skipped in full, up to the first empty or null value.
                while (!TextUtils.isEmpty(parsable.n(StandardCharsets.UTF_8))) {
                }
                continue
            }
            if (blockType == 2) {
                // Style blocks are only accepted before the first cue; one that comes later
                // rejects the whole document.
                if (cues.isNotEmpty()) {
                    throw IllegalArgumentException("A style block was found after the first cue.")
                }
                parsable.n(StandardCharsets.UTF_8)
                val cssParser = secondary as s8_2
                val stringBuilder = cssParser.b
                // The shared builder is cleared at the start of each block, so text left from an
                // earlier block can't leak into token parsing.
                stringBuilder.setLength(0)
                val blockStartPosition: Int = parsable.b
                // This finds the block's end; the bytes from blockStartPosition to there are then
                // placed in cssInput, so the CSS parsing below never reads past the style block.
                while (!TextUtils.isEmpty(parsable.n(StandardCharsets.UTF_8))) {
                }
                val cssInput = cssParser.a
                val bytes = parsable.a
                cssInput.z(parsable.b, bytes)
                cssInput.E(blockStartPosition)
                val blockStyles = ArrayList<t8_2>()
                // Each pass parses one rule. The first rule that lacks a valid selector or an
                // opening "{" ends parsing of the whole block, so later rules in it are dropped.
                while (true) {
                    s8_2.a(cssInput)
                    var selector: String? = null
                    // Only rules that begin with "::cue" are read. A plain "::cue {" gives an
                    // empty selector, "::cue(" followed by text and ")" gives the trimmed text,
                    // and any other shape sets selector to null, which ends the block.
                    if (cssInput.B() >= 5 && "::cue" == cssInput.k(5, StandardCharsets.UTF_8)) {
                        val selectorStart: Int = cssInput.b
                        val token = s8_2.b(cssInput, stringBuilder)
                        if (token != null) {
                            if ("{" == token) {
                                // Rewinds so the "{" found here is read again by the check at 423.
                                cssInput.E(selectorStart)
                                selector = ""
                            } else {
                                if ("(" == token) {
                                    var position: Int = cssInput.b
                                    val limit: Int = cssInput.c
                                    var found = 0
                                    // Scans to just past the first ')'. The decrement then leaves
                                    // position on the ')' itself, so the text taken excludes it;
                                    // for "c.red) {" starting at b the ')' is at offset 5,
                                    // position stops at 6, drops to 5, and "c.red" is taken.
                                    while (position < limit && found == 0) {
                                        val buffer = cssInput.a
                                        val next = position + 1
                                        found = if (buffer[position].toInt().toChar() == ')') 1 else 0
                                        position = next
                                    }
                                    position--
                                    selector = cssInput.k(position - cssInput.b, StandardCharsets.UTF_8)
                                        .trim { it <= ' ' }
                                }
                                // The selector is valid only if a ")" token follows; otherwise it
                                // is cleared and the block ends.
                                if (")" != s8_2.b(cssInput, stringBuilder)) {
                                    selector = null
                                }
                            }
                        } else {
                            selector = null
                        }
                    }
                    if (selector == null || "{" != s8_2.b(cssInput, stringBuilder)) {
                        break
                    }
                    // Every field is reset here, with the int fields starting at -1; each
                    // recognised property below overwrites only its own field.
                    val style = t8_2()
                    style.a = ""
                    style.b = ""
                    style.c = Collections.EMPTY_SET as MutableSet<String>
                    style.d = ""
                    style.e = null
                    style.g = false
                    style.i = false
                    style.j = -1
                    style.k = -1
                    style.l = -1
                    style.m = -1
                    style.o = -1
                    style.p = false
                    // An empty selector keeps the defaults. Otherwise any bracketed suffix is cut
                    // off first, and if s8_2.c matches it, group 1 goes to d. The rest splits on
                    // '.': for "c#id.a.b", b becomes "c", a becomes "id" and c becomes {"a", "b"}.
                    if (selector.isNotEmpty()) {
                        val voiceStart = selector.indexOf('[')
                        if (voiceStart != -1) {
                            val matcher = s8_2.c.matcher(selector.substring(voiceStart))
                            if (matcher.matches()) {
                                val voice = matcher.group(1)
                                style.d = voice
                            }
                            selector = selector.substring(0, voiceStart)
                        }
                        // The pattern is an escaped dot, so the split is on literal '.'
                        // characters, not on every character.
                        val classes = selector.split(Regex("\\.")).toTypedArray()
                        val elementAndId = classes[0]
                        var idStart = elementAndId.indexOf('#')
                        if (idStart != -1) {
                            style.b = elementAndId.substring(0, idStart)
                            idStart++
                            style.a = elementAndId.substring(idStart)
                        } else {
                            style.b = elementAndId
                        }
                        val classCount = classes.size
                        if (classCount > 1) {
                            val classNames = Arrays.copyOfRange(classes, 1, classCount)
                            style.c = HashSet(
                                Arrays.asList(
                                    *classNames
                                )
                            )
                        }
                    }
                    var token: String? = null
                    var blockEnded = 0
                    // Reads declarations until the next token is "}" or null. Only a "}" keeps the
                    // style (see 618); reaching the end of the input drops it.
                    while (blockEnded == 0) {
                        val declarationStart: Int = cssInput.b
                        token = s8_2.b(cssInput, stringBuilder)
                        if (token != null && "}" != token) {
                            blockEnded = 0
                        } else {
                            blockEnded = 1
                        }
                        if (blockEnded == 0) {
                            // The token was only peeked to test for the closing brace, so the
                            // position is restored before the property name is read.
                            cssInput.E(declarationStart)
                            s8_2.a(cssInput)
                            val property = s8_2.c(cssInput, stringBuilder)
                            // A declaration needs a non-empty name followed by ":"; if either is
                            // missing nothing is stored, and the loop peeks again from the current
                            // position.
                            if (property.isNotEmpty() && ":" == s8_2.b(cssInput, stringBuilder)) {
                                s8_2.a(cssInput)
                                val valueBuilder = StringBuilder()
                                var valueDone = 0
                                // Tokens are joined into the value until ";" or "}", then the
                                // position is restored so the terminator is read again at 510.
                                // Reaching the end before any terminator gives a null value and
                                // drops the declaration.
                                while (true) {
                                    val value: String?
                                    if (valueDone == 0) {
                                        val valuePosition: Int = cssInput.b
                                        val part = s8_2.b(cssInput, stringBuilder)
                                        if (part != null) {
                                            if ("}" != part && ";" != part) {
                                                valueBuilder.append(part)
                                                continue
                                            }
                                            cssInput.E(valuePosition)
                                            valueDone = 1
                                            continue
                                        }
                                        value = null
                                    } else {
                                        value = valueBuilder.toString()
                                    }
                                    if (value == null || value.isEmpty()) {
                                        break
                                    }
                                    val endPosition: Int = cssInput.b
                                    val terminator = s8_2.b(cssInput, stringBuilder)
                                    // A ";" is consumed. A "}" is pushed back so the declaration
                                    // loop sees it and closes the rule. Any other terminator drops
                                    // the declaration.
                                    if (";" != terminator) {
                                        if ("}" != terminator) {
                                            break
                                        }
                                        cssInput.E(endPosition)
                                    }
                                    // Unknown properties match no branch and the break at 613 ends
                                    // the value loop, so each declaration stores at most one
                                    // field.
                                    when (property) {
                                        "background-color" -> {
                                            style.h = ya0_2.a(value, true)
                                            style.i = true
                                            break
                                        }

                                        "color" -> {
                                            style.f = ya0_2.a(value, true)
                                            style.g = true
                                            break
                                        }

                                        "font-family" -> {
                                            style.e = r70_2.f(value)
                                            break
                                        }

                                        "font-size" -> {
                                            // When s8_2.d matches, group 1 is the number and group
                                            // 2 the unit, stored as m = 1 for px, 2 for em, 3 for
                                            // %. For example, groups "12" and "px" give m = 1 and
                                            // n = 12.0. A match with any other unit throws
                                            // IllegalStateException.
                                            val matcher =
                                                s8_2.d.matcher(r70_2.f(value))
                                            if (matcher.matches()) {
                                                val unit = matcher.group(2)
                                                when (unit) {
                                                    "%" -> {
                                                        style.m = 3
                                                        style.n = matcher.group(1).toFloat()
                                                        break
                                                    }

                                                    "em" -> {
                                                        style.m = 2
                                                        style.n = matcher.group(1).toFloat()
                                                        break
                                                    }

                                                    "px" -> {
                                                        style.m = 1
                                                        style.n = matcher.group(1).toFloat()
                                                        break
                                                    }

                                                    else -> throw IllegalStateException()
                                                }
                                            } else {
                                                // A font-size the pattern does not match is only
                                                // logged; the style keeps its earlier size fields.
                                                ed1_2.y(
                                                    "WebvttCssParser",
                                                    "Invalid font-size: '".plus(value).plus("'.")
                                                )
                                                break
                                            }
                                        }

                                        "font-style" -> {
                                            if ("italic" == value) {
                                                style.l = 1
                                                break
                                            }
                                            break
                                        }

                                        "font-weight" -> {
                                            if ("bold" == value) {
                                                style.k = 1
                                                break
                                            }
                                            break
                                        }

                                        "ruby-position" -> {
                                            if ("over" == value) {
                                                style.o = 1
                                                break
                                            } else if ("under" == value) {
                                                style.o = 2
                                                break
                                            } else {
                                                break
                                            }

                                        }

                                        "text-combine-upright" -> {
                                            // Set to true for "all" or any value beginning with
                                            // "digits"; any other value sets it back to false.
                                            style.p =
                                                "all" == value || value.startsWith("digits")
                                            break
                                        }

                                        "text-decoration" -> {
                                            if ("underline" == value) {
                                                style.j = 1
                                                break
                                            }
                                            break
                                        }
                                    }
                                    break
                                }
                            }
                        }
                    }
                    // token is "}" only when the declaration loop ended on a closing brace; a rule
                    // cut off by the end of the input is discarded.
                    if ("}" == token) {
                        blockStyles.add(style)
                    }
                }
                styles.addAll(blockStyles)
                continue
            }
            // A cue block starts either with a timing line or with an identifier followed by a
            // timing line; if neither matches, no cue is added and parsing moves on to the next
            // block.
            var cue: u8_2? = null
            val charset = StandardCharsets.UTF_8
            val firstLine = parsable.n(charset)
            if (firstLine != null) {
                val timingPattern = z8.a
                val matcher = timingPattern.matcher(firstLine)
                if (matcher.matches()) {
                    // null stands for "no identifier" because the timing line came first.
                    cue = z8.b(null, matcher, parsable, styles)
                } else {
                    val secondLine = parsable.n(charset)
                    if (secondLine != null) {
                        val timingMatcher = timingPattern.matcher(secondLine)
                        if (timingMatcher.matches()) {
                            // The identifier is trimmed of leading and trailing spaces and control
                            // characters before it is passed on.
                            cue = z8.b(firstLine.trim { it <= ' ' }, timingMatcher, parsable, styles)
                        }
                    }
                }
            }
            if (cue != null) {
                cues.add(cue)
            }
        }
    }

    /**
     * The message is built from params alone: its type is the fixed "validatorHtmlLoaded" and its
     * id is params["id"], which must be a String or null or the cast throws.
     */
    override fun G(source: String?, status: Int, detail: String?, flag: Boolean) {
        val loader = primary as cb0_2
        val params = secondary as Map<*, *>
        val message = HashMap<String, String?>()
        message["messageType"] = "validatorHtmlLoaded"
        message["id"] = params["id"] as String?
        loader.b.d(message)
    }

    /**
     * Folds the node states from left to right into nested pairs. For three nodes with states s0,
     * s1 and s2 the result is {a: {a: s0, b: s1}, b: s2}; null states are left out of their map.
     * One node returns its own state unchanged, and an empty list throws at states[0].
     */
    override fun save(scope: NodeScope, context: EvalContext): QueryStateType? {
        val nodes = primary as ArrayList<Node>
        val states = nodes.map { it.operation().save(scope, context) }
        var state = states[0]
        for (index in 1 until states.size) {
            val next = states[index]
            val previous = state
            // Nests the states pairwise: "a" holds everything before, "b" the next node.
            val entries = buildMap {
                if (previous != null) {
                    put("a", previous)
                }
                if (next != null) {
                    put("b", next)
                }
            }
            state = QueryStateType(entries)
        }
        return state
    }

    /**
     * Unwinds the nesting from save from the outside in: the outer "b" goes to the last node, then
     * the walk moves into "a", and at index 1 "a" holds node 0's state. Each value starts as its
     * node's identity, so a node whose entry is missing, or any node left when d4_2.g returns
     * null, keeps that identity.
     */
    override fun restore(state: QueryStateType?, context: EvalContext): Any {
        val nodes = secondary as ArrayList<Node>
        val values: MutableList<Any?> = nodes.map { it.descriptor().getIdentity() }.toMutableList()
        var current = state
        for (index in nodes.size - 1 downTo 1) {
            val map = if (current != null) d4_2.g(current) else null
            if (map == null) {
                break
            }
            if (map["b"] != null) {
                val nodeState = map["b"] as QueryStateType?
                values[index] = nodes[index].operation().restore(nodeState, context)
            }
            if (map["a"] != null && index == 1) {
                val nodeState = map["a"] as QueryStateType?
                values[0] = nodes[0].operation().restore(nodeState, context)
            }
            current = map["a"] as QueryStateType?
        }
        return values.toList()
    }

    /**
     * Uses Paint.getTextRunCursor with CURSOR_AFTER over the whole text, left to right. A position
     * is returned only if a second cursor step after it also succeeds, so -1 comes back both at
     * the end of the text and at the last valid position before it.
     */
    override fun nextStartBoundary(offset: Int): Int {
        val textPaint = secondary as TextPaint
        val text = primary as CharSequence
        val textRunCursor = textPaint.getTextRunCursor(text, 0, text.length, false, offset, 0)
        if (textRunCursor == -1
            || (secondary as TextPaint).getTextRunCursor(text, 0, text.length, false, textRunCursor, 0) == -1
        ) {
            return -1
        }
        return textRunCursor
    }

    /**
     * A new factory is built on every call, and the config provider is queried each time, so
     * config changes show up in later results.
     */
    override fun get(): Any {
        val context = (primary as ContextModule).context
        val config = (secondary as BackendConfigProvider).get() as BackendConfig
        val timeSource = TimeSource(3)
        return CreationContextFactory(context, config, timeSource)
    }

    /**
     * A single CURSOR_BEFORE step with no second check, unlike previousEndBoundary; -1 means there
     * is no earlier position.
     */
    override fun previousStartBoundary(offset: Int): Int {
        val textPaint = secondary as TextPaint
        val text = primary as CharSequence
        return textPaint.getTextRunCursor(text, 0, text.length, false, offset, 2)
    }

    /**
     * Same single CURSOR_AFTER step as the first half of nextStartBoundary, without the look-ahead
     * check.
     */
    override fun nextEndBoundary(offset: Int): Int {
        val textPaint = secondary as TextPaint
        val text = primary as CharSequence
        return textPaint.getTextRunCursor(text, 0, text.length, false, offset, 0)
    }

    override fun getData(): SerializableData {
        return primary as SessionEventData
    }

    override fun getEventType(): InAppEventType {
        return secondary as InAppEventType
    }

    /**
     * A null key passes a null filter to the repository, whatever value holds; the result replaces
     * the adapter's current list.
     */
    override fun onFilterChanged(key: String?, value: String?) {
        val filter: Filter? = if (key != null) Filter.of(key, value) else null
        val items = (primary as FilterRepository).getFilteredItems(filter)
        (((secondary as ArticleDetailByUrlUseCase).adapter) as ItemListAdapter).submit(items)
    }

    /**
     * Steps back with CURSOR_BEFORE and returns the position only if one more backward step also
     * succeeds, the mirror of nextStartBoundary.
     */
    override fun previousEndBoundary(offset: Int): Int {
        val textPaint = secondary as TextPaint
        val text = primary as CharSequence
        val textRunCursor = textPaint.getTextRunCursor(text, 0, text.length, false, offset, 2)
        if (textRunCursor == -1
            || (secondary as TextPaint).getTextRunCursor(text, 0, text.length, false, textRunCursor, 2) == -1
        ) {
            return -1
        }
        return textRunCursor
    }

    /**
     * runCatching turns any failure from the API call into a failed Result, so callers must check
     * the Result instead of catching exceptions.
     */
    suspend fun fetchContents(contentIds: ArrayList<*>) =
        withContext(primary as CoroutineDispatcher) {
            runCatching { (secondary as BrirarixApiService).getContents(contentIds) }
        }

    /**
     * Operators other than greater_than and less_than are passed to RoomUtils.validateString
     * against primary as the version string. The two numeric operators compare the stored
     * first-seen value with the expected number: value "100" with first-seen 150 gives true for
     * greater_than. A missing operator or value, an unparsable number, or either side equal to -1
     * gives false.
     */
    fun validateAppVersion(condition: KeyValueParam): Boolean {
        logAnnouncement("validateAppVersion(condition: $condition)")
        val operator = condition.operator
        if (operator != null && condition.value != null) {
            if (operator != "greater_than" && operator != "less_than") {
                return RoomUtils.validateString(condition, this.primary as String?)
            }
            try {
                val expected = java.lang.Long.parseLong(condition.value)
                SettingsManager.getInstance()
                var firstSeen = -1L
                // With no preferences holder or no preferences, firstSeen stays at -1 and the
                // check at 780 returns false.
                if (PreferencesHolder.getInstance() != null) {
                    val preferences = PreferencesHolder.getInstance()!!.preferences as SharedPreferences?
                    if (preferences != null) {
                        firstSeen = preferences.getLong("instabug_app_version_first_seen", -1L)
                    }
                }
                if (expected != -1L && firstSeen != -1L) {
                    return when (operator) {
                        "greater_than" -> firstSeen > expected
                        "less_than" -> firstSeen < expected
                        else -> false
                    }
                }
            } catch (e: NumberFormatException) {
            }
        }
        return false
    }

    /**
     * The view handles the insets first; only unconsumed insets go on to the pager's children.
     * Each child gets the same full insets, and every side keeps the smallest amount any child
     * left, so with a top inset of 80 and children returning 80 and 0, the result has top 0.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val viewPager = secondary as ViewPager
        val applied = ViewCompat.onApplyWindowInsets(view, insets)
        if (applied.isConsumed) {
            return applied
        }
        // The Rect is a scratch object kept in primary and reused on every call, so this listener
        // must not be shared across threads.
        val rect = primary as Rect
        rect.left = applied.systemWindowInsetLeft
        rect.top = applied.systemWindowInsetTop
        rect.right = applied.systemWindowInsetRight
        rect.bottom = applied.systemWindowInsetBottom
        val childCount: Int = viewPager.childCount
        for (index: Int in 0..childCount - 1) {
            val childInsets = ViewCompat.dispatchApplyWindowInsets(viewPager.getChildAt(index), applied)
            rect.left = Math.min(childInsets.systemWindowInsetLeft, rect.left)
            rect.top = Math.min(childInsets.systemWindowInsetTop, rect.top)
            rect.right = Math.min(childInsets.systemWindowInsetRight, rect.right)
            rect.bottom = Math.min(childInsets.systemWindowInsetBottom, rect.bottom)
        }
        return applied.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom)
    }

    /**
     * A missing manager is logged but still returned as null, so callers must handle null.
     */
    fun getDatabaseManager(): DatabaseManager? {
        val databaseManager = ApmServiceLocator.getDatabaseManager()
        if (databaseManager == null) {
            BelmetorLogger.logDebug("BELMETOR-APM", "error while getting the database manager database is null")
        }
        return databaseManager
    }

    /**
     * The request is sent with this instance's context and token and SUCCESS is returned every
     * time; the call gives no result to check.
     */
    override fun handle(name: String): TaskResult {
        val context = primary as Context
        val token = secondary as String
        SyncRequest(context, token, name, null).send()
        return TaskResult.SUCCESS
    }

    fun clearCounts() {
        val sparseIntArray: SparseIntArray = this.primary as SparseIntArray
        sparseIntArray.clear()
    }

    /**
     * kind selects the branch. 10, 14, 19 and 22 have their own branches; every other kind,
     * including 28, runs the session-flag branch at 880, which casts the slots to ConfigRepository
     * and DataStoreHelper.
     */
    suspend fun execute(): Any? {
        when (this.kind) {
            10 -> {
                return withContext(primary as CoroutineDispatcher) {
                    (secondary as ConfigService).fetchConfig()
                }
            }

            14 -> {
                // The configuration is always fetched, even when the entitlement check below then
                // replaces it with a fixed result.
                val configuration = (this.secondary as PaywallRepository).fetchAlertsConfiguration()
                val entitlementRepository = primary as EntitlementRepository
                // Users with an active entitlement get AlertsConfigurationSuccess(false) instead
                // of the fetched configuration.
                val hasEntitlement = entitlementRepository.hasActiveEntitlement() as Boolean
                if (hasEntitlement) {
                    return AlertsConfigurationSuccess(false)
                }
                return configuration
            }

            19 -> {
                val dataStoreHelper = primary as DataStoreHelper
                val currentTimeMillis = System.currentTimeMillis()
                dataStoreHelper.save(DataStoreKeys.LAST_OPEN_TIME, currentTimeMillis)
                return Unit
            }

            22 -> {
                val airshipRepository = primary as AirshipRepository
                // With an account, the contact is identified by user id, and an account without a
                // user id changes nothing. Without an account, the contact is reset, but only when
                // the privacy manager allows contacts; otherwise only a debug log is written.
                val account = (this.secondary as AccountManager).currentAccount()
                if (account != null) {
                    val userId = account.userId
                    if (userId != null) {
                        airshipRepository.airship.contact.identify(userId)
                    }
                } else {
                    val contact = airshipRepository.airship.contact
                    if (!PrivacyChecks.isContactsEnabled(contact.privacyManager)) {
                        UALog.d(null, ContactLogMessages.RESET_DISABLED)
                    } else {
                        contact.operationQueue.enqueue(ContactManager.RESET)
                    }
                }
                return Unit
            }

            else -> {
                val dataStoreHelper = secondary as DataStoreHelper
                // When the config is disabled nothing is read or written, so the pending flag and
                // both timestamps stay as they were.
                if (!(primary as ConfigRepository).getConfig().isEnabled) {
                    return Unit
                }
                val now = System.currentTimeMillis()
                val pendingFlow = dataStoreHelper.read(DataStoreKeys.PENDING_SESSION_FLAG, false)
                // Only the first value the flow emits is used. If the flag was set, the same now
                // is saved as the flagged time; then the flag is cleared and now is saved as the
                // last session time.
                val pending = pendingFlow.first() as Boolean
                if (pending) {
                    dataStoreHelper.save(DataStoreKeys.FLAGGED_SESSION_TIME, now)
                }
                dataStoreHelper.save(DataStoreKeys.PENDING_SESSION_FLAG, false)
                dataStoreHelper.save(DataStoreKeys.LAST_SESSION_TIME, now)
                return Unit
            }
        }
    }

    suspend fun submitSummaryFeedback(feedback: SummaryFeedback) {
        val sentiment = feedback.sentiment
        val navigationInfo = feedback.navigationInfo
        val article = feedback.article
        // Any sentiment other than POSITIVE, null included, is tracked as negative.
        val event: AnalyticsEvent = if (sentiment == FeedbackSentiment.POSITIVE) {
            PositiveSummaryFeedbackEvent(article, navigationInfo)
        } else {
            NegativeSummaryFeedbackEvent(article, navigationInfo)
        }
        (secondary as AnalyticsRepository).track(event, null)
        // The analytics event is tracked before the feedback is sent, so a failure while sending
        // does not undo the tracking.
        val parts = feedback.parts
        val iterator = parts.iterator()
        val bulletLists = ArrayList<BulletListBodyPart>()
        while (iterator.hasNext()) {
            val part = iterator.next()
            if (part is BulletListBodyPart) {
                bulletLists.add(part)
            }
        }
        // Only bullet-list parts go into the summary text, each formatted, joined by a blank line
        // and trimmed; a summary with no bullet lists sends an empty string.
        val summaryText = bulletLists.joinToString(
            "\n\n",
            transform = BulletListTextFormatter(
                this,
                29
            )
        ).trim()
        val feedbackRepository = primary as FeedbackRepository
        feedbackRepository.sendFeedback(FeedbackType.SUMMARY, feedback.sentiment, feedback.summaryId, summaryText)
    }

    fun onSectionSelected(param: ForYouTabParam) {
        val tabScreenManager = secondary as TabScreenManager
        val screenManager = primary as ScreenManager

        val section = param.section
        // Screen names follow the section's enum ordinal. Ordinal 3 reuses the screen currently
        // tracked, and ordinals with no entry, including 2, give an empty name.
        val screenName: String = when (section.ordinal) {
            0 -> "for_you_topics"
            1 -> "for_you_bookmarks"
            3 -> (screenManager as ScreenTracker).currentScreen
            4 -> "for_you_feed"
            5 -> "for_you_newsletters"
            else -> ""
        }

        (screenManager as ScreenTracker).trackScreen(screenName, "for_you")
        tabScreenManager.title = section.title
        // position is stored one-based: index 0 becomes 1.
        tabScreenManager.position = param.index + 1
    }

    // Restarts the job only when the requested ids changed or the running job is no longer active.
    @Synchronized
    fun launchForContentIds(contentIds: List<*>, start: Function1<List<*>, Job>) {
        // Comparing as sets ignores order and duplicates, so [1, 2, 2] and [2, 1] count as the
        // same request and don't restart an active job.
        val ids = contentIds.toSet()
        val current = primary as Job?
        if (current != null && current.isActive && ids == secondary as Set<*>?) {
            return
        }
        // The old job is cancelled before the new ids are stored and the new job is started;
        // @Synchronized keeps two calls from interleaving these steps.
        val previous = primary as Job?
        previous?.cancel(null)
        secondary = ids
        primary = start.invoke(contentIds)
    }

    /**
     * Same dispatcher and Result wrapping as fetchContents.
     */
    suspend fun searchContents(request: BrirarixSearchContentsRequest) =
        withContext(primary as CoroutineDispatcher) {
            runCatching { (secondary as BrirarixApiService).searchContents(request) }
        }

    /**
     * If the base file exists and there is no backup yet, it is renamed to the backup, and a
     * failed rename is only logged. If a backup already exists, the base file is deleted and the
     * backup kept. The stream is then opened on the base file.
     */
    @Throws(IOException::class)
    fun startWrite(): SafeFileOutputStream {
        val backupFile = secondary as File
        val baseFile = primary as File
        if (baseFile.exists()) {
            if (!backupFile.exists()) {
                if (!baseFile.renameTo(backupFile)) {
                    FileLog.w("AtomicFile", "Couldn't rename file $baseFile to backup file $backupFile")
                }
            } else {
                baseFile.delete()
            }
        }
        try {
            return SafeFileOutputStream(baseFile)
        } catch (e: FileNotFoundException) {
            val parentFile = baseFile.parentFile
            if (parentFile == null || !parentFile.mkdirs()) {
                throw IOException("Couldn't create $baseFile", e)
            }
            try {
                return SafeFileOutputStream(baseFile)
            } catch (retryException: FileNotFoundException) {
                throw IOException("Couldn't create $baseFile", retryException)
            }
        }
    }

    /**
     * Same dispatcher and Result wrapping as fetchContents.
     */
    suspend fun getContent(request: BrirarixContentRequest) =
        withContext(primary as CoroutineDispatcher) {
            runCatching { (secondary as BrirarixApiService).getContent(request) }
        }

    companion object {

        // Counts the rows needed to lay out itemCount items with at most perRow items in a row.
        fun countWrappedLines(itemCount: Int, perRow: Int): Int {
            // With perRow 2 and four items, the column goes 1, then wraps at 2 twice, giving 2
            // lines and ending at column 0; with perRow 1 every item completes a line.
            var lines: Int = 0
            var column: Int = 0
            for (index: Int in 0..itemCount - 1) {
                val nextColumn: Int = column + 1
                if (nextColumn == perRow) {
                    lines += 1
                    column = 0
                } else {
                    column = nextColumn
                    if (nextColumn > perRow) {
                        lines += 1
                        column = 1
                    }
                }
            }
            if (column + 1 > perRow) {
                lines += 1
            }
            return lines
        }

        @Volatile
        var instance: AppHelper? = null

        /**
         * A part with non-empty text adds only its own text and its children are skipped; a part
         * with empty text recurses into its children in order, depth first.
         */
        fun appendPlainText(part: TextPart, builder: StringBuilder) {
            if (!part.text.isEmpty()) {
                builder.append(part.text)
            } else {
                for (child in part.children as List<TextPart>) {
                    appendPlainText(child, builder)
                }
            }
        }

        /**
         * Most columns are read by getColumnIndex with no check for -1, so those columns must
         * exist in the cursor. The two external trace columns may be absent or null, and a stored
         * 0 is read as null. The W3C columns use getColumnIndexOrThrow, so they must exist, but
         * their values may be null.
         */
        fun fromCursor(cursor: Cursor): NetworkLogEntry {
            val entry = NetworkLogEntry()
            entry.id = cursor.getInt(cursor.getColumnIndex("log_id"))
            entry.method = cursor.getString(cursor.getColumnIndex("method"))
            entry.carrier = cursor.getString(cursor.getColumnIndex("carrier"))
            entry.errorMessage = cursor.getString(cursor.getColumnIndex("error_message"))
            entry.radio = cursor.getString(cursor.getColumnIndex("radio"))
            entry.requestBodySize = cursor.getInt(cursor.getColumnIndex("request_body_size"))
            entry.requestContentType = cursor.getString(cursor.getColumnIndex("request_content_type"))
            entry.requestHeaders = cursor.getString(cursor.getColumnIndex("request_headers"))
            entry.responseBodySize = cursor.getInt(cursor.getColumnIndex("response_body_size"))
            entry.responseCode = cursor.getInt(cursor.getColumnIndex("response_code"))
            entry.clientSideErrorCode = cursor.getInt(cursor.getColumnIndex("client_side_error_code"))
            entry.responseContentType = cursor.getString(cursor.getColumnIndex("response_content_type"))
            entry.responseHeaders = cursor.getString(cursor.getColumnIndex("response_headers"))
            entry.startTime = cursor.getLong(cursor.getColumnIndex("start_time"))
            entry.setTotalDuration(cursor.getInt(cursor.getColumnIndex("duration")))
            entry.url = cursor.getString(cursor.getColumnIndex("url"))
            val executedOnBackground = cursor.getInt(cursor.getColumnIndex("executed_on_background"))
            // Only a stored 1 reads as true here, whereas is_w3c_trace_id_captured below treats
            // any non-zero value as true.
            entry.executedOnBackground = executedOnBackground == 1
            entry.userModified = cursor.getInt(cursor.getColumnIndex("user_modified")) == 1
            entry.graphQlQueryName = cursor.getString(cursor.getColumnIndex("graph_ql_query_name"))
            entry.grpcMethodName = cursor.getString(cursor.getColumnIndex("grpc_method_name"))
            entry.serverSideErrorMessage = cursor.getString(cursor.getColumnIndex("server_side_error_message"))
            entry.networkLatencySpans = cursor.getString(cursor.getColumnIndex("network_latency_spans"))
            var value: Long
            val columnIndex = cursor.getColumnIndex("external_trace_id")
            if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                value = cursor.getLong(columnIndex)
                entry.setExternalTraceId(if (value == 0L) null else value)
            } else {
                entry.externalTraceId = null
            }
            val columnIndex1 = cursor.getColumnIndex("external_trace_start_time_millis")
            if (columnIndex1 == -1 || cursor.isNull(columnIndex1)) {
                entry.externalTraceStartTimeMillis = null
            } else {
                value = cursor.getLong(columnIndex1)
                entry.externalTraceStartTimeMillis = if (value == 0L) null else value
            }
            val columnIndexOrThrow = cursor.getColumnIndexOrThrow("is_w3c_trace_id_captured")
            if (cursor.isNull(columnIndexOrThrow)) {
                entry.w3cTraceIdCaptured = null
            } else {
                entry.w3cTraceIdCaptured = cursor.getInt(columnIndexOrThrow) != 0
            }
            val columnIndexOrThrow1 = cursor.getColumnIndexOrThrow("w3c_trace_id_pid")
            if (cursor.isNull(columnIndexOrThrow1)) {
                entry.w3cTraceIdPid = null
            } else {
                entry.w3cTraceIdPid = cursor.getLong(columnIndexOrThrow1)
            }
            val columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("w3c_trace_id_timestamp")
            if (cursor.isNull(columnIndexOrThrow2)) {
                entry.w3cTraceIdTimestamp = null
            } else {
                entry.w3cTraceIdTimestamp = cursor.getLong(columnIndexOrThrow2)
            }
            val columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("generated_w3c_trace_id")
            if (cursor.isNull(columnIndexOrThrow3)) {
                entry.generatedW3cTraceId = null
            } else {
                entry.generatedW3cTraceId = cursor.getString(columnIndexOrThrow3)
            }
            val columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("captured_w3c_trace_id")
            if (cursor.isNull(columnIndexOrThrow4)) {
                entry.capturedW3cTraceId = null
            } else {
                entry.capturedW3cTraceId = cursor.getString(columnIndexOrThrow4)
            }
            return entry
        }

        /**
         * Double-checked locking: the lock is taken only while no instance exists. The first
         * caller's application context is used with kind 0, which reads manifest metadata and the
         * token; the context passed on later calls is ignored.
         */
        fun getInstance(context: Context): AppHelper {
            val current = instance
            if (current == null) {
                synchronized(AppHelper::class.java) {
                    var created = instance
                    if (created == null) {
                        val applicationContext: Context = context.getApplicationContext()
                        created = AppHelper(applicationContext, 0)
                        instance = created
                    }
                    return created
                }
            }
            return current
        }

        fun logAnnouncement(message: String) {
            BelmetorLogger.logDebug("AnnouncementValidator", message)
        }

        // Fills the point held by target from the partial point: x*t, y*z, z*t and the extra coordinate x*y.
        fun multiplyPoints(target: AppHelper, partial: ResponseHolder) {
            // partial supplies the coordinate arrays through xyz and the extra array through t.
            // target must come from the kind-8 constructor, whose ae1_2 arrays and LongArray(10)
            // in secondary receive the results.
            val source = partial.xyz as ae1_2
            val destination = target.primary as ae1_2
            val destinationX = destination.b as LongArray
            val sourceX = source.b as LongArray
            val partialT = partial.t as LongArray
            ed1_2.I(destinationX, sourceX, partialT)
            val destinationY = destination.c as LongArray
            val sourceY = source.c as LongArray
            val sourceZ = source.d as LongArray
            ed1_2.I(destinationY, sourceY, sourceZ)
            ed1_2.I(destination.d as LongArray, sourceZ, partialT)
            ed1_2.I(target.secondary as LongArray, sourceX, sourceY)
        }

        /**
         * Nullable string fields are left out when null, so an update keeps their old column
         * values, while the W3C fields are always written, with putNull clearing them. The url is
         * written only when includeUrl is true and the url is non-null. Numeric fields and the two
         * flags are always written, and SQLite stores the flags as 1 or 0, which fromCursor reads
         * back.
         */
        fun toContentValues(log: NetworkLog, includeUrl: Boolean): ContentValues {
            val contentValues = ContentValues()
            val startTime = log.getStartTime()
            startTime?.let { contentValues.put("start_time", it) }
            if (log.getUrl() != null && includeUrl) {
                contentValues.put("url", log.getUrl())
            }
            val method = log.getMethod()
            method?.let { contentValues.put("method", it) }
            val requestHeaders = log.getRequestHeaders()
            requestHeaders?.let { contentValues.put("request_headers", it) }
            val requestContentType = log.getRequestContentType()
            if (requestContentType != null) {
                contentValues.put("request_content_type", requestContentType)
            }
            val responseHeaders = log.getResponseHeaders()
            if (responseHeaders != null) {
                contentValues.put("response_headers", responseHeaders)
            }
            val responseContentType = log.getResponseContentType()
            if (responseContentType != null) {
                contentValues.put("response_content_type", responseContentType)
            }
            val gqlQueryName = log.getGraphQlQueryName()
            if (gqlQueryName != null) {
                contentValues.put("graph_ql_query_name", gqlQueryName)
            }
            val serverErrorMessage = log.getServerSideErrorMessage()
            if (serverErrorMessage != null) {
                contentValues.put("server_side_error_message", serverErrorMessage)
            }
            val grpcMethodName = log.getGrpcMethodName()
            if (grpcMethodName != null) {
                contentValues.put("grpc_method_name", grpcMethodName)
            }
            // These numeric values are written without null checks, so they are always present in
            // both inserts and updates.
            contentValues.put("duration", log.getTotalDuration())
            contentValues.put("response_code", log.getResponseCode())
            contentValues.put("client_side_error_code", log.getClientSideErrorCode())
            contentValues.put("request_body_size", log.getRequestBodySize())
            contentValues.put("response_body_size", log.getResponseBodySize())
            val errorMessage = log.getErrorMessage()
            if (errorMessage != null) {
                contentValues.put("error_message", errorMessage)
            }
            val radio = log.getRadio()
            if (radio != null) {
                contentValues.put("radio", radio)
            }
            val carrier = log.getCarrier()
            if (carrier != null) {
                contentValues.put("carrier", carrier)
            }
            contentValues.put("executed_on_background", log.getExecutedOnBackground())
            contentValues.put("user_modified", log.getUserModified())
            val networkLatencySpans = log.getNetworkLatencySpans()
            if (networkLatencySpans != null) {
                contentValues.put("network_latency_spans", networkLatencySpans)
            }
            // Putting null explicitly, rather than leaving the key out, makes an update overwrite
            // an old captured trace value with NULL.
            val isW3CTraceIdCaptured = log.getW3cTraceIdCaptured()
            if (isW3CTraceIdCaptured == null) {
                contentValues.putNull("is_w3c_trace_id_captured")
            } else {
                contentValues.put("is_w3c_trace_id_captured", isW3CTraceIdCaptured)
            }
            val traceIdPid = log.getW3cTraceIdPid()
            if (traceIdPid == null) {
                contentValues.putNull("w3c_trace_id_pid")
            } else {
                contentValues.put("w3c_trace_id_pid", traceIdPid as Long?)
            }
            val traceIdTimestamp = log.getW3cTraceIdTimestamp()
            if (traceIdTimestamp == null) {
                contentValues.putNull("w3c_trace_id_timestamp")
            } else {
                contentValues.put("w3c_trace_id_timestamp", traceIdTimestamp as Long?)
            }
            val generatedTraceId = log.getGeneratedW3cTraceId()
            if (generatedTraceId == null) {
                contentValues.putNull("generated_w3c_trace_id")
            } else {
                contentValues.put("generated_w3c_trace_id", generatedTraceId)
            }
            val capturedTraceId = log.getCapturedW3cTraceId()
            if (capturedTraceId == null) {
                contentValues.putNull("captured_w3c_trace_id")
            } else {
                contentValues.put("captured_w3c_trace_id", capturedTraceId)
            }
            return contentValues
        }
    }
}
