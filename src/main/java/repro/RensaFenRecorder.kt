package repro

import android.content.Context
import android.support.v4.media.session.b_2
import android.view.View
import app.executor2.NamedSingleExecutor
import app.prefs.SharedPreferencesWrapper
import callback.AppContext
import features.FeatureAvailabilityCache
import settings.PreferencesProvider
import java.lang.ref.WeakReference
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Future
import ui.labels.ViewNode

/**
 * Decorator over a single delegate [ArticleCardTitles].
 *
 * The delegate is:
 *  - created on the first enqueued operation where [isRensaFenEnabled] is true,
 *  - stopped, reset and dropped (becomes null) once that predicate turns false,
 *  - re-created if the predicate becomes true again after teardown.
 *
 * Write operations are enqueued on [executor]; [getVisualUserSteps] and
 * [getCurrentParent] read the current delegate directly.
 */
internal class RensaFenRecorder(
    private val originalCaptorCreator: () -> ArticleCardTitles,
    private val executor: NamedSingleExecutor,
) : AppComponent(),
    ArticleCardTitles {
    /**
     * Written by jobs on the executor but read directly by getVisualUserSteps and getCurrentParent
     * on caller threads, so it must be volatile.
     */
    @Volatile
    private var delegate: ArticleCardTitles? = null

    override fun stop() {
        // Each write re-checks enablement when it runs on the executor, so it may create or tear
        // down the delegate first.
        enqueue { getOrCreateDelegate()?.stop() }
    }

    override fun flush() {
        enqueue { getOrCreateDelegate()?.flush() }
    }

    override fun setEnabled(enabled: Boolean) {
        enqueue { getOrCreateDelegate()?.setEnabled(enabled) }
    }

    override fun attachReference(reference: WeakReference<*>?) {
        enqueue { getOrCreateDelegate()?.attachReference(reference) }
    }

    override fun discard() {
        enqueue { getOrCreateDelegate()?.discard() }
    }

    override fun saveScreenshot(screenshotUri: String) {
        enqueue { getOrCreateDelegate()?.saveScreenshot(screenshotUri) }
    }

    override fun getVisualUserSteps(): ArrayList<Any> {
        // This reads the delegate without enqueueing. A null delegate or a thrown error both yield
        // an empty list, and the error is logged.
        val steps = runCatching { delegate?.getVisualUserSteps() }
            .getOrElse {
                b_2.t("BELMETOR-Core", "Error while fetching VisualUserSteps", it)
                ArrayList()
            }
        return steps ?: ArrayList()
    }

    override fun resume() {
        enqueue { getOrCreateDelegate()?.resume() }
    }

    override fun getCurrentParent(): ImageAttachment? {
        // A missing delegate or a thrown error gives null. Errors are only logged.
        return runCatching { delegate?.getCurrentParent() }
            .onFailure { b_2.t("BELMETOR-Core", "Error while calling getCurrentParent", it) }
            .getOrNull()
    }

    override fun addStep(
        type: Int,
        stepType: String,
        arg1: String?,
        value: String?,
    ) {
        enqueue {
            getOrCreateDelegate()?.addStep(type, stepType, arg1, value)
        }
    }

    override fun bindViews(
        previousSession: View?,
        sessionParams: View?,
    ) {
        enqueue { getOrCreateDelegate()?.bindViews(previousSession, sessionParams) }
    }

    override fun finish() {
        enqueue { getOrCreateDelegate()?.finish() }
    }

    override fun addTouchStep(
        stepType: String,
        triggerFilePath: String?,
        finalTarget: ViewNode,
        touchedView: Future<*>,
    ) {
        enqueue { getOrCreateDelegate()?.addTouchStep(stepType, triggerFilePath, finalTarget, touchedView) }
    }

    override fun getParentProvider(): Function1<ConnectivityState, ImageAttachment?> {
        return ParentLookup
    }

    /** Adds a step of type 1 through [addStep]. */
    fun addDefaultStep(
        stepType: String,
        arg1: String?,
        value: String?,
    ) {
        addStep(1, stepType, arg1, value)
    }

    /**
     * Runs [job] on the background [executor].
     * @param job the job to run
     */
    override fun enqueue(job: () -> Unit) {
        executor.execute { job() }
    }

    /**
     * Runs [job] on the background [executor] and blocks the calling thread until it
     * completes.
     * @param job the job to run
     * @return the result of [job]
     */
    override fun submitAndGet(job: AggregateMetrics): Any? {
        return executor.submit(Callable { job.invoke() }).get()
    }

    /**
     * Returns the delegate to forward to, lazily building it when the feature is enabled
     * and the repro steps recorder should be active.
     * When [isRensaFenEnabled] returns false, this tears down any previously-built
     * delegate and returns null.
     */
    private fun getOrCreateDelegate(): ArticleCardTitles? {
        // Teardown stops and then resets before dropping the reference, so a later enabled call
        // builds a fresh delegate.
        if (!isRensaFenEnabled()) {
            delegate?.let {
                it.stop()
                it.reset()
            }
            delegate = null
            return null
        }
        // At most one delegate exists per enabled period. The creator runs again only after a
        // teardown.
        synchronized(this) {
            if (delegate == null) {
                delegate = originalCaptorCreator()
            }
        }
        return delegate
    }

    /** Clears any instance data. */
    override fun reset() {
        enqueue { getOrCreateDelegate()?.reset() }
    }

    override fun isRensaFenEnabled(): Boolean {
        // Both the base gate and REPRO_STEPS availability must be true. Either being false returns
        // false.
        if (super.isRensaFenEnabled()) {
            @Suppress("UNCHECKED_CAST")
            val cache = FeatureAvailabilityCache.getInstance().availability as ConcurrentHashMap<String, Boolean>
            var available: Boolean
            // A cached value wins and skips preferences entirely.
            if (cache.containsKey("REPRO_STEPS")) {
                available = cache["REPRO_STEPS"] as Boolean
            } else {
                // With nothing cached, start from a default. It is false when the feature should
                // be disabled and true otherwise.
                if (FeatureAvailabilityCache.shouldDisableFeature("REPRO_STEPS")) {
                    b_2.O(
                        "BELMETOR-Core",
                        "isFeatureAvailableWithPersistenceFallback#shouldDisableFeature: REPRO_STEPS return: DEFAULT_CUSTOMIZED_FEATURE_AVAILABILITY",
                    )
                    available = false
                } else {
                    b_2.O(
                        "BELMETOR-Core",
                        "isFeatureAvailableWithPersistenceFallback: REPRO_STEPS return: DEFAULT_FEATURE_AVAILABILITY",
                    )
                    available = true
                }
                // With no context or no preferences, the default is returned but not cached, so
                // later calls try again.
                val context: Context? = AppContext.getContext()
                if (context == null) {
                    b_2.O(
                        "BELMETOR-Core",
                        "isFeatureAvailableWithPersistenceFallback:REPRO_STEPS return:$available because the context is null",
                    )
                } else {
                    val prefs: SharedPreferencesWrapper? = PreferencesProvider.getPreferences(context, "instabug")
                    if (prefs == null) {
                        b_2.s(
                            "BELMETOR-Core",
                            "isFeatureAvailableWithPersistenceFallback:REPRO_STEPS return:$available because the InstabugSharedPreference is null",
                        )
                    } else {
                        // Persisted availability overrides the default and is cached for later calls.
                        available = prefs.getBoolean("REPRO_STEPSAVAIL", available)
                        // putIfAbsent keeps any value another thread cached first.
                        cache.putIfAbsent("REPRO_STEPS", available)
                    }
                }
            }
            if (available) {
                return true
            }
        }
        return false
    }

    override fun refreshState() {
        // Like the write methods, this runs on the executor through enqueue.
        enqueue {
        if (isRensaFenEnabled()) {
            // Feature just turned on (or is already on); make sure a delegate exists.
            synchronized(this) {
                if (delegate == null) {
                    delegate = originalCaptorCreator()
                }
            }
        } else {
            // Feature just turned off; tear down any existing delegate.
            if (delegate == null) { return@enqueue }
            // Same teardown order as getOrCreateDelegate: stop, then reset, then drop.
            delegate?.apply {
                stop()
                reset()
            }
            delegate = null
        }
        }
    }
}
