/*
 * Runs a QuickJS engine on one dedicated background thread and lets other threads evaluate script
 * on it. The constructor blocks until that thread has created the context, registered the native
 * bridges and loaded and initialised the bundled script. Afterwards the evaluate methods either
 * run work inline when already on the JS thread, or post it to the JS handler. The blocking
 * variants wait on a latch and rethrow the worker's exception on the caller's thread. The context
 * is only touched from the JS thread.
 */
package com.amplitude.android.engagement.bridge

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.AmplitudeEngagementImpl.Companion.logger
import com.amplitude.android.engagement.AmplitudeInitOptions
import com.amplitude.android.engagement.bridge.handlers.FetchHandler
import com.amplitude.android.engagement.bridge.handlers.HideDebugToolbarHandler
import com.amplitude.android.engagement.bridge.handlers.IsElementVisibleHandler
import com.amplitude.android.engagement.bridge.handlers.ShowDebugToolbarHandler
import com.amplitude.android.engagement.utils.json
import com.amplitude.android.quickjs.QuickJSLoader
import com.amplitude.quickjs.wrapper.QuickJSContext
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference
import kotlin.random.Random

class ContextManager(
    private val context: Context,
    internal val engagement: AmplitudeEngagementImpl,
) {
    // Set on the JS thread during initialization; declared before init so its initializer runs first.
    private var _jsContext: QuickJSContext? = null

    /**
     * Started eagerly so its looper exists before jsHandler is built from it on the next property.
     */
    private val jsThread: HandlerThread =
        HandlerThread("JSThread").apply {
            start()
        }
    private val jsHandler: Handler =
        Handler(jsThread.looper)
    private val consoleBridge = ConsoleBridge()

    /**
     * These lateinit bridges are assigned inside the posted init runnable, so they are only
     * readable after the constructor's latch wait returns without an error.
     */
    private lateinit var globalBridge: NativeBridge
    private lateinit var nudgeServicesBridge: NativeBridge
    private lateinit var timerBridge: TimerBridge
    private lateinit var localStorageBridge: LocalStorageBridge
    private lateinit var sessionStorageBridge: SessionStorageBridge
    internal lateinit var integrationsBridge: IntegrationsBridge
    private val simulationBridge: SimulationBridge

    init {
        // Built on the constructing thread before the JS thread starts work, so its
        // registerWithContext call can run during that work.
        simulationBridge = SimulationBridge(this, engagement)
        initializeOnJSThread()
    }

    private fun initializeOnJSThread() {
        val latch = CountDownLatch(1)
        val exception = AtomicReference<Throwable>()

        // All setup runs on the JS thread so the context is created and first used by the thread
        // that later serves every evaluation.
        jsHandler.post(
            Runnable {
                try {
                    QuickJSLoader.init()
                    _jsContext = QuickJSContext.create()
                    globalBridge = NativeBridge(this)
                    nudgeServicesBridge = NativeBridge(this, "nudgeServices")
                    timerBridge = TimerBridge(this)
                    localStorageBridge = LocalStorageBridge(this, engagement)
                    sessionStorageBridge = SessionStorageBridge(this)
                    integrationsBridge = IntegrationsBridge(this, engagement)
                    registerGlobalBridge()
                    registerNudgeServicesBridge()
                    simulationBridge.registerWithContext()
                    loadJSBundle()
                } catch (e: Throwable) {
                    logger.error("Failed to load bundle", e)
                    exception.set(e)
                } finally {
                    latch.countDown()
                }
            },
        )

        try {
            // Blocks the constructor until the runnable finishes, whether it succeeded or failed,
            // because the finally block always counts down.
            latch.await()
        } catch (e: InterruptedException) {
            logger.error("Interrupted while waiting for bundle initialization", e)
            throw e
        }

        // A setup failure stops the looper and rethrows, so construction fails instead of leaving
        // a half-built manager. Errors inside loadJSBundle are caught there and never reach this
        // point.
        exception.get()?.let {
            jsThread.quitSafely()
            throw it
        }
    }

    private fun loadJSBundle() {
        try {
            val platform = engagement.platform.sdk.type
            // The platform global is set before the module is evaluated so the bundle can read it
            // while loading.
            getJsContext()?.evaluate("__GS_PLATFORM__ = '$platform';")

            val bundle =
                context.assets
                    .open("engagement.js")
                    .bufferedReader()
                    .use { it.readText() }

            getJsContext()?.evaluateModule(bundle)
            getJsContext()?.let { jsContext ->
                val options =
                    try {
                        // If serialization fails, options becomes null and interpolates as the JS
                        // literal null, so init is still called with the key alone.
                        json.encodeToString(AmplitudeInitOptions.serializer(), engagement.options)
                    } catch (e: Exception) {
                        logger.warn("Failed to serialize to JSON string: ${e.message}")
                        null
                    }
                jsContext.evaluate("""window.engagement.init("${engagement.apiKey}", $options)""")
            }
        } catch (e: Exception) {
            logger.error("Failed to load JS bundle", e)
        }
    }

    private fun registerGlobalBridge() {
        // Handlers are added to the async bridge before it is registered on the global bridge.
        val asyncBridge = AsyncNativeBridge(this)
        asyncBridge.registerHandler(FetchHandler())
        asyncBridge.registerHandler(ShowDebugToolbarHandler(engagement))
        asyncBridge.registerHandler(HideDebugToolbarHandler(engagement))
        asyncBridge.registerHandler(IsElementVisibleHandler())
        globalBridge.register(asyncBridge)
        // A missing first argument yields an empty string. The text's bytes are encoded with
        // Android Base64 flag 0, so "abc" becomes "YWJj" plus a trailing newline.
        globalBridge.register("base64Encode") { args ->
            val str = args.getOrNull(0)?.toString() ?: return@register ""
            android.util.Base64.encodeToString(str.toByteArray(), 0)
        }
        globalBridge.register("base64Decode") { args ->
            val str = args.getOrNull(0)?.toString()?.trim() ?: return@register ""
            try {
                val bytes = android.util.Base64.decode(str, 0)
                // Returns lowercase hex of the decoded bytes rather than text: "AQI=" decodes to
                // bytes 1, 2 and comes back as "0102". Malformed input returns "".
                bytes.joinToString("") { String.format("%02x", it) }
            } catch (e: Exception) {
                ""
            }
        }
        // Encodes the decimal text of a random Long, not its raw eight bytes. For example, "123"
        // becomes "MTIz".
        globalBridge.register("getRandomBase64") { _ ->
            val random = Random.nextLong().toString()
            android.util.Base64.encodeToString(random.toByteArray(), 0)
        }
        // A missing or non-Boolean argument counts as false. The callback is posted to the main
        // looper, so it runs after this bridge call returns null to JS.
        globalBridge.register("onTestUserStateLoaded") { args ->
            val loaded = args.getOrNull(0) as? Boolean ?: false
            val handler = Handler(Looper.getMainLooper())
            handler.post {
                engagement.handleTestUserStateLoaded(loaded)
            }
            null
        }
        // Console output from scripts goes to consoleBridge once the bridges are registered.
        getJsContext()?.setConsole(consoleBridge)
    }

    private fun registerNudgeServicesBridge() {
        val services = createNudgeServices(engagement)
        for (service in services) {
            nudgeServicesBridge.register(service)
        }
    }

    fun destroy() {
        // Closing is posted so it runs on the JS thread after any work already queued there.
        getJsContext()?.let { context ->
            jsHandler.post {
                try {
                    context.close()
                } catch (e: Exception) {
                    logger.error("Error closing context")
                }
            }
        } ?: return
        // quitSafely lets the already-posted close run before the looper stops.
        jsThread.quitSafely()
    }

    fun evaluate(js: String): Any? {
        // Runs inline on the JS thread, because posting and then waiting on the latch there would
        // block the only thread able to release it.
        if (Looper.myLooper() == jsThread.looper) {
            return getJsContext()?.evaluate(js)
        }
        val latch = CountDownLatch(1)
        val result = AtomicReference<Any?>()
        val exception = AtomicReference<Exception>()
        val posted = jsHandler.post {
            try {
                val context = getJsContext()
                result.set(context?.evaluate(js))
            } catch (e: Exception) {
                exception.set(e)
            } finally {
                latch.countDown()
            }
        }
        // post returns false once the looper is quitting, for example after destroy, and the
        // caller then gets null.
        if (!posted) return null
        try {
            latch.await()
        } catch (e: InterruptedException) {
            logger.error("Interrupted while waiting for evaluation", e)
            return null
        }
        // Rethrows the script error on the caller's thread. An interrupt instead yields null.
        exception.get()?.let { throw it }
        return result.get()
    }

    /**
     * The context is read on the caller's thread and the work is only queued. onComplete runs on
     * the JS thread with either the value or the exception, never both.
     */
    fun evaluateAsync(js: String, onComplete: ((Any?, Exception?) -> Unit)? = null) {
        val context = getJsContext() ?: return
        jsHandler.post {
            try {
                val value = context.evaluate(js)
                onComplete?.invoke(value, null)
            } catch (e: Exception) {
                onComplete?.invoke(null, e)
            }
        }
    }

    /**
     * Works like evaluate(js) but hands the caller the context itself. It returns null when the
     * context is absent, the post fails, or the wait is interrupted.
     */
    fun <T> evaluateWithResult(block: (QuickJSContext) -> T): T? {
        val context = getJsContext() ?: return null
        if (Looper.myLooper() == jsThread.looper) {
            return block(context)
        }
        val latch = CountDownLatch(1)
        val result = AtomicReference<T?>()
        val exception = AtomicReference<Exception>()
        val posted = jsHandler.post {
            try {
                result.set(block(context))
            } catch (e: Exception) {
                exception.set(e)
            } finally {
                latch.countDown()
            }
        }
        if (!posted) return null
        try {
            latch.await()
        } catch (e: InterruptedException) {
            logger.error("Interrupted while waiting for evaluation", e)
            return null
        }
        exception.get()?.let { throw it }
        return result.get()
    }

    /**
     * Logs a warning on every call while the context is null, which happens when setup failed
     * before the context was created.
     */
    internal fun getJsContext(): QuickJSContext? {
        if (_jsContext == null) {
            logger.warn("jsContext is null but expected it to be non-null; maybe initialization failed?")
        }
        return _jsContext
    }

    internal fun getJsHandler(): Handler = jsHandler

    /**
     * Off the JS thread, the block is posted and this returns without waiting for it to run. On
     * the JS thread, it runs immediately.
     */
    fun evaluate(block: (QuickJSContext) -> Unit) {
        val context = getJsContext() ?: return
        if (Looper.myLooper() == jsThread.looper) {
            block.invoke(context)
            return
        }
        val exception = AtomicReference<Exception>()
        jsHandler.post {
            try {
                block.invoke(context)
            } catch (e: Exception) {
                logger.error("Failed to evaluate block", e)
                exception.set(e)
            }
        }
        try {
            exception.get()?.let { throw it }
        } catch (e: InterruptedException) {
            logger.error("Interrupted while waiting for evaluation", e)
            return
        }
    }
}
