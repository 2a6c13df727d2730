/*
 * Acts as a process-wide service locator: its getters build shared components on first use, cache
 * them in the fields of this object and pass them into one another, so later calls get the same
 * instance. Most components start from getExecutorRegistry and createLogger, then draw on
 * getAppContext, getDatabaseManager, getSharedPrefsStorage and the two storage getters. While a
 * prerequisite is missing, a getter returns null and caches nothing, so the next call tries again.
 * Some components are held only through weak references and are rebuilt once collected. Standalone
 * helpers for JSON parsing, view padding, byte-stream reading, layout constraints and exception
 * reporting sit alongside the locator.
 */
package app.di7

import accessibility.AccessibilityAction
import accessibility.AccessibilityActionType
import ai.belmetor.apm.ApmInstance
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.ExtractedText
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.layout.y2_2
import appcontext.ContextProvider
import applifecycle.AppLifecycleTracker
import appstate.AppStateDispatcher
import borders.Border
import borders.BorderColor
import closing.CloseableHandle
import collectors.ActionCollector
import com.google.android.gms.internal.ads.cx1
import com.google.android.gms.internal.ads.mb_2
import com.google.android.gms.internal.ads.o90_2
import com.google.android.gms.internal.ads.r00_2
import com.google.android.gms.internal.measurement.j4_2
import com.urbanairship.json.JsonList
import com.urbanairship.json.JsonMap
import com.urbanairship.json.JsonValue
import config.ApmConfigurationProvider
import coordination.ActionRunner
import core.CoreServices
import core.DefaultAction
import corecomponent.CoreComponent
import crashconfig.CrashConfig
import database.DatabaseManager
import defaults.DefaultSanitizerFactory
import details.DetailEntry
import device.DeviceDetails
import device.DeviceInfo
import deviceinfo.DeviceInfoProvider
import events.DefaultEventDispatcher
import events.EventDispatcher
import executors.ExecutorsPool
import executors.NamedExecutor
import factories.ErrorMessagesFactory
import factories.UserDefinedSanitizerFactory
import fallbacks.FallbackStep
import featureflags.FeatureFlags
import features.FeatureManager
import flags.FlagConfig
import fragments.FragmentEventDispatcher
import fragments.ValueHolder
import fragmentstate.FragmentStateHandler
import handlers.LoggingHandler
import hosts.HostsConfig
import hostsanitizer.HostSanitizer
import jsonutil.JsonUtils
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import app.logging.Logger
import logutils.LogUtils
import mappers.RequestMapper
import messaging.MessageHandler
import metrics.MetricsHelper
import network.NetworkManager
import org.json.JSONException
import org.json.JSONObject
import parsers.ParserSet
import phoneinput.PhoneInputConfig
import phoneinput.SmsSender
import preferences.PreferenceManager
import prefs.PreferencesStorage
import providers.DeviceProviders
import providers.WebViewProviders
import randomness.RandomSource
import registry.EventRegistry
import reporting.ReportRegistry
import requests.RequestsDatabaseHelper
import requests.RequestsManager
import resend.ResendOptionsParser
import rxplugins.RxErrorHandler
import sanitizer.ApmRequestSanitizer
import sanitizer.RequestSanitizer
import sanitizing.SanitizerChain
import schedule.TimeWindow
import screens.ScreenTracker
import sessioncache.SessionCache
import sessions.SessionHelper
import sessionstore.SessionStore
import settings.SettingsRepository
import sharedprefs.SharedPreferencesProvider
import steps.FirstStep
import steps.SecondStep
import steps.ThirdStep
import storage.Storage
import tasks.TaskFactory
import traces.TraceRegistry
import tracking.TrackerOwner
import trackers.TrackerRegistration
import valueproviders.ValueProvider
import values.ValueBundle
import views.PaddingPreDrawListener
import webrequests.DefaultWebRequestHelper
import webrequests.WebRequestHelper
import webview.DelegatingHandler
import webview.WebViewHelper
import webviewconfig.WebViewConfig
import java.io.IOException
import java.lang.ref.WeakReference
import java.nio.charset.Charset
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.reflect.KProperty

/**
 * Core dependency provider with lazy initialization and thread-safe caching of shared components.
 */
object AppDependencies {

    @JvmField
    @Volatile
    var fragmentEventDispatcher: FragmentEventDispatcher? = null

    /**
     * Created once inside createMultiTaskEventDispatcher, and then reused by every dispatcher
     * built there later.
     */
    @JvmField
    @Volatile
    var fragmentStateHandler: FragmentStateHandler? = null

    @JvmField
    @Volatile
    var apmInstance: ApmInstance? = null

    /**
     * Filled by getPrimaryStorage with a Storage built with 0 as its second argument; stays null
     * while no context is available.
     */
    @JvmField
    var primaryStorage: Storage? = null

    /**
     * Filled by getSecondaryStorage with a Storage built with 1 as its second argument; stays null
     * while no context is available.
     */
    @JvmField
    var secondaryStorage: Storage? = null

    @JvmField
    @Volatile
    var traceRegistry: TraceRegistry? = null

    /**
     * Read without a lock on the fast path of getWebRequestHelper; stays null while shared
     * preferences storage is unavailable.
     */
    @JvmField
    @Volatile
    var webRequestHelper: DefaultWebRequestHelper? = null

    /**
     * Weak, so the RequestsDatabaseHelper can be collected; getDatabaseHelper builds a new one
     * once get() returns null.
     */
    @JvmField
    @Volatile
    var weakDatabaseHelper: WeakReference<*>? = null

    /**
     * Weak, as for the database helper; getRequestsManager rebuilds the RequestsManager after
     * collection.
     */
    @JvmField
    @Volatile
    var weakRequestsManager: WeakReference<*>? = null

    /**
     * Set by getWebViewHelper only once a web request helper exists.
     */
    @JvmField
    @Volatile
    var webViewHelper: WebViewHelper? = null

    @JvmField
    @Volatile
    var sharedWeakReference: WeakReference<*>? = null

    /**
     * Double-checked in getAppStateDispatcher so that concurrent callers share one dispatcher.
     */
    @JvmField
    @Volatile
    var appStateDispatcher: AppStateDispatcher? = null

    /**
     * Double-checked in getSessionStore; once set it is never replaced.
     */
    @JvmField
    @Volatile
    var sessionStoreHolder: SessionStore? = null

    @JvmField
    @Volatile
    var auxiliaryWeakReference: WeakReference<*>? = null

    @JvmField
    var cachedBooleanFlag: Boolean? = null

    /**
     * Caches the answer of isPlayStoreInstalled for the life of the process; null means the check
     * has not run yet.
     */
    @JvmField
    var playStoreInstalled: Boolean? = null

    /**
     * When set, getAppContext returns it in preference to ContextProvider.
     */
    @JvmField
    var application: Application? = null

    /**
     * Holds the ApmConfigurationProvider built by getExecutorRegistry, which most other getters
     * and every Logger depend on.
     */
    @JvmField
    var executorRegistry: ApmConfigurationProvider? = null

    /**
     * Set by getRequestSanitizer only when shared preferences storage exists.
     */
    @JvmField
    var requestSanitizer: ApmRequestSanitizer? = null

    @JvmField
    var messageHandler: MessageHandler? = null

    @JvmField
    var reportRegistry: ReportRegistry? = null

    /**
     * Keyed by thread name; the map itself is created on the first getOrCreateThreadPool call.
     */
    @JvmField
    var executorPool: MutableMap<String, ThreadPoolExecutor>? = null

    @JvmField
    var metricsHelper: MetricsHelper? = null

    @JvmField
    var screenTracker: ScreenTracker? = null

    @JvmField
    var eventDispatcher: DefaultEventDispatcher? = null

    /**
     * Weak; getAppLifecycleTracker replaces it with a new tracker whenever the old one is
     * collected, so callers may see different instances over time.
     */
    @JvmField
    var weakAppLifecycle: WeakReference<*>? = null

    @JvmField
    var weakContextReference: WeakReference<*>? = null

    /**
     * Weak cache used by getParserSet; a collected set is rebuilt on the next call.
     */
    @JvmField
    var weakParserSet: WeakReference<*>? = null

    @JvmField
    var weakViewReference: WeakReference<*>? = null

    @JvmField
    var configStore: ValueBundle? = null

    @JvmField
    var eventRegistry: EventRegistry? = null

    /**
     * Weak cache used by getDatabaseManager.
     */
    @JvmField
    var weakWrapperRef: WeakReference<DatabaseManager?>? = null

    @JvmField
    var sessionCache: SessionCache? = null

    /**
     * Stays null until both storages exist.
     */
    @JvmField
    var featureManager: FeatureManager? = null

    @JvmField
    var syncManager: oo.o_2? = null

    @JvmField
    var deviceInfo: DeviceInfo? = null

    @JvmField
    var deviceDetails: DeviceDetails? = null

    @JvmField
    var measurementHelper: j4_2? = null

    @JvmField
    var networkManager: NetworkManager? = null

    /**
     * The o90_2 built by createCoreComponent from a logger and the database manager; it stays null
     * while no database manager exists.
     */
    @JvmField
    @Volatile
    var coreComponent: o90_2? = null

    /**
     * A single SessionHelper, shared by every CoreComponent that createCoreComponent builds.
     */
    @JvmField
    @Volatile
    var sessionHelper: SessionHelper? = null

    /**
     * Cached by getCoreComponent. createCoreComponent builds a new CoreComponent on every call, so
     * this field is what makes one instance shared.
     */
    @JvmField
    @Volatile
    var mainSession: CoreComponent? = null

    /**
     * Lets the runner collect actions, then runs every collected action; the first failure is
     * rethrown at the end with later failures attached as suppressed exceptions.
     */
    @JvmStatic
    suspend fun runCollectedActions(items: List<*>, runner: ActionRunner) {
        // The collector fills this list during runner.execute, and nothing runs until execute
        // returns, so every action runs strictly after collection.
        val actions = ArrayList<suspend () -> Unit>()
        runner.execute(ActionCollector(items, actions, null, 4))
        // Holds the first failure; null means every action so far has succeeded.
        var failure: Throwable? = null
        // Actions run one after another in the order collected, and a failure does not stop the
        // remaining ones.
        for (action in actions) {
            try {
                action()
            } catch (e: Throwable) {
                val previous = failure
                if (previous == null) {
                    failure = e
                } else {
                    // Later failures are attached to the first as suppressed exceptions, so none
                    // are lost. Example: if actions two and three fail with E2 and E3, E2 is
                    // thrown with E3 in its suppressed list.
                    previous.addSuppressed(e)
                }
            }
        }
        // Thrown only after every action has had its turn.
        failure?.let { throw it }
    }

    /**
     * Adds padding so that content stays inside the rounded corners selected by the [corners] bit mask.
     */
    @JvmStatic
    fun applyRoundedCornerPadding(view: View, cornerRadius: Float, corners: Int) {
        // A view that has not been measured has width 0. The listener holds the view weakly and
        // receives the same radius and mask. This call still continues and, with halfWidth 0,
        // clamps the radius to 0 and adds no padding.
        if (view.width == 0) {
            val reference = WeakReference(view)
            view.viewTreeObserver.addOnPreDrawListener(PaddingPreDrawListener(reference, cornerRadius, corners))
        }
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so cornerRadius is read in dp and scaled by the
        // screen density; 16 dp at density 2 gives 32 px.
        val radius = TypedValue.applyDimension(1, cornerRadius, view.resources.displayMetrics)
        val halfHeight = view.height / 2
        val halfWidth = view.width / 2
        // The radius is capped at half the shorter side. A 100x40 view gives halves of 50 and 20,
        // so 32 px becomes 20.
        val clampedRadius = Math.min(radius, (if (halfHeight > halfWidth) halfWidth else halfHeight).toFloat())
        // The 45-degree point on the arc lies radius times sin 45 from the arc's centre on each
        // axis. The part of the corner that falls outside the curve is the radius minus that, and
        // both axes use the same value.
        val horizontalInset = Math.sin(Math.toRadians(45.0)).toFloat() * clampedRadius
        val verticalInset = Math.sin(Math.toRadians(45.0)).toFloat() * clampedRadius
        // Example: 20 - 14.14 = 5.86, which rounds to 6 px.
        val horizontalPadding = Math.round(clampedRadius - horizontalInset)
        val verticalPadding = Math.round(clampedRadius - verticalInset)
        var bottomInset = 0
        var topInset: Int
        val leftInset: Int
        // Bit 1 pads top and left, bit 2 top and right, bit 4 bottom and right, bit 8 left and
        // bottom. Insets from several bits overlap rather than add, so mask 3 still gives 6 px
        // each on top, left and right.
        if ((corners and 1) == 1) {
            topInset = verticalPadding
            leftInset = horizontalPadding
        } else {
            leftInset = 0
            topInset = 0
        }
        var rightInset: Int
        if ((corners and 2) == 2) {
            topInset = verticalPadding
            rightInset = horizontalPadding
        } else {
            rightInset = 0
        }
        if ((corners and 4) == 4) {
            bottomInset = verticalPadding
            rightInset = horizontalPadding
        }
        var extraLeft = horizontalPadding
        var extraBottom = verticalPadding
        // Without bit 8, left and bottom fall back to what bits 1 and 4 set; with it, both take
        // the full padding.
        if ((corners and 8) != 8) {
            extraLeft = leftInset
            extraBottom = bottomInset
        }
        // Adds to the current padding rather than replacing it, so each call, including one made
        // later from the pre-draw listener, stacks onto earlier padding.
        view.setPadding(
            view.paddingLeft + extraLeft, view.paddingTop + topInset, view.paddingRight + rightInset,
            view.paddingBottom + extraBottom
        )
    }

    /**
     * Delegates to ExecutorsPool for the named executor; the lock serialises callers of this
     * method only.
     */
    @JvmStatic
    @Synchronized
    fun getExecutor(name: String): Executor = ExecutorsPool.getNamedExecutor(name)

    @JvmStatic
    fun createCoreComponent(): CoreComponent? {
        // Unlocked read of the volatile field; the value is read again under the lock before
        // anything is built.
        var instance = coreComponent
        if (instance == null) {
            synchronized(AppDependencies::class.java) {
                instance = coreComponent
                if (instance == null) {
                    // Without a database manager nothing is built or cached, so a later call tries
                    // again.
                    val databaseManager = getDatabaseManager()
                    instance = if (databaseManager == null) null else o90_2(createLogger(), databaseManager)
                    coreComponent = instance
                }
            }
        }
        // Both the o90_2 and a lifecycle tracker are required; if either is missing the method
        // returns null.
        val lifecycleTracker = getAppLifecycleTracker()
        val component = instance
        if (component != null && lifecycleTracker != null) {
            // A second double-checked block for the shared SessionHelper, entered only when a
            // CoreComponent is about to be built.
            var helper = sessionHelper
            if (helper == null) {
                synchronized(AppDependencies::class.java) {
                    helper = sessionHelper
                    if (helper == null) {
                        helper = SessionHelper()
                        sessionHelper = helper
                    }
                }
            }
            val configProvider = getExecutorRegistry()
            val logger = createLogger()
            // A new CoreComponent is built on every call, wrapping the shared o90_2 and
            // SessionHelper.
            return CoreComponent(component, helper!!, lifecycleTracker, configProvider, logger)
        }
        return null
    }

    /**
     * Returns an existing [ThreadPoolExecutor] for the given [threadName], or creates
     * a new single-threaded one if one does not already exist.
     *
     * If the requested thread pool already exists in [executorPool], it is returned.
     * Otherwise, a new [ThreadPoolExecutor] is created and stored for future use.
     */
    @JvmStatic
    @Synchronized
    fun getOrCreateThreadPool(threadName: String): ThreadPoolExecutor {
        // The method lock makes the check-then-put atomic, so two callers with the same name never
        // get two pools.
        val pool = executorPool ?: ConcurrentHashMap()
        val existing = pool[threadName]
        if (existing == null) {
            // One core thread, one maximum thread and an unbounded queue, so tasks for a name run
            // one at a time in the order submitted. The 30-minute keep-alive applies only to
            // threads above the core size, and this code never enables core-thread timeout.
            val threadPool = ThreadPoolExecutor(
                1,
                1,
                30L,
                TimeUnit.MINUTES,
                LinkedBlockingQueue<Runnable>(),
                r00_2(threadName)
            )
            pool[threadName] = threadPool
            executorPool = pool
            return threadPool
        }
        return existing
    }

    @JvmStatic
    fun createMultiTaskEventDispatcher(): FragmentEventDispatcher {
        // A fresh DefaultFactory(4) on each call; it also goes to the state handler, but only on
        // the call that first creates that handler.
        val executor = DefaultFactory(4)
        val configHelper = getExecutorRegistry()
        // Double-checked on fragmentStateHandler so that every dispatcher shares one handler.
        var handler = fragmentStateHandler
        if (handler == null) {
            synchronized(AppDependencies::class.java) {
                handler = fragmentStateHandler
                if (handler == null) {
                    val dispatcher = getEventDispatcher()
                    handler = FragmentStateHandler(executor, dispatcher)
                    fragmentStateHandler = handler
                }
            }
        }
        // A new single-thread NamedExecutor on the shared ExecutorsPool handler, made on every
        // call.
        val idGenerationExecutor = getNamedHandler("FragmentEventDispatcher")
        val logger = createLogger()

        // getStateHolder caches the result; direct calls build a separate dispatcher each time.
        return FragmentEventDispatcher(
            configHelper,
            handler!!,
            executor,
            idGenerationExecutor,
            logger
        )
    }

    /**
     * Reads the "charset" value through B and resolves it. The result is null when the value is
     * absent, or when the lookup rejects the name with IllegalArgumentException.
     */
    @JvmStatic
    fun xd1.g.getCharset(): Charset? {
        val name = B("charset")
        if (name != null) {
            return try {
                ur.e_2.l(Charsets, name)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
        return null
    }

    /**
     * String.format runs only on failure, so the normal path pays no formatting cost. Example:
     * checkState(false, "size %d", 3) throws IllegalStateException("size 3").
     */
    @JvmStatic
    fun checkState(expression: Boolean, messageFormat: String, vararg args: Any?) {
        if (!expression) {
            throw IllegalStateException(String.format(messageFormat, *args))
        }
    }

    /**
     * A null handle is ignored and only IOException is swallowed; any other exception from close
     * still propagates.
     */
    @JvmStatic
    fun closeQuietly(closeable: CloseableHandle?) {
        if (closeable != null) {
            try {
                closeable.close()
            } catch (e: IOException) {
                // ignored
            }
        }
    }

    /**
     * Joins the queued buffers into one array of [totalLength] bytes.
     */
    @JvmStatic
    fun combineBuffers(buffers: ArrayDeque<ByteArray>, totalLength: Int): ByteArray {
        // An empty deque gives an empty array, whatever totalLength says.
        if (buffers.isEmpty()) {
            return ByteArray(0)
        }
        val first = buffers.remove()
        // The single-chunk fast path returns the buffer itself, with no copy.
        if (first.size == totalLength) {
            return first
        }
        var remaining = totalLength - first.size
        // copyOf keeps the first buffer's bytes and pads the array out to totalLength; the loop
        // then fills the rest. Example from readAllBytes with 700 bytes: the 128 and 512 byte
        // chunks are copied in full, then 60 bytes of the 2048 chunk, ending at 700.
        val result = Arrays.copyOf(first, totalLength)
        while (remaining > 0) {
            // The queued buffers must hold at least totalLength bytes; otherwise remove throws
            // NoSuchElementException.
            val buffer = buffers.remove()
            val count = Math.min(remaining, buffer.size)
            // The destination offset is the number of bytes already placed, which is totalLength
            // minus remaining.
            System.arraycopy(buffer, 0, result, totalLength - remaining, count)
            remaining -= count
        }
        return result
    }

    /**
     * Builds new Constraints from four values that oo.b_2 reads out of the packed input.
     * Horizontal passes k, i, j, h in that order; any other orientation passes j, h, k, i,
     * swapping the two pairs. The result matches orientationConstraints for every input.
     */
    @JvmStatic
    fun toOrientedConstraints(constraints: Long, orientation: y2_2): Long {
        val horizontal = y2_2.Horizontal
        return oo.c_2.Constraints(
            if (orientation == horizontal) oo.b_2.k(constraints) else oo.b_2.j(constraints),
            if (orientation == horizontal) oo.b_2.i(constraints) else oo.b_2.h(constraints),
            if (orientation == horizontal) oo.b_2.j(constraints) else oo.b_2.k(constraints),
            if (orientation == horizontal) oo.b_2.h(constraints) else oo.b_2.i(constraints)
        )
    }

    /**
     * The first argument is always 0 and the second and fourth are copied. The third comes from
     * the input only when bit 4 of mask is set: mask 5 keeps j, mask 2 replaces it with 0.
     */
    @JvmStatic
    fun copyWithZeroMinWidth(mask: Int, constraints: Long): Long {
        return oo.c_2.Constraints(
            0, oo.b_2.i(constraints), if ((mask and 4) != 0) oo.b_2.j(constraints) else 0,
            oo.b_2.h(constraints)
        )
    }

    @JvmStatic
    @Synchronized
    fun getRequestSanitizer(): RequestSanitizer? {
        // Stays null, and is retried on each call, while shared preferences storage is
        // unavailable.
        if (requestSanitizer == null) {
            val configProvider = getExecutorRegistry()
            val storage = getSharedPrefsStorage()
            if (storage != null) {
                requestSanitizer = ApmRequestSanitizer(configProvider, storage, DefaultFactory(5))
            }
        }
        return requestSanitizer
    }

    @JvmStatic
    @Synchronized
    fun getNetworkManager(): NetworkManager {
        // Created once; getSanitizerChain later invokes the DefaultAction it holds through
        // network.callback.
        if (networkManager == null) {
            networkManager = NetworkManager(DefaultAction(3))
        }
        return networkManager!!
    }

    /**
     * Every entry from c() must have a String key and a List value; otherwise the casts throw
     * ClassCastException.
     */
    @JvmStatic
    fun forEachValue(values: ee1.o_2, body: (String, List<*>) -> Unit) {
        for (entry in values.c() as Set<Map.Entry<*, *>>) {
            body(entry.key as String, entry.value as List<*>)
        }
    }

    /**
     * Every field read here except "error_messages" is required. A missing one throws nb1.a_2 from
     * requireField, so a partial config is never returned.
     */
    @JvmStatic
    @Throws(nb1.a_2::class)
    fun parsePhoneInputConfig(json: JsonMap): PhoneInputConfig {
        val senders = json.requireField<JsonList>("senders")
        // Each element must be a map with all four sender fields, and the first bad element fails
        // the whole parse.
        val senderList = senders.map { value ->
            val sender = value.requireMap()
            SmsSender(
                sender.requireField<String>("sender_id"),
                sender.requireField<String>("placeholder_text"),
                sender.requireField<String>("country_calling_code"),
                sender.requireField<String>("display_name")
            )
        }
        return PhoneInputConfig(
            senderList,
            json.requireField<String>("country_label"),
            json.requireField<String>("msisdn_label"),
            ResendOptionsParser.parse(json.requireField<JsonMap>("resend")),
            ErrorMessagesFactory.fromJson(JsonUtils.optionalValue("error_messages", json))
        )
    }

    /**
     * radius and stroke_width are read through g with no presence check. stroke_color and
     * corner_radius are optional and become null when absent, and each corner inside corner_radius
     * is optional on its own.
     */
    @JvmStatic
    fun parseBorder(json: JsonMap): Border {
        val radius = json.g("radius").g()
        val strokeWidth = json.g("stroke_width").g()
        val strokeColorValue = json.b("stroke_color")
        val strokeColor = if (strokeColorValue != null) BorderColor.fromJson(strokeColorValue.requireMap()) else null
        val cornerRadiusValue = json.b("corner_radius")
        val cornerRadius = if (cornerRadiusValue != null) {
            val corners = cornerRadiusValue.requireMap()
            ValueBundle(
                corners.optionalField<Int>("top_left"),
                corners.optionalField<Int>("top_right"),
                corners.optionalField<Int>("bottom_left"),
                corners.optionalField<Int>("bottom_right")
            )
        } else {
            null
        }
        return Border(radius, strokeWidth, strokeColor, cornerRadius)
    }

    /**
     * Hours are required and minutes default to 0, so {"start_hour": 22, "end_hour": 6} gives
     * TimeWindow(22, 0, 6, 0). An IllegalArgumentException from reading or construction is
     * rethrown as nb1.a_2 "Invalid parameter", with the original as cause.
     */
    @JvmStatic
    @Throws(nb1.a_2::class)
    fun parseTimeWindow(value: JsonValue): TimeWindow {
        // requireMap runs before the try, so an exception it throws is not wrapped.
        val json = value.requireMap()
        try {
            val startHour = json.requireField<Int>("start_hour")
            val startMinute = json.optionalField<Int>("start_minute") ?: 0
            val endHour = json.requireField<Int>("end_hour")
            val endMinute = json.optionalField<Int>("end_minute") ?: 0
            return TimeWindow(startHour, startMinute, endHour, endMinute)
        } catch (e: IllegalArgumentException) {
            throw nb1.a_2("Invalid parameter", e as Throwable)
        }
    }

    /**
     * The type is compared after lowercasing with Locale.ROOT, so "ANNOUNCE" matches. Entries of
     * any other type, or with no type, are dropped silently:
     * [{"type":"ANNOUNCE"},{"type":"focus"}] yields one ANNOUNCE action.
     */
    @JvmStatic
    fun parseAccessibilityActions(jsonList: JsonList): List<AccessibilityAction> {
        val values = jsonList.a as List<JsonValue>
        // Returns the standard empty list instead of allocating an ArrayList.
        if (values.isEmpty()) {
            return emptyList()
        }
        val actions = ArrayList<AccessibilityAction>()
        for (value in values) {
            val json = value.optMap()
            val type = json.g("type").optString().lowercase(Locale.ROOT)
            val actionType = if (type == "announce") AccessibilityActionType.ANNOUNCE else null
            val action = if (actionType != null) AccessibilityAction(actionType) else null
            if (action != null) {
                actions.add(action)
            }
        }
        return actions
    }

    /**
     * Ignores property and returns whatever the provider's invoke produces, evaluated afresh on
     * every call.
     */
    @JvmStatic
    fun ValueProvider.getValue(property: KProperty<*>): Any? = invoke()

    /**
     * A null activity makes this a no-op.
     */
    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        if (activity == null) {
            return
        }
        val inputMethodManager = activity.getSystemService("input_method") as InputMethodManager
        val currentFocus = activity.currentFocus
        // When nothing has focus, a new View that is not attached to any window stands in, so the
        // call never dereferences a null view.
        inputMethodManager.hideSoftInputFromWindow((currentFocus ?: View(activity)).windowToken, 0)
    }

    /**
     * Checks two store package names, the second only when the first is not found. The result is
     * cached on the first call and never refreshed, so later calls ignore their context. There is
     * no lock; concurrent first calls each run the same lookup.
     */
    @JvmStatic
    fun isPlayStoreInstalled(context: Context): Boolean {
        if (playStoreInstalled == null) {
            var installed = false
            try {
                context.packageManager.getPackageInfo("com.android.vending", 0)
                installed = true
            } catch (e: PackageManager.NameNotFoundException) {
                try {
                    context.packageManager.getPackageInfo("com.google.market", 0)
                    installed = true
                } catch (e2: PackageManager.NameNotFoundException) {
                    // not installed
                }
            }
            playStoreInstalled = installed
        }
        return playStoreInstalled!!
    }

    /**
     * Wraps the current preferences in a new PreferencesStorage on each call; returns null when
     * preferences are unavailable.
     */
    @JvmStatic
    fun getSharedPrefsStorage(): PreferencesStorage? = getPreferences()?.let { PreferencesStorage(it) }

    /**
     * The fast path reads the volatile field without locking; the elvis inside the lock re-checks,
     * so only one SessionStore is ever stored.
     */
    @JvmStatic
    fun getSessionStore(): SessionStore = sessionStoreHolder ?: synchronized(AppDependencies::class.java) {
        sessionStoreHolder ?: SessionStore().also { sessionStoreHolder = it }
    }

    /**
     * Created on the first call and reused afterwards.
     */
    @JvmStatic
    @Synchronized
    fun getSyncManager(): oo.o_2 = syncManager ?: oo.o_2().also { syncManager = it }

    /**
     * Built from the application context with 1 as second argument. With no context it returns
     * null and caches nothing, so a later call retries.
     */
    @JvmStatic
    @Synchronized
    fun getSecondaryStorage(): Storage? = secondaryStorage
        ?: getAppContext()?.let { Storage(it, 1) }
            ?.also { secondaryStorage = it }

    /**
     * Reading the lazy value initialises it on first access; the cast allows the result to be
     * null.
     */
    @JvmStatic
    @Synchronized
    fun getPreferences(): SharedPreferences? =
        SharedPreferencesProvider.lazyPreferences.value as SharedPreferences?

    @JvmStatic
    fun registerTracker(owner: TrackerOwner) {
        // Launches the registration on the manager's own scope and returns without waiting for it
        // to finish.
        val trackerManager = owner.getTrackerManager()
        val tracker = owner.getTracker()
        trackerManager.scope.launch(block = TrackerRegistration(trackerManager, tracker, null, 0))
    }

    /**
     * Takes this method's own lock and then the ExecutorsPool class monitor; any code that needs
     * both must take them in the same order.
     */
    @JvmStatic
    @Synchronized
    fun getSyncExecutor(): Executor = synchronized(ExecutorsPool::class.java) {
        ExecutorsPool.getNamedExecutor("sync-Executor")
    }

    /**
     * The body is empty, so calls have no effect.
     */
    @JvmStatic
    fun probeCoroutineSuspended(frame: Continuation<*>) {
        // no-op hook
    }

    /**
     * Creates the registry with 26 on the first call, then writes the same instance back on every
     * call.
     */
    @JvmStatic
    @Synchronized
    fun getEventRegistryInstance(): EventRegistry {
        val registry = eventRegistry ?: EventRegistry(26)
        eventRegistry = registry
        return registry
    }

    /**
     * JsonPrimitive of a null Number yields JsonNull, so a null value is written as JSON null
     * rather than skipped.
     */
    @JvmStatic
    fun JsonObjectBuilder.putNumber(key: String, value: Number?) {
        put(key, JsonPrimitive(value))
    }

    /**
     * Created with 12 on the first call and reused afterwards.
     */
    @JvmStatic
    @Synchronized
    fun getMetricsHelper(): MetricsHelper = metricsHelper ?: MetricsHelper(12).also { metricsHelper = it }

    /**
     * A null string is likewise written as JSON null.
     */
    @JvmStatic
    fun JsonObjectBuilder.putString(key: String, value: String?) {
        put(key, JsonPrimitive(value))
    }

    /**
     * Lazily creates the application state event dispatcher.
     */
    @JvmStatic
    fun getAppStateDispatcher(): AppStateDispatcher {
        // Volatile fast path. Inside the lock the field is read again, so concurrent callers share
        // one dispatcher with its own named executor.
        val dispatcher = appStateDispatcher
        if (dispatcher == null) {
            synchronized(AppDependencies::class.java) {
                val existing = appStateDispatcher
                if (existing != null) {
                    return existing
                }
                val created = AppStateDispatcher(getNamedHandler("app_state_dispatcher_executor"))
                appStateDispatcher = created
                return created
            }
        }
        return dispatcher
    }

    /**
     * Runs builderAction on a fresh array builder and stores the built array under key.
     */
    @JvmStatic
    fun JsonObjectBuilder.putArray(key: String, builderAction: (JsonArrayBuilder) -> Unit) {
        put(key, buildJsonArray(builderAction))
    }

    /**
     * Created with 17 on the first call and reused afterwards.
     */
    @JvmStatic
    @Synchronized
    fun getConfigStore(): ValueBundle = configStore ?: ValueBundle(17).also { configStore = it }

    /**
     * Runs builderAction on a fresh object builder and stores the nested object under key.
     */
    @JvmStatic
    fun JsonObjectBuilder.putObject(key: String, builderAction: (JsonObjectBuilder) -> Unit) {
        put(key, buildJsonObject(builderAction))
    }

    /**
     * Same pattern as getSecondaryStorage, but with 0 as the second argument; with no context
     * nothing is cached.
     */
    @JvmStatic
    @Synchronized
    fun getPrimaryStorage(): Storage? = primaryStorage
        ?: getAppContext()?.let { Storage(it, 0) }
            ?.also { primaryStorage = it }

    /**
     * Resets the text size of the cue and strips size spans embedded in its text.
     */
    @JvmStatic
    fun removeEmbeddedFontSizes(cue: vr.a_2) {
        // -3.4028235E38f is -Float.MAX_VALUE, the value that resolveTextSize passes straight
        // through. k takes it and j takes Int.MIN_VALUE.
        cue.k = -3.4028235E38f
        cue.j = Int.MIN_VALUE
        val text = cue.a
        // Text with no span support, such as a plain String, carries no size spans and is left
        // untouched.
        if (text is Spanned) {
            if (text !is Spannable) {
                // Copies the text into a mutable SpannableString so spans can be removed; b is
                // cleared alongside the copy.
                cue.a = SpannableString.valueOf(text)
                cue.b = null
            }
            val spannable = cue.a as Spannable
            val length = spannable.length
            // Only absolute and relative size spans are removed; other styling spans stay.
            for (span in spannable.getSpans(0, length, Any::class.java)) {
                if (span is AbsoluteSizeSpan || span is RelativeSizeSpan) {
                    spannable.removeSpan(span)
                }
            }
        }
    }

    /**
     * Returns the application context if available.
     */
    @JvmStatic
    fun getAppContext(): Context? = synchronized(AppDependencies::class.java) {
        // The stored application wins; ContextProvider is consulted only when it reports itself
        // available, and otherwise the result is null.
        application ?: if (ContextProvider.isAvailable()) ContextProvider.getContext() else null
    }

    /**
     * Type 0 scales by width, 1 by height, 2 returns the size unchanged, and any other type gives
     * -Float.MAX_VALUE. Example: 0.05 with type 1 and height 720 gives 36.0. An input of
     * -Float.MAX_VALUE is returned as is.
     */
    @JvmStatic
    fun resolveTextSize(textSize: Float, textSizeType: Int, height: Int, width: Int): Float {
        if (textSize == -3.4028235E38f) {
            return -3.4028235E38f
        }
        val multiplier: Float
        if (textSizeType != 0) {
            if (textSizeType != 1) {
                if (textSizeType != 2) {
                    return -3.4028235E38f
                }
                return textSize
            }
            multiplier = height.toFloat()
        } else {
            multiplier = width.toFloat()
        }
        return textSize * multiplier
    }

    @JvmStatic
    @Synchronized
    fun getFeatureManager(): FeatureManager? {
        // The method lock is held. The manager is built only when both storages exist, so a missing
        // context leaves it null and a later call retries.
        if (featureManager == null) {
            val storage = getPrimaryStorage()
            val secondary = getSecondaryStorage()
            if (storage != null && secondary != null) {
                featureManager = FeatureManager(
                    storage,
                    secondary,
                    TaskFactory(25),
                    getExecutorRegistry(),
                    createLogger(),
                    FeatureFlags.getProvider(),
                    FeatureFlags.lazyFlagConfig.value as FlagConfig
                )
            }
        }
        return featureManager
    }

    @JvmStatic
    @Synchronized
    fun getExecutorRegistry(): ApmConfigurationProvider {
        // Built once from the core preference manager and the default settings repository; it is
        // never null after this.
        if (executorRegistry == null) {
            executorRegistry =
                ApmConfigurationProvider(
                    CoreServices.getPreferenceManager(),
                    SettingsRepository.getDefault()
                )
        }
        return executorRegistry!!
    }

    @JvmStatic
    fun getDatabaseHelper(): RequestsDatabaseHelper? {
        // Unlocked check, then a re-check under the lock. Only a weak reference is kept, so a new
        // helper is built once the old one has been collected.
        if (getCachedValue(weakDatabaseHelper) == null) {
            synchronized(AppDependencies::class.java) {
                if (getCachedValue(weakDatabaseHelper) == null) {
                    val databaseManager = getDatabaseManager()
                    // Without a database manager the reference is set to null, and the next call
                    // tries again.
                    weakDatabaseHelper = if (databaseManager == null) {
                        null
                    } else {
                        WeakReference(RequestsDatabaseHelper(createLogger(), databaseManager))
                    }
                }
            }
        }
        // Reads through the weak reference once more and returns whatever it currently holds.
        return getCachedValue(weakDatabaseHelper) as RequestsDatabaseHelper?
    }

    /**
     * In exclusive mode returns the current value, or the first of [first] and [second] found in
     * [values] (null when [first] is found while [second] is current); otherwise returns the single
     * value of [values] plus the current one, if there is exactly one.
     */
    @JvmStatic
    fun selectEnumValue(
        values: Set<Any?>,
        first: Enum<*>?,
        second: Enum<*>?,
        current: Enum<*>?,
        exclusive: Boolean
    ): Any? {
        // Exclusive examples with values {A}, first A and second B: current B gives null, current
        // null gives A, and current C gives C.
        if (exclusive) {
            val found = if (values.contains(first)) {
                first
            } else if (values.contains(second)) {
                second
            } else {
                null
            }
            if (found == first && current == second) {
                return null
            }
            if (current == null) {
                return found
            }
            return current
        }
        // Non-exclusive examples: values {A} with current A gives A. With current B the set {A, B}
        // has two members, so the result is null. An empty set with a null current also gives
        // null.
        var candidates = values
        if (current != null) {
            candidates = (values + current).toSet()
        }
        return candidates.singleOrNull()
    }

    @JvmStatic
    @Synchronized
    fun getDatabaseManager(): DatabaseManager? {
        // Returns the cached manager while it is still reachable.
        val reference = weakWrapperRef
        if (reference != null && reference.get() != null) return weakWrapperRef?.get()

        // Requires an application context; without one nothing is attempted and the result is
        // null.
        if (getAppContext() != null) {
            try {
                // Any exception from getInstance is logged through a new Logger and turned into
                // null, and the cache is left as it was.
                val created = WeakReference<DatabaseManager?>(DatabaseManager.getInstance())
                weakWrapperRef = created
                return created.get()
            } catch (e: Exception) {
                createLogger().d("Error while getting database manager: " + e.message)
                return null
            }
        }
        return null
    }

    /**
     * Horizontal passes k, i, j, h to Constraints in that order; any other orientation passes j,
     * h, k, i, swapping the pairs.
     */
    @JvmStatic
    fun orientationConstraints(constraints: Long, orientation: y2_2): Long {
        if (orientation == y2_2.Horizontal) {
            return oo.c_2.Constraints(
                oo.b_2.k(constraints), oo.b_2.i(constraints), oo.b_2.j(constraints), oo.b_2.h(constraints)
            )
        }
        return oo.c_2.Constraints(
            oo.b_2.j(constraints), oo.b_2.h(constraints), oo.b_2.k(constraints), oo.b_2.i(constraints)
        )
    }

    /**
     * Returns the helper for managing WebView request operations, creating it if the
     * shared preferences storage is available.
     */
    @JvmStatic
    fun getWebRequestHelper(): WebRequestHelper? {
        // Unlocked read of the volatile field; the locked block re-checks, so only one helper is
        // built.
        webRequestHelper?.let { return it }
        synchronized(AppDependencies::class.java) {
            if (webRequestHelper == null) {
                val config = getExecutorRegistry()
                val prefStorage = getSharedPrefsStorage()
                val preferenceManager = CoreServices.getPreferenceManager()
                // Without shared preferences storage the field stays null, and later calls retry.
                webRequestHelper = if (prefStorage != null) {
                    DefaultWebRequestHelper(
                        config,
                        preferenceManager,
                        prefStorage,
                        DeviceProviders.lazyDeviceInfoProvider.value as DeviceInfoProvider
                    )
                } else {
                    null
                }
            }
            return webRequestHelper
        }
    }

    /**
     * Reads the whole stream, growing the chunk size after every full chunk.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun readAllBytes(stream: mb_2): ByteArray {
        // Chunks are kept separately and joined only once, at the end, by combineBuffers.
        val buffers = ArrayDeque<ByteArray>(20)
        // highestOneBit(0) is 0, so the clamp to the range 128..8192 makes the first chunk 128
        // bytes.
        var bufferSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2))
        var totalLength = 0
        // 2147483639 is Integer.MAX_VALUE minus 8, and it caps both the total length and each
        // chunk's size.
        while (totalLength < 2147483639) {
            val chunkSize = Math.min(bufferSize, 2147483639 - totalLength)
            val buffer = ByteArray(chunkSize)
            buffers.add(buffer)
            var offset = 0
            // Each chunk is filled completely before the next is allocated; a short read only
            // advances offset.
            while (offset < chunkSize) {
                val read = stream.read(buffer, offset, chunkSize - offset)
                // At end of stream exactly totalLength bytes are returned, and the unfilled tail
                // of the last chunk is dropped.
                if (read == -1) {
                    return combineBuffers(buffers, totalLength)
                }
                offset += read
                totalLength += read
            }
            // saturating multiplication
            val grown = bufferSize.toLong() * (if (bufferSize < 4096) 4 else 2)
            bufferSize = if (grown > 2147483647L) {
                Int.MAX_VALUE
            } else if (grown < -2147483648L) {
                Int.MIN_VALUE
            } else {
                grown.toInt()
            }
        }
        // Once the cap is reached, any further byte means the data cannot fit, and this is
        // reported as OutOfMemoryError.
        if (stream.read() != -1) {
            throw OutOfMemoryError("input is too large to fit in a byte array")
        }
        return combineBuffers(buffers, 2147483639)
    }

    @JvmStatic
    fun getRequestsManager(): RequestsManager? {
        // Built only when the database helper, the lifecycle tracker and the web request helper
        // all exist. If any is missing nothing is cached and the next call retries. The manager is
        // held weakly, so it may be rebuilt after collection.
        if (getCachedValue(weakRequestsManager) == null) {
            synchronized(AppDependencies::class.java) {
                if (getCachedValue(weakRequestsManager) == null) {
                    val databaseHelper = getDatabaseHelper()
                    val lifecycleTracker = getAppLifecycleTracker()
                    val requestHelper = getWebRequestHelper()
                    weakRequestsManager =
                        if (databaseHelper != null && lifecycleTracker != null && requestHelper != null) {
                            WeakReference(RequestsManager(databaseHelper, lifecycleTracker, requestHelper, createLogger()))
                        } else {
                            null
                        }
                }
            }
        }
        return getCachedValue(weakRequestsManager) as RequestsManager?
    }

    @JvmStatic
    fun toExtractedText(value: fo.z_2): ExtractedText {
        // Reports the whole text rather than a partial change: startOffset 0 and
        // partialStartOffset -1 mark a full update.
        val extractedText = ExtractedText()
        val text = value.a.b
        extractedText.text = text
        extractedText.startOffset = 0
        extractedText.partialEndOffset = text.length
        extractedText.partialStartOffset = -1
        val selection = value.b
        // Selection start and end both come from value.b, read through zn.p0.
        extractedText.selectionStart = zn.p0.g(selection)
        extractedText.selectionEnd = zn.p0.f(selection)
        // Flag 1 is ExtractedText.FLAG_SINGLE_LINE, set only when the text contains no newline.
        extractedText.flags = if (!value.a.b.contains('\n')) 1 else 0
        return extractedText
    }

    @JvmStatic
    fun getWebViewHelper(): WebViewHelper? {
        // Double-checked on the volatile field. The helper needs a web request helper; otherwise
        // it stays null and the next call retries.
        if (webViewHelper == null) {
            synchronized(AppDependencies::class.java) {
                if (webViewHelper == null) {
                    val webRequestHelper = getWebRequestHelper()
                    val config = getExecutorRegistry()
                    webViewHelper = if (webRequestHelper != null) {
                        // Two separate RequestMapper instances, one for building requests and one
                        // for mapping responses.
                        val createRequest = RequestMapper(13)
                        val mapResponse = RequestMapper(13)
                        val handler = ExecutorsPool.getInstance().handler
                        // A single-thread named executor on the shared ExecutorsPool handler.
                        val executor = NamedExecutor("WebViewExecutor", handler, 1)
                        val webViewConfig = WebViewProviders.lazyWebViewConfig.value as WebViewConfig
                        WebViewHelper(
                            webRequestHelper, config, createRequest, mapResponse,
                            executor, webViewConfig
                        )
                    } else {
                        null
                    }
                }
            }
        }
        return webViewHelper
    }

    /**
     * Returns a new Logger on every call; all of them read the same ApmConfigurationProvider.
     */
    @JvmStatic
    fun createLogger(): Logger = Logger(getExecutorRegistry())

    /**
     * Returns the main core component, creating it if necessary.
     *
     * Thread-safety: Uses double-checked locking pattern for safe lazy initialization.
     */
    @JvmStatic
    fun getCoreComponent(): CoreComponent? {
        // If createCoreComponent returns null, mainSession stays null and the next call tries
        // again.
        val instance = mainSession
        if (instance == null) {
            var created: CoreComponent?
            synchronized(AppDependencies::class.java) {
                created = mainSession
                if (created == null) {
                    created = createCoreComponent()
                    mainSession = created
                }
            }
            return created
        }
        return instance
    }

    @JvmStatic
    @Synchronized
    fun getEventDispatcher(): EventDispatcher {
        // The method lock ensures only one dispatcher is ever created and stored.
        val dispatcher = eventDispatcher
        if (dispatcher == null) {
            // The same holder, filled with a LoggingHandler, goes both to the DelegatingHandler
            // and to the dispatcher, so the two share it. The configuration provider fills both of
            // the dispatcher's first two parameters.
            val holder = ValueHolder(10)
            holder.value = LoggingHandler(createLogger(), 12)
            val logger = createLogger()
            val handler = DelegatingHandler(27, holder, false, logger)
            val created = DefaultEventDispatcher(getExecutorRegistry(), getExecutorRegistry(), handler, holder, logger)
            eventDispatcher = created
            return created
        }
        return dispatcher
    }

    /**
     * Returns the multi-task dispatcher used for tracking fragment lifecycles.
     *
     * Thread-safety: Uses double-checked locking for lazy initialization.
     */
    @JvmStatic
    fun getStateHolder(): FragmentEventDispatcher {
        // Double-checked on the volatile field; the dispatcher is built by
        // createMultiTaskEventDispatcher at most once.
        var instance = fragmentEventDispatcher
        if (instance == null) {
            synchronized(AppDependencies::class.java) {
                instance = fragmentEventDispatcher
                if (instance == null) {
                    instance = createMultiTaskEventDispatcher()
                    fragmentEventDispatcher = instance
                }
            }
        }
        return instance!!
    }

    @JvmStatic
    @Synchronized
    fun getParserSet(): ParserSet? {
        // Returns the cached set while it is still reachable.
        val reference = weakParserSet
        if (reference != null && reference.get() != null) {
            return weakParserSet?.get() as ParserSet?
        }
        val fallback = FallbackStep(6)
        val parserSet = ParserSet()
        // All four steps are assigned before the set is published through the weak reference.
        parserSet.primary = FirstStep(6)
        parserSet.secondary = SecondStep(12)
        parserSet.tertiary = ThirdStep(8)
        parserSet.fallback = fallback
        weakParserSet = WeakReference(parserSet)
        return parserSet
    }

    @JvmStatic
    fun getSanitizerChain(sanitizerType: Int): SanitizerChain {
        // The chain starts empty, and only sanitizerType 2 can add a host sanitizer. The network
        // manager's callback is invoked whatever the type, just before the chain is returned.
        val requestSanitizer = getRequestSanitizer()
        val instabugRequestSanitizerFactory = ValueHolder(requestSanitizer)
        val defaultFactory = DefaultSanitizerFactory(14)
        val configProvider = getExecutorRegistry()
        val network = getNetworkManager()
        val logger = createLogger()
        val userDefinedSanitizerFactory = UserDefinedSanitizerFactory(defaultFactory, configProvider, network, logger)
        val chain = SanitizerChain()
        if (sanitizerType == 2) {
            val sanitizer = instabugRequestSanitizerFactory.value as RequestSanitizer?
            val hostSanitizer: HostSanitizer?
            if (sanitizer != null) {
                val apmSanitizer = sanitizer as ApmRequestSanitizer
                // The host sanitizer is added only when the request sanitizer exists, its
                // configuration provider is enabled and sanitizing is enabled.
                if (apmSanitizer.configProvider.isEnabled()) {
                    if (apmSanitizer.isSanitizingEnabled) {
                        // Custom hosts from HostsConfig replace the built-in defaults, each one
                        // independently of the other.
                        val apiHost = HostsConfig.customApiHost ?: "api.instabug.com"
                        val apmHost = HostsConfig.customApmHost ?: "api-apm.instabug.com"
                        // Pairs both hosts with the request sanitizer's redacted keys.
                        hostSanitizer = HostSanitizer(setOf(apiHost, apmHost), apmSanitizer.redactedKeys)
                    } else {
                        hostSanitizer = null
                    }
                } else {
                    hostSanitizer = null
                }
            } else {
                hostSanitizer = null
            }
            if (hostSanitizer != null) {
                chain.sanitizers.add(hostSanitizer)
            }
        }
        (network.callback as DefaultAction).invoke()
        return chain
    }

    /**
     * Returns the receiver unchanged unless d, lower-cased, is "text". In that case it returns the
     * result of N with "charset" and the value that ur.e_2.u gives for the charset.
     */
    @JvmStatic
    fun xd1.g.withCharset(charset: Charset): xd1.g {
        val type = d.lowercase(Locale.ROOT)
        if (type != "text") {
            return this
        }
        return N("charset", ur.e_2.u(charset))
    }

    /**
     * The first call's context and flag win; later arguments are ignored once an instance is
     * cached.
     */
    @JvmStatic
    @Synchronized
    fun getDeviceInfo(context: Context, isWebViewEnabled: Boolean): DeviceInfo =
        deviceInfo ?: DeviceInfo(context, isWebViewEnabled).also { deviceInfo = it }

    /**
     * Created on the first call and reused afterwards.
     */
    @JvmStatic
    @Synchronized
    fun getReportRegistry(): ReportRegistry = reportRegistry ?: ReportRegistry().also { reportRegistry = it }

    /**
     * Null for a missing reference or for one whose target has been collected.
     */
    @JvmStatic
    fun getCachedValue(reference: WeakReference<*>?): Any? = reference?.get()

    @JvmStatic
    @Synchronized
    fun getAppLifecycleTracker(): AppLifecycleTracker? {
        // Replaced when the reference is missing or its tracker has been collected.
        val reference = weakAppLifecycle
        if (reference == null || reference.get() == null) {
            weakAppLifecycle = WeakReference(AppLifecycleTracker())
        }
        return weakAppLifecycle?.get() as AppLifecycleTracker?
    }

    /**
     * Builds an id from the timestamp as 16 hex digits followed by 8 random hex digits.
     */
    @JvmStatic
    fun generateTraceId(timestamp: Long): String {
        // Masking to 32 bits turns a negative int into its unsigned value, so %08x prints exactly
        // eight digits. Example: timestamp 255 with random -1 gives 00000000000000ffffffff.
        val randomPart = RandomSource.random.nextInt().toLong() and 0xffffffffL
        return String.format(Locale.ROOT, "%016x%08x", timestamp, randomPart)
    }

    @JvmStatic
    @Synchronized
    fun getSessionCache(): SessionCache {
        // Created with 22 on the first call; the field is rewritten with the same instance on
        // every call.
        val cache = sessionCache ?: SessionCache(22)
        sessionCache = cache
        return cache
    }

    @JvmStatic
    fun formatStackTrace(throwable: Throwable): String {
        // The first line is the throwable's toString, followed by one line per frame.
        val builder = StringBuilder(throwable.toString())
        builder.append("\n")
        val stackTrace = throwable.stackTrace
        // The frame count is capped by CrashConfig's resolveLimit, called with 200. Example: 5
        // frames under a limit of 200 give 5 "\t at" lines.
        val limit = Math.min(stackTrace.size, CrashConfig.getInstance().values.resolveLimit(200).toInt())
        for (index in 0 until limit) {
            builder.append("\t at ")
            builder.append(stackTrace[index].toString())
            builder.append("\n")
        }
        return builder.toString()
    }

    @JvmStatic
    fun toExceptionJson(throwable: Throwable?): JSONObject {
        // A null throwable gives an empty object.
        val json = JSONObject()
        if (throwable != null) {
            try {
                json.put("name", throwable.javaClass.name)
                // location is the first frame's file and line. Without a file name, two warnings
                // are logged and location is omitted.
                val element = if (throwable.stackTrace != null && throwable.stackTrace.size > 0) {
                    throwable.stackTrace[0]
                } else {
                    null
                }
                if (element != null && element.fileName != null) {
                    json.put("location", element.fileName + ":" + element.lineNumber)
                } else {
                    LogUtils.logWarning(
                        "BELMETOR-CR",
                        "Incomplete crash stacktrace, if you're using Proguard, add the following line to your configuration file to have file name and line number in your crash report:"
                    )
                    LogUtils.logWarning("BELMETOR-CR", "-keepattributes SourceFile,LineNumberTable")
                }
                json.put("exception", throwable.toString())
                if (throwable.message != null) {
                    json.put("message", throwable.message)
                }
                json.put("stackTrace", formatStackTrace(throwable))
                if (throwable.cause != null) {
                    // Causes are encoded recursively under "cause", one nested object per level.
                    json.put("cause", toExceptionJson(throwable.cause))
                }
            } catch (e: JSONException) {
                // On JSONException the fields written so far are returned.
                LogUtils.logError(
                    "BELMETOR-CR",
                    if (e.message != null) e.message else "Json exception while creating formatted exception",
                    e
                )
                return json
            }
        }
        return json
    }

    /**
     * Each call makes a new single-thread NamedExecutor over the shared ExecutorsPool handler.
     */
    @JvmStatic
    fun getNamedHandler(name: String): NamedExecutor = NamedExecutor(name, ExecutorsPool.getInstance().handler, 1)

    @JvmStatic
    fun saveLastChatTime(time: Long) {
        // Does nothing when preferences are unavailable.
        val preferences = PreferenceManager.getInstance().preferences as SharedPreferences? ?: return
        // apply writes asynchronously and reports no failure to the caller.
        preferences.edit().putLong("ibc_last_chat_time", time).apply()
    }

    /**
     * Stores [disposable] in [reference] if it is still empty; otherwise disposes it and reports
     * a repeated subscription unless the reference was already disposed.
     */
    @JvmStatic
    fun setOnce(
        reference: AtomicReference<Any?>,
        disposable: io.talbelia.disposables.b_2,
        observerClass: Class<*>
    ) {
        // compareAndSet fails only when the slot holds something. The loop retries if the slot was
        // reset to null in between, so an empty slot always ends up holding the disposable.
        do {
            if (reference.compareAndSet(null, disposable)) {
                return
            }
        } while (reference.get() == null)
        // The slot was already taken, so the new disposable is disposed and never stored.
        disposable.dispose()
        // A slot holding the DISPOSED marker means the earlier subscription was cancelled, which
        // is not reported. Any other occupant means a second subscription, which is sent to
        // RxErrorHandler.
        if (reference.get() !== io.talbelia.internal.disposables.b_2.DISPOSED) {
            val name = observerClass.name
            RxErrorHandler.onError(
                cx1(
                    "It is not allowed to subscribe with a(n) " + name +
                        " multiple times. Please create a fresh instance of " + name +
                        " and subscribe that to the target source instead.", 6
                )
            )
        }
    }

    /**
     * Adds the given entry to the list if its value is not null, empty, or a JSON empty structure.
     *
     * The entry's name is converted to upper case with underscores replaced by spaces before it is added.
     *
     * @param entry The data entry to add.
     * @param list The list to which the entry should be added if valid.
     */
    @JvmStatic
    fun addNonEmptyEntry(entry: DetailEntry, list: ArrayList<DetailEntry>) {
        val value = entry.value

        // null, "", "{}" and "[]" are all skipped.
        if (!value.isNullOrEmpty() && value != "{}" && value != "[]") {
            // Mutates the entry itself before adding it; "device_model" becomes "DEVICE MODEL".
            // Upper-casing uses the default locale.
            entry.name = entry.name.uppercase(Locale.getDefault()).replace('_', ' ')
            list.add(entry)
        }
    }

    /**
     * Reads a required field of type [T], throwing when the field is missing or the type is unsupported.
     */
    private inline fun <reified T> JsonMap.requireField(key: String): T {
        // A missing key throws nb1.a_2 naming that key.
        val field = b(key) ?: throw nb1.a_2("Missing required field: '$key'", 0)
        // T is reified, so the branch is chosen by the type requested at each call site; String
        // and CharSequence are both read through optString.
        return when (T::class) {
            String::class -> field.optString() as T
            CharSequence::class -> field.optString() as T
            Boolean::class -> field.b(false) as T
            Long::class -> field.j(0L) as T
            ULong::class -> field.j(0L).toULong() as T
            Double::class -> field.c(0.0) as T
            Float::class -> field.d(0.0f) as T
            Int::class -> field.f(0) as T
            UInt::class -> field.f(0).toUInt() as T
            JsonList::class -> field.p() as T
            JsonMap::class -> field.optMap() as T
            JsonValue::class -> field as T
            else -> throw nb1.a_2("Invalid type '${T::class.java.simpleName}' for field '$key'", 0)
        }
    }

    /**
     * Reads an optional field of type [T], returning null when the field is missing.
     */
    private inline fun <reified T> JsonMap.optionalField(key: String): T? {
        // Only an absent key yields null; a present field requested as an unsupported type still
        // throws, as in requireField.
        val field = b(key) ?: return null
        return when (T::class) {
            // Uses the same type-to-reader mapping as requireField.
            String::class -> field.optString() as T?
            CharSequence::class -> field.optString() as T?
            Boolean::class -> field.b(false) as T?
            Long::class -> field.j(0L) as T?
            ULong::class -> field.j(0L).toULong() as T?
            Double::class -> field.c(0.0) as T?
            Float::class -> field.d(0.0f) as T?
            Int::class -> field.f(0) as T?
            UInt::class -> field.f(0).toUInt() as T?
            JsonList::class -> field.p() as T?
            JsonMap::class -> field.optMap() as T?
            JsonValue::class -> field as T?
            else -> throw nb1.a_2("Invalid type '${T::class.java.simpleName}' for field '$key'", 0)
        }
    }
}
