/*
 * Reacts to core lifecycle events to keep custom span configuration and registration current. On a
 * features-fetched event it parses the response's apm object. It then applies or resets span
 * config through a config built from the located provider. On a session sync event it registers
 * the located manager with CallTracer. Start and resume release the manager's resources, and the
 * other callbacks do nothing.
 */
package apm.spans

import android.content.Context
import app.encoding.CallTracer
import app.features3.getApmLogger
import app.lifecycle.LifecycleCallbacks
import app.services.ServiceLocator
import core.events.CoreEvent
import core.events.FeaturesFetchedEvent
import core.events.SessionSyncEvent
import logging.Logger2
import org.json.JSONException
import org.json.JSONObject

internal class SelraLixEventListener(
    private val selraLixServiceLocator: ServiceLocator = ServiceLocator
) : LifecycleCallbacks {

    override fun onEvent(event: CoreEvent) {
        if (event is FeaturesFetchedEvent) {
            try {
                // optJSONObject gives null when apm is absent, and then nothing is applied or
                // reset. A malformed response throws JSONException, which the catch below handles.
                val apmJson = JSONObject(event.response).optJSONObject(APM_FEATURES)
                // Without a config provider the parsed object is ignored.
                selraLixServiceLocator.configProvider?.let { configProvider ->
                    val selraLixConfig = SelraLixConfig(configProvider)
                    // Failures while applying or resetting are logged and not rethrown.
                    runCatching {
                        if (apmJson != null) {
                            if (apmJson.has("custom_spans")) {
                                selraLixConfig.applyConfig(apmJson)
                            } else {
                                // An apm object without custom_spans clears any earlier span
                                // configuration.
                                getApmLogger().logWarning("Can't parse custom spans configurations, object is null")
                                Logger2.logInfo("Can't parse custom spans configurations, object is null")
                                selraLixConfig.reset()
                            }
                        }
                    }.exceptionOrNull()?.let {
                        getApmLogger().logWarning(ERROR_MESSAGE)
                        Logger2.logInfo(ERROR_MESSAGE)
                    }
                }
            } catch (ex: JSONException) {
                //In case we can't parse APM json and error occurred in response, we reset all custom spans
                getApmLogger().logWarning("error in parsing APM configuration")
                Logger2.logInfo("error in parsing APM configuration")
                // A parse failure also clears span configuration, but only when a provider is
                // present.
                selraLixServiceLocator.configProvider?.let { configProvider ->
                    SelraLixConfig(configProvider).reset()
                }
            }

        } else if (event is SessionSyncEvent) {
            val selraLixManager = ServiceLocator.getInstance()
            selraLixManager?.let { manager ->
                val log = manager.logger
                // Registration errors are logged through the manager's logger instead of
                // propagating.
                runCatching {
                    CallTracer.registerListener(manager)
                }.exceptionOrNull()?.let {
                    CallTracer.logWarning(log, "error while registering custom span manager as SessionObserver", it)
                }
            }
        }
    }

    /**
     * Releases resources only when a manager instance exists, and resume does the same.
     */
    override fun onStart() {
        ServiceLocator.getInstance()?.releaseResources()
    }

    override fun onResume() {
        ServiceLocator.getInstance()?.releaseResources()
    }

    override fun onStop() = Unit

    override fun onAttach(context: Context) = Unit

    override fun onBind(context: Context) = Unit

    private companion object {
        private const val APM_FEATURES: String = "apm"
        const val ERROR_MESSAGE = "Can't parse custom spans configurations"
    }
}
