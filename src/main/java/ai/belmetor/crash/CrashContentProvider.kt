/*
 * Runs crash startup work when Android attaches this content provider, before the Application's
 * onCreate. attachInfo records start and end times in StartupTimer around init and swallows any
 * Exception or OutOfMemoryError. init creates the AppLifecycleTracker once. Only when the stored
 * early-capture flag and the last enabled state are both true does it install
 * FeaturedVideoComponents as the default uncaught exception handler and wait up to three seconds
 * for a MultiHolder sync on the CRASH executor.
 */
package ai.belmetor.crash

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.net.Uri
import app.ads4.Coordinator
import crashhandler.FeaturedVideoComponents
import executors.BackgroundExecutor
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import lifecycle.AppLifecycleTracker
import locator.AudioClickLambda
import logging.SdkLogger
import reports.ContentFeedState
import settings.SdkPreferences
import app.support.SignalUtils
import app.delegates.MultiHolder
import timing.StartupTimer

class CrashContentProvider : ContentProvider() {

    private fun init(context: Context) {
        val applicationContext = context.applicationContext
        // The tracker is built only from an Application context; any other context leaves it
        // unset.
        if (applicationContext is Application) {
            // An existing tracker is kept, so a second attach does not replace it.
            if (AppLifecycleTracker.instance == null) {
                AppLifecycleTracker.instance = AppLifecycleTracker(applicationContext, 7)
            }
        }

        val preferences: SharedPreferences? = AudioClickLambda.getSettings().store.preferences
        // A missing preferences store counts as false, so early capture is off unless the flag was
        // saved as true.
        val possibleEarlyCaptureFlag: Boolean = preferences?.getBoolean("an_crash_early_capture", false) ?: false

        if (possibleEarlyCaptureFlag) {
            // Defaults to true, so if no last state was saved, early capture still proceeds.
            if (SdkPreferences(context, 0).sharedPreferences.getBoolean("sdk_last_state_enabled", true)) {
                val handler = FeaturedVideoComponents(context)
                FeaturedVideoComponents.isEarlyCaptureEnabled = true
                Thread.setDefaultUncaughtExceptionHandler(handler)
                val contentFeedState: ContentFeedState = AudioClickLambda.getContentFeedState()
                val coordinator: Coordinator = AudioClickLambda.getCoordinator()
                // Locking the BackgroundExecutor class makes fetching the shared CRASH executor
                // exclusive with other code that locks the same class.
                val service: ExecutorService = synchronized(BackgroundExecutor::class.java) {
                    BackgroundExecutor.getSingleThreadExecutor("CRASH", false)
                }
                val syncer = MultiHolder(contentFeedState, coordinator, service)

                // Wait at most three seconds for the most recent early crash to be synced
                val failure = runCatching {
                    // get blocks the attaching thread; after three seconds a TimeoutException ends
                    // the wait, though the submitted sync may keep running.
                    service.submit(Runnable { syncer.sync() }).get(3L, TimeUnit.SECONDS)
                }.exceptionOrNull()

                if (failure != null) {
                    // ExecutionException wraps an error thrown by sync itself; timeouts,
                    // interrupts and rejected submits go to the other logger.
                    if (failure is ExecutionException) {
                        SdkLogger.logError("Failed to sync most recent early crash", "BELMETOR-CR", failure)
                    } else {
                        SignalUtils.logError("Failed to sync most recent early crash", failure)
                    }
                }
            }
        }
    }

    /**
     * The provider serves no data, and these overrides only return null or -1.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return -1
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        return -1
    }

    /**
     * All setup runs in attachInfo, which the framework calls first and which calls onCreate
     * itself.
     */
    override fun onCreate(): Boolean {
        return true
    }

    override fun attachInfo(context: Context?, info: ProviderInfo?) {
        super.attachInfo(context, info)
        try {
            // If init throws, sdkInitEndMs is never set for this start.
            StartupTimer.sdkInitStartMs = System.currentTimeMillis()
            if (context != null) {
                init(context)
            }
            StartupTimer.sdkInitEndMs = System.currentTimeMillis()
        } catch (exception: Exception) {
            exception.printStackTrace()
        } catch (oomErr: OutOfMemoryError) {
            oomErr.printStackTrace()
        }
    }
}
