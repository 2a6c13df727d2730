/*
 * Transformer with two modes fixed by the constructor used. Mode 0 turns a numeric trace id into a
 * WebView tracker when the request processor is enabled, and registers it. Mode 1 turns a crash
 * JSON body into a POST request to /crashes, resolving an app token and reshaping the body's ff
 * array by the configured flags mode. Each mode yields null when a prerequisite is missing.
 */
package device

import android.support.v4.media.session.SdkLogger

import anr.CoreHelper
import anr.SdkSettings
import anr.TaggedHolder

import app.ads4.RemoteFlag
import app.api.RequestBuilder
import app.config9.FlagValueProvider
import app.features3.WebViewTraceListenerFactory
import app.features3.getRequestProcessor
import app.features3.getWebViewDispatcher
import app.featureflags.ServiceRegistry
import app.transform.Transformer

import appcontext.AppContextHolder

import auth.AppTokenProvider

import experiments.toExperimentJson

import flagjson.jsonArrayToObject

import org.json.JSONArray
import org.json.JSONObject

import webview.WebViewTracker

internal class TraceOrCrashFactory : Transformer<Any?, Any?> {

    /**
     * Holds the trace listener factory in mode 0 or the CoreHelper in mode 1; transform casts it
     * according to mode.
     */
    private val source: Any
    private val mode: Int

    constructor(settingsManager: CoreHelper) {
        this.mode = 1
        this.source = settingsManager
    }

    constructor(
        webViewTraceListenerParametrizedFactory: WebViewTraceListenerFactory,
        webViewConfigurationProvider: RemoteFlag,
        webViewTraceManagerProvider: FlagValueProvider
    ) {
        this.mode = 0
        this.source = webViewTraceListenerParametrizedFactory
    }

    override fun transform(input: Any?): Any? {
        return when (mode) {
            0 -> {
                val traceId = (input as Number).toLong()

                // takeIf yields null unless the processor exists and reports enabled, so otherwise
                // no tracker is created.
                val listenerFactory = (source as WebViewTraceListenerFactory).takeIf { getRequestProcessor()?.isEnabled == true }
                val tracker = listenerFactory?.create(traceId) as WebViewTracker?
                tracker?.also {
                    // If no dispatcher is available, the tracker is still returned but not
                    // registered.
                    getWebViewDispatcher()?.registerListener(tracker)
                }
            }

            else -> {
                val requestBody = input as JSONObject

                // The token comes from the body's application_token, then SdkSettings, then the
                // TaggedHolder's second value; a missing key throws and becomes null.
                val token = runCatching {
                    requestBody.getString("application_token")
                }.getOrNull() ?: (source as CoreHelper)
                    .let { _ ->
                        SdkSettings.getInstance().appToken
                    }
                    ?: AppContextHolder.getAppContext()?.let { ctx ->
                        TaggedHolder.getInstance(ctx).second as String?
                    }
                    ?: run {
                        // Reached only when every token source failed; the null token then makes
                        // the whole mode-1 result null.
                        SdkLogger.logError(
                            "BELMETOR-CR",
                            "Early crash request factory cannot resolve Belmetor SDK app token"
                        )
                        null
                    }

                val request =
                    token?.let { AppTokenProvider(it, 3, false) }
                request?.apply {
                    // A failure while reshaping, such as a missing ff array in mode 1, is
                    // swallowed, and the body is sent as it stands.
                    runCatching {
                        // 0 drops the feature flags, 1 sends them as an object, 2 merges them into the experiments
                        when (ServiceRegistry.getFeatureFlagsConfigsProvider().mode2) {
                            0 ->
                                requestBody.remove("ff")

                            // Replaces the ff array with the object built from it, under the same
                            // key.
                            1 ->
                                requestBody
                                    .getJSONArray("ff")
                                    .jsonArrayToObject()
                                    .let {
                                        requestBody.put("ff", it)
                                    }

                            2 -> {
                                // Missing arrays fall back to empty ones, so an absent ff adds
                                // nothing and absent experiments start empty.
                                val ffArray = try {
                                    requestBody.getJSONArray("ff")
                                } catch (e: Throwable) {
                                    JSONArray()
                                }
                                val experimentsArray = try {
                                    requestBody.getJSONArray("experiments")
                                } catch (e: Throwable) {
                                    JSONArray()
                                }
                                for (i in 0 until ffArray.length()) {
                                    // Each flag is converted and appended; 2 flags plus 3
                                    // experiments give 5 experiments.
                                    experimentsArray.put(ffArray.getJSONObject(i).toExperimentJson())
                                }
                                requestBody.put("experiments", experimentsArray)
                                // Drops ff once merged so the flags are not sent twice.
                                requestBody.remove("ff")
                            }

                            else -> Unit
                        }
                    }
                }?.let { tokenProvider ->
                    RequestBuilder()
                        .setEndpoint("/crashes")
                        .setHttpMethod("POST")
                        .setRequestTokenProvider(tokenProvider)
                        .setJsonBody(requestBody)
                        .build()
                }
            }
        }
    }
}
