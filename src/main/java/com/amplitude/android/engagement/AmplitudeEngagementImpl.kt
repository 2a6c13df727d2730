/*
 * Connects an Android app to a JavaScript engagement runtime. Public calls such as boot, screen,
 * show and the nudge actions are each turned into a script string, with their arguments
 * JSON-encoded, and passed to ContextManager for evaluation, which is usually async. The native
 * side keeps maps of nudge, card embed and carousel managers keyed by variant id. Disable,
 * shutdown, debug sessions and the dismiss failsafe dispose of these on the main thread.
 * Construction subscribes to activity resumes, registers a layout listener that reports hierarchy
 * changes to the script, and wraps the window callback so taps reach the rage-tap, inactivity and
 * element-tap detectors. Test-user and simulation debug state lives in flags and StateFlows that
 * performNativeCleanup resets together.
 */
package com.amplitude.android.engagement

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.ViewTreeObserver
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.amplitude.android.engagement.bridge.ContextManager
import com.amplitude.android.engagement.plugin.AmplitudeEngagementPlugin
import com.amplitude.android.engagement.plugin.ElementTapDetector
import com.amplitude.android.engagement.plugin.InactiveUserDetector
import com.amplitude.android.engagement.plugin.RageTapDetector
import com.amplitude.android.engagement.plugin.SmartInteractionsWindowCallback
import com.amplitude.android.engagement.types.Action
import com.amplitude.android.engagement.types.ButtonMeta
import com.amplitude.android.engagement.types.GuideOrSurvey
import com.amplitude.android.engagement.types.GuideOrSurveyItem
import com.amplitude.android.engagement.types.LinkAction
import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.types.NudgeStep
import com.amplitude.android.engagement.types.SurveyResponse
import com.amplitude.android.engagement.types.TriggerEventPayload
import com.amplitude.android.engagement.ui.CarouselNavigationController
import com.amplitude.android.engagement.ui.NudgeViewManager
import com.amplitude.android.engagement.ui.anchoring.FlutterElementStore
import com.amplitude.android.engagement.ui.cardembed.CardEmbedRegistry
import com.amplitude.android.engagement.ui.cardembed.CardEmbedViewManager
import com.amplitude.android.engagement.ui.debug.DebugOverlayManager
import com.amplitude.android.engagement.ui.theme.ThemeMode
import com.amplitude.android.engagement.util.LocalStorage
import com.amplitude.android.engagement.utils.json
import com.amplitude.core.events.BaseEvent
import com.amplitude.core.platform.Plugin
import com.amplitude.core.utilities.JSONUtil
import com.amplitude.quickjs.wrapper.JSCallFunction
import java.lang.ref.WeakReference
import java.util.Collections
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import org.json.JSONObject

/**
 * The class is open so that subclasses can override setTestUser, which handleTestUserStateLoaded
 * and performNativeCleanup both route through.
 */
open class AmplitudeEngagementImpl(
    context: Context,
    val apiKey: String,
    val options: AmplitudeInitOptions = AmplitudeInitOptions(),
    private val platform: DevelopmentPlatform = DevelopmentPlatform.Android
) : AmplitudeEngagement {

    /**
     * Holds the application context weakly, so this instance does not keep it alive. The two
     * getters below either throw or return null once the reference has been cleared.
     */
    private var applicationContextRef: WeakReference<Context> = WeakReference(context.applicationContext)
    /**
     * Declared nullable but always assigned during init, before any method can run.
     */
    internal var localStorage: LocalStorage? = null

    /**
     * Throws IllegalStateException after the weak reference is cleared; callers that can tolerate
     * absence should use getApplicationContextOrNull instead.
     */
    internal fun getApplicationContext(): Context {
        return applicationContextRef.get() ?: throw IllegalStateException("AmplitudeEngagement context is no longer available")
    }

    internal fun getApplicationContextOrNull(): Context? {
        return applicationContextRef.get()
    }


    /**
     * Starts as Standalone; nothing in this class reads or changes it.
     */
    internal var installationType: InstallationType = InstallationType.Standalone
    /**
     * Written by boot only after the user-id check passes, and cleared by shutdown; nothing in
     * this class reads it back.
     */
    private var lastBootOptions: AmplitudeBootOptions? = null

    private var isTestUser: Boolean = false
    /**
     * True only while the debug browse overlay was opened through handleTestUserStateLoaded. This
     * lets hideDebugBrowseOverlayForTestUser leave alone an overlay that was opened some other
     * way.
     */
    private var isShowingDebugOverlayForTestUser = false

    internal var hasTrackedGuidesAndSurveysEvent = false
    /**
     * Set to true by forwardEvent and never reset here; the private setter keeps all writes inside
     * this class.
     */
    internal var hasForwardedEvent = false
        private set

    /**
     * Assigned by setRouter and nulled by unsetRouter; this class only stores it.
     */
    internal var router: ((String) -> Unit)? = null
    internal var contextManager: ContextManager
    /**
     * The last preview deep link handled, so that handleLinkIntent ignores the same Uri if it is
     * delivered again.
     */
    internal var lastUsedPreviewUri: Uri? = null
    /**
     * JS functions installed by addCallback, keyed by the global property name they were set
     * under. A second addCallback with the same key replaces the map entry.
     */
    internal var callbacks: MutableMap<String, JSCallFunction> = Collections.synchronizedMap(mutableMapOf())

    // Map of variantId to NudgeViewManager for proper lifecycle management
    internal var activeNudgeViewManagers: MutableMap<Int, NudgeViewManager> = Collections.synchronizedMap(mutableMapOf())

    /**
     * Card embed managers by variant id. The CardEmbedRegistry handlers set in init iterate over
     * this map, and clearCardEmbedImmediately removes from it.
     */
    internal var activeCardEmbedViewManagers: MutableMap<Int, CardEmbedViewManager> = Collections.synchronizedMap(mutableMapOf())
    /**
     * Carousel controllers by variant id. They are dropped together with their nudge manager in
     * the dismiss failsafe and in disposeAllActiveNudgeViews.
     */
    internal var carouselNavigationControllers: MutableMap<Int, CarouselNavigationController> = Collections.synchronizedMap(mutableMapOf())

    /**
     * Created on first use, which is the first show or hide of the overlay, and given this
     * instance.
     */
    internal val debugOverlayManager: DebugOverlayManager by lazy {
        DebugOverlayManager(this)
    }

    /**
     * The mutable backing flow for simulationContext. restartDebugSession and performNativeCleanup
     * reset it to null; outside readers get the read-only view below.
     */
    internal val _simulationContext = MutableStateFlow<JsonElement?>(null)

    val simulationContext: StateFlow<JsonElement?> = _simulationContext.asStateFlow()

    internal val _simulationContextErrorMessage = MutableStateFlow<String?>(null)

    val simulationContextErrorMessage: StateFlow<String?> = _simulationContextErrorMessage.asStateFlow()

    // Rage tap detection
    private val rageTapDetector: RageTapDetector by lazy { RageTapDetector() }

    // Inactive user detection
    private val inactiveUserDetector: InactiveUserDetector by lazy { InactiveUserDetector() }

    /**
     * Assigned in init and subscribed to AmplitudeEngagementActivityMonitor. On every resume it
     * re-registers the layout listener and retries the window-callback injection for that
     * activity.
     */
    private var activityMonitorListener: ActivityMonitorListener

    // Removal of the global layout listener when not needed
    private var removeGlobalLayoutListener: (() -> Unit)? = null


    // Window callback injection for smart interactions
    private var restoreOriginalWindowCallback: (() -> Unit)? = null

    init {
        // The log level is applied first so that the debug lines below already respect it. The
        // logger is shared by the companion, so the most recently constructed instance sets the
        // level for all instances.
        logger.enable(options.logLevel)
        localStorage = LocalStorage(context.applicationContext)
        logger.debug { "AmplitudeEngagement initialized" }
        // contextManager must be assigned here, before setupSmartInteractionCallbacks, because
        // every detector callback evaluates script through it.
        contextManager = ContextManager(context.applicationContext, this)
        setupSmartInteractionCallbacks()

        // Subscribing only covers resumes that happen later. An activity that is already current
        // is handled directly by the registerViewHierarchyMutationListener call below.
        activityMonitorListener = createActivityMonitorListener()
        AmplitudeEngagementActivityMonitor.subscribe(activityMonitorListener)

        registerViewHierarchyMutationListener(AmplitudeEngagementActivityMonitor.activity)

        // Each frame anchor the registry reports is broadcast to every active card embed manager;
        // with no managers, nothing happens.
        CardEmbedRegistry.setOnFrameRegistered { anchor ->
            for (mgr in activeCardEmbedViewManagers.values) mgr.onFrameRegistered(anchor)
        }
        // Tells the registry whether any active card embed manager is currently routing the
        // anchor. With an empty map, any() returns false.
        CardEmbedRegistry.setAnchorActivelyRouted { anchor ->
            activeCardEmbedViewManagers.values.any { it.isRouting(anchor) }
        }

        // Schedule injection after SDK is initialized
        Handler(Looper.getMainLooper()).postDelayed({
            // Because isRetry defaults to false, this call only schedules the real injection
            // another 1000 ms later. The first wrap therefore lands about 1.1 s after
            // construction.
            injectSmartInteractionsCallbackIfNeeded(AmplitudeEngagementActivityMonitor.activity)
        }, 100)

        // Observe the process lifecycle
        val weakSelf = WeakReference(this)
        // The observer reaches this instance only through weakSelf, so the process-wide lifecycle
        // does not keep it alive. Once it has been collected, onStart just returns.
        val observer = object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                val instance = weakSelf.get() ?: return
                logger.debug("App entering foreground")
                // Runs on every return to the foreground. The SmartInteractionsWindowCallback
                // check inside the injection keeps repeated calls from stacking wrappers.
                instance.injectSmartInteractionsCallbackIfNeeded(AmplitudeEngagementActivityMonitor.activity)
            }
        }
        // Lifecycle.addObserver has to be called on the main thread, so the helper either runs the
        // call inline or posts it there.
        addProcessLifecycleObserverOnMainThread(observer)
    }

    companion object {
        /**
         * How long dismissNudge waits for the script to remove a nudge before
         * scheduleDismissFailsafe disposes it natively.
         */
        private const val DISMISS_FAILSAFE_DELAY_MS = 3000L

        /**
         * Shared by every instance. Each call to setupSmartInteractionCallbacks overwrites its
         * callback with one bound to the latest instance's contextManager.
         */
        internal val elementTapDetector: ElementTapDetector by lazy { ElementTapDetector() }

        internal val logger: AmplitudeLogger = DefaultLogger()
    }

    /**
     * Every read builds a new AmplitudeEngagementPlugin around this instance, so two reads never
     * return the same object.
     */
    override val plugin: Plugin
        get() {
            return AmplitudeEngagementPlugin(this)
        }

    /**
     * A convenience overload that wraps its arguments in AmplitudeBootOptions; deviceId may be
     * null.
     */
    override fun boot(userId: String, deviceId: String?, autoRefreshIntervalSeconds: Int) {
        boot(
            AmplitudeBootOptions(userId, deviceId, autoRefreshIntervalSeconds = autoRefreshIntervalSeconds)
        )
    }

    override fun boot(options: AmplitudeBootOptions) {
        // Either id alone is enough to boot. Only when both are null or blank does boot warn and
        // return without touching the integrations or the script.
        if ((options.user.userId.isNullOrBlank()) && (options.user.deviceId.isNullOrBlank())) {
            logger.warn("User ID or Device ID must be set for targeting to work")
            return
        }

        lastBootOptions = options

        val initOptions = options

        // JSON encoding produces a quoted, escaped literal that can be spliced into the script
        // safely as syntax. For example, user id a"b becomes "a\"b". A null id, or a failed
        // encode, becomes the bare JS undefined.
        val userId = options.user.userId?.let {
            try {
                json.encodeToString(String.serializer(), it)
            } catch (e: Exception) {
                logger.warn("Failed to serialize to JSON string: $e")
                null
            }
        } ?: "undefined"
        val deviceId = options.user.deviceId?.let {
            try {
                json.encodeToString(String.serializer(), it)
            } catch (e: Exception) {
                logger.warn("Failed to serialize to JSON string: $e")
                null
            }
        } ?: "undefined"

        // The user property map is rendered as a JSON object literal; an empty map gives {}.
        val userProperties = JSONObject(initOptions.user.userProperties).toString()

        // Fall back to SDK-level init option if boot didn't supply one.
        val resolvedAutoRefreshIntervalSeconds = initOptions.autoRefreshIntervalSeconds
            ?: this.options.autoRefreshInterval

        // Clear all previous intergations and add the new integrations for this session
        contextManager.integrationsBridge.clearIntegrations()
        // The bridge's integrations are cleared before the new ones are added, so repeated boots
        // replace the previous set instead of accumulating it.
        val integrations = initOptions.integrations
        contextManager.integrationsBridge.also { bridge ->
            for (integration in integrations) {
                bridge.addIntegration(integration)
            }
        }

        logger.debug {
            "Booting with userId: $userId, deviceId: $deviceId, userProperties: $userProperties, autoRefreshIntervalSeconds: $resolvedAutoRefreshIntervalSeconds"
        }

        // The script registers one integration whose track sends each event back to native as a
        // JSON string through IntegrationsBridge. The interval comes from the boot options, or
        // else from the SDK options, and the ?.let drops the key entirely when the resolved value
        // is null. A resolved value of 60 appends ", autoRefreshIntervalSeconds: 60" after the
        // integrations array.
        val code = """
            window.engagement.boot({
                user: {
                    user_id: $userId,
                    device_id: $deviceId,
                    user_properties: $userProperties
                },
                integrations: [
                  {
                    track: (event) => {
                        IntegrationsBridge.track(JSON.stringify(event));
                    },
                  },
                ]${resolvedAutoRefreshIntervalSeconds?.let { ", autoRefreshIntervalSeconds: $it" } ?: ""}
            })
            """.trimIndent()
        // Evaluation is asynchronous, so boot returns before the script has run; the callback only
        // logs.
        contextManager.evaluateAsync(code) { logger.debug("Boot evaluated") }
    }

    override fun screen(screenName: String) {
        logger.debug { "Screen: $screenName" }
        // The screen name becomes the location's href, with empty pathname and search. For
        // example, screen("Home") sets {"href":"Home","pathname":"","search":""}.
        val location = JSONObject().apply {
            put("href", screenName)
            put("pathname", "")
            put("search", "")
        }.toString()

        val code = StringBuilder("globalThis.locationActions.setLocation(").append(location).append(')').toString()
        contextManager.evaluateAsync(code) { logger.debug("setLocation evaluated") }
        // Pinned nudges are repositioned on the next main-loop turn and again after 1000 ms, so
        // their positions are recomputed both right away and after the new screen has had a second
        // to lay out.
        Handler(Looper.getMainLooper()).post { repositionPinNudges() }

        Handler(Looper.getMainLooper()).postDelayed({
            repositionPinNudges()
        }, 1000)
    }

    override fun refresh() {
        logger.debug { "Refreshing" }
        contextManager.evaluateAsync("window.engagement.refresh()") { logger.debug("Refresh evaluated") }
    }

    override fun setAutoRefreshInterval(seconds: Int) {
        logger.debug { "Setting auto refresh interval: $seconds" }

        // seconds is an Int, so it is inserted as a number literal without JSON encoding.
        val code = "window.engagement.setAutoRefreshInterval($seconds)"
        contextManager.evaluateAsync(code) { logger.debug("setAutoRefreshInterval evaluated") }
    }

    override fun updateLanguage(locale: String) {
        logger.debug { "Updating language: $locale" }
        val localeStr = try {
            json.encodeToString(String.serializer(), locale)
        } catch (e: Exception) {
            logger.warn("Failed to serialize to JSON string: $e")
            null
        }
        val code = "window.engagement.updateLanguage($localeStr)"
        // Unlike its neighbours, this uses contextManager.evaluate, the same call that list()
        // reads a result from, rather than evaluateAsync.
        contextManager.evaluate(code)
    }

    override fun show(key: String, stepIndex: Int) {
        logger.debug { "Showing $key at step $stepIndex" }

        // The key is encoded as a string literal and the index as a number. For example, key
        // "intro" with step 2 produces window.engagement.gs.show("intro", 2).
        val keyStr = try {
            json.encodeToString(String.serializer(), key)
        } catch (e: Exception) {
            logger.warn("Failed to serialize to JSON string: $e")
            null
        }
        val stepIndexStr = try {
            json.encodeToString(Int.serializer(), stepIndex)
        } catch (e: Exception) {
            logger.warn("Failed to serialize to JSON string: $e")
            null
        }
        val code = "window.engagement.gs.show($keyStr, $stepIndexStr)"
        contextManager.evaluateAsync(code) { logger.debug("show evaluated") }
    }

    override fun closeAll() {
        logger.debug { "Closing all" }

        val code = "window.engagement.gs.closeAll()"
        contextManager.evaluateAsync(code) { logger.debug("closeAll evaluated") }
    }

    override fun list(): List<GuideOrSurvey> {
        logger.debug { "Listing guides and surveys" }

        // The list is stringified inside the script and decoded here. The text null or undefined
        // maps to an empty list, and any exception is logged and also yields an empty list, so
        // list() never throws.
        try {
            val code = "JSON.stringify(window.engagement.gs.list())"
            val result = contextManager.evaluate(code)
            val resultStr = result.toString()
            if (resultStr == "null" || resultStr == "undefined") {
                return emptyList()
            }

            // This local Json shadows the shared json and ignores unknown keys, so extra fields
            // sent by the script do not fail decoding.
            val json = Json { ignoreUnknownKeys = true }
            return json.decodeFromString(ListSerializer(GuideOrSurvey.serializer()), resultStr)
        } catch (e: Exception) {
            logger.error("Failed to decode list of guides or surveys: $e")
            return emptyList()
        }
    }

    override fun reset(key: String, stepIndex: Int) {
        logger.debug { "Resetting $key at step $stepIndex" }
        // Encodes the key and step index the same way show does before calling gs.reset.
        val keyStr = try {
            json.encodeToString(String.serializer(), key)
        } catch (e: Exception) {
            logger.warn("Failed to serialize to JSON string: $e")
            null
        }
        val stepIndexStr = try {
            json.encodeToString(Int.serializer(), stepIndex)
        } catch (e: Exception) {
            logger.warn("Failed to serialize to JSON string: $e")
            null
        }
        val code = "window.engagement.gs.reset($keyStr, $stepIndexStr)"
        contextManager.evaluateAsync(code) { logger.debug("reset evaluated") }
    }

    override fun enable() {
        logger.debug { "Enabling" }
        contextManager.evaluateAsync("window.engagement.enable()") { logger.debug("enable evaluated") }
    }

    override fun disable() {
        logger.debug { "Disabling" }
        // The script disable is queued first, and native cleanup is posted to the main thread
        // because view managers and the overlay are disposed there.
        contextManager.evaluateAsync("window.engagement.disable()")

        // Clean up native resources directly
        Handler(Looper.getMainLooper()).post {
            performNativeCleanup()
        }
    }

    override fun shutdown() {
        logger.debug { "Shutting down" }
        // Performs the same script call and native cleanup as disable, but also forgets
        // lastBootOptions.
        contextManager.evaluateAsync("window.engagement.shutdown()")

        // Clean up native resources directly
        Handler(Looper.getMainLooper()).post {
            performNativeCleanup()
        }

        // Reset boot state for reinitialization
        lastBootOptions = null
    }

    override fun setRouter(router: (String) -> Unit) {
        logger.debug { "Setting router: $router" }

        this.router = router
    }

    override fun unsetRouter() {
        this.router = null
    }

    override fun addCallback(key: String, func: () -> Unit) {
        logger.debug { "Adding callback $func for key: $key" }
        // evaluateWithResult runs the block with the JS context and hands back its value. Here the
        // block installs a global function named by key, which runs func and returns null to the
        // script. The function is cached only when a non-null executor comes back.
        val executor = contextManager.evaluateWithResult { jsContext ->
            val function = JSCallFunction {
                func()
                null
            }
            jsContext.globalObject.setProperty(key, function)
            function
        }
        if (executor != null) {
            callbacks[key] = executor
        }
    }

    override fun forwardEvent(event: BaseEvent) {
        // The event's JSONObject text is spliced in as an object literal argument to forwardEvent.
        val eventJson = JSONUtil.eventToJsonObject(event)
        logger.debug { "Forwarding event: $eventJson" }
        hasForwardedEvent = true
        contextManager.evaluateAsync("window.engagement.forwardEvent($eventJson)") { logger.debug("forwardEvent evaluated") }
    }

    /**
     * A true value shows the overlay and starts a browse debug session. A false value hides the
     * overlay and stops the session, but only if the test-user path opened it.
     */
    internal fun handleTestUserStateLoaded(isTestUser: Boolean) {
        this.setTestUser(isTestUser)
        if (isTestUser) {
            showDebugBrowseOverlayForTestUser()
        } else {
            hideDebugBrowseOverlayForTestUser()
        }
    }

    internal open fun setTestUser(isTestUser: Boolean) {
        this.isTestUser = isTestUser
    }

    override fun isTestUser(): Boolean {
        return isTestUser
    }

    /**
     * Returns true if the debug browse overlay was opened due to auto-detecting a test user.
     * This is set to true when [handleTestUserStateLoaded] shows the debug browser for a test user,
     * and set to false when the overlay is hidden again or native state is cleaned up.
     */
    internal fun isShowingDebugOverlayForTestUser(): Boolean {
        return isShowingDebugOverlayForTestUser
    }

    private fun showDebugBrowseOverlayForTestUser() {
        logger.debug { "Showing debug browse overlay for test user" }

        // The flag is set before the show is posted, so isShowingDebugOverlayForTestUser already
        // reads true while the overlay appears on a later main-loop turn.
        isShowingDebugOverlayForTestUser = true
        Handler(Looper.getMainLooper()).post {
            debugOverlayManager.show()
        }

        // Enable the debugger in the engagement SDK
        val code = "(async () => { await globalThis.nudgeActions.startDebugSessionBrowse(); })()"
        contextManager.evaluateAsync(code) { logger.debug("startDebugSessionBrowse evaluated") }
    }

    private fun hideDebugBrowseOverlayForTestUser() {
        // If the overlay was not opened by the test-user path, a non-test-user load leaves both
        // the overlay and the debug session as they are.
        if (!isShowingDebugOverlayForTestUser) {
            return
        }

        logger.debug { "Hiding debug browse overlay for test user" }

        isShowingDebugOverlayForTestUser = false
        Handler(Looper.getMainLooper()).post {
            debugOverlayManager.hide()
        }

        stopDebugSession()
    }

    internal fun restartDebugSession() {
        logger.debug { "Restarting debug session" }

        // Clear previous simulation context
        _simulationContext.value = null
        // Both simulation flows are cleared before the script restarts, so observers do not keep
        // showing the previous session's context.
        _simulationContextErrorMessage.value = null

        val code = "globalThis.nudgeActions.restartDebugSession()"
        contextManager.evaluateAsync(code)
    }

    internal fun forceTriggerSingleNudge(nudge: Nudge, triggerEventPayload: TriggerEventPayload) {
        logger.debug { "Force triggering nudge: $nudge, payload: $triggerEventPayload" }

        // Both the nudge and the payload must serialize. If either fails, the method returns
        // without sending anything to the script.
        val nudgeSerialized = try {
            json.encodeToString(Nudge.serializer(), nudge)
        } catch (e: Exception) {
            logger.warn("Failed to serialize to JSON string: $e")
            null
        }
        if (nudgeSerialized == null) return
        val eventPayloadSerialized = try {
            json.encodeToString(TriggerEventPayload.serializer(), triggerEventPayload)
        } catch (e: Exception) {
            logger.warn("Failed to serialize to JSON string: $e")
            null
        }
        if (eventPayloadSerialized == null) return

        val code = "globalThis.nudgeActions.forceTriggerSingleNudge($nudgeSerialized, $eventPayloadSerialized)"
        contextManager.evaluateAsync(code)
    }

    internal fun sendDirectedTrigger(nudge: Nudge, triggerEventPayload: TriggerEventPayload) {
        logger.debug { "Sending directed trigger for nudge: $nudge, payload: $triggerEventPayload" }

        // Follows the same all-or-nothing serialization as forceTriggerSingleNudge, but calls
        // sendDirectedTrigger.
        val nudgeSerialized = try {
            json.encodeToString(Nudge.serializer(), nudge)
        } catch (e: Exception) {
            logger.warn("Failed to serialize to JSON string: $e")
            null
        }
        if (nudgeSerialized == null) return
        val eventPayloadSerialized = try {
            json.encodeToString(TriggerEventPayload.serializer(), triggerEventPayload)
        } catch (e: Exception) {
            logger.warn("Failed to serialize to JSON string: $e")
            null
        }
        if (eventPayloadSerialized == null) return

        val code = "globalThis.nudgeActions.sendDirectedTrigger($nudgeSerialized, $eventPayloadSerialized)"
        contextManager.evaluateAsync(code)
    }

    internal fun stopDebugSession() {
        logger.debug { "Stopping debug session" }

        val code = "globalThis.nudgeActions.stopDebugSession()"
        contextManager.evaluateAsync(code)
    }

    internal fun toggleBypassCustomThrottles() {
        logger.debug { "Toggling bypass of custom throttles" }

        val code = "globalThis.nudgeActions.toggleBypassCustomThrottles()"
        contextManager.evaluateAsync(code)
    }

    internal fun updateSurveyResponse(variantId: Int, surveyResponse: SurveyResponse?) {
        logger.debug { "Updating survey response for $variantId: $surveyResponse" }

        // A missing response is passed as JS undefined rather than null.
        val surveyResponseStr = surveyResponse?.toJSONString() ?: "undefined"
        val code = "globalThis.nudgeActions.updateSurveyResponse($variantId, $surveyResponseStr)"
        contextManager.evaluateAsync(code)
    }

    internal fun execNudgeAction(variantId: Int, action: Action?, meta: ButtonMeta) {
        logger.debug { "Executing nudge action for $variantId: $action, meta: $meta" }

        // Clear the card embed content right away when its manager asks for it for this action,
        // instead of waiting for the async JS action execution.
        val cardMgr = activeCardEmbedViewManagers[variantId]
        // When the manager asks for it, the card is removed and disposed before the script call is
        // queued. This happens synchronously if already on the main thread.
        if (cardMgr != null && cardMgr.shouldClearCardForAction(action)) {
            clearCardEmbedImmediately(variantId)
        }

        val metaSerialized = try {
            json.encodeToString(ButtonMeta.serializer(), meta)
        } catch (e: Exception) {
            logger.warn("Failed to serialize to JSON string: $e")
            null
        }
        // Meta is required and a failed encode aborts the call, while the action is optional: a
        // null action, or one that fails to encode, is sent as null. For example, variant 7 with
        // no action gives execNudgeAction(7, null, {...}).
        if (metaSerialized == null) return
        val actionSerialized = action?.let {
            try {
                json.encodeToString(Action.serializer(), it)
            } catch (e: Exception) {
                logger.warn("Failed to serialize to JSON string: $e")
                null
            }
        } ?: "null"

        val code = "globalThis.nudgeActions.execNudgeAction($variantId, $actionSerialized, $metaSerialized)"
        contextManager.evaluateAsync(code) { logger.debug("execNudgeAction evaluated") }
    }

    internal fun executeLinkAction(linkAction: LinkAction, forceNewTab: Boolean = false) {
        val actionSerialized = try {
            json.encodeToString(LinkAction.serializer(), linkAction)
        } catch (e: Exception) {
            logger.warn("Failed to serialize to JSON string: $e")
            null
        }
        if (actionSerialized == null) return
        logger.debug { "Executing link action: $actionSerialized, forceNewTab: $forceNewTab" }
        // forceNewTab is inserted as a true or false literal, and the internal engagement object
        // is passed as the first argument.
        val code = "window.engagement._.services.linkExecutable(window.engagement._, $actionSerialized, $forceNewTab)"
        contextManager.evaluateAsync(code)
    }

    internal fun handleLinkTap(variantId: Int, stepIndex: Int, url: String?) {
        logger.debug { "Handling link tap for $variantId at step $stepIndex: $url" }

        val urlArg = url?.let {
            try {
                json.encodeToString(String.serializer(), it)
            } catch (e: Exception) {
                logger.warn("Failed to serialize to JSON string: $e")
                null
            }
        } ?: "undefined"
        // A null url becomes JS undefined; otherwise the url is a quoted string literal.
        val code = "globalThis.nudgeActions.handleLinkTap($variantId, $stepIndex, $urlArg)"
        contextManager.evaluateAsync(code)
    }

    /**
     * This is a synchronous round trip. The script receives three arguments, or four when
     * variantId is non-null, and an empty or unencodable response map is sent as {}. The
     * stringified result is decoded into an Action, with null returned when the script yields
     * nothing or decoding fails.
     */
    internal fun determineAction(step: NudgeStep, buttonMeta: ButtonMeta, surveyResponses: Map<String, SurveyResponse>, variantId: Int?): Action? {
        logger.debug { "Determining action for step: $step, buttonMeta: $buttonMeta, surveyResponses: $surveyResponses, variantId: $variantId" }

        val stepStr = try {
            json.encodeToString(NudgeStep.serializer(), step)
        } catch (e: Exception) {
            logger.warn("Failed to serialize to JSON string: $e")
            null
        }
        val buttonMetaStr = try {
            json.encodeToString(ButtonMeta.serializer(), buttonMeta)
        } catch (e: Exception) {
            logger.warn("Failed to serialize to JSON string: $e")
            null
        }
        val surveyResponseMapStr = try {
            json.encodeToString(MapSerializer(String.serializer(), SurveyResponse.serializer()), surveyResponses)
        } catch (e: Exception) {
            logger.warn("Failed to serialize to JSON string: $e")
            null
        } ?: "{}"

        val args = if (variantId != null) {
            "$stepStr, $buttonMetaStr, $surveyResponseMapStr, $variantId"
        } else {
            "$stepStr, $buttonMetaStr, $surveyResponseMapStr"
        }

        // The block's return value, here the result text or null, is what evaluateWithResult hands
        // back.
        val actionJsonStr = contextManager.evaluateWithResult { jsContext ->
            jsContext.evaluate("JSON.stringify(globalThis.nudgeActions.determineAction($args))")?.toString()
        }
        if (actionJsonStr == null) {
            return null
        }
        return try {
            json.decodeFromString(Action.serializer(), actionJsonStr)
        } catch (e: Exception) {
            logger.warn("Failed to deserialize from JSON string: $e")
            null
        }
    }

    internal fun getAllGuidesAndSurveys(): List<GuideOrSurvey> {
        logger.debug { "Getting all guides and surveys" }

        try {
            val code = "JSON.stringify(window.engagement.gs.getAllGuidesAndSurveys())"
            val result = contextManager.evaluate(code)
            // A null result from evaluate, the text null, the text undefined, and any thrown
            // exception all end in an empty list.
            val resultStr = result?.toString() ?: return emptyList()
            if (resultStr == "null" || resultStr == "undefined") {
                return emptyList()
            }

            // Decode the result as a list of GuideOrSurveyItem
            val json = Json { ignoreUnknownKeys = true }
            // Each item becomes a GuideOrSurvey whose status is always "active" and whose step
            // comes from lifeCycleState, or 0 when that is absent. For example, an item with no
            // lifeCycleState maps to step 0.
            val items = json.decodeFromString(ListSerializer(GuideOrSurveyItem.serializer()), resultStr)

            // Turn the decoded items into a list of GuideOrSurvey
            return items.map { item ->
                GuideOrSurvey(
                    item.variantId,
                    item.title,
                    "active",
                    item.lifeCycleState?.currentStep ?: 0
                )
            }
        } catch (e: Exception) {
            logger.error("Failed to decode getAllGuidesAndSurveys result: $e")
            return emptyList()
        }
    }

    /**
     * The order is: remove the card embed, ask the script to dismiss, then arm the failsafe. If
     * serialization fails, the card is already cleared, but neither the script call nor the
     * failsafe runs.
     */
    internal fun dismissNudge(nudge: Nudge) {
        logger.debug { "Dismissing nudge: $nudge" }

        // Clear the card embed content before calling JS dismiss
        clearCardEmbedImmediately(nudge.variantId)

        val nudgeStr = try {
            json.encodeToString(Nudge.serializer(), nudge)
        } catch (e: Exception) {
            logger.warn("Failed to serialize to JSON string: $e")
            null
        }
        if (nudgeStr == null) return

        val code = "globalThis.nudgeActions.dismissNudge($nudgeStr)"
        contextManager.evaluateAsync(code)

        // Failsafe: if the same manager is still registered after DISMISS_FAILSAFE_DELAY_MS,
        // remove and dispose it manually.
        scheduleDismissFailsafe(nudge.variantId)
    }

    /**
     * Remembers the nudge view manager currently registered for [variantId] and, after
     * DISMISS_FAILSAFE_DELAY_MS, removes and disposes it if it is still registered.
     */
    private fun scheduleDismissFailsafe(variantId: Int) {
        // The first post captures whichever manager is registered when the main loop gets to it,
        // and if there is none, nothing is scheduled. The identity check (!==) means that a newer
        // manager registered for the same variant during the delay is left untouched; only the
        // captured instance is removed and disposed.
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            val dismissed = activeNudgeViewManagers[variantId] ?: return@post
            handler.postDelayed({
                if (activeNudgeViewManagers[variantId] !== dismissed) {
                    return@postDelayed
                }
                logger.error("ERROR! Nudge $variantId is still on-screen but it should not be; removing it to prevent a dangling undismissable Nudge. Native and JS nudge states have diverged.")
                activeNudgeViewManagers.remove(variantId)
                carouselNavigationControllers.remove(variantId)
                dismissed.dispose()
            }, DISMISS_FAILSAFE_DELAY_MS)
        }
    }

    /**
     * Differs from closeNudgeWithoutReactivation only in which script function receives the
     * serialized nudge.
     */
    internal fun closeNudge(nudge: Nudge) {
        logger.debug { "Closing nudge: $nudge" }

        val nudgeStr = try {
            json.encodeToString(Nudge.serializer(), nudge)
        } catch (e: Exception) {
            logger.warn("Failed to serialize to JSON string: $e")
            null
        }
        if (nudgeStr == null) return

        val code = "globalThis.nudgeActions.closeNudge($nudgeStr)"
        contextManager.evaluateAsync(code)
    }

    internal fun closeNudgeWithoutReactivation(nudge: Nudge) {
        logger.debug { "Closing nudge without reactivation: $nudge" }

        val nudgeStr = try {
            json.encodeToString(Nudge.serializer(), nudge)
        } catch (e: Exception) {
            logger.warn("Failed to serialize to JSON string: $e")
            null
        }
        if (nudgeStr == null) return

        val code = "globalThis.nudgeActions.closeNudgeWithoutReactivation($nudgeStr)"
        contextManager.evaluateAsync(code)
    }

    /**
     * Only URIs whose scheme starts with amp- and whose host is gs are considered. A first path
     * segment of preview with a numeric second segment starts a debug session; for example,
     * .../gs/preview/42 debugs variant 42. A first segment of share-link hands the gs-key query
     * value to the script.
     */
    override fun handleLinkIntent(intent: Intent?): Boolean {
        logger.debug { "Handling link intent: $intent" }
        val data = intent?.data ?: return false

        val scheme = data.scheme
        if (scheme == null || !scheme.startsWith("amp-")) return false
        if (data.host != "gs") return false

        val path = data.pathSegments?.getOrNull(0)
        if (path == "preview") {
            // lastUsedPreviewUri is updated even when the variant id does not parse. A repeated
            // Uri, valid or not, therefore falls through and returns false.
            if (data != lastUsedPreviewUri) {
                lastUsedPreviewUri = intent.data
                val variantIdStr = data.pathSegments?.getOrNull(1)
                variantIdStr?.toIntOrNull()?.let { variantId ->
                    startNudgeDebugSession(variantId)
                    return true
                }
            }
        } else if (path == "share-link") {
            // A missing or blank gs-key returns false without evaluating anything.
            val rawKey = data.getQueryParameter("gs-key")
            if (!rawKey.isNullOrBlank()) {
                // Strip the one-character prefix from the gs-key parameter
                val key = rawKey.substring(1)
                // If encoding fails, encodedKey is null and is still interpolated; the method
                // returns true either way.
                val encodedKey = try {
                    json.encodeToString(String.serializer(), key)
                } catch (e: Exception) {
                    logger.warn("Failed to serialize to JSON string: $e")
                    null
                }
                contextManager.evaluateAsync("globalThis.shareLinkActions.handleShareLink($encodedKey)") {
                    logger.debug("handleShareLink evaluated")
                }
                return true
            }
        }
        return false
    }

    @Deprecated("Use handleLinkIntent instead.")
    override fun handlePreviewLinkIntent(intent: Intent?): Boolean {
        logger.debug { "Handling preview link intent: $intent" }
        val data = intent?.data ?: return false

        val scheme = data.scheme
        if (scheme == null || !scheme.startsWith("amp-")) return false
        if (data.host != "gs") return false
        val path = intent.data?.pathSegments ?: mutableListOf()
        if (path.getOrNull(0) == "preview") {
            val variantId = path.getOrNull(1)?.toIntOrNull()
            if (variantId != null) {
                startNudgeDebugSession(variantId)
                return true
            }
        }
        return false
    }

    internal fun startNudgeDebugSession(variantId: Int) {
        logger.debug { "Starting nudge debug session for $variantId" }

        // All native nudge and card views are disposed before the script starts the debug session
        // for the variant, and both steps run on the main thread. The integer id is inserted
        // directly into an object literal.
        Handler(Looper.getMainLooper()).post {
            disposeAllActiveNudgeViews()
            contextManager.evaluateAsync("window.engagement._startNudgeDebug({ nudge: { variantId: $variantId } })") {
                logger.debug("_startNudgeDebug evaluated")
            }
        }
    }

    override fun getPlatform(): DevelopmentPlatform {
        return platform
    }

    override fun setThemeMode(themeMode: ThemeMode) {
        logger.debug { "Setting theme mode: $themeMode" }

        // The mode string is encoded as a quoted literal before being passed to setThemeMode.
        val str = themeMode.mode
        val modeStr = try {
            json.encodeToString(String.serializer(), str)
        } catch (e: Exception) {
            logger.warn("Failed to serialize to JSON string: $e")
            null
        }
        val code = "window.engagement.setThemeMode($modeStr)"
        contextManager.evaluateAsync(code) { logger.debug("setThemeMode evaluated") }
    }

    @Synchronized
    override fun setCurrentActivity(activity: Activity?) {
        logger.debug { "Setting current activity: $activity" }

        // setCurrentActivity should only used by hybrid app binding. Please use AmplitudeEngagementActivityMonitor
        if (getPlatform().sdk != SDKType.ReactNative && getPlatform().sdk != SDKType.Flutter) {
            logger.warn("setCurrentActivity should only used by hybrid app binding. Please use AmplitudeEngagementActivityMonitor.")
            return
        }

        activity ?: return

        // The activity is reported as a resume, which reaches this class's own activity listener
        // and re-registers the layout listener and the injection for it.
        AmplitudeEngagementActivityMonitor.onActivityResumed(activity)
    }

    override fun repositionPinNudges() {
        // Every active nudge manager repositions its nudges; this is called from screen and
        // whenever FlutterElementStore reports updated elements.
        for (nudgeViewManager in activeNudgeViewManagers.values) {
            nudgeViewManager.repositionNudges()
        }
    }

    private fun addProcessLifecycleObserverOnMainThread(observer: LifecycleObserver) {
        onMainThread {
            ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
        }
    }

    private fun onMainThread(block: () -> Unit) {
        // Already on the main thread, the block runs before this method returns; otherwise it runs
        // on a later main-loop turn.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            Handler(Looper.getMainLooper()).post(block)
        }
    }

    /**
     * Disposes all active nudge and card embed view managers and clears the carousel controllers.
     */
    private fun disposeAllActiveNudgeViews() {
        // Each map is copied before iterating, so changes made during dispose do not disturb the
        // loop. Each dispose is wrapped in its own try, so one failure still lets the rest run,
        // and the maps are cleared afterwards.
        val nudgeManagers = activeNudgeViewManagers.toMap()
        for ((_, manager) in nudgeManagers) {
            try {
                manager.dispose()
            } catch (e: Exception) {
                logger.error("Error cleaning up nudge view manager during cleanup: $e")
            }
        }
        activeNudgeViewManagers.clear()
        val cardManagers = activeCardEmbedViewManagers.toMap()
        for ((_, manager) in cardManagers) {
            try {
                manager.dispose()
            } catch (e: Exception) {
                logger.error("Error cleaning up card embed view manager during cleanup: $e")
            }
        }
        activeCardEmbedViewManagers.clear()
        carouselNavigationControllers.clear()
    }

    /**
     * Removes and disposes the card embed view manager for [variantId] on the main thread.
     */
    private fun clearCardEmbedImmediately(variantId: Int) {
        // remove returns null when no manager exists for the variant, so nothing is disposed in
        // that case.
        val clearTask = Runnable {
            activeCardEmbedViewManagers.remove(variantId)?.dispose()
        }
        // Running inline on the main thread means that callers such as dismissNudge have the card
        // cleared before their script call is queued.
        if (Looper.myLooper() == Looper.getMainLooper()) clearTask.run()
        else Handler(Looper.getMainLooper()).post(clearTask)
    }

    /**
     * Perform native cleanup when SDK is disabled or shut down.
     * Disposes active view managers and clears native state.
     */
    private fun performNativeCleanup() {
        // Cleanup order: views first, then the overlay, then the simulation flows and test-user
        // state, and finally the window callback and detectors.
        disposeAllActiveNudgeViews()
        debugOverlayManager.hide()
        _simulationContext.value = null
        _simulationContextErrorMessage.value = null
        // The call goes through the open setTestUser so that overriding subclasses see the reset.
        setTestUser(false)
        isShowingDebugOverlayForTestUser = false
        resetSmartInteractions()
    }

    /**
     * Each detector callback sends a parameterless smartInteractionActions call to the script.
     * This runs in init and again in resetSmartInteractions, after the detectors' resetState, to
     * attach the callbacks once more. FlutterElementStore updates are also wired to
     * repositionPinNudges here.
     */
    private fun setupSmartInteractionCallbacks() {
        rageTapDetector.setRageTapCallback {
            contextManager.evaluateAsync("globalThis.smartInteractionActions.rageTap()")
        }
        inactiveUserDetector.setInactiveUserCallback {
            contextManager.evaluateAsync("globalThis.smartInteractionActions.inactiveUser()")
        }
        elementTapDetector.setElementTapCallback {
            contextManager.evaluateAsync("globalThis.smartInteractionActions.elementTap()")
        }

        // Reposition pinned nudges when element positions are updated
        FlutterElementStore.setOnElementsUpdated { repositionPinNudges() }
    }

    /**
     * Registers a global layout listener on the activity's root view and publishes
     * view hierarchy mutations to the JavaScript layer when the layout changes.
     *
     * @param activity The activity to register the listener with
     */
    private fun registerViewHierarchyMutationListener(activity: Activity?) {
        onMainThread {
            // The previous listener is removed first, so at most one global layout listener is
            // active across activities. A null activity leaves none registered.
            removeGlobalLayoutListener?.invoke()
            val contentView = activity?.window?.decorView?.rootView ?: return@onMainThread
            val viewTreeObserver = contentView.viewTreeObserver

            val listener = ViewTreeObserver.OnGlobalLayoutListener {
                publishViewHierarchyMutation()
            }

            viewTreeObserver.addOnGlobalLayoutListener(listener)

            removeGlobalLayoutListener = {
                if (viewTreeObserver.isAlive) {
                    // The closure keeps this specific observer and listener. The isAlive check
                    // avoids calling remove on a dead ViewTreeObserver, which throws
                    // IllegalStateException.
                    viewTreeObserver.removeOnGlobalLayoutListener(listener)
                }
                removeGlobalLayoutListener = null
            }
        }
    }

    private fun createActivityMonitorListener(): ActivityMonitorListener =
        object : ActivityMonitorListener {
            // Runs for every resumed activity, moving both the layout listener and the window
            // wrapping to it.
            override fun onActivityResumed(activity: Activity) {
                registerViewHierarchyMutationListener(activity)
                injectSmartInteractionsCallbackIfNeeded(activity)
            }
        }

    /**
     * Attempts to inject the smart interactions window callback into the current activity's window.
     *
     * @param activity The activity to inject into, or null to use the current activity
     * @param isRetry When false, the injection is scheduled again after a delay instead of done now
     */
    private fun injectSmartInteractionsCallbackIfNeeded(activity: Activity?, isRetry: Boolean = false) {
        // A null activity falls back to the monitor's current one; if there is none, the method
        // warns and returns.
        val targetActivity = activity ?: AmplitudeEngagementActivityMonitor.activity
        if (targetActivity == null) {
            logger.warn("No activity available for smart interactions injection")
            return
        }

        // A first call only reschedules itself with isRetry set to true, 1000 ms later, against
        // the activity captured now. Every real injection therefore happens at least a second
        // after it was requested.
        if (!isRetry) {
            // Schedule delayed injection to ensure window is available
            Handler(Looper.getMainLooper()).postDelayed({
                injectSmartInteractionsCallbackIfNeeded(targetActivity, true)
            }, 1000)
            return
        }

        val window = targetActivity.window
        if (window == null) {
            logger.warn("Failed to find window for smart interactions injection")
            return
        }

        // Prevent re-injection if SmartInteractionsWindowCallback is already in place
        if (window.callback is SmartInteractionsWindowCallback) {
            // If the window is already wrapped, the method returns, so repeated resumes and
            // foregrounds never nest wrappers.
            return
        }

        // Clean up existing callback if present
        restoreOriginalWindowCallback?.invoke()

        // The previously wrapped window gets its original callback back before a new one is
        // wrapped, keeping at most one window wrapped. A window with no callback is left alone.
        val wrappedCallback = WeakReference(window.callback).get() ?: return

        // Set our SmartInteractionsWindowCallback that wraps the original
        window.callback = SmartInteractionsWindowCallback(wrappedCallback) { tapData ->
            rageTapDetector.handleTap(tapData)
            // Every tap goes to rage-tap detection, restarts the inactivity timer, and goes to
            // element-tap detection, in that order.
            inactiveUserDetector.startOrRestartInactivityDetector()
            elementTapDetector.handleTap(tapData)
        }

        // Store restore callback
        restoreOriginalWindowCallback = {
            window.callback = wrappedCallback
            restoreOriginalWindowCallback = null
        }

        // The restore closure captures this window and its original callback, and nulls itself
        // out, so a second invoke does nothing.
        logger.debug("Injected smart interactions window callback successfully")
    }

    /**
     * Resets all smart interaction detectors (rage tap, inactive user, element tap)
     * and restores the window callback injection state so it can be re-injected.
     */
    override fun resetSmartInteractions() {
        // Restoring the window callback first lets the next resume or foreground inject a fresh
        // wrapper. The detector callbacks are then reattached after their state is reset.
        logger.debug { "Resetting smart interactions" }
        restoreOriginalWindowCallback?.invoke()
        rageTapDetector.resetState()
        inactiveUserDetector.resetState()
        elementTapDetector.resetState()
        setupSmartInteractionCallbacks()
    }

    override fun publishViewHierarchyMutation() {
        logger.debug("Publishing view hierarchy mutation")
        // Called on every global layout pass of the registered root view; no debouncing happens on
        // this side.
        contextManager.evaluateAsync("globalThis.viewHierarchyMutationActions.publishViewHierarchyMutation()")
    }
}
