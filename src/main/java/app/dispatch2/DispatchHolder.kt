/*
 * One class plays many unrelated roles. Each constructor fixes a numeric kind and stores one
 * collaborator in payload, and each interface method casts payload to the type its role needs, so
 * calling a method on a holder built for another role throws ClassCastException. The roles cover
 * survey navigation buttons, a SHA-256 hashing sink, a stream-to-file encoder, crypto provider
 * selection, banner timers, billing callbacks, and reading notification parameters from a Bundle.
 * The companion object adds notification key helpers, builds ANR reports from process exit
 * records, and keeps a lazily created shared instance. Only invoke() branches on kind itself;
 * every other method trusts the payload type.
 */
package app.dispatch2

import ai.belmetor.survey.ui.SurveyActivity
import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.content.res.Resources
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.view.View
import anomaly.Anomaly
import anomaly.AnomalyId
import anomaly.AnomalyListener
import app.anr.AnrReport
import anrconfig.AnrConfigurations
import anrconfig.AnrConfigurationsProvider
import attachments.ReportAttachments
import banner.BannerController
import bytes.ByteWriter
import app.dispatch8.TaggedRunnable
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResponseListener
import com.google.android.gms.internal.ads.uh0_2
import com.google.android.gms.internal.measurement.c4_2
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import app.bridge3.CommonUtils
import compat.ExitInfoCompat
import completion.ErrorCallback
import configrepo.ConfigRepository
import consent.ConsentOverrideChecker
import app.error2.CoreUtils
import coreutils.FileNames
import crypto.EngineProvider
import crypto.EngineStrategy
import cues.CueLoader
import defaults.AnrDefaults
import deferred.FlowStateHolder
import deferred.StateJob
import downloads.DownloadController
import encoder.DataEncoder
import encoder.EncodeOptions
import exitinfo.ExitInfoExtractor
import exitinfo.ExitInfoQuery
import exitinfo.ExitRecord
import exitinfo.TraceSource
import failure.FailureListener
import featureflag.GetFeatureFlagUseCase
import listeners.BannerListener
import loader.AssetFetcherFactory
import loader.AssetPathLoader
import loader.LoaderRegistry
import loader.UriLoader
import loader.UriLoaderFactory
import app.playerconfig.VideoPlayerConfig
import registry.RegistryFactory
import app.dispatch5.TaskRunnable
import screens.ScreenFragment
import state.StateSnapshot
import statehelpers.StateDecorator
import storage.LockingStorage
import surveynav.SurveyNavigationListener
import survey.SurveyPresenter
import app.survey.ui.BaseSurveyFragment
import app.survey.ui.SurveyQuestionFragment
import system.SystemServices
import tasks.InnerStateTask
import app.core3.CoreTaskDispatcher
import trace.TraceParser
import util.LocaleUtils
import values.ValueProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.security.Provider
import java.security.Security
import java.util.Arrays
import java.util.Locale
import java.util.MissingFormatArgumentException
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Shared holder whose behaviour depends on [kind]; [payload] is the object each role works on.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class DispatchHolder : ByteWriter, InnerStateTask, AnomalyListener, ProductDetailsResponseListener,
    FailureListener, SurveyNavigationListener, ValueProvider, UriLoaderFactory, AssetFetcherFactory,
    DataEncoder, io.reactivex.functions.Predicate<Any>, io.reactivex.functions.Function<Any, Any>,
    EngineStrategy, BannerListener {

    /**
     * Role selector set once by a constructor; invoke() treats 3 specially and sends every other
     * value to the consent branch.
     */
    @JvmField
    val kind: Int

    /**
     * Role object that methods cast on each call; null for the (kind, flag) constructor until a
     * caller assigns it, as getInstance() does.
     */
    @JvmField
    var payload: Any? = null

    /**
     * The flag argument is ignored and payload stays null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(payload: Any?, kind: Int) {
        this.kind = kind
        this.payload = payload
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 17 gets a SparseArray and 18 a registry; every other kind gets a fresh SHA-256
        // digest, which commitEntries and hexDigest rely on.
        payload = when (kind) {
            17 -> SparseArray<Any>()
            18 -> RegistryFactory.create()
            else -> MessageDigest.getInstance("SHA-256")
        }
    }

    constructor(sharedPreferences: SharedPreferences) {
        kind = 12
        payload = sharedPreferences
    }

    /**
     * Only the provider is kept; collectExitRecords calls ExitInfoExtractor statically, so the
     * extractor argument is not stored.
     */
    constructor(configurationsProvider: AnrConfigurationsProvider, infoExtractor: ExitInfoExtractor) {
        kind = 15
        payload = configurationsProvider
    }

    constructor(value: JSONObject) {
        kind = 4
        payload = value
    }

    constructor(consentOverrideChecker: ConsentOverrideChecker) {
        kind = 13
        payload = consentOverrideChecker
    }

    constructor(downloadManager: DownloadController) {
        kind = 25
        payload = downloadManager
    }

    /**
     * Kind 3 is the role that invoke() answers with the video player support check.
     */
    constructor(getVideoPlayerConfigUseCase: ai.belmetor.bug.n_2) {
        kind = 3
        payload = getVideoPlayerConfigUseCase
    }

    constructor(cueLoader: CueLoader? = null) {
        kind = 26
        payload = cueLoader
    }

    constructor(configRepository: ConfigRepository) {
        kind = 28
        payload = configRepository
    }

    constructor(getFeatureFlagUseCase: GetFeatureFlagUseCase) {
        kind = 21
        payload = getFeatureFlagUseCase
    }

    /**
     * Payload becomes the iterable; the label read and the map created here are not kept.
     */
    constructor(storageManager: LockingStorage, samWithReceiverResolvers: Iterable<*>) {
        kind = 16
        payload = samWithReceiverResolvers
        LockingStorage.label
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }

    constructor(bundle: Bundle) {
        kind = 8
        // Copies the caller's mappings so that analyticsBundle and the getters read a snapshot
        // that later edits to the caller's bundle do not change.
        payload = Bundle(bundle)
    }

    companion object {
        @JvmField
        var instance: DispatchHolder? = null

        @JvmStatic
        fun isNotification(bundle: Bundle): Boolean {
            // A bundle counts as a notification when "1" is stored under the short key or under
            // its long "gcm.notification.e" form.
            return "1" == bundle.getString("gcm.n.e") ||
                "1" == bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
        }

        @JvmStatic
        fun userFriendlyKey(key: String): String {
            // Strips the six-character "gcm.n." prefix for log messages, so "gcm.n.title" becomes
            // "title"; long-form keys are returned unchanged.
            return if (key.startsWith("gcm.n.")) key.substring(6) else key
        }

        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun createAnrReport(record: ExitRecord, context: Context): AnrReport? {
            // Records without a trace stream produce no report, and no state is gathered for them.
            val traceInputStream: InputStream = record.source.info.traceInputStream ?: return null
            c4_2.t("ANRs-V2 -> found Anr $record and added for sync ")
            val state = StateSnapshot.create(context)
            StateDecorator.decorate(state)
            val requestId = CommonUtils.createRequestId()
            val description = record.description
            // The trace is parsed with a default ANR message; the pair's first part must be a
            // JSONObject and its second a JSONArray, or the casts below throw.
            val pair = TraceParser.parse(
                traceInputStream,
                "ANRError: Application Not Responding for at least 5000 ms."
            )
            // The current time in milliseconds serves both as the report id and in the name of the
            // saved state file, so the two can be matched later.
            val id = System.currentTimeMillis().toString()
            val report = AnrReport(
                id,
                JSONObjectInstrumentation.toString(pair.first as JSONObject),
                JSONArrayInstrumentation.toString(pair.second as JSONArray),
                description ?: "ANRError: Application Not Responding for at least 5000 ms.",
                state,
                requestId
            )
            // The snapshot is marked foreground and written to disk only when the report carries a
            // state.
            val reportState = report.state
            if (reportState != null) {
                reportState.appStatus = "foreground"
                ReportAttachments.saveState(context, reportState, FileNames.stateFile(context, "ANR", id))
            }
            ReportAttachments.attachLogFiles(context, report)
            // These markers tag the report as a second-version ANR found through exit info;
            // syncState 1 is the value this path hands over for syncing.
            report.version = "v2"
            report.detectedByExitInfo = true
            report.syncState = 1
            return report
        }

        @JvmStatic
        @Synchronized
        fun getInstance(): DispatchHolder {
            // Synchronized, so concurrent first calls create only one holder; it has kind 0 and
            // starts in BuildState.BUILDING.
            var current = instance
            if (current == null) {
                current = DispatchHolder(0, false)
                current.payload = BuildState.BUILDING
                instance = current
            }
            return current
        }
    }

    /** Keeps only the analytics keys and the sender of the original notification bundle. */
    fun analyticsBundle(): Bundle {
        // Iterates the source's keys while removing from the copy, so the key set being walked is
        // never modified. For example, with keys "from", "google.c.a.c_id" and "gcm.n.title", only
        // the first two stay.
        val source = payload as Bundle
        val bundle = Bundle(source)
        for (key in source.keySet()) {
            if (!key.startsWith("google.c.a.") && key != "from") {
                bundle.remove(key)
            }
        }
        return bundle
    }

    override fun autoScroll() {
        // Acts on the first SurveyQuestionFragment only; it advances when that fragment uses the
        // touch layout, and the loop stops either way.
        for (fragment in (payload as SurveyActivity).C().store.fragments() as List<ScreenFragment>) {
            if (fragment !is SurveyQuestionFragment) {
                continue
            }
            if (fragment.usesTouchLayout()) {
                fragment.autoAdvance()
            }
            break
        }
    }

    override fun apply(o: Any): Any {
        // Zips the list of sources with the combiner held in payload, without delaying errors and
        // with the library's default buffer size.
        return io.reactivex.m.zipIterable(
            o as List<Any>,
            payload as io.reactivex.functions.Function<Array<Any>, Any>,
            false,
            io.reactivex.m.bufferSize()
        )
    }

    override fun destroy() {
        val activity = payload as SurveyActivity
        // Handles only the first BaseSurveyFragment. The survey height update runs before any
        // navigation, and fragments without a host context or survey are skipped before the loop
        // stops.
        for (fragment in activity.C().store.fragments() as List<ScreenFragment>) {
            if (fragment !is BaseSurveyFragment) {
                continue
            }
            val presenter = activity.C
            if (presenter != null) {
                (presenter as SurveyPresenter).updateSurveyHeight(3, true)
            }
            if (fragment.hostContext() != null && fragment.survey != null) {
                // With branching active, RTL layouts navigate back and others navigate forward,
                // which mirrors goBack.
                if (fragment.isBranchingActive() && fragment.branchingManager != null) {
                    if (LocaleUtils.isRtl(fragment.hostContext())) {
                        fragment.branchingManager.navigateBack()
                        return
                    }
                    fragment.navigateForward()
                    return
                }
                val pager = fragment.questionPager
                if (pager != null) {
                    if (fragment.survey.canNavigate()) {
                        if (!LocaleUtils.isRtl(fragment.hostContext())) {
                            fragment.showNextQuestion()
                            return
                        }
                        // In RTL the pager moves to item 0 only when the fragment's page index is
                        // 1; any other index does nothing.
                        if (fragment.pageIndex == 1) {
                            pager.v(0)
                            return
                        }
                    } else {
                        // While navigation is blocked, a runnable is posted 200 ms later on the
                        // pager, and this call makes no move.
                        pager.postDelayed(TaskRunnable(4, fragment, pager), 200L)
                    }
                }
            }
            break
        }
    }

    /**
     * Each call adds the slice buffer[offset, offset + length) to the running digest; hexDigest
     * later finishes it.
     */
    override fun commitEntries(offset: Int, length: Int, buffer: ByteArray) {
        (payload as MessageDigest).update(buffer, offset, length)
    }

    override fun onFailure(exception: Exception) {
        (payload as ErrorCallback).onError(
            if (exception.message == null) "An Exception has occurred" else exception.message,
            exception
        )
    }

    override fun encode(data: Any, file: File, options: EncodeOptions): Boolean {
        val stream = data as InputStream
        val pool = payload as uh0_2
        // The buffer requested from the payload has size 65536 and is handed to h in the finally
        // block whether copying succeeds or not.
        val buffer = pool.d(ByteArray::class.java, 65536) as ByteArray
        var success = false
        var output: OutputStream? = null
        try {
            output = FileOutputStream(file)
            // Copies until read returns -1. Zero-length reads just write nothing and loop again.
            // The input stream is never closed here.
            while (true) {
                val read = stream.read(buffer)
                if (read == -1) {
                    break
                }
                output.write(buffer, 0, read)
            }
            // success is set only after close returns, so a failure while flushing on close also
            // yields false.
            output.close()
            success = true
        } catch (e: IOException) {
            // Priority 3 is Log.DEBUG, so failures are logged only when debug logging is enabled
            // for the tag; the method then returns false instead of throwing.
            if (Log.isLoggable("StreamEncoder", 3)) {
                LogInstrumentation.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            if (output != null) {
                try {
                    // On success the stream is already closed; closing a FileOutputStream a second
                    // time has no effect.
                    output.close()
                } catch (ignored: IOException) {
                }
            }
            pool.h(buffer)
        }
        return success
    }

    override fun onAnomaly(anomaly: Anomaly) {}

    override fun getValue(): Any = payload as JSONObject

    override fun onStart() {}

    override fun onDismiss(view: View) {
        // Only an attached view is hidden; the controller is notified with state 0 either way.
        if (view.parent != null) {
            view.visibility = View.GONE
        }
        (payload as BannerController).notifyState(0)
    }

    override fun onAnomalyCleared(id: AnomalyId, timestamp: Long) {}

    override fun onPause() {}

    override fun buildFetcher(manager: AssetManager, path: String): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.k_2(manager, path, 1)
    }

    override fun goBack() {
        // Mirrors destroy() for the back button: it needs a questions adapter as well and handles
        // only the first BaseSurveyFragment.
        for (fragment in (payload as SurveyActivity).C().store.fragments() as List<ScreenFragment>) {
            if (fragment !is BaseSurveyFragment) {
                continue
            }
            if (fragment.hostContext() != null && fragment.survey != null && fragment.questionsAdapter != null) {
                // With branching active, RTL layouts navigate forward and others go back through
                // the branching manager.
                if (fragment.isBranchingActive() && fragment.branchingManager != null) {
                    if (LocaleUtils.isRtl(fragment.hostContext())) {
                        fragment.navigateForward()
                        return
                    }
                    fragment.branchingManager.navigateBack()
                    return
                }
                val pager = fragment.questionPager
                if (pager != null) {
                    if (fragment.survey.canNavigate()) {
                        if (LocaleUtils.isRtl(fragment.hostContext())) {
                            fragment.showNextQuestion()
                            return
                        }
                        // In LTR the pager steps back one item and refreshes navigation, so item 4
                        // becomes 3; at item 2 nothing happens.
                        if (pager.currentItem != 2) {
                            pager.v(pager.currentItem - 1)
                            fragment.updateNavigation()
                            return
                        }
                    } else {
                        // While navigation is blocked, the retry is posted after 300 ms, compared
                        // with 200 ms in destroy().
                        pager.postDelayed(TaggedRunnable(4, fragment, pager), 300L)
                    }
                }
            }
            break
        }
    }

    override fun stopTimer(timerId: Int) {
        val timer = (payload as BannerController).timer
        // Id 0 resumes the banner timer, ids 1 and 2 pause it, and any other id is ignored.
        if (timerId != 0) {
            if (timerId != 1 && timerId != 2) {
                return
            }
            CoreTaskDispatcher.getInstance().pauseTimer(timer)
            return
        }
        CoreTaskDispatcher.getInstance().resumeTimer(timer)
    }

    @Throws(GeneralSecurityException::class)
    override fun getInstance(algorithm: String): Any {
        // Providers are tried in this fixed order, and any not installed are skipped.
        val names = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt")
        val providers = ArrayList<Provider>()
        for (i in 0 until 3) {
            val provider = Security.getProvider(names[i])
            if (provider != null) {
                providers.add(provider)
            }
        }
        var cause: Exception? = null
        // Returns the first engine created. Only the first failure is kept as the cause; if no
        // provider is installed the exception has no cause.
        for (provider in providers) {
            try {
                return (payload as EngineProvider).getInstance(algorithm, provider)
            } catch (e: Exception) {
                if (cause == null) {
                    cause = e
                }
            }
        }
        throw GeneralSecurityException("No good Provider found.", cause)
    }

    override fun onProductDetailsResponse(billingResult: BillingResult, result: com.android.billingclient.api.u) {
        // Completes the payload's job with the billing result and product list, so whatever awaits
        // it resumes with both.
        val holder: StateJob = payload as FlowStateHolder
        val productDetailsList = result.a
        holder.complete(com.android.billingclient.api.p(billingResult, productDetailsList))
    }

    override fun onResume() {}

    /** Hex form of the first 12 bytes of the digest. */
    fun hexDigest(): String {
        // digest() completes the hash and resets the digest, so a second call without new data
        // returns the hash of empty input.
        val bytes = (payload as MessageDigest).digest()
        val builder = StringBuilder(24)
        for (i in 0 until 12) {
            val locale = Locale.ROOT
            // Masking with 0xff keeps negative bytes to two hex digits: byte -1 gives "ff", not
            // "ffffffff". Twelve bytes give 24 characters.
            builder.append(String.format(locale, "%02x", bytes[i].toInt() and 0xff))
        }
        return builder.toString()
    }

    override fun setInnerState() {
        val state = payload as ViewHierarchyState
        // The state is logged first and then stored as the VIEW_HIERARCHY_V2 feature status.
        android.support.v4.media.session.b_2.r("BELMETOR-BR", "setViewHierarchyState: $state")
        CoreUtils.setFeatureStatus("VIEW_HIERARCHY_V2", state)
    }

    fun collectExitRecords(query: ExitInfoQuery?, context: Context): List<*> {
        val configurations = (payload as AnrConfigurationsProvider) as AnrConfigurations
        // Equality with the default migration time means no migration time has been stored, which
        // selects the full scan below.
        val neverMigrated =
            configurations.lastMigrationTime == (AnrDefaults.LAST_MIGRATION_TIME.second as Number).toLong()
        if (neverMigrated) {
            c4_2.t("ANRs-V2 -> last migration time is " + configurations.lastMigrationTime)
        }
        if (neverMigrated) {
            // Every exit reason the activity manager reports is turned into a record, each with a
            // trace source at index 0, with no time filter.
            val exitReasons = ExitInfoCompat.exitReasons(SystemServices.activityManager(context))
            return exitReasons.map { item ->
                val info = ExitInfoCompat.toExitInfo(item)
                ExitRecord(
                    ExitInfoCompat.timestampOf(info),
                    ExitInfoCompat.reasonOf(info),
                    ExitInfoCompat.importanceOf(info),
                    info.description,
                    TraceSource(info, 0)
                )
            }
        }
        val lastMigrationTime = configurations.lastMigrationTime
        // After a migration, only exits between the stored time and now are extracted.
        return ExitInfoExtractor.extract(context, lastMigrationTime, System.currentTimeMillis()).records
    }

    override fun build(registry: LoaderRegistry): UriLoader {
        // The loader gets this holder as its factory and the payload's AssetManager for reading
        // assets.
        return AssetPathLoader(0, payload as AssetManager, this)
    }

    fun getBoolean(key: String): Boolean {
        val value = getString(key)
        // True for "1" or any casing of "true"; an absent key gives null, which parseBoolean
        // treats as false.
        return "1" == value || java.lang.Boolean.parseBoolean(value)
    }

    override fun test(o: Any): Boolean {
        return (payload as Class<*>).isInstance(o)
    }

    fun getInteger(key: String): Int? {
        val value = getString(key)
        // Absent or empty values return null without logging; for example "12" gives 12, while
        // "1.5" logs a warning and gives null.
        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.parseInt(value)
            } catch (e: NumberFormatException) {
                LogInstrumentation.w(
                    "NotificationParams",
                    "Couldn't parse value of " + userFriendlyKey(key) + "(" + value + ") into an int"
                )
                return null
            }
        }
        return null
    }

    fun getJSONArray(key: String): JSONArray? {
        val value = getString(key)
        // Empty or absent values give null silently; malformed JSON is logged and also gives null.
        if (!TextUtils.isEmpty(value)) {
            try {
                return JSONArray(value)
            } catch (e: JSONException) {
                LogInstrumentation.w(
                    "NotificationParams",
                    "Malformed JSON for key " + userFriendlyKey(key) + ": " + value + ", falling back to default"
                )
                return null
            }
        }
        return null
    }

    fun getLocalizedString(resources: Resources, packageName: String, key: String): String? {
        val value = getString(key)
        // A literal value wins. Otherwise the key with "_loc_key" names a string resource, and the
        // key with "_loc_args" holds its format arguments as a JSON array.
        if (!TextUtils.isEmpty(value)) {
            return value
        }
        val locKey = getString(key + "_loc_key")
        if (TextUtils.isEmpty(locKey)) {
            return null
        }
        val identifier = resources.getIdentifier(locKey, "string", packageName)
        // An identifier of 0 means no string resource has that name, so the caller falls back to
        // its default.
        if (identifier == 0) {
            LogInstrumentation.w(
                "NotificationParams",
                userFriendlyKey(key + "_loc_key") + " resource not found: " + key + " Default value will be used."
            )
            return null
        }
        val array = getJSONArray(key + "_loc_args")
        val args: Array<String>? = if (array == null) {
            null
        } else {
            // optString turns each element into text, so numeric arguments such as 3 become "3"
            // before formatting.
            Array(array.length()) { array.optString(it) }
        }
        if (args == null) {
            return resources.getString(identifier)
        }
        try {
            return resources.getString(identifier, *args)
        } catch (e: MissingFormatArgumentException) {
            LogInstrumentation.w(
                "NotificationParams",
                "Missing format argument for " + userFriendlyKey(key) + ": " + Arrays.toString(args) +
                    " Default value will be used.",
                e
            )
            return null
        }
    }

    /** Reads [key], falling back to the long "gcm.notification." form of a "gcm.n." key. */
    fun getString(key: String): String? {
        val bundle: BaseBundle = payload as Bundle
        var lookupKey = key
        // The long "gcm.notification." form is used only when the short key is absent and the long
        // key exists; otherwise the original key is read and may give null.
        if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
            val alternateKey = if (!key.startsWith("gcm.n.")) {
                key
            } else {
                key.replace("gcm.n.", "gcm.notification.")
            }
            if (bundle.containsKey(alternateKey)) {
                lookupKey = alternateKey
            }
        }
        return bundle.getString(lookupKey)
    }

    suspend fun invoke(): Any {
        when (kind) {
            3 -> {
                val useCase = payload as ai.belmetor.bug.n_2
                // A missing config means the player is not supported.
                val config = (useCase.a_3 as ConfigRepository).getVideoPlayerConfig() as VideoPlayerConfig?
                var supported = false
                if (config != null) {
                    val sdkVersions = config.sdkVersions
                    val deviceModels = config.deviceModels
                    val sdk = Build.VERSION.SDK_INT
                    val model = Build.MODEL
                    supported = true
                    // Each list that has entries adds a condition that must hold. When the device
                    // model list is empty, support depends on the SDK list alone, and an empty SDK
                    // list then gives false.
                    if (sdkVersions.isEmpty() || deviceModels.isEmpty()) {
                        if (deviceModels.isEmpty()) {
                            supported = sdkVersions.contains(sdk)
                        } else {
                            // With only model entries, some entry must pass w with that entry
                            // first and the device model second; the order is reversed in the
                            // branch where both lists have entries.
                            val match = deviceModels.firstOrNull { kotlin.text.u.w(it as String, model, false) }
                            if (match == null) {
                                supported = false
                            }
                        }
                    } else {
                        // Both lists have entries, so the SDK must be listed and some model must
                        // pass w. For example, SDK list [33, 34] with SDK 34 and no model match
                        // gives false.
                        val sdkMatches = sdkVersions.contains(sdk)
                        val match = deviceModels.firstOrNull { kotlin.text.u.w(model, it as String, false) }
                        if (match == null || !sdkMatches) {
                            supported = false
                        }
                    }
                }
                return supported
            }
            else -> {
                (payload as ConsentOverrideChecker).preferences.putBoolean("key_show_user_prompt", true)
                return Unit
            }
        }
    }
}
