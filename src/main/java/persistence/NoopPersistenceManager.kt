/*
 * Implements the action callback and persistence hook without storing anything: the change hooks
 * only check for an open transaction and getAll returns an empty list. One Boolean,
 * _inTransaction, serves three paths: runInTransaction sets and clears it around a callable,
 * handleAppVersionChange sets it once first_seen is sent so unforced calls stop early, and run()
 * reads it as the value to apply. The mode field picks run()'s branch, and the companion keeps one
 * lazily made mode-0 instance.
 */
package persistence

import actions.ActionCallback
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.support.v4.media.session.b_2
import anr.ConfigHolder
import anr.CoreHelper
import app.bugreport.triggers.BugReportTriggers
import app.cache.disk.DiskCache
import app.dispatch2.ChainedCallback
import common.TypedDelegate as ValueHolder
import app.transition.HashUtils
import app.util3.TextHelpers
import audio.AudioModeButtons
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import debug.AuthDebugIapsViewModel
import events.EventSender
import hooks.PersistenceHook
import io.talbelia.internal.functions.d_2
import java.util.Collections
import java.util.concurrent.Callable
import pipeline.CarouselCollectionItems
import pipeline.MergeSpec
import pipeline.Pipeline
import prefs.ConsentManager
import schedule.ScheduleCallback
import schedule.SchedulePolicy
import settings.BugSettings

/**
 * Because the flag carries several meanings, any write to it affects transaction checks,
 * first_seen sending and what run() applies.
 */
class NoopPersistenceManager(
    @JvmField var _inTransaction: Boolean, @JvmField val mode: Int
) : ActionCallback, PersistenceHook {

    constructor(mode: Int) : this(false, mode) {
        when (mode) {
            4 -> _inTransaction = false
        }
    }

    /**
     * Sends the first_seen request once, unless [force] is set; the stored
     * app version is cleared first when the current version differs from it.
     */
    @Synchronized
    fun handleAppVersionChange(context: Context, force: Boolean) {
        // Without force, the call ends early if the flag is set or the stored version equals the
        // current one.
        if (!force) {
            if (_inTransaction) {
                return
            }
            ChainedCallback.getInstance()
            val lastAppVersion = if (ValueHolder.getInstance() != null) {
                (ValueHolder.getInstance().preferences as SharedPreferences?)
                    ?.getString("instabug_last_app_version", null)
            } else {
                null
            }
            // A missing stored version skips the comparison, so a first run always reaches the
            // clearing and sending steps.
            if (lastAppVersion != null) {
                val appVersion = EventSender.getAppVersion(context)
                ChainedCallback.getInstance()
                val storedAppVersion = if (ValueHolder.getInstance() != null) {
                    (ValueHolder.getInstance().preferences as SharedPreferences?)
                        ?.getString("instabug_last_app_version", null)
                } else {
                    null
                }
                // Example: stored 2.1 and current 2.1 returns here; stored 2.0 and current 2.1
                // falls through to clearing and sending.
                if (appVersion.equals(storedAppVersion)) {
                    return
                }
            }
            ChainedCallback.getInstance()
            if (ValueHolder.getInstance() != null) {
                // Writing null clears the stored version; with no holder or editor the clear is
                // skipped but sending still happens.
                val editor = ValueHolder.getInstance().editor as SharedPreferences.Editor?
                if (editor != null) {
                    editor.putString("instabug_last_app_version", null)
                    editor.apply()
                }
            }
        }
        // Set before sending, so unforced calls return early until the flag is reset; a forced
        // call sends even when it is set.
        _inTransaction = true
        // The trigger object is created on first use and reused afterwards.
        if (BugReportTriggers.instance == null) {
            BugReportTriggers.instance = BugReportTriggers(1)
        }
        BugReportTriggers.instance.execute(context, ConfigHolder(3, this, context))
    }

    fun fetchFirstSeen(force: Boolean) {
        try {
            // With no application context nothing is sent; any Exception is logged and not
            // rethrown.
            val context = CoreHelper.getAppContext()
            if (context != null) {
                handleAppVersionChange(context, force)
            }
        } catch (e: Exception) {
            HashUtils.logException(e, StringBuilder("json exception while fetching first_seen request"), "BELMETOR-Core")
        }
    }

    fun assertTransactionInProgress() {
        // Passes the flag to checkState with the message for the case where no transaction is
        // open.
        AudioModeButtons.checkState("Transaction expected to already be in progress.", _inTransaction)
    }

    override fun runInTransaction(callable: Callable<*>): Any? {
        // The check is given the negated flag, so a nested call, or one made after first_seen set
        // the flag, fails it.
        AudioModeButtons.checkState(
            "runInTransaction called when an existing transaction is already in progress.", !_inTransaction
        )

        _inTransaction = true
        try {
            return callable.call()
        } catch (e: Throwable) {
            LogInstrumentation.e("NoopPersistenceManager", "Caught Throwable.", e)
            throw RuntimeException(e)
        } finally {
            // Cleared on success and failure alike, restoring the false state the entry check
            // required.
            _inTransaction = false
        }
    }

    override fun getAll(): List<Any?> {
        // Nothing is persisted, so the shared immutable empty list is returned.
        return Collections.EMPTY_LIST
    }

    override fun onScheduleInserted(policy: SchedulePolicy?, callback: ScheduleCallback?) {
        // Like the other change hooks here, it stores nothing and only checks for an open
        // transaction.
        this.assertTransactionInProgress()
    }

    override fun onTaskInserted(task: AuthDebugIapsViewModel?) {
        this.assertTransactionInProgress()
    }

    override fun onTaskUpdated(task: AuthDebugIapsViewModel?) {
        this.assertTransactionInProgress()
    }

    override fun onTaskDeleted(task: AuthDebugIapsViewModel?) {
        this.assertTransactionInProgress()
    }

    override fun onTasksDeleted(task: AuthDebugIapsViewModel?, keys: HashSet<*>?) {
        this.assertTransactionInProgress()
    }

    /**
     * Unlike the change hooks, no transaction is required; a pipeline over the default items and
     * the task's data index is wrapped with both flags false.
     */
    override fun getConsent(task: AuthDebugIapsViewModel): ConsentManager? {
        val items = CarouselCollectionItems.DEFAULT
        val dataIndex = task.config.dataIndex
        val pipeline = Pipeline(items, dataIndex)
        return ConsentManager(pipeline, false, false)
    }

    override fun deleteOlderThan(time: Long) {
        this.assertTransactionInProgress()
    }

    override fun onScheduleUpdated(policy: SchedulePolicy?, merge: MergeSpec?) {
        this.assertTransactionInProgress()
    }

    // Mode 1 applies the auto screen recording flag, any other mode the screenshot requirement.
    override fun run() {
        when (mode) {
            1 -> {
                // Here the flag is the requested enabled value, and nothing changes unless d_2.A()
                // returns true.
                val enabled = _inTransaction
                d_2.w()
                if (d_2.A()) {
                    b_2.r("BELMETOR-BR", "setAutoScreenRecordingEnabled: $enabled")
                    b_2.r("BELMETOR-BR", "setAutoScreenRecordingEnabled: $enabled")
                    val context = CoreHelper.getAppContext()
                    // From API 34 on, recording needs the media projection foreground service permission.
                    if (context != null && enabled && Build.VERSION.SDK_INT >= 34) {
                        val permissions = context.packageManager
                            ?.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
                            ?.requestedPermissions
                        // No package info or no such permission logs a warning and leaves the
                        // setting untouched.
                        if (permissions == null || !permissions.contains("android.permission.FOREGROUND_SERVICE_MEDIA_PROJECTION")) {
                            b_2.s(
                                "BELMETOR-BR",
                                "Please make sure to add FOREGROUND_SERVICE_MEDIA_PROJECTION to your manifest file before enabling auto screen recording."
                            )
                            return
                        }
                    }

                    // Disabling always writes false; enabling writes true and starts recording
                    // only when it is off, so a repeated enable does not restart it.
                    if (!enabled || !TextHelpers.defaultConfig().isAutoScreenRecordingEnabled) {
                        TextHelpers.defaultConfig().isAutoScreenRecordingEnabled = enabled
                        if (enabled) {
                            DiskCache.getInstance()
                            DiskCache.startScreenRecording()
                        }
                    }
                }
            }
            else -> {
                // Here the flag is the screenshot requirement; without a settings instance it is
                // only logged.
                val required = _inTransaction
                b_2.r("BELMETOR-BR", "setScreenshotRequired: $required")
                d_2.w()
                val settings = BugSettings.getInstance()
                if (settings != null) {
                    settings.screenshotRequired = required
                }
            }
        }
    }

    /**
     * Status changes, replacements and removals likewise only check for an open transaction.
     */
    override fun onTaskStatusChanged(task: AuthDebugIapsViewModel?, merge: MergeSpec?) {
        this.assertTransactionInProgress()
    }

    override fun onTasksReplaced(task: AuthDebugIapsViewModel?, keys: HashSet<*>?, otherKeys: HashSet<*>?) {
        this.assertTransactionInProgress()
    }

    override fun onScheduleRemoved(policy: SchedulePolicy?, callback: ScheduleCallback?) {
        this.assertTransactionInProgress()
    }

    companion object {
        @JvmField
        var instance: NoopPersistenceManager? = null

        /**
         * Synchronized so concurrent first calls create one instance; the public field can be
         * reassigned, and later calls return what it holds.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): NoopPersistenceManager? {
            if (instance == null) {
                instance = NoopPersistenceManager(0)
            }
            return instance
        }
    }
}
