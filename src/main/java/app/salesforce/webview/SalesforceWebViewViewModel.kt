/*
 * Shows a web page inside a view model screen, starting from a page title and URL read from saved
 * state. On creation it strips any "qs" query parameter from the URL and tracks a page view with
 * the filtered URL and the screen manager's navigation details. UI actions then drive loading:
 * each load path ends by reporting the URL to the screen manager and emitting a LoadUrl event,
 * optionally after resolving a front-door URL first. Page start, cancel and finish actions drive
 * the load timer, the loading and error state, and the ShowWebPage event.
 */
package app.salesforce.webview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.math.UrlUtils
import app.mvi.BaseMviViewModel
import app.navigation.state.ScreenManager
import app.analytics.event.PageViewEvent
import analytics.info.ContentInfo
import analytics.info.NavigationInfo
import analytics4.AnalyticsRepository
import app.articles2.ArticleDataUtil
import app.screens.ContentSource
import app.fcx.session.FcxSessionManager
import app.flow.collect.SharedPrefsHelper
import app.cookies.WebViewCookies
import app.cookies.TimingController
import app.bridge4.DelegatingHandler
import app.core3.MultiPurposeHelper
import app.config3.CheckIsNetworkAvailableUseCase
import account.link.AccountFetcher
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
public class SalesforceWebViewViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val checkIsNetworkAvailableUseCase: CheckIsNetworkAvailableUseCase,
    private val constructWebViewUriUseCase: DelegatingHandler,
    private val screenManager: ScreenManager,
    private val analyticsRepository: AnalyticsRepository,
    private val articleDataUtil: ArticleDataUtil,
    private val getSalesforceFrontDoorUrlUseCase: MultiPurposeHelper,
    private val getAccountUseCase: AccountFetcher,
    private val cookieManagerWrapper: WebViewCookies,
    private val salesforceUrlLoadTimer: TimingController,
    private val sharedPrefsHelper: SharedPrefsHelper,
    private val setFcxWebViewCookieUseCase: FcxSessionManager,
) : BaseMviViewModel<SalesforceViewState, SalesforceViewAction, UiEvent>() {
    /**
     * Read from saved state by key and null when absent; a null url makes LoadContent and
     * RetryContent show the error state.
     */
    private val pageTitle: String? = savedStateHandle["param_page_title"]
    private val url: String? = savedStateHandle["param_url"]

    init {
        // Remove query string (&qs) in url
        var filteredUrl: String? = url
        val fromDomain = ContentSource.FOR_YOU_ALL_TOPICS
        // Reported with an empty URL here; each later load reports the real URL through
        // loadWebUrl.
        screenManager.trackScreen("webview", "")

        if (url != null) {
            val beforeHash = url.substringBefore("#")
            // The URL is rewritten only when a query exists before the fragment; otherwise it is
            // used unchanged.
            if (beforeHash.contains("?")) {
                val afterHash = url.substringAfter("#", "")
                val urlHash = if (afterHash.isEmpty()) "" else "#$afterHash"
                val urlParams: List<String> = beforeHash.substringAfter("?", beforeHash).split("&")
                val urlParamsWithoutQsString: List<String> =
                    urlParams.filter { it.isNotEmpty() }.filter { param ->
                        val key = param.substringBefore("=")
                        // Keys are decoded and compared ignoring case, so "QS" and an encoded "qs"
                        // are removed too.
                        val decodedKey = UrlUtils.decodeUrl(key)
                        !decodedKey.equals("qs", ignoreCase = true)
                    }

                // When every parameter is removed, the "?" goes as well, so "a?qs=1" becomes "a".
                val filteredUrlParams: String =
                    if (urlParamsWithoutQsString.isEmpty()) ""
                    else urlParamsWithoutQsString.joinToString(separator = "&", prefix = "?")
                filteredUrl = beforeHash.substringBefore("?") + filteredUrlParams + urlHash
            }
        } else filteredUrl = null

        // Only the filtered URL reaches the page view event, never the original with its qs value.
        val contentInfo =
            ContentInfo(
                "",
                "",
                articleUrl = filteredUrl,
            )

        //Track page view event
        analyticsRepository.trackEvent(
            PageViewEvent(
                contentInfo = contentInfo,
                navigationInfo =
                NavigationInfo(
                    contentSource = screenManager.lastDomain,
                    previousPage = screenManager.previousPage,
                    action = screenManager.previousTabTitle
                ),
            ))
    }

    override val initialState: SalesforceViewState
        get() = SalesforceViewState(
            pageTitle = pageTitle,
        )

    override fun onAction(action: SalesforceViewAction) {
        when (action) {
            SalesforceViewAction.LoadContent -> loadUrl()
            SalesforceViewAction.RetryContent -> loadUrl()
            SalesforceViewAction.PageFinishedLoading -> sendEvent(
                UiEvent.ShowWebPage
            )

            // Stops the timer scheduled at page start, then shows the error state.
            SalesforceViewAction.CancelUrlLoad -> {
                salesforceUrlLoadTimer.cancel()
                reduceState { it.copy(showError = true) }
            }

            SalesforceViewAction.PageStartedLoading -> {
                // Schedule load metric recording
                salesforceUrlLoadTimer.scheduleAndRecordMetric()
                // isLoading is set only while the state is not Main.
                if (state.value !is SalesforceViewState.Main)
                    reduceState { it.copy(isLoading = true) }
            }

            // Uses the saved url; when it is null nothing happens and, unlike loadUrl, no error is
            // shown.
            SalesforceViewAction.OpenFrontDoorUrl -> viewModelScope.launch {
                url?.let { loadWebUrl(fetchFrontDoorUrl(it)) }
            }

            is SalesforceViewAction.OpenUrl -> viewModelScope.launch {
                // With a signed-in account the URL goes through the front-door helper first;
                // otherwise the raw action URL is loaded.
                if (hasAccount()) loadWebUrl(fetchFrontDoorUrl(action.url))
                else loadWebUrl(action.url)
            }
        }
    }

    /**
     * Loads the saved URL as is, without front-door resolution, and shows the error state when it
     * is null.
     */
    private fun loadUrl() {
        url?.let { url ->
            viewModelScope.launch {
                startUrlLoading(url)
            }
        } ?: reduceState { it.copy(showError = true) }
    }

    private suspend fun startUrlLoading(url: String) {
        loadWebUrl(url)
    }

    private fun loadWebUrl(url: String) {
        screenManager.trackScreen("webview", url)
        sendEvent(UiEvent.LoadUrl(url = url))
    }

    private suspend fun hasAccount(): Boolean {
        // An account counts as present when fetchCurrentUser returns non-null.
        return getAccountUseCase.fetchCurrentUser() != null
    }

    private suspend fun fetchFrontDoorUrl(url: String): String {
        var frontDoorUrl = getSalesforceFrontDoorUrlUseCase.getFrontdoorUrl(url)

        // The front door URL carries a session token, so only its presence is logged
        log("frontDoorUrl fetched")
        return frontDoorUrl
    }

    public companion object {
        private val blockedPaths = listOf("terms-of-use", "What-is-our-text-to-speech-policy")
    }
}
