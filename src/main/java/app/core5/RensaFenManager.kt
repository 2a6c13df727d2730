/*
 * Gates the repro-steps feature behind the inherited flag and a cached availability setting. Each
 * call is forwarded to a lazily created delegate. Mutating calls are queued on the session
 * executor as jobs that resolve the delegate when they run: while enabled it is created through
 * the factory, and once disabled it is released. Reads go straight to the current delegate on the
 * caller's thread. The volatile delegate field is the state shared by callers, executor jobs and
 * onFeatureStateChanged.
 */
package app.core5

import android.view.View
import app.core.AppContextHolder
import app.di3.ServiceLocator
import app.executors.SessionExecutor
import app.features.FeatureAvailability
import app.jobs.ContentFeedState
import app.logging.CoreLogger
import app.runnables.JobRunnable
import app.touch.TouchTarget
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Future

/**
 * Gated wrapper for the repro-steps feature.
 *
 * Calls are forwarded on [executor] to a delegate that is created while the feature is
 * enabled and released once it is disabled.
 */
internal class RensaFenManager(
    /**
     * Creates the delegate when it is needed while the feature is enabled.
     */
    private val delegateFactory: () -> HostView?,
    private val executor: SessionExecutor,
) : BaseFeatureGate(),
    HostView {

    /**
     * Volatile so that a delegate set or cleared on one thread is seen by jobs running on the
     * executor.
     */
    @Volatile
    internal var delegate: HostView? = null

    companion object {
        /**
         * Called on the delegate value that a job reads when it runs. While disabled, it releases
         * and clears any cached delegate and returns null, so the caller's safe call skips the
         * work. While enabled, it returns the cached delegate, or creates and caches one; for
         * example, the first logEvent after enabling creates it. If the factory returns null, the
         * field stays null and the call is skipped.
         */
        internal fun HostView?.orResolve(host: RensaFenManager): HostView? {
            if (!host.isFeatureEnabled()) {
                if (this != null && host.delegate != null) {
                    host.delegate.release()
                    host.delegate = null
                }
                return null
            }

            return this ?: synchronized(host) {
                host.delegate ?: host.delegateFactory().also {
                    host.delegate = it
                }
            }
        }

        private fun HostView?.release() {
            // Dismisses before resetting, the same order used on every release path.
            this?.dismiss()
            this?.reset()
        }
    }

    override fun dismiss() {
        executeAsync(StepActionJob(this, StepActionJob.DISMISS))
    }

    override fun show() {
        executeAsync(StepActionJob(this, StepActionJob.SHOW))
    }

    override fun setLoading(isLoading: Boolean) {
        // The lambda captures the argument now but resolves the delegate only when the executor
        // runs it.
        executeAsync { delegate.orResolve(this)?.setLoading(isLoading) }
    }

    override fun attachView(reference: WeakReference<out View>?) {
        executeAsync { delegate.orResolve(this)?.attachView(reference) }
    }

    override fun onResume() {
        executeAsync(StepActionJob(this, StepActionJob.ON_RESUME))
    }

    override fun setTitle(screenshotUri: String) {
        executeAsync { delegate.orResolve(this)?.setTitle(screenshotUri) }
    }

    override fun getItems(): ArrayList<*> {
        // Never creates the delegate. With none cached, or if the call throws (the error is
        // logged), the result is an empty list.
        return runCatching { delegate?.getItems() }
            .getOrElse { throwable ->
                CoreLogger.logErrorWithThrowable(
                    "BELMETOR-Core",
                    "Error while fetching VisualUserSteps",
                    throwable,
                )
                ArrayList<Any>()
            } ?: ArrayList<Any>()
    }

    override fun refresh() {
        executeAsync(StepActionJob(this, StepActionJob.REFRESH))
    }

    override fun getCurrentTab(): StepParent? {
        // Like getItems, reads only an already cached delegate and returns null when there is none
        // or when the call throws.
        return runCatching {
            delegate?.getCurrentTab()
        }.getOrElse { throwable ->
            CoreLogger.logErrorWithThrowable(
                "BELMETOR-Core",
                "Error while calling getCurrentParent",
                throwable,
            )
            null
        }
    }

    override fun logEvent(step: Int, stepType: String, value: String?, viewId: String?) {
        // The arguments are reordered to match AddStepJob's constructor, which passes them back to
        // the delegate in logEvent's order.
        executeAsync(AddStepJob(this, stepType, value, viewId, step))
    }

    override fun transition(from: View?, to: View?) {
        executeAsync { delegate.orResolve(this)?.transition(from, to) }
    }

    override fun reloadContent() {
        executeAsync(StepActionJob(this, StepActionJob.RELOAD_CONTENT))
    }

    override fun requestData(stepType: String, label: String?, finalTarget: TouchTarget, touchedView: Future<*>) {
        executeAsync { delegate.orResolve(this)?.requestData(stepType, label, finalTarget, touchedView) }
    }

    override fun getParentSelector(): (Toggleable) -> Any? = PARENT_SELECTOR

    override fun executeAsync(job: () -> Unit) {
        executor.execute(JobRunnable(job, 3))
    }

    override fun executeSync(job: ContentFeedState): Any? {
        return executor.submit(AppComponent(job, 1)).get()
    }

    override fun reset() {
        executeAsync(StepActionJob(this, StepActionJob.RESET))
    }

    /**
     * Creates the delegate if the feature is available, otherwise releases the cached [HostView].
     */
    override fun onFeatureStateChanged() {
        // Runs directly on the calling thread. While enabled it creates the delegate eagerly, and
        // repeated enabled notifications keep the existing one.
        if (this.isFeatureEnabled()) {
            synchronized(this) {
                if (delegate == null) {
                    delegate = delegateFactory()
                }
            }
        } else {
            if (delegate == null) {
                return
            }

            delegate.release()
            delegate = null
        }
    }

    fun addDefaultStep(stepType: String, label: String?, detail: String?) {
        // Logs at level 1, so label and detail become the step's name and value.
        logEvent(1, stepType, label, detail)
    }

    override fun isFeatureEnabled(): Boolean {
        // The inherited flag is checked first, so availability is consulted only when it is on.
        if (!super.isFeatureEnabled()) {
            return false
        }

        val key = "REPRO_STEPS"
        val availMap = FeatureAvailability.getInstance().availabilityMap as ConcurrentHashMap<String, Any>
        // A cached entry is returned directly and must be a Boolean.
        val isAvailable: Boolean = if (availMap.containsKey(key)) {
            availMap[key] as Boolean
        } else {
            // With no cached entry, the default is true unless the key is listed for disabling.
            // For example, an unlisted key with nothing stored yields true.
            var initialValue = if (FeatureAvailability.shouldDisableFeature(key)) {
                CoreLogger.logVerbose(
                        "BELMETOR-Core",
                        "isFeatureAvailableWithPersistenceFallback#shouldDisableFeature: REPRO_STEPS return: DEFAULT_CUSTOMIZED_FEATURE_AVAILABILITY",
                )
                false
            } else {
                CoreLogger.logVerbose(
                        "BELMETOR-Core",
                        "isFeatureAvailableWithPersistenceFallback: REPRO_STEPS return: DEFAULT_FEATURE_AVAILABILITY",
                )
                true
            }

            val context = AppContextHolder.getContext()

            if (context == null) {
                CoreLogger.logVerbose(
                        "BELMETOR-Core",
                        "isFeatureAvailableWithPersistenceFallback:REPRO_STEPS return:$initialValue because the context is null",
                )
            } else {
                val pref = ServiceLocator.getSharedPref(context, "instabug")

                if (pref == null) {
                    CoreLogger.logError(
                            "BELMETOR-Core",
                            "isFeatureAvailableWithPersistenceFallback:REPRO_STEPS return:$initialValue because the InstabugSharedPreference is null",
                    )
                } else {
                    // A preference stored under the key plus the AVAIL suffix overrides the
                    // default, so a saved false gives false even for an unlisted key.
                    initialValue = pref.getBoolean("${key}AVAIL", initialValue)

                    // Only this branch caches. With no context or preferences, the default is
                    // returned uncached and recomputed on the next call. putIfAbsent keeps any
                    // value another thread stored first.
                    availMap.putIfAbsent(key, initialValue)
                }
            }

            initialValue
        }

        return isAvailable
    }
}
