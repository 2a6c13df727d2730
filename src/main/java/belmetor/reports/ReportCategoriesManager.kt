/*
 * Runs one of two network jobs, chosen by the constructor: the no-argument one fetches report
 * categories (mode 0), and the TokenMappingConfigs one fetches the mapped token (mode 1). The
 * untyped networkHandler and configs fields are cast according to that mode, so run,
 * setMappedToken and requestReportCategories each work only on the matching kind of instance. In
 * mode 0, run decides whether a fetch is due and then schedules it. In mode 1, run sends GET
 * /mapped_token through a handler that holds this manager.
 */
package belmetor.reports

import ai.belmetor.library.networkv2.NetworkManager
import ai.belmetor.library.util.TaskDebouncer
import ai.belmetor.library.util.TimeUtils
import android.annotation.SuppressLint
import app.apm.LocaleHelper
import app.bugs.AppUtils
import app.callbacks.MappedTokenResponseHandler
import app.categories.CategoriesResponseHandler
import app.core.AppContextHolder
import app.core.CoreTask
import app.debuglog.LogUtils
import app.network.RequestBuilder
import app.params.MappedTokenParamsProvider
import app.reportsettings.ReportSettings
import app.session.MultiDelegate
import app.settings.SettingsManager
import app.storage.PersistableSettings
import app.tokenmapping.TokenMappingConfigs
import app.tokenmapping.TokenMappingEvents
import bugreport.consent.ReproConsentManager

internal class ReportCategoriesManager : CoreTask {
    // 0: fetches report categories, 1: fetches the mapped token
    private val mode: Int

    // NetworkManager in mode 0, mapped token response callback in mode 1
    private val networkHandler: Any

    // TaskDebouncer in mode 0, token mapping configs in mode 1
    private val configs: Any

    constructor() : super() {
        mode = 0
        networkHandler = NetworkManager()
        configs = TaskDebouncer(3000L)
    }

    constructor(tokenMappingConfigs: TokenMappingConfigs) : super() {
        mode = 1
        configs = tokenMappingConfigs
        networkHandler = MappedTokenResponseHandler(this)
    }

    override fun run() {
        when (mode) {
            0 -> {
                val currentLocale = AppContextHolder.getAppContext()?.let { context ->
                    LocaleHelper.normalize(AppUtils.getLocale(context))
                }
                val storedLocale = ReproConsentManager.locale
                // A fetch is forced only when the locale is known and differs from the stored one,
                // for example stored "en" and current "fr". With no context or an unchanged
                // locale, the last fetch time decides, and a missing preference reads as 0.
                if (currentLocale == null || currentLocale == storedLocale) {
                    // the instance is obtained before the stored fetch time is read
                    SettingsManager.getInstance()
                    val fetchedTime = PersistableSettings.getInstance()?.preferences
                        ?.getLong("report_categories_fetched_time", 0L) ?: 0L
                    // Returns without scheduling while TimeUtils.hasXHoursPassed reports that the
                    // 86400000L interval since fetchedTime has not passed.
                    if (!TimeUtils.hasXHoursPassed(fetchedTime, 86400000L)) {
                        return
                    }
                }
                // The request runs later through CoreTask's schedule on "CORE", using the locale
                // captured here, which may be null.
                schedule("CORE", Runnable { requestReportCategories(currentLocale) })
            }

            else -> {
                // A new NetworkManager is made on every run, but the handler built in the
                // constructor is reused.
                val manager = NetworkManager()
                val request = RequestBuilder()
                    .setPath("/mapped_token")
                    .setMethod("GET")
                    .setRequestParamsProvider(MappedTokenParamsProvider())
                    .build()
                manager.doRequest("CORE", 1, request, networkHandler as MappedTokenResponseHandler)
            }
        }
    }

    fun setMappedToken(mappedToken: String?) {
        // Works only on a mode-1 instance; on a mode-0 instance this cast throws
        // ClassCastException. Example: with a ready store, previous "a" and new "b", it saves "b",
        // posts true, enables reporting, syncs attributes and returns. The same token on a ready
        // store changes nothing, and any token while the store is not ready leaves it as "".
        val configsRepository = configs as TokenMappingConfigs
        if (!mappedToken.isNullOrEmpty()) {
            val prevToken = configsRepository.mappedToken
            if (prevToken != mappedToken && configsRepository.isReady) {
                // we only save config if the token is different and if the config store is ready
                configsRepository.mappedToken = mappedToken
                TokenMappingEvents.mappedTokenAvailable.post(true)
                ReportSettings.getInstance().setEnabled(true)

                // Sync the attributes
                AppContextHolder.getAppContext()?.let {
                    MultiDelegate.create(it).syncAttributes()
                }
                return
            }
        }
        // clear the token while the config store is not ready
        if (!configsRepository.isReady) {
            configsRepository.mappedToken = ""
        }
    }

    public companion object {
        const val LOG_TAG = "BELMETOR-BR"

        @SuppressLint("StaticFieldLeak")
        private var INSTANCE: ReportCategoriesManager? = null


        /**
         * Lazily creates and reuses one mode-0 instance under the class lock, so the singleton
         * fetches categories and cannot take setMappedToken.
         */
        @JvmStatic
        @Synchronized
        public fun getInstance(): ReportCategoriesManager {
            if (INSTANCE == null) {
                INSTANCE = ReportCategoriesManager()
            }
            return INSTANCE!!
        }
    }

    /**
     * Casts networkHandler to NetworkManager, so it needs a mode-0 instance; retries are off and
     * the response goes to a CategoriesResponseHandler tied to the same locale.
     */
    fun requestReportCategories(locale: String?) {
        LogUtils.logDebug(LOG_TAG, "Getting report categories for this application")

        val requestBuilder = RequestBuilder()
            .setPath("/application_categories")
            .setMethod("GET")
            .addQueryParam("locale", locale)
            .setRetryEnabled(false)
            .build()
        (networkHandler as NetworkManager).doRequest(
            "CORE",
            1,
            requestBuilder,
            CategoriesResponseHandler(locale)
        )
    }
}
