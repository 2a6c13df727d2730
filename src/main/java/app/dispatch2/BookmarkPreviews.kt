package app.dispatch2

import android.content.ComponentName
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import app.actions.ActionTask
import app.bugreport.util.BugReportUtils
import app.callbacks.LoadCallback
import app.cleanup.ArrayUtils
import app.cleanup.SqlExecutor
import app.collection.CompactSetIterator
import app.compat.CompatDelegate
import app.compat.CompatDelegateImpl
import app.compat.LocaleManagerCalls
import app.compat.LocaleTags
import app.error2.FileUtils
import app.locale.AppLocales
import app.locale.PlatformLocales
import app.localestore.LocaleStorage
import app.provider.ProviderManager
import app.startup.StartupLoader
import app.threading.BackgroundExecutor
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class BookmarkPreviews(
    val context: Context?,
    val action: Int
) : Runnable {


    override fun run() {
        when (action) {
            0 -> {
                ProviderManager.getInstance().removePersistedTokenAndClearCache(context)
            }

            1 -> {
                val executorService: ExecutorService = ThreadPoolExecutor(
                    0,
                    1,
                    0L,
                    TimeUnit.MILLISECONDS,
                    LinkedBlockingQueue()
                )
                executorService.execute(BookmarkPreviews(context, 2))
            }

            2 -> {
                StartupLoader.load(context, LoadCallback(1), StartupLoader.defaultConfig, false)
            }

            3 -> {
                // Copies the stored app locales to the framework locale manager on API 33+
                val sdkInt = Build.VERSION.SDK_INT
                if (sdkInt >= 33) {
                    val storageExecutor = CompatDelegate.storageExecutor
                    val holderService = ComponentName(
                        context!!,
                        "androidx.appcompat.app.AppLocalesMetadataHolderService"
                    )
                    if (context.packageManager.getComponentEnabledSetting(holderService) != 1) {
                        val appLocales: AppLocales
                        if (sdkInt >= 33) {
                            var localeManager: Any? = null
                            val iterator = CompactSetIterator(CompatDelegate.activeDelegates)
                            while (iterator.hasNext()) {
                                val delegate = (iterator.next() as WeakReference<*>).get() as CompatDelegate?
                                    ?: continue
                                val delegateContext = (delegate as CompatDelegateImpl).context
                                if (delegateContext != null) {
                                    localeManager = delegateContext.getSystemService("locale")
                                    break
                                }
                            }
                            appLocales = if (localeManager != null) {
                                val localeList = LocaleManagerCalls.getApplicationLocales(localeManager)
                                AppLocales(PlatformLocales(localeList))
                            } else {
                                AppLocales.empty
                            }
                        } else {
                            appLocales = CompatDelegate.requestedLocales ?: AppLocales.empty
                        }
                        if (appLocales.impl.localeList.isEmpty()) {
                            val storedLocales = LocaleStorage.readLocales(context)
                            val systemService = context.getSystemService("locale")
                            if (systemService != null) {
                                LocaleManagerCalls.setApplicationLocales(
                                    systemService,
                                    LocaleTags.forLanguageTags(storedLocales)
                                )
                            }
                        }
                        context.packageManager.setComponentEnabledSetting(holderService, 1, 1)
                    }
                }
                CompatDelegate.frameworkSyncChecked = true
            }

            4 -> {
                android.support.v4.media.session.b_2.O("", "Network state changed")
                if (context != null) {
                    val connectivityManager =
                        context.getSystemService("connectivity") as ConnectivityManager?
                    if (connectivityManager != null &&
                        connectivityManager.activeNetworkInfo != null &&
                        NetworkPolicy.shouldNotify()
                    ) {
                        BackgroundExecutor.submit(ActionTask(27))
                    }
                } else {
                    android.support.v4.media.session.b_2.s(
                        "",
                        "Context was null while checking for network info"
                    )
                }
            }

            5 -> {
                SqlExecutor.execute(BugReportUtils.prepare(context!!))
            }

            else -> {
                val file = ArrayUtils.getDirectory(context, false)
                var parent: String? = null
                if (file != null && file.exists()) {
                    parent = file.toString()
                }
                parent?.let { FileUtils.delete(File(it)) }
                FileUtils.delete(ArrayUtils.getFile(context, ""))

            }
        }
    }
}
