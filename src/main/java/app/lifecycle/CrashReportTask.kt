/*
 * Packs a task code and four untyped argument slots into one Runnable, and run() switches on the
 * code and casts each slot back to the type its branch expects. Each constructor fixes the code
 * and decides which slot every argument lands in, and that slot need not match the parameter's
 * position. For example, a session id always goes to fourth. The branches cover filtering and
 * storing handled non-fatal crash reports, writing session user data, media-session connection and
 * command handling, and building a media queue. Others cover view-hierarchy and screenshot
 * capture, bitmap saving, overlay attachment, transport event scheduling and work rescheduling. A
 * slot holding the wrong type for the chosen code fails with ClassCastException only when run()
 * executes, on whatever thread calls it.
 */
package app.lifecycle

import ai.belmetor.bug.invocation.invocationdialog.BelmetorDialogActivity
import ai.belmetor.bug.p
import ai.belmetor.coreui.custom.CircularImageView
import ai.belmetor.library.networkv2.NetworkManager
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.q1
import androidx.work.impl.WorkDatabase
import app.ads4.Coordinator
import app.ads4.FlaggedCallback
import app.ads4.WorkIdHolder
import app.apm.network.SdkTheme
import app.async.BackgroundExecutor
import app.async.CaptureCallback
import app.bugs.AppUtilsKt
import app.attachments.AttachmentsHolder
import app.bitmaps.BitmapSaveCallback
import app.bitmaps.BitmapSavedNotifier
import app.bridge.CommandTarget
import app.bridge.MediaDescriptionHolder
import app.bridge.MediaRatingData
import app.cache.CrashCache
import app.callbacks.TaskCompletedCallback
import app.callbacks3.CallbackUtils
import app.callbacks3.CommandArgs
import app.callbacks3.CommandQueue
import app.callbacks3.ConnectionFuture
import app.callbacks3.ConnectionRequest
import app.callbacks3.ControllerInfo
import app.callbacks3.ControllerKey
import app.callbacks3.ControllerSession
import app.callbacks3.LegacyStub
import app.callbacks3.MediaConverter
import app.callbacks3.PendingCommand
import app.callbacks3.PlayerCommandHandler
import app.callbacks3.SessionBinder
import app.callbacks3.SessionImpl
import app.callbacks3.SessionRequest
import app.callbacks3.SessionStub
import app.capture.ScreenshotCapturer
import app.common.AvatarController
import app.common.VersionUtils
import app.components.MultiRoleComponent
import app.core.AppContextHolder
import app.core5.ReproScreenshotsCapturer
import app.core5.ScreenshotCapturerDelegate
import app.core5.ScreenshotConfig
import app.crashconfig.CrashConfig
import app.crashreport.CrashLevel
import app.crashreport.CrashReport
import app.crashreport.IgnoredNonFatal
import app.debugging.DebuggingActionRouter
import app.di3.ServiceLocator
import app.diagnostics.util.AppHelpers
import app.dispatch.ItemBuilder
import app.dispatch4.CheckTtsAudioUpdatesUseCase
import app.errors.RateLimitedException
import app.events3.CollectionsListBuilder
import app.events3.UserDataJson
import app.execution.CacheExecMode
import app.executors.ListenerExecutor
import app.factories.ConfigHolder
import app.files.FileHelpers
import app.futures.DirectExecutor
import app.futures.ListenerRunnable
import app.futures.ObservableFuture
import app.futures.SettableResult
import app.util11.GeneralUtils
import app.hierarchy.StateDecorator
import app.hierarchy.ViewHierarchyNode
import app.holder.MultiRoleHolder
import app.init.CrashConfigProvider
import app.io.CloseUtils
import app.jobs.JobHandler
import app.jobs.model.JobInfo
import app.jobs.model.JobResult
import app.jobs.model.ResultConsumer
import app.logging.SdkLog
import app.logutils.LogUtils
import app.metadata.ReportMetadata
import app.network.callbacks.NetworkCallbacks
import app.network.request.NetworkRequest
import app.network.request.RequestOptions
import app.overlay.OverlayRunnable
import app.player3.MediaEntry
import reporting.ErrorReporter
import app.runnables.TaggedRunnable
import app.settings.SettingsManager
import app.singletons.TaggedSingleton
import app.state.AttachmentType
import app.state.CrashState
import app.state.StateTriggers
import app.state.UserAttributes
import app.statefile.StateFileWriter
import app.tasks.ResultHolder
import app.tasks5.BookinfoBodyItemContent
import app.threads.SnapshotOptions
import app.threads.SnapshotScope
import app.threads.ThreadsSnapshot
import app.transport.TransportScheduler
import app.transport.backend.DecoratingBackend
import app.transport.backend.TransportBackend
import app.transport.callback.ScheduleCallback
import app.transport.guard.WorkGuard
import app.transport.model.TransportContext
import app.transport.model.TransportEvent
import app.transport.store.EventStore
import app.triggers.TriggerAttacher
import app.ui.checks.ActivityChecks
import app.ui.media.YouTubePlayerSetup
import app.util7.CoreUtils
import app.util8.AppUtils
import app.util8.MetadataFactory
import app.utils.MiscUtilsKt
import app.viewcapture.HierarchyBitmapCapturer
import app.work.WorkScheduler
import app.work.WorkSchedulers
import app.work.config.WorkConfiguration
import com.amplitude.android.engagement.bridge.AsyncNativeBridge
import com.amplitude.api.AmplitudeClient
import com.appsflyer.internal.AFc1bSDK
import com.appsflyer.internal.AFi1aSDK
import com.appsflyer.sdk_base.referrer.ReferrerProp
import com.google.android.gms.internal.measurement.d4_2
import com.urbanairship.UALog
import com.urbanairship.UAirship
import com.urbanairship.webkit.AirshipWebView
import datahub.FutureConsumer
import datahub.Logger2
import datahub.ValueCallback
import kotlinx.serialization.json.c_2
import okhttp3.Call
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedWriter
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import java.util.logging.Logger
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

/**
 * Runnable that holds up to four arguments and runs the task selected by [taskType].
 */
class CrashReportTask : Runnable {
    /**
     * Selects the branch in run(): 0 to 25 have their own branches, and any other value falls
     * through to the event-recording branch.
     */
    @JvmField
    val taskType: Int

    /**
     * The four slots are untyped, and each branch in run() casts them to its own types, so the
     * slot order set by a constructor must agree with the casts of the branch it selects.
     */
    @JvmField
    val first: Any?

    @JvmField
    val fourth: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    constructor(taskType: Int, first: Any?, second: Any?, third: Any?, fourth: String?) {
        // Stores the arguments in the slots named by the parameters, with fourth limited to a
        // String.
        this.taskType = taskType
        this.first = first
        this.fourth = fourth
        this.second = second
        this.third = third
    }

    /**
     * Selects branch 2, storing value in fourth and otherClient in third so that run() can hand
     * them on in its own order.
     */
    constructor(client: AmplitudeClient?, factory: Call.Factory?, value: String?, otherClient: AmplitudeClient?) {
        taskType = 2
        first = client
        second = factory
        fourth = value
        third = otherClient
    }

    /**
     * Selects branch 6. Extras go to second, session to third and sessionId to fourth, and
     * controllerKey is not kept in any slot.
     */
    constructor(stub: SessionStub?, controllerKey: ControllerKey?, sessionId: String?, extras: Bundle?, session: ControllerSession?) {
        taskType = 6
        first = stub
        fourth = sessionId
        second = extras
        third = session
    }

    /**
     * General form with the code last, where every slot, including fourth, may hold any object.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, taskType: Int) {
        this.taskType = taskType
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Selects branch 5, with entries in second, keys in third and sessionId in fourth, matching
     * the casts in that branch.
     */
    constructor(component: MultiRoleComponent?, sessionId: String?, keys: Map<*, *>?, entries: List<*>?) {
        taskType = 5
        first = component
        fourth = sessionId
        third = keys
        second = entries
    }

    /**
     * Selects branch 0, the non-fatal report path: groupingInfo goes to second, userAttributes to
     * third and details to fourth.
     */
    constructor(crashReport: JSONObject?, userAttributes: Map<*, *>?, groupingInfo: JSONObject?, details: String?) {
        taskType = 0
        first = crashReport
        third = userAttributes
        second = groupingInfo
        fourth = details
    }

    /**
     * Runs for code 24 and reads first as a Coordinator, second as the failure, third as the cache
     * mode and fourth as the report id.
     */
    private fun reportRallaTor() {
        val coordinator = first as Coordinator
        val id = fourth as String
        val error = second as Throwable?
        val cacheExecMode = third as CacheExecMode
        // A rate-limit failure is handled and does not count as an error: the owner applies the
        // limit, and the coordinator records the rate limit for this id and cache mode.
        if (error is RateLimitedException) {
            (coordinator.owner as DebuggingActionRouter).applyRateLimit(error.limit)
            coordinator.reportRateLimit(id, cacheExecMode)
            return
        }
        // Every other failure, including a null one, is sent to the error reporter. A null error
        // appends the text "null" to the message.
        ErrorReporter.report(
            StringBuilder("Reporting early crash got an error ").append(error?.message).toString(),
            "BELMETOR-CR",
            error
        )
    }

    /**
     * Runs for code 25, and does nothing once the weakly held activity has been collected.
     */
    private fun captureScreenshot() {
        val capturer = first as ReproScreenshotsCapturer
        val activityReference = second as WeakReference<*>
        val config = third as ScreenshotConfig
        val callback = fourth as CaptureCallback?
        if (activityReference.get() != null) {
            // The capture goes through the delegate from the service locator, which receives a
            // request built around the activity and a content object carrying the capturer,
            // config, callback and screen name.
            val delegate = ServiceLocator.screenshotCapturer.value as ScreenshotCapturerDelegate
            val activity = activityReference.get() as Activity
            val sameActivity = activityReference.get() as Activity
            val screenName = ReproScreenshotsCapturer.activityName(sameActivity)
            // The config is mutated in place, so the caller's ScreenshotConfig object records
            // whether this activity's window is secure before the request is built.
            config.secureWindow = AppHelpers.isSecureWindow(sameActivity)
            val content = BookinfoBodyItemContent(capturer, config, callback, screenName)
            delegate.onValue(ScreenshotCapturer.createCaptureRequest(ItemBuilder(2, activity, content)))
        }
    }

    /**
     * Each branch casts the slots and returns, so exactly one branch runs per call.
     */
    override fun run() {
        when (taskType) {
            // Handled non-fatal report: first is the report JSON, second the optional grouping
            // info, third an optional mutable map of user attributes and fourth optional details.
            0 -> {
                val crashReport = first as JSONObject
                @Suppress("UNCHECKED_CAST")
                val userAttributes = third as MutableMap<String, String?>?
                val groupingInfo = second as JSONObject?
                val details = fourth as String?
                val context = AppContextHolder.getApplicationContext()
                // Without an application context nothing is filtered, stored or logged.
                if (context != null) {
                    val config = CrashConfigProvider.getConfig() as CrashConfig
                    val rules = config.ignoredNonFatals
                    var filtered = false
                    // The non-fatal is skipped when any configured ignore rule fully matches it.
                    if (rules != null && !rules.isEmpty() && config.nonFatalsFilteringEnabled) {
                        val currentConfig = CrashConfigProvider.getConfig() as CrashConfig
                        val allRules = currentConfig.ignoredNonFatals
                        if (allRules != null) {
                            // Only rules that set at least one criterion are kept, so a rule whose
                            // fields are all null or blank never filters anything.
                            val validRules = ArrayList<IgnoredNonFatal>()
                            for (rule in allRules) {
                                // appVersions counts as set only when at least one entry is
                                // non-blank. A list of only blank strings leaves the rule invalid
                                // unless another field is set.
                                if (!rule.groupSetting.isNullOrBlank()
                                    || !rule.exceptionName.isNullOrBlank()
                                    || !rule.exceptionMessageRegex.isNullOrBlank()
                                    || rule.appVersions?.any { !it.isBlank() } == true
                                ) {
                                    validRules.add(rule)
                                }
                            }
                            if (!validRules.isEmpty()) {
                                for (rule in validRules) {
                                    // A rule filters the report only when every criterion it sets
                                    // matches, and a criterion left empty matches anything. The
                                    // first rule that fully matches sets filtered and stops the
                                    // loop.
                                    val messageMatches = runCatching {
                                        var message: String = crashReport.optJSONObject("error")?.optString("message") ?: ""
                                        if (message.isEmpty()) {
                                            // The message comes from error.message and falls back
                                            // to the top-level e_message when that is empty or the
                                            // error object is missing.
                                            message = crashReport.optString("e_message")
                                        }
                                        val regex = rule.exceptionMessageRegex?.takeIf { it.isNotEmpty() }
                                        if (regex != null) {
                                            try {
                                                // find() accepts a match anywhere in the message, so
                                                // the rule "timeout" matches the message "read
                                                // timeout after 30s".
                                                Pattern.compile(regex).matcher(message).find()
                                            } catch (e: PatternSyntaxException) {
                                                SdkLog.warn(
                                                    "BELMETOR-CR",
                                                    "Invalid non-fatal filtering rule invalid regex " + regex + " ) " + e.message
                                                )
                                                // A malformed regex is logged and makes this rule
                                                // fail, and the remaining rules are still tried.
                                                false
                                            }
                                        } else {
                                            true
                                        }
                                    }.getOrElse {
                                        // Any other failure while reading the message also counts
                                        // as no match for this rule only.
                                        LogUtils.logFailure(
                                            "BELMETOR-CR",
                                            StringBuilder("something went wrong while extracting message: "),
                                            it
                                        )
                                        false
                                    }
                                    if (messageMatches) {
                                        // The exception name is read like the message, from
                                        // error.name with e_name as the fallback.
                                        val nameMatches = runCatching {
                                            var exceptionName: String = crashReport.optJSONObject("error")?.optString("name") ?: ""
                                            if (exceptionName.isEmpty()) {
                                                exceptionName = crashReport.optString("e_name")
                                            }
                                            val expectedName = rule.exceptionName?.takeIf { it.isNotEmpty() }
                                            // The name comparison is exact and case-sensitive, so
                                            // "java.io.IOException" does not match "IOException".
                                            if (expectedName != null) expectedName == exceptionName else true
                                        }.getOrElse {
                                            LogUtils.logFailure(
                                                "BELMETOR-CR",
                                                StringBuilder("something went wrong while extracting exception name: "),
                                                it
                                            )
                                            false
                                        }
                                        if (nameMatches) {
                                            // The current version includes an over-the-air tag and
                                            // must equal one listed version exactly.
                                            val version = VersionUtils.getVersionWithOverTheAirTag(AppContextHolder.getApplicationContext())
                                            val versions = rule.appVersions?.takeIf { it.isNotEmpty() }
                                            // An empty or missing version list matches every
                                            // version.
                                            val versionMatches = if (versions != null) versions.any { it == version } else true
                                            if (versionMatches) {
                                                val length = groupingInfo?.optInt("length")
                                                val original = groupingInfo?.optString("original")
                                                val groupSetting = rule.groupSetting
                                                // A missing groupingInfo makes length null, so a
                                                // rule with a group setting can never match that
                                                // report.
                                                val groupMatches = if (!groupSetting.isNullOrEmpty()) {
                                                    if (length != null) {
                                                        // Short grouping strings need exact equality. With
                                                        // length 25 and original "abc", only the setting
                                                        // "abc" matches.
                                                        if (length < 40) {
                                                            groupSetting == original
                                                        } else {
                                                            // From length 40 upward, a substring is enough: the
                                                            // setting "Foo" matches an original of 60 characters
                                                            // that contains "Foo", and the check is
                                                            // case-sensitive.
                                                            original != null && original.contains(groupSetting, false)
                                                        }
                                                    } else {
                                                        // A group setting with no length to compare against
                                                        // counts as no match.
                                                        false
                                                    }
                                                } else {
                                                    true
                                                }
                                                if (groupMatches) {
                                                    // One full match is enough to drop the report.
                                                    filtered = true
                                                    break
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // This warning also appears when rules exist but filtering is switched
                        // off. The report is then stored without any filtering.
                        SdkLog.warn("BELMETOR-CR", "Rules are empty,invalid non fatal filtering rules")
                    }
                    if (filtered) {
                        SdkLog.info("BELMETOR-CR", "Skipping this non fatal as it is filtered")
                    } else {
                        // Builds the device and app state for the report, then resets the theme
                        // state before the report object is created.
                        val state = CrashState.from(context)
                        AppUtils.updateJsonMetadata(state)
                        state.details = details
                        StateDecorator.attachCrashIdentity(state)
                        SdkTheme.getInstance()
                        SdkTheme.resetState()
                        val triggers = StateTriggers()
                        // The report id is the current time in milliseconds as text, for example
                        // "1700000000000".
                        val id = "" + System.currentTimeMillis()
                        val metadata: ReportMetadata = MetadataFactory.create()
                        val crash = CrashReport(id, metadata)
                        crash.state = state
                        crash.attemptCount = 0
                        crash.handled = true
                        GeneralUtils.updateInteractions(crash)
                        GeneralUtils.addScreenshotAttachment(context, crash)
                        // The whole incoming JSON is kept as the crash message text, and the
                        // report is stored with state code 1 at WARNING level.
                        crash.crashMessage = crashReport.toString()
                        crash.stateCode = 1
                        crash.handled = true
                        crash.level = CrashLevel.WARNING
                        // A threads snapshot is taken at this moment, on the thread running this
                        // task.
                        val threads: JSONArray = ThreadsSnapshot(SnapshotScope.CURRENT, SnapshotOptions.STANDARD).threads
                        crash.threadsDetails = threads.toString()
                        crash.groupingInfo = groupingInfo?.toString()
                        TriggerAttacher.attachTriggers(crash.state, triggers)
                        if (userAttributes != null && !userAttributes.isEmpty()) {
                            // Attributes already saved in the state are copied first, and then the
                            // passed attributes are merged over them with the same keys.
                            val attributes = UserAttributes()
                            try {
                                // A parse failure of the stored attributes is logged, and
                                // processing goes on with whatever was copied before the failure.
                                if (state.userAttributes != null) {
                                    val storedAttributes = JSONObject(state.userAttributes)
                                    val keys = storedAttributes.keys()
                                    while (keys.hasNext()) {
                                        val key = keys.next()
                                        val value = storedAttributes.getString(key)
                                        if (attributes.attributes == null) {
                                            attributes.attributes = HashMap()
                                        }
                                        attributes.attributes!!.put(key, value)
                                    }
                                }
                            } catch (e: JSONException) {
                                SdkLog.logError("BELMETOR-CR", "Error while appending user attributes to crash report", e)
                            }
                            // With more than 100 attributes, entries are removed in the map's
                            // iteration order until 100 remain. With 103 entries, the first three
                            // keys are dropped.
                            if (userAttributes.size > 100) {
                                SdkLog.warn(
                                    "BELMETOR-CR",
                                    "Some old user attributes were removed. Max allowed user attributes reached. Please note that you can add up to 100 user attributes."
                                )
                                // The caller's map itself is cleared and refilled, so the trimming
                                // is visible to whoever passed it in.
                                val trimmed = LinkedHashMap<String, String?>(userAttributes)
                                for (entry in userAttributes.entries) {
                                    trimmed.remove(entry.key)
                                    if (trimmed.size <= 100) {
                                        break
                                    }
                                }
                                userAttributes.clear()
                                userAttributes.putAll(trimmed)
                            }
                            for (entry in userAttributes.entries) {
                                // Entries with null values are skipped without a warning.
                                if (userAttributes[entry.key] != null) {
                                    // The key and the value may each have up to 90 characters. A
                                    // longer pair is left out with a warning, and the loop goes
                                    // on.
                                    if (entry.key.length <= 90 && (entry.value as String).length <= 90) {
                                        val key = entry.key
                                        val value = entry.value as String
                                        if (attributes.attributes == null) {
                                            attributes.attributes = HashMap()
                                        }
                                        attributes.attributes!!.put(key, value)
                                        continue
                                    }
                                    SdkLog.warn(
                                        "BELMETOR-CR",
                                        "Some user attributes weren't added. Max allowed user attributes characters limit is reached. Please note that you can add user attributes (key, value) with characters count up to 90 characters."
                                    )
                                }
                            }
                            // The merged attributes are written back to the state as a string.
                            state.userAttributes = attributes.toString()
                        }
                        // Each cached attachment file is copied for this report, and a copy that
                        // returns no URI is skipped without error.
                        val cachedAttachments = AppUtilsKt.getCachedAttachmentsMap()
                        val attachments: AttachmentsHolder = crash.attachments
                        if (cachedAttachments != null && AppUtilsKt.getCachedAttachmentsMap().size >= 1 && AppUtilsKt.getCachedAttachmentsMap() != null) {
                            for (entry in AppUtilsKt.getCachedAttachmentsMap().entries) {
                                val uri = AppUtilsKt.copyAttachmentFile(context, entry.key, entry.value)
                                if (uri != null) {
                                    attachments.addAttachment(uri, AttachmentType.ATTACHMENT_FILE, false)
                                }
                            }
                        }
                        // The state is serialized into a timestamped file in the report's
                        // directory. A write failure is logged and the report is still stored,
                        // just without a state file URI.
                        val stateFile = FileHelpers.createTimestampedFile(crash.getDirectory(context), "crash_state")
                        if (crash.state != null) {
                            SdkLog.verbose("BELMETOR-CR", "Creating state file for crash: " + crash.id)
                            try {
                                val uri = StateFileWriter(stateFile, crash.state!!.serialize()).write(context) as Uri?
                                if (uri != null) {
                                    crash.state!!.stateFileUri = uri
                                }
                            } catch (e: Throwable) {
                                SdkLog.logError("BELMETOR-CR", "error while creating state text file", e)
                            }
                        }
                        // Attachment files are encrypted once they have all been added, before the
                        // report is inserted and cached.
                        AppUtilsKt.encryptAttachments(attachments.files)
                        // The report is inserted and cached before the uploader starts, so the
                        // upload run can already see it.
                        MiscUtilsKt.trimAndInsertCrash(crash)
                        ConfigHolder.getInstance()
                        CrashCache.add(crash)
                        SdkLog.info("BELMETOR-CR", "Crash " + crash.metadata.uuid + "is Linked successfully")
                        SdkLog.info("BELMETOR-CR", "Your exception has been reported")
                        CrashUploaderAccess.start()
                        // The tagged singleton is created only on first use and reused after that.
                        if (TaggedSingleton.instance == null) {
                            TaggedSingleton.instance = TaggedSingleton(23)
                        }
                        SettingsManager.getInstance()
                        SettingsManager.updateLastModified()
                    }
                }
                return
            }
            // Hands first, fourth, second and third, in that order, to AsyncNativeBridge.a.
            1 -> {
                AsyncNativeBridge.a(
                    first as AsyncNativeBridge.AsyncHandler?,
                    fourth as String?,
                    second as c_2?,
                    third as AsyncNativeBridge?
                )
                return
            }
            // Hands first, second, fourth and third, in that order, to AmplitudeClient.b, matching
            // the slots filled by the dedicated constructor.
            2 -> {
                AmplitudeClient.b(
                    first as AmplitudeClient?,
                    second as Call.Factory?,
                    fourth as String?,
                    third as AmplitudeClient?
                )
                return
            }
            // Hands the four slots in their natural order to AFi1aSDK.g.
            3 -> {
                AFi1aSDK.g(
                    first as AFi1aSDK?,
                    second as Context?,
                    third as ReferrerProp?,
                    fourth as AFc1bSDK?
                )
                return
            }
            // Hands the four slots in their natural order to NetworkManager.a.
            4 -> {
                NetworkManager.a(
                    first as NetworkManager?,
                    second as NetworkRequest?,
                    third as NetworkCallbacks?,
                    fourth as RequestOptions?
                )
                return
            }
            // Writes session user data for sessionId: the user id file first, then custom keys,
            // then log entries.
            5 -> {
                val component = first as MultiRoleComponent
                val sessionId = fourth as String?
                val keys = third as Map<*, *>
                val entries = second as List<*>
                val store = component.metadataStore as CollectionsListBuilder
                val userIdReference = component.userId as AtomicMarkableReference<*>
                // The user-data file is written only when a user id is set, and it holds a JSON
                // object with that single userId field.
                if (userIdReference.reference as String? != null) {
                    val userId = userIdReference.reference as String?
                    val file = store.fileStore.getSessionFile(sessionId, "user-data")
                    var writer: BufferedWriter? = null
                    try {
                        // Serialization or write failures are logged and swallowed, so keys and
                        // entries are still written afterwards.
                        val json: JSONObject = UserDataJson()
                        json.put("userId", userId)
                        val serialized = json.toString()
                        writer = BufferedWriter(OutputStreamWriter(FileOutputStream(file), CollectionsListBuilder.CHARSET))
                        writer.write(serialized)
                        writer.flush()
                    } catch (e: Exception) {
                        Log.w("FirebaseCrashlytics", "Error serializing user metadata.", e)
                    } finally {
                        // The writer is closed on every path, including failure, and stays null if
                        // the file could not be opened.
                        CloseUtils.closeOrLog(writer, "Failed to close user metadata file.")
                    }
                }
                // Empty key maps and entry lists are not written at all.
                if (!keys.isEmpty()) {
                    store.writeKeys(keys, sessionId, false)
                }
                if (!entries.isEmpty()) {
                    store.writeEntries(sessionId, entries)
                }
                return
            }
            6 -> {
                // Does no work here itself: it re-posts a TaggedRunnable onto the stub's executor,
                // passing the slots as stub, session, extras and sessionId.
                val stub = first as SessionStub
                val sessionId = fourth as String?
                val extras = second as Bundle?
                val session = third as ControllerSession?
                stub.executor.execute(TaggedRunnable(6, stub, session, extras, sessionId))
                return
            }
            // Finishes a pending controller connection once its future has settled.
            7 -> {
                val stub = first as SessionStub
                val future = second as ConnectionFuture
                val request = third as ConnectionRequest
                val controllerKey = fourth as ControllerKey?
                try {
                    // The zero-millisecond get never blocks. A future that is not yet done throws
                    // TimeoutException and is handled like a failure.
                    val session = future.get(0L, TimeUnit.MILLISECONDS) as ControllerSession
                    // While the key is still pending, the request's session releases this
                    // controller before the new session connects.
                    if (stub.isPending(controllerKey)) {
                        request.session.release(request.controllerInfo, false)
                    }
                    session.connect(request)
                } catch (e: CancellationException) {
                    // Any failure to obtain the session removes the connection entry for this key,
                    // so a failed connection leaves no stale entry.
                    stub.connections.remove(controllerKey)
                } catch (e: ExecutionException) {
                    stub.connections.remove(controllerKey)
                } catch (e: InterruptedException) {
                    stub.connections.remove(controllerKey)
                } catch (e: TimeoutException) {
                    stub.connections.remove(controllerKey)
                }
                return
            }
            // Completes the result holder with the session's answer to a request.
            8 -> {
                val session = first as SessionImpl
                val result = second as ResultHolder
                val controller = third as ControllerInfo?
                val request = fourth as SessionRequest?
                try {
                    // Only a RuntimeException becomes the result's exception, and any other
                    // Throwable propagates out of run().
                    result.setResult(session.dispatch(controller, request))
                } catch (e: RuntimeException) {
                    result.setException(e)
                }
                return
            }
            // One of several per-item completions. The counter is shared across them, and only the
            // last one builds the queue.
            9 -> {
                val useCase = first as CheckTtsAudioUpdatesUseCase
                val counter = second as AtomicInteger
                val items = third as ArrayList<*>
                val bitmapFutures = fourth as ArrayList<*>
                // Only the call whose increment reaches items.size goes on. With 3 items, the
                // third completion builds the queue and the first two return.
                if (counter.incrementAndGet() == items.size) {
                    val queue = ArrayList<MediaRatingData>()
                    for (i in 0 until bitmapFutures.size) {
                        // bitmapFutures is indexed in step with items, so the two lists have to
                        // line up by position.
                        val future = bitmapFutures[i] as ObservableFuture?
                        var bitmap: Bitmap?
                        if (future != null) {
                            // A cancelled or failed bitmap future is logged and leaves a null
                            // bitmap, and the item is still added to the queue.
                            try {
                                bitmap = d4_2.x(future) as Bitmap?
                            } catch (e: CancellationException) {
                                Logger2.error("MediaSessionLegacyStub", "Failed to get bitmap", e)
                                bitmap = null
                            } catch (e: ExecutionException) {
                                Logger2.error("MediaSessionLegacyStub", "Failed to get bitmap", e)
                                bitmap = null
                            }
                        } else {
                            bitmap = null
                        }
                        // Each item becomes a description carrying its bitmap, if any.
                        val description: MediaDescriptionHolder = MediaConverter.toDescription(items[i] as MediaEntry?, bitmap)
                        // The queue id equals the item's index, so the third item gets id 2.
                        val queueId = if (i == -1) -1L else i.toLong()
                        queue.add(MediaRatingData(null, description, queueId))
                    }
                    // The finished queue replaces the queue on the owner's compat session.
                    LegacyStub.setQueue((useCase.owner as LegacyStub).compatSession, queue)
                }
                return
            }
            // Starts an asynchronous connect for the controller and attaches a callback to the
            // returned future.
            10 -> {
                val binder = first as SessionBinder
                val controller = second as ControllerInfo?
                val reference = third as AtomicReference<*>?
                val callback = fourth as ValueCallback?
                val future = binder.session.connectAsync(controller)
                // The callback carries the reference slot and the value callback.
                val listener = FlaggedCallback(15, reference, false, callback)
                // The direct executor runs the listener on whichever thread completes the future.
                future.addListener(ListenerRunnable(0, future, listener), DirectExecutor.INSTANCE)
                return
            }
            // Forwards a custom command with its extras to the legacy callback, but only while the
            // session is still live.
            11 -> {
                val binder = first as SessionBinder
                val target = second as CommandTarget?
                val controller = third as ControllerInfo?
                val args = fourth as CommandArgs
                if (!binder.session.isReleased()) {
                    binder.legacyCallback.onCommand(target, controller, args.command, args.extras)
                }
                return
            }
            // Runs a player command handler against the session's player wrapper.
            12 -> {
                val session = first as SessionImpl
                val handler = second as PlayerCommandHandler
                val controller = third as ControllerInfo?
                val commands = fourth as List<*>?
                if (!session.isReleased()) {
                    // The thread check comes before the handler touches the player, and released
                    // sessions skip both.
                    session.checkThread()
                    handler.handle(session.playerWrapper, controller, commands)
                }
                return
            }
            // Connects a queued controller, or drops it if the session is already gone.
            13 -> {
                val queue = first as CommandQueue
                val session = second as SessionImpl
                val controller = third as ControllerInfo?
                val pending = fourth as PendingCommand?
                if (session.isReleased()) {
                    // On a released session, the controller is removed from the queue and the
                    // pending command is still signalled as done.
                    queue.controllers.remove(controller)
                    CallbackUtils.notifyDone(pending)
                } else {
                    // The Coordinator holds the queue, controller, session and pending command for
                    // the listener that runs once the connect future completes.
                    val future = session.connectAsync(controller)
                    val coordinator = Coordinator()
                    coordinator.owner = queue
                    coordinator.controller = controller
                    coordinator.session = session
                    coordinator.pending = pending
                    // That listener runs on an executor bound to the queue rather than directly on
                    // the completing thread.
                    val executor = ListenerExecutor(queue, 7)
                    future.addListener(ListenerRunnable(0, future, coordinator), executor)
                }
                return
            }
            // Runs a consumer on a future and always completes the settable result.
            14 -> {
                val session = first as SessionImpl
                val result = second as SettableResult
                val consumer = third as FutureConsumer
                val future = fourth as ObservableFuture?
                if (session.isReleased()) {
                    // A released session completes the result with null without calling the
                    // consumer.
                    result.set(null)
                } else {
                    try {
                        consumer.accept(future)
                        result.set(null)
                    } catch (e: Throwable) {
                        // Any Throwable from the consumer, errors included, becomes the result's
                        // exception, so run() does not throw from here.
                        result.setException(e)
                    }
                }
                return
            }
            // Performs a job synchronously on the current thread and passes its result on.
            15 -> {
                val handler = first as JobHandler
                val airship = second as UAirship?
                val jobInfo = third as JobInfo?
                val consumer = fourth as ResultConsumer
                // The job result may be null, and it is logged and handed to the consumer as it
                // is.
                val result = handler.performJob(airship, jobInfo) as JobResult?
                UALog.v("Finished: %s with result: %s", jobInfo, result)
                consumer.accept(result)
                return
            }
            // Hands first, fourth, second and third, in that order, to AirshipWebView.d.
            16 -> {
                AirshipWebView.d(
                    first as AirshipWebView?,
                    fourth as String?,
                    second as String?,
                    third as String?
                )
                return
            }
            // Captures the first node of a flattened view hierarchy as a bitmap and then chains
            // the capture of the next node.
            17 -> {
                val capture = first as q1
                val flatViewHierarchies = second as List<*>
                val activity = third as Activity
                val onTaskCompletedCallback = fourth as TaskCompletedCallback
                // Nothing happens, and no callback fires, while capture.b is true.
                if (!capture.b) {
                    // An empty list means every node is done, and only then is the completion
                    // callback invoked.
                    if (!flatViewHierarchies.isEmpty()) {
                        val node = flatViewHierarchies[0] as ViewHierarchyNode
                        // Under low memory, this node and every later one are skipped, and the
                        // completion callback is not invoked.
                        if (!ActivityChecks.isLowMemory(activity)) {
                            SdkLog.verbose("BELMETOR-BR", "staring capture viewHierarchy: " + node.id)
                            val rootView = node.view
                            val bitmap: Bitmap?
                            if (rootView is ViewGroup) {
                                // wasVisible is sized from the child count read before the loop,
                                // and the restore loop later uses that same count.
                                val childCount = rootView.childCount
                                val wasVisible = BooleanArray(childCount)
                                // Hide visible children so only the root itself is drawn.
                                var index = 0
                                // Visibility 0 is View.VISIBLE and 4 is View.INVISIBLE. Children
                                // that were already invisible or gone are recorded as false.
                                while (index < rootView.childCount) {
                                    if (rootView.getChildAt(index).visibility == 0) {
                                        wasVisible[index] = true
                                        rootView.getChildAt(index).visibility = 4
                                    } else {
                                        wasVisible[index] = false
                                    }
                                    index++
                                }
                                bitmap = HierarchyBitmapCapturer.capture(node)
                                val restoredGroup = node.view as ViewGroup
                                // Only children that were hidden here are made visible again, so a
                                // child that was already invisible stays invisible.
                                for (i in 0 until childCount) {
                                    if (wasVisible[i]) {
                                        restoredGroup.getChildAt(i).visibility = 0
                                    }
                                }
                            } else {
                                // A view without children is captured as it is.
                                bitmap = HierarchyBitmapCapturer.capture(node)
                            }
                            node.bitmap = bitmap
                            SdkLog.verbose("BELMETOR-BR", "capture viewHierarchy done successfully: " + node.id)
                            // The next step is built with the same capture, activity, list and
                            // callback, and it is then scheduled on the background executor
                            // together with the captured node.
                            val nextStep = YouTubePlayerSetup(capture, activity, flatViewHierarchies, onTaskCompletedCallback, 1)
                            BackgroundExecutor.execute(TaggedRunnable(25, capture, node, nextStep))
                        }
                    } else {
                        onTaskCompletedCallback.invoke()
                    }
                }
                return
            }
            // Writes a bitmap as PNG to the file at the given URI's path and reports the outcome
            // on the main thread.
            18 -> {
                val uri = first as Uri
                val context = second as Context
                val bitmap = third as Bitmap?
                val callback = fourth as BitmapSaveCallback?
                try {
                    // The URI's path is turned into a file URI, so only the path part of the given
                    // URI is used.
                    if (uri.path != null) {
                        val fileUri = Uri.fromFile(File(uri.path!!))
                        // When the path is null or no stream can be opened, nothing is written and
                        // the callback is never notified.
                        val stream = context.contentResolver.openOutputStream(fileUri)
                        if (stream != null) {
                            val saved = CoreUtils.compressBitmap(bitmap, Bitmap.CompressFormat.PNG, stream)
                            // The save result is posted to the main looper, so the callback always
                            // runs on the main thread.
                            Handler(Looper.getMainLooper()).post(BitmapSavedNotifier(saved, callback, fileUri))
                        }
                    }
                } catch (e: FileNotFoundException) {
                    // A missing file is logged only when the exception carries a message.
                    if (e.message != null) {
                        SdkLog.error("BELMETOR-Core", "Error while saving bitmap: " + e.message)
                    }
                }
                return
            }
            // Hands first, fourth, second and third, with a false flag, to BelmetorDialogActivity.K.
            19 -> {
                BelmetorDialogActivity.K(
                    first as Activity?,
                    fourth as String?,
                    second as Uri?,
                    third as ArrayList<*>?,
                    false
                )
                return
            }
            // Moves a view onto the activity's decor view and schedules an action on it.
            20 -> {
                val view = first as View
                val activity = second as Activity
                val layoutParams = third as FrameLayout.LayoutParams?
                val action = fourth as OverlayRunnable?
                if (view.parent != null) {
                    (view.parent as ViewGroup).removeView(view)
                }
                (activity.window.decorView as ViewGroup).addView(view, layoutParams)
                // The view is first detached from any current parent, because adding a view that
                // still has a parent throws IllegalStateException. The action is posted 100 ms
                // after the view is added.
                view.postDelayed(action, 100L)
                return
            }
            // Shows a loaded avatar bitmap and makes sure its container is visible.
            21 -> {
                val holder = first as MultiRoleHolder
                val imageView = second as CircularImageView
                val bitmap = third as Bitmap?
                val container = fourth as View
                val controller = holder.controller as AvatarController
                // The background resource is cleared before the bitmap is set, so the bitmap is
                // not drawn over a background. A null bitmap leaves the image view unchanged.
                if (bitmap != null) {
                    imageView.setBackgroundResource(0)
                    imageView.setImageBitmap(bitmap)
                }
                // An unloaded controller is asked to load, and the container is shown only when
                // the controller is already loaded. Visibility 0 is View.VISIBLE.
                if (!controller.isLoaded) {
                    controller.load()
                } else if (container.visibility != 0) {
                    container.visibility = 0
                }
                return
            }
            // Schedules a transport event on the backend registered under the context's backend
            // name.
            22 -> {
                val scheduler = first as TransportScheduler
                val transportContext = second as TransportContext
                val backendName = transportContext.backendName
                val callback = third as ScheduleCallback
                val event = fourth as TransportEvent?
                val logger: Logger = TransportScheduler.LOGGER
                try {
                    // The callback receives exactly one result per call: null on success,
                    // otherwise the exception.
                    val backend: TransportBackend? = scheduler.backendRegistry.getBackend(backendName)
                    // An unregistered backend name is reported to the callback as an
                    // IllegalArgumentException and is not thrown.
                    if (backend == null) {
                        val message = "Transport backend '" + backendName + "' is not registered"
                        logger.warning(message)
                        callback.onSchedule(IllegalArgumentException(message))
                    } else {
                        // The event is decorated by the backend before it is stored.
                        val decorated = (backend as DecoratingBackend).decorate(event)
                        val guard: WorkGuard = scheduler.guard
                        // The task built from the scheduler, context and decorated event runs
                        // inside the guard's runSynchronized.
                        val task = p(19, scheduler, transportContext, decorated)
                        (guard as EventStore).runSynchronized(task)
                        callback.onSchedule(null)
                    }
                } catch (e: Exception) {
                    // Any exception along the way, including a failed cast, is logged and passed
                    // to the callback.
                    logger.warning("Error scheduling event " + e.message)
                    callback.onSchedule(e)
                }
                return
            }
            // Reschedules one unit of work across all schedulers.
            23 -> {
                @Suppress("UNCHECKED_CAST")
                val schedulers = first as List<WorkScheduler>
                val workId = second as WorkIdHolder
                val configuration = third as WorkConfiguration?
                val database = fourth as WorkDatabase?
                for (scheduler in schedulers) {
                    // Every scheduler cancels the work spec id before anything is scheduled again,
                    // so no scheduler keeps an older copy.
                    scheduler.cancel(workId.workSpecId)
                }
                // Scheduling then runs once, with the configuration, database and the same
                // scheduler list.
                WorkSchedulers.schedule(configuration, database, schedulers)
                return
            }
            // The early-crash branch needs first to be a Coordinator whose owner is a
            // DebuggingActionRouter.
            24 -> {
                reportRallaTor()
                return
            }
            // The screenshot branch needs a weakly held activity in second.
            25 -> {
                captureScreenshot()
                return
            }
            else -> {
                // Default branch for every code not listed above: records an event stamped with
                // the capturer's current time, passing fourth, second and third with a null
                // argument and 1.
                val capturer = first as ReproScreenshotsCapturer
                capturer.recordEvent(
                    capturer.timeProvider.now(),
                    fourth as String?,
                    second as String?,
                    third as String?,
                    null,
                    1
                )
                return
            }
        }
    }
}
