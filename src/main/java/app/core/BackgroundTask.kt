/*
 * Runs one background job picked by action: initialization, scheduling work, syncing app locales,
 * reacting to a network change, or clearing stored directories. Action 1 only creates a
 * single-thread pool that runs this task again with action 2, so the work runner starts off the
 * caller's thread. Actions 3 and 5 assert a non-null context, while action 4 logs an error
 * instead.
 */
package app.core

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import app.callbacks.WorkCallback
import app.collection.IdIterator
import app.events.dispatch.NetworkTask
import app.executor.BackgroundExecutor
import app.init.Initializer
import app.locale.ContextDelegate
import app.locale.LocaleDelegate
import app.locale.LocaleManagerCalls
import app.locale.LocaleTags
import app.localelist.LocaleSet
import app.localelist.PlatformLocales
import app.localestore.LocaleStorage
import common.BelmetorUtils
import app.podcast2.AppCommonUtils
import app.util2.CommonUtils
import app.util2.CursorUtil
import app.util9.AppUtils
import app.work.WorkRunner
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class BackgroundTask(val context: Context?, val action: Int) : Runnable {
    override fun run() {
        var tempDir: Any? = null
        when (action) {
            0 -> Initializer.getInstance().initialize(context)

            1 -> {
                // Core size 0, at most one thread and an unbounded queue run tasks one at a time;
                // with zero keep-alive, the thread ends as soon as it is idle.
                val executor = ThreadPoolExecutor(
                    0,
                    1,
                    0L,
                    TimeUnit.MILLISECONDS,
                    LinkedBlockingQueue()
                )
                executor.execute(BackgroundTask(context, 2))
            }

            2 -> WorkRunner.run(context, WorkCallback(1), WorkRunner.DEFAULT, false)

            3 -> {
                // On API 33 and up, the enabled state of the AppLocalesMetadataHolderService
                // component acts as a done marker: locales are reconciled only while it is not
                // enabled, and enabling it afterwards skips this block on later runs.
                if (Build.VERSION.SDK_INT >= 33) {
                    val appContext = context!!
                    val service = appContext.packageManager
                    val componentName = ComponentName(appContext, "androidx.appcompat.app.AppLocalesMetadataHolderService")
                    if (service.getComponentEnabledSetting(componentName) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        val appLocales: LocaleSet = if (Build.VERSION.SDK_INT >= 33) {
                            val mActivityReferences = LocaleDelegate.activeDelegates
                            val idIterator = IdIterator(mActivityReferences)
                            var localeManager: Any? = null
                            // Takes the locale service from the first active delegate whose weak
                            // reference is still set and whose context is non-null; if none is
                            // found, the set is empty.
                            while (idIterator.hasNext()) {
                                val activityRef = (idIterator.next() as WeakReference<*>).get()
                                if (activityRef == null) continue
                                val delegateContext = (activityRef as ContextDelegate).context
                                if (delegateContext != null) {
                                    localeManager = delegateContext.getSystemService("locale")
                                    break
                                }
                            }
                            if (localeManager != null) {
                                val localeList = LocaleManagerCalls.getLocales(localeManager)
                                LocaleSet(PlatformLocales(localeList))
                            } else {
                                LocaleSet.EMPTY
                            }
                        } else {
                            val locales = LocaleDelegate.requestedLocales
                            locales ?: LocaleSet.EMPTY
                        }
                        // When the platform has no locales yet, hand it the locales stored by the app
                        if (appLocales.impl.localeList.isEmpty()) {
                            val storedLocales = LocaleStorage.readLocales(appContext)
                            // Stored locales are written only if the locale service exists; the
                            // component is enabled either way.
                            val systemService = appContext.getSystemService("locale")
                            if (systemService != null) {
                                LocaleManagerCalls.setLocales(systemService, LocaleTags.toLocaleList(storedLocales))
                            }
                        }
                        // State 1 is COMPONENT_ENABLED_STATE_ENABLED and flag 1 is DONT_KILL_APP,
                        // so the app keeps running while the component changes.
                        service.setComponentEnabledSetting(componentName, 1, 1)
                    }
                }
                // The synced flag is set on every path, including below API 33 and when the
                // component was already enabled.
                LocaleDelegate.localesSynced = true
            }

            4 -> {
                BelmetorUtils.logVerbose("BELMETOR-Core", "Network state changed")
                if (context != null) {
                    val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager?
                    if (connectivityManager != null) {
                        val networkInfo = connectivityManager.activeNetworkInfo
                        // activeNetworkInfo is null when there is no active network, so a lost
                        // connection submits nothing; the network task also needs the SDK to be
                        // enabled.
                        if (networkInfo != null && SdkState.isEnabled()) {
                            BackgroundExecutor.submit(NetworkTask(27))
                        }
                    }
                } else {
                    BelmetorUtils.logError("BELMETOR-Core", "Context was null while checking for network info")
                }
            }

            5 -> {
                CursorUtil.release(AppUtils.getViewHierarchyImageDir(context!!))
            }

            else -> {
                // The vusf folder under the root directory is deleted only when the root is found
                // and the folder exists.
                CommonUtils.getInstabugDirectory(context, false)?.let { File("$it/vusf/") }?.takeIf { it.exists() }?.let { tempDir = it }
                if (tempDir != null) {
                    AppCommonUtils.deleteRecursively(tempDir as File)
                }
                // The subdirectory from getSubDirectory is deleted without an existence check.
                val vusfDir = CommonUtils.getSubDirectory(context, "vusf")
                AppCommonUtils.deleteRecursively(vusfDir)
            }
        }
    }
}
