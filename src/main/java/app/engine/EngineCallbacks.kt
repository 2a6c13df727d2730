/*
 * A single open class implements many unrelated callback and provider interfaces, so one instance
 * can be passed wherever any of them is needed. The constructor's kind, which the secondary
 * constructors set to 7, 9 or 0, changes only what provide returns. The request callbacks record
 * in the shared surveys state whether the live-app check ran and whether it passed. The preference
 * adapter stores report lists as a JSON array string. The companion holds a mutable instance slot
 * and a sign-preserving piecewise linear interpolation helper.
 */
package app.engine

import ai.belmetor.library.networkv2.RequestResponse
import android.content.Context
import android.content.SharedPreferences
import app.apm.ApmController
import app.apm.ApmControllerFactory
import app.apm.ApmLocator
import app.apm.ApmState
import app.apm.DeviceStateProvider
import app.apm.FeatureConfig
import app.apm.Sampler
import app.apm.SamplingState
import app.lazy.ServiceLocator
import app.core.SdkCore
import app.crash.StackTraceTrimmer
import app.crash.StoredReport
import app.errors.ErrorReporter
import app.filter.Predicate
import app.host.HostComponent
import app.host.HostScope
import app.network.RequestCallback
import app.paging.ViewportHint
import app.paging.ViewportHintReceiver
import app.prefs.PreferenceAdapter
import app.scroll.ScrollListener
import app.support.ModuleVersionPolicy
import app.support.ModuleVersions
import app.support.SdkLogger
import app.surveys.LiveAppCheckService
import app.surveys.SurveysState
import app.time.Clock
import app.time.TimeProvider
import com.google.android.gms.internal.ads.w0
import org.json.JSONArray
import org.json.JSONObject
import java.io.FileNotFoundException
import java.util.Arrays
import java.util.concurrent.TimeUnit

open class EngineCallbacks(@JvmField val kind: Int) :
    RequestCallback<RequestResponse, Throwable>,
    ModuleVersionPolicy,
    PreferenceAdapter<List<StoredReport>?>,
    StackTraceTrimmer,
    Predicate<Boolean>,
    ScrollListener,
    ViewportHintReceiver,
    Clock,
    EngineListener,
    TimeProvider,
    ApmControllerFactory {

    constructor() : this(7)

    constructor(component: HostComponent, scope: HostScope) : this(9)

    constructor(engine: Engine) : this(0)

    override fun onSucceeded(response: RequestResponse) {
        SdkLogger.debug(
            LiveAppCheckService::class.java.simpleName,
            "checkingIsLiveApp succeeded, Response code: " + response.responseCode
        )
        SurveysState.getInstance().isLiveAppChecked = true
        // Only status 200 counts as a live app; any other code, including other 2xx codes, marks
        // the app not live while still recording the check as done.
        val isLiveApp = response.responseCode == 200
        SurveysState.getInstance().isLiveApp = isLiveApp
    }

    override fun SharedPreferences.readValue(key: String, defaultValue: List<StoredReport>?): List<StoredReport>? {
        var result = defaultValue
        // A missing key returns defaultValue, and any parsing failure is reported and leaves
        // result at defaultValue, so a corrupt stored string never throws to the caller.
        runCatching {
            val string = getString(key, null)
            if (string != null) {
                val array = JSONArray(string)
                val reports = ArrayList<StoredReport>()
                for (i in 0 until array.length()) {
                    val jsonObject = array.getJSONObject(i)
                    val report = StoredReport()
                    // Each element is turned back into text because fromJson takes a JSON string.
                    report.fromJson(jsonObject.toString())
                    reports.add(report)
                }
                reports
            } else {
                defaultValue
            }
        }.onSuccess {
            result = it
        }.onFailure {
            ErrorReporter.report(
                "BELMETOR-CR",
                StringBuilder("something went wrong while getting the response from sharedpref"),
                it
            )
        }
        return result
    }

    override fun SharedPreferences.Editor.writeValue(key: String, value: List<StoredReport>?): SharedPreferences.Editor {
        val editor = this
        return runCatching {
            // A null list writes a null string for the key rather than an empty array.
            if (value == null) {
                editor.putString(key, null)
            }
            if (value != null) {
                val array = JSONArray()
                for (report in value) {
                    array.put(JSONObject(report.toJson()))
                }
                editor.putString(key, array.toString())
            }
            editor
        }.getOrElse {
            ErrorReporter.report(
                "BELMETOR-CR",
                StringBuilder("something went wrong while putting the response from sharedpref"),
                it
            )
            editor
        }
    }

    fun provide(): Any? {
        // Kind 3 returns the current Unix time in whole seconds; every other kind, including the
        // 7, 9 and 0 set by the secondary constructors, builds an ApmController.
        when (kind) {
            3 -> {
                val currentTimeMillis = System.currentTimeMillis()
                return TimeUnit.MILLISECONDS.toSeconds(currentTimeMillis)
            }
            else -> {
                // Without a feature config no controller is built and null is returned; with one,
                // the sampler is cast from shared state and the cast throws if it is not yet set.
                val config = ApmState.featureConfig.value as FeatureConfig?
                val controller: ApmController?
                if (config != null) {
                    val sdkCore = SdkCore.instance
                    val executor = ApmLocator.getExecutor()
                    val configurationProvider = ServiceLocator.getApmConfigurationProvider()
                    val handler = ApmLocator.getHandler()
                    val apmLogger = ServiceLocator.getApmLogger()
                    val deviceStateProvider = DeviceStateProvider(25)
                    val sampler = SamplingState.sampler.value as Sampler
                    controller = ApmController(
                        sdkCore,
                        executor,
                        configurationProvider,
                        handler,
                        apmLogger,
                        deviceStateProvider,
                        sampler,
                        config
                    )
                } else {
                    controller = null
                }
                return controller
            }
        }
    }

    override fun onViewportHint(viewportHint: ViewportHint) {
    }

    override fun select(context: Context, name: String, versions: ModuleVersions): w0 {
        val result = w0()
        // A nonzero primary version wins: d is set to 1 and the fallback is never queried.
        // Otherwise the fallback is stored in b and d becomes -1 only if b is nonzero, so d is
        // left untouched when both are zero.
        result.c = versions.primaryVersion(context, name, true)
        if (result.c != 0) {
            result.d = 1
            return result
        }
        result.b = versions.fallbackVersion(context, name)
        if (result.b != 0) {
            result.d = -1
        }
        return result
    }

    @Suppress("UNCHECKED_CAST")
    override fun trim(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // Traces of up to 1024 frames are returned as the same array, and longer ones are cut to
        // 1024.
        if (elements.size <= 1024) {
            return elements
        }
        // 先頭と末尾の512件ずつを残す
        val trimmed = arrayOfNulls<StackTraceElement>(1024)
        // For example, 3000 frames keep indices 0 to 511 and 2488 to 2999 and drop the middle;
        // every slot is filled, so the unchecked cast yields no nulls.
        System.arraycopy(elements, 0, trimmed, 0, 512)
        System.arraycopy(elements, elements.size - 512, trimmed, 512, 512)
        return trimmed as Array<StackTraceElement>
    }

    /**
     * Returns the negated value, so the predicate accepts false and rejects true.
     */
    override fun test(value: Boolean): Boolean {
        return !value
    }

    override fun millis(): Long {
        return System.currentTimeMillis()
    }

    override fun onScrollLimit(x: Int, y: Int, delta: Int, reached: Boolean) {}

    override fun onScrollProgress(x: Int, y: Int, delta: Int, progress: Int) {}

    override fun onFailed(error: Throwable) {
        if (error is FileNotFoundException) {
            SdkLogger.warn("BELMETOR-Surveys", "Couldn't find this app on playstore")
        } else {
            SdkLogger.warn("BELMETOR-Surveys", "checkingIsLiveApp got error: $error")
        }
        // Any error records the check as done with the app marked not live, setting the same two
        // fields as onSucceeded.
        SurveysState.getInstance().isLiveApp = false
        SurveysState.getInstance().isLiveAppChecked = true
    }

    companion object {
        @JvmField
        var instance: EngineCallbacks? = null

        /**
         * 符号を保ったまま、fromValues から toValues へ区分線形補間する
         * 範囲外の大きい値は末尾の比率で拡大する
         */
        @JvmStatic
        fun interpolate(value: Float, fromValues: FloatArray, toValues: FloatArray): Float {
            // Works on the absolute value and restores the sign at the end, so the mapping is
            // symmetric about zero; fromValues must be sorted ascending for binarySearch to work.
            val absValue = Math.abs(value)
            val sign = Math.signum(value)
            val index = Arrays.binarySearch(fromValues, absValue)
            if (index >= 0) {
                return sign * toValues[index]
            }
            // On a miss binarySearch returns -(insertion point) - 1, so upper is the first index
            // whose value exceeds absValue and lower is the index before it.
            val upper = -(index + 1)
            val lower = upper - 1
            if (lower >= fromValues.size - 1) {
                val lastFrom = fromValues[fromValues.size - 1]
                val lastTo = toValues[fromValues.size - 1]
                if (lastFrom == 0.0f) {
                    return 0.0f
                }
                // Past the last point the last ratio is extended linearly: with last pair 10 to
                // 20, a value of 15 gives 30, and -15 gives -30 because value still carries its
                // sign.
                return lastTo / lastFrom * value
            }
            val startFrom: Float
            val endFrom: Float
            val startTo: Float
            val endTo: Float
            // Below the first point the segment starts at the origin, so with first pair 2 to 4 a
            // value of 1 maps to 2.
            if (lower == -1) {
                endFrom = fromValues[0]
                endTo = toValues[0]
                startFrom = 0.0f
                startTo = 0.0f
            } else {
                startFrom = fromValues[lower]
                endFrom = fromValues[upper]
                startTo = toValues[lower]
                endTo = toValues[upper]
            }
            // Equal segment ends give fraction 0, which avoids dividing by zero. For example,
            // between pairs 2 to 4 and 6 to 12, a value of 4 gives fraction 0.5 and a result of 8.
            val fraction = if (startFrom == endFrom) 0.0f else (absValue - startFrom) / (endFrom - startFrom)
            return ((endTo - startTo) * Math.max(0.0f, Math.min(1.0f, fraction)) + startTo) * sign
        }
    }
}
