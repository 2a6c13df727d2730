/*
 * Handles two jobs chosen by constructor and stored in mode. The no-argument form, which
 * getInstance uses, fetches report categories. The TokenMappingConfigs form fetches the mapped
 * token. requestManager and debouncer are typed Any and cast according to mode: NetworkManager and
 * TaskDebouncer in mode 0, and ResponseHandler2 and the configs in mode 1. In mode 0, refresh
 * enqueues a ReportCategoriesTask only when the locale has changed or a day has passed. In mode 1
 * it sends GET /mapped_token to a handler built around this manager. fetchReportCategories relies
 * on the mode-0 objects and saveMappedToken on the mode-1 objects.
 */
package app.reporting2

import ai.belmetor.library.networkv2.NetworkManager
import ai.belmetor.library.util.TaskDebouncer
import ai.belmetor.library.util.TimeUtils
import android.support.v4.media.session.b_2
import app.api.RequestBuilder
import app.callbacks.ResponseHandler2
import app.dispatch2.AirshipDebugState
import common.TypedDelegate as ValueHolder
import app.error2.CoreUtils
import app.error2.LocaleMapper
import app.feedback2.DelegatingHandler
import app.prefs.SharedPreferencesWrapper
import app.tokens.AppTokenResolver
import app.tokens.AppTokenStore
import app.tokens.TokenMappingConfigs
import bugreport.consent.BugReportSettings
import categories.ReportCategoriesCallback
import io.reactivex.internal.operators.observable.r4_2
import io.talbelia.internal.functions.d_2
import network.AppendUtil
import persistence.NoopPersistenceManager
import storage.PrefsHolder

class ReportCategoryManager : AirshipDebugState {
    private val requestManager: Any
    private val debouncer: Any

    // 0 = report categories, 1 = mapped token
    private val mode: Int

    constructor() : super() {
        mode = 0
        requestManager = NetworkManager()
        debouncer = TaskDebouncer(3000L)
    }

    constructor(tokenMappingConfigs: TokenMappingConfigs) : super() {
        mode = 1
        requestManager = ResponseHandler2(this, 10)
        debouncer = tokenMappingConfigs
    }

    override fun refresh() {
        if (mode == 0) {
            // preFetch
            val appContext = ValueHolder.getAppContext()
            // currentLocale is null when there is no app context, and then only the daily check
            // can start a fetch.
            val currentLocale = appContext?.let { LocaleMapper.toApiLocale(CoreUtils.getLocale(it)) }
            val lastFetchedLocale = BugReportSettings.lastFetchedLocale
            // For example, a current "de" against a stored "en" counts as changed, and a matching
            // locale does not.
            val localeChanged = currentLocale != null && currentLocale != lastFetchedLocale

            if (localeChanged || hasDayPassed()) {
                val dispatchQueue = "CORE"
                val task = ReportCategoriesTask(
                    this,
                    currentLocale,
                    0,
                )
                enqueue(dispatchQueue, task)
            }
        } else {
            // fetchMappedToken
            val config = NetworkManager()
            val builder = RequestBuilder()
            builder.endpoint = "/mapped_token"
            builder.method = "GET"
            builder.requestConfig = r4_2(3)
            val request = builder.build()
            // Each call uses a fresh NetworkManager, because in this mode requestManager holds the
            // ResponseHandler2 that receives the reply.
            config.doRequest("CORE", 1, request, requestManager as ResponseHandler2)
        }
    }

    // ── prefetch helpers ──────────────────────────────────────────────────────

    private fun hasDayPassed(): Boolean {
        d_2.w()
        val prefsHolder = PrefsHolder.getInstance()
        // A missing PrefsHolder, wrapper or key leaves the last fetch time at 0.
        var lastFetchedTime = 0L
        if (prefsHolder != null) {
            val sharedPreferencesWrapper = prefsHolder.preferences as SharedPreferencesWrapper?
            lastFetchedTime = sharedPreferencesWrapper?.getLong("report_categories_fetched_time", 0) ?: 0L
        }
        // 24 * 60 * 60 is Int 86400, and multiplying by the Long 1000 gives 86,400,000 as a Long.
        return TimeUtils.hasXHoursPassed(lastFetchedTime, 24 * 60 * 60 * 1000.toLong())
    }

    // ── fetchMappedToken helpers ───────────────────────────────────────────────

    fun saveMappedToken(mappedToken: String?) {
        val config = debouncer as TokenMappingConfigs

        // A token is stored only when it is non-empty, differs from the saved one, and mapping is
        // enabled. It then posts the change, refetches first-seen, syncs user attributes and
        // returns early.
        if (mappedToken != null && mappedToken.isNotEmpty()) {
            val resolver = config as AppTokenResolver
            val mappedTokenPref = AppTokenResolver.mappedAppTokenPref
            val property = AppTokenResolver.properties[1]
            val existingToken = mappedTokenPref.getValue(resolver, property)
            if (existingToken != mappedToken && resolver.isTokenMappingEnabled2()) {
                mappedTokenPref.setValue(mappedToken, property)
                AppTokenStore.tokenChanged.post(true)
                NoopPersistenceManager.getInstance().fetchFirstSeen(true)

                val appContext = ValueHolder.getAppContext()
                appContext?.let { DelegatingHandler.create(it).syncUserAttributes() }
                return
            }
        }

        // Otherwise, a disabled mapping clears the stored token. With mapping enabled and an empty
        // or unchanged token, nothing is written.
        if (!(config as AppTokenResolver).isTokenMappingEnabled2()) {
            val mappedTokenPref = AppTokenResolver.mappedAppTokenPref
            val property = AppTokenResolver.properties[1]
            mappedTokenPref.setValue("", property)
        }
    }

    // ── fetchReportCategories ─────────────────────────────────────────────────

    /** Requests the report categories for [locale]. */
    fun fetchReportCategories(locale: String?) {
        b_2.r(
            "BELMETOR-BR",
            "Getting report categories for this application"
        )
        val builder = RequestBuilder()
        builder.endpoint = "/application_categories"
        builder.method = "GET"
        AppendUtil.addParameter("locale", locale, builder)
        builder.shouldLog = false
        val request = builder.build()

        (requestManager as NetworkManager)
            .doRequest("CORE", 1, request, ReportCategoriesCallback(locale))
    }

    companion object {
        private var instance: ReportCategoryManager? = null

        /**
         * Lazily creates one shared mode-0 instance, and the synchronized call stops two threads
         * from each creating one.
         */
        @Synchronized
        fun getInstance(): ReportCategoryManager {
            if (instance == null) {
                instance = ReportCategoryManager()
            }
            return instance!!
        }
    }
}
