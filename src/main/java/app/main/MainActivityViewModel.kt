/*
 * Coordinates the main activity's startup, deep links, session attribution, subscription upkeep
 * and foreground work, as an MVI view model that is also a lifecycle observer. Startup ends either
 * when a 5-second timer fires or when the splash reports a finished load. onStartupFinished then
 * turns the start destination into a MainScreenState, saves it, and publishes it to both the MVI
 * state and stateFlow. Incoming deep links are de-duplicated, then either held in the pending
 * store while a holding screen is shown, or resolved into a route offered to the main screen slot.
 * Held links are replayed once a MainScreen is reached, and createMainScreen leaves out its own
 * route in that case. onStop and onResume share the cold start tracker to detect hot starts.
 */
package app.main

import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import androidx.core.os.bundleOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.ads.AdInspectorFeature
import app.analytics.AnalyticsRepository
import app.articlecache.ScheduleArticleCacheCleanupWorkerUseCase
import app.auth.AuthStatus
import app.events8.RefreshTokenFailure
import app.benchmark.BenchmarkModeProvider
import app.deeplinkfilter.RecentDeepLinkFilter
import app.deeplinkhold.DeepLinkHoldPolicy
import app.deeplinkrequest.ResolveDeepLinkRequest
import app.deeplinks.ArticleTarget
import app.deeplinks.BuildQueueTarget
import app.deeplinks.DeepLinkKeys
import app.deeplinks.EditionsTarget
import app.deeplinks.ExternalWebTarget
import app.deeplinks.ForYouAllTopicsTarget
import app.deeplinks.ForYouBookmarksTarget
import app.deeplinks.ForYouDownloadsTarget
import app.deeplinks.ForYouFeedTarget
import app.deeplinks.ForYouFollowingTarget
import app.deeplinks.ForYouNewslettersTarget
import app.deeplinks.ForYouTopicsTarget
import app.deeplinks.GameTarget
import app.deeplinks.HomeTarget
import app.deeplinks.InAppBrowserTarget
import app.deeplinks.MenuTarget
import app.deeplinks.NotificationPreferencesTarget
import app.deeplinks.PaywallTarget
import app.deeplinks.PodcastShowEpisodeTarget
import app.deeplinks.PodcastShowTarget
import app.deeplinks.PodcastTarget
import app.deeplinks.RegistrationModalTarget
import app.deeplinks.SavedTarget
import app.deeplinks.ShortsDeepLinkPattern
import app.deeplinks.ShortsTarget
import app.deeplinks.ShortsVideoTarget
import app.deeplinks.TopicTarget
import app.deeplinks.VideoInsiderTarget
import app.deeplinks.VideoTarget
import app.deeplinks.WebViewTarget
import app.deeplinks.WeeklyTarget
import app.deeplinkslot.MainScreenDeepLinkSlot
import app.devicestate.DeviceStateRepository
import app.dialog.AlertDialogManager
import app.dialog.AlertDialogState
import app.dialog.ComposableWrapperV2 as DialogState
import app.dialog.ErrorDialogState as ErrorAlertDialogState
import app.dialog.ActionButton as SingleButtonState
import app.dialog.TwoHorizontalButtonsState
import app.downloads.RunDownloadReconcileWorkerUseCase
import app.environment.AppEnvironment
import app.errordetails.NoNetworkException
import app.error.ContentType
import app.error.ErrorCode
import sdk.error.SdkBaseException
import app.mvi.BaseMviViewModel
import app.deeplink2.ContentDestination
import app.deeplink2.MainDestination as DestinationRoute
import app.navigation.DeepLinkRoute
import app.navigation.DeepLinkRouteMapper
import app.deeplink2.PendingDeepLink
import app.prefetch.RunFullPrefetchUseCase
import app.flow.collect.SharedPrefsHelper
import app.remoteconfig.FlagParam
import app.routing.RouteResult
import app.session.SessionManager
import app.splash.LoadState
import app.startdestination.InsiderAcquisitionStep
import app.startdestination.InsiderOnboardingStage
import app.startdestination.StartDestination
import app.startup.FetchesFirst
import app.startup.Timeout
import app.article.ui.StringResourceProvider
import app.subscription.EntitlementsCheckService
import app.subscription2.EntitlementStatus
import analytics.events4.ThemeChangeClickEvent
import app.time.NtpTimeProvider
import app.tooltips.TooltipManager
import app.url.UrlCodec
import app.usecases.PendingDeepLinkStore
import app.videohome.tabs.VideoHomeTabType
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.reflect.KClass
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import main.MainActivityIntent
import mainscreen.HandleDeeplinkAction
import timber.log.Timber

@OptIn(DelicateCoroutinesApi::class)
@HiltViewModel
class MainActivityViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val mainActivityUseCases: MainActivityUseCases,
    private val runDownloadReconcileWorkerUseCase: RunDownloadReconcileWorkerUseCase,
    private val runFullPrefetchUseCase: RunFullPrefetchUseCase,
    private val scheduleArticleCacheCleanupWorkerUseCase: ScheduleArticleCacheCleanupWorkerUseCase,
    internal val stringResourceProvider: StringResourceProvider,
    internal val alertDialogManager: AlertDialogManager,
    private val analyticsRepository: AnalyticsRepository,
    adInspectorFeature: AdInspectorFeature,
    private val tooltipManager: TooltipManager,
    private val entitlementsCheckService: EntitlementsCheckService,
    private val deviceStateRepository: DeviceStateRepository,
    private val ntpTimeProvider: NtpTimeProvider,
    private val sharedPrefsHelper: SharedPrefsHelper,
    private val sessionManager: SessionManager,
    private val appStartupRecorders: AppStartupRecorders,
    private val benchmarkModeProvider: BenchmarkModeProvider,
    private val deepLinkHoldPolicy: DeepLinkHoldPolicy,
    private val pendingDeepLinkStore: PendingDeepLinkStore,
    private val recentDeepLinkFilter: RecentDeepLinkFilter,
    private val mainScreenDeepLinkSlot: MainScreenDeepLinkSlot,
) : BaseMviViewModel<MainUiState, MainAction, MainEvent>(), DefaultLifecycleObserver {

    /**
     * One-shot route read by createMainScreen, where it takes precedence over the route passed in.
     * It is reset to null every time a MainScreen is built, so it is used at most once.
     */
    var pendingDeepLinkRoute: RouteResult? = null
    /**
     * Set by resolveDeepLinkRoute only when a paywall target came from a link that matches the
     * shorts pattern. It is never cleared here.
     */
    var shortsUri: Uri? = null
    /**
     * Passed to the hold policy together with the current screen state, so it takes part in
     * deciding whether incoming deep links are held.
     */
    var onboardingInProgress: Boolean = false
    /**
     * Set once onStartupFinished has resolved and published a screen state. entitlementsRefreshed
     * and ntpTimeSynced below are likewise only set to true after their coroutines finish in
     * onResume.
     */
    var startupFinished: Boolean = false
    /**
     * Only the branch of onResume with the refresh fix flag off sets this. The flag-on branch
     * refreshes entitlements without touching it.
     */
    var entitlementsRefreshed: Boolean = false
    var ntpTimeSynced: Boolean = false
    /**
     * The splash's FINISHED load state ends the startup timer only while this is true. Otherwise
     * only the 5-second timeout ends startup.
     */
    var waitsForSplash: Boolean = false
    /**
     * Wall-clock time of the last content refresh. Zero means no foreground has been seen yet, and
     * refreshIfStale treats that as a first call that only records the time.
     */
    var lastForegroundRefreshMs: Long = 0L

    /**
     * Latest splash load state, updated by LoadStateChanged.
     */
    var loadState: LoadState = LoadState.UNINITIALIZED
    /**
     * Exposes the slot's route flow directly. handleDeepLink feeds it through
     * mainScreenDeepLinkSlot.offer.
     */
    val deepLinkFlow: StateFlow<DeepLinkRoute?> = mainScreenDeepLinkSlot.route
    /**
     * Mirrors the screen state that onStartupFinished also writes into the MVI state. It stays
     * null until startup finishes.
     */
    val mutableStateFlow = MutableStateFlow<MainScreenState?>(null)
    val stateFlow: StateFlow<MainScreenState?> = mutableStateFlow.asStateFlow()

    /** Whether the device's locale is the UK's (the home's location settings prompt is for UK readers). */
    val isUkLocaleFlow: Flow<Boolean> = flow { emit(java.util.Locale.getDefault().country == java.util.Locale.UK.country) }

    /** The home's location settings prompt: the activity opens the system's location settings. */
    fun onLocationSettingsClick() {
        dispatchEvent(OpenLocationSettings)
    }

    // Only a fresh start waits for the startup timeout
    val startupTimerJob: Job? = if (currentScreenState() is InitialScreen) {
        viewModelScope.launch { startupTimeout() }
    } else {
        null
    }

    init {
        // Runs in GlobalScope, so the reconcile call is not cancelled when the view model is
        // cleared, unlike the viewModelScope jobs below.
        GlobalScope.launch { runDownloadReconcileWorkerUseCase() }
        viewModelScope.launch { deviceStateRepository.startMonitoring() }

        val environment = adInspectorFeature.adUrlProvider.environment
        // Any environment other than PRODUCTION counts as development, and only then are ad test
        // devices registered.
        val isDevelopment = environment != AppEnvironment.PRODUCTION
        Timber.tag("LISKOV_AD_MODULE").d("ENVIRONMENT:-> $environment, isDevelopment:-> $isDevelopment")
        // Add test devices for AdInsights
        if (isDevelopment) {
            // A missing or differently typed config leaves the request configuration untouched.
            // Any exception is logged rather than stopping the constructor.
            runCatching {
                val config = adInspectorFeature.service.get(RemoteConfigKey.ADS_TEST_DEVICE_CONFIG) as? RemoteConfig.AdTestConfig
                val testDeviceIds = config?.testIds ?: return@runCatching
                MobileAds.setRequestConfiguration(
                    RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
                )
            }.onFailure { Timber.tag("LISKOV_AD_MODULE").e(it) }
        }

        // Each upkeep task runs in its own coroutine, so a failure or suspension in one does not
        // delay the others.
        viewModelScope.launch { scheduleArticleCacheCleanupWorkerUseCase() }
        viewModelScope.launch {
            runFullPrefetchUseCase()
            // From here on the splash's end ends startup; a splash that has already ended ends it now.
            waitsForSplash = true
            if (loadState == LoadState.FINISHED) cancelStartupTimer()
        }
        viewModelScope.launch { tooltipManager.initialize() }
        viewModelScope.launch { mainActivityUseCases.checkEditionRefreshUseCase() }
        viewModelScope.launch { mainActivityUseCases.checkCurrentThemeUseCase() }
        viewModelScope.launch { benchmarkModeProvider.setUp() }
        viewModelScope.launch { mainActivityUseCases.runNewsletterPreferencesMigrationUseCase() }
        viewModelScope.launch { mainActivityUseCases.checkEntitlementsResyncUseCase() }
        // The attribution SDK's links go the way of the activity's: deduped, held or resolved.
        viewModelScope.launch {
            mainActivityUseCases.observeAttributedDeepLinksUseCase().collect { dispatchAction(DeepLinkReceived(Uri.parse(it), null)) }
        }
        viewModelScope.launch { mainActivityUseCases.observeGracePeriodEventsUseCase().collect(::gracePeriodEventObserver) }

        // Initialize debug menu shortcut state
        val isEnabled = sharedPrefsHelper.getBoolean("DEBUG_SHORTCUT_ENABLED", false)
        // The stored preference defaults to false. DebugShortcutChanged updates the same state
        // flag later.
        updateState { it.copy(isDebugShortcutEnabled = isEnabled) }
    }

    /**
     * Shown when receipt validation returns false. The second button dismisses the dialog and then
     * emits OpenPlayStoreSubscriptions.
     */
    private fun showReceiptValidationFailedDialog() {
        alertDialogManager.show(
            AlertDialogState(
                showDialog = true,
                title = stringResourceProvider.getString(R.string.paywall_error_modal_iap_receipt_validation_failed_title),
                text = stringResourceProvider.getString(R.string.paywall_error_modal_iap_receipt_validation_failed_body),
                onDismissRequest = { alertDialogManager.dismiss() },
                alertDialogButton = TwoHorizontalButtonsState(
                    stringResourceProvider.getString(R.string.paywall_error_modal_close),
                    { alertDialogManager.dismiss() },
                    stringResourceProvider.getString(R.string.paywall_error_modal_open_google_play_button),
                    {
                        alertDialogManager.dismiss()
                        dispatchEvent(NavigateToSubscriptions())
                    }
                )
            )
        )
    }

    /**
     * A subscription's grace period ran out: the dialog offers to restore it, which sends
     * GracePeriodDialogAction with the status.
     */
    private fun gracePeriodEventObserver(status: EntitlementStatus) {
        Timber.tag("MainActivityViewModel").i("entitlement expiry status $status")
        alertDialogManager.show(
            AlertDialogState(
                showDialog = true,
                title = stringResourceProvider.getString(R.string.grace_period_dialog_title),
                text = stringResourceProvider.getString(R.string.grace_period_dialog_text),
                onDismissRequest = {},
                alertDialogButton = TwoHorizontalButtonsState(
                    stringResourceProvider.getString(R.string.grace_period_dialog_dismiss_text),
                    { alertDialogManager.dismiss() },
                    stringResourceProvider.getString(R.string.grace_period_dialog_restore_text),
                    { dispatchAction(GracePeriodDialogAction(status)) }
                )
            )
        )
    }

    private suspend fun syncNtpTime() {
        // Runs on the IO dispatcher so the network time sync does not block the caller's thread.
        withContext(Dispatchers.IO) { ntpTimeProvider.sync() }
    }

    /**
     * Only two statuses lead to action. A logged-out user gets a dialog offering login, and a
     * refresh failure is tracked. A network error with no action taken triggers the grace period
     * check. Every other status is ignored.
     */
    private suspend fun handleAuthStatus(authStatus: AuthStatus) {
        if (authStatus == AuthStatus.USER_LOGGED_OUT) {
            alertDialogManager.show(
                AlertDialogState(
                    showDialog = true,
                    title = stringResourceProvider.getString(R.string.logged_out_dialog_title),
                    text = stringResourceProvider.getString(R.string.logged_out_dialog_text),
                    onDismissRequest = {},
                    alertDialogButton = TwoHorizontalButtonsState(
                        stringResourceProvider.getString(R.string.logged_out_dialog_dismiss_text),
                        { alertDialogManager.dismiss() },
                        stringResourceProvider.getString(R.string.logged_out_dialog_confirm_text),
                        {
                            alertDialogManager.dismiss()
                            // The dialog is dismissed before the navigation event is sent.
                            dispatchEvent(NavigateToLogin)
                        }
                    )
                )
            )
            analyticsRepository.track(RefreshTokenFailure(), null)
        } else if (authStatus == AuthStatus.NO_ACTION_NETWORK_ERROR) {
            // Trigger grace period check if under grace paywall with network error
            entitlementsCheckService.checkGracePeriod()
        }
    }

    /**
     * Wraps the token refresh use case with logging before and after. The status is returned
     * unchanged for handleAuthStatus.
     */
    private suspend fun refreshToken(): AuthStatus {
        Timber.tag("MainActivityViewModel").i("refreshToken - invoking")
        val authStatus = mainActivityUseCases.refreshTokenUseCase()
        Timber.tag("MainActivityViewModel").i("refresh token result: $authStatus")
        return authStatus
    }

    /**
     * Returns null, after showing an error dialog, when either resolving the URI or mapping the
     * target to a route fails. On success it also replaces the session attribution data as a side
     * effect. For example, an offline failure yields a retry dialog, while a mapping failure with
     * no exception yields the generic one.
     */
    private suspend fun resolveDeepLinkRoute(uri: Uri, referrer: String?): DeepLinkRoute? {
        val result = mainActivityUseCases.resolveDeepLinkUseCase(ResolveDeepLinkRequest(true, uri))
        val target = result.getOrNull()
        // Only a paywall target reached through a URI matching the shorts pattern counts. Later,
        // the route gets a flag marking it as coming from a shorts deep link.
        val isShortsPaywallLink = target is PaywallTarget && ShortsDeepLinkPattern.regex.matches(uri.toString())
        if (isShortsPaywallLink) {
            shortsUri = uri
        }
        val route = if (target != null) DeepLinkRouteMapper.map(target).getOrNull() else null
        if (route == null) {
            val error = result.exceptionOrNull()
            // Retry goes back through handleDeepLink rather than this method, so the hold check is
            // applied again.
            val retry = { handleDeepLink(uri, referrer) }
            // The error comes from the resolve result. If resolving succeeded but mapping failed,
            // it is null and the generic dialog is chosen.
            val dialog: DialogState = if (error is NoNetworkException) {
                ErrorAlertDialogState(
                    displayError = SdkBaseException(ErrorCode.NETWORK_OFFLINE).wrapFeatureError(ContentType.ARTICLE_DETAIL),
                    title = stringResourceProvider.getString(R.string.deep_link_network_error_title),
                    text = stringResourceProvider.getString(R.string.deep_link_network_error_body),
                    onDismissRequest = { alertDialogManager.dismiss() },
                    alertDialogButton = TwoHorizontalButtonsState(
                        stringResourceProvider.getString(R.string.error_dialog_action_close),
                        { alertDialogManager.dismiss() },
                        stringResourceProvider.getString(R.string.error_dialog_action_retry),
                        {
                            alertDialogManager.dismiss()
                            retry()
                        }
                    )
                )
            } else {
                AlertDialogState(
                    showDialog = true,
                    title = stringResourceProvider.getString(R.string.error_dialog_title_generic),
                    text = stringResourceProvider.getString(R.string.deep_link_load_content_error_body),
                    onDismissRequest = { alertDialogManager.dismiss() },
                    alertDialogButton = SingleButtonState(
                        stringResourceProvider.getString(R.string.error_dialog_action_close),
                        null,
                        { alertDialogManager.dismiss() }
                    )
                )
            }
            alertDialogManager.show(dialog)
            return null
        }
        if (isShortsPaywallLink) {
            // Only routes that carry an arguments bundle can take the flag. Other route types get
            // no flag.
            when (route) {
                is DestinationRoute -> route.mainBundle?.putBoolean("PARAM_IS_FROM_SHORTS_DEEPLINK", true)
                is ContentDestination -> route.contentBundle.putBoolean("PARAM_IS_FROM_SHORTS_DEEPLINK", true)
                else -> {}
            }
        }

        // Targets not listed map to null, and then no landing_screen entry is written.
        val landingScreen = when (target) {
            is HomeTarget -> "home"
            is WeeklyTarget -> "weekly"
            is EditionsTarget -> "editions"
            is PodcastTarget -> "podcast"
            is SavedTarget -> "saved"
            is MenuTarget -> "menu"
            is BuildQueueTarget -> "build_queue"
            is VideoTarget -> "video"
            is VideoInsiderTarget -> "video_insider"
            is ShortsTarget, is ShortsVideoTarget -> "video_shorts"
            is RegistrationModalTarget -> "registration_modal"
            is PaywallTarget -> "paywall_fulldigitalaccess"
            is ArticleTarget -> "article"
            is GameTarget -> "game"
            is WebViewTarget, is ExternalWebTarget, is InAppBrowserTarget -> "webview"
            is TopicTarget -> "topic"
            is NotificationPreferencesTarget -> "notification_preferences"
            is ForYouFollowingTarget -> "for_you_following"
            is ForYouBookmarksTarget -> "for_you_bookmarks"
            is ForYouTopicsTarget -> "for_you_topics"
            is ForYouAllTopicsTarget -> "for_you_all_topics"
            is ForYouFeedTarget -> "for_you_feed"
            is ForYouNewslettersTarget -> "for_you_newsletters"
            is ForYouDownloadsTarget -> "for_you_downloads"
            is PodcastShowTarget, is PodcastShowEpisodeTarget -> "podcast_show_page"
            else -> null
        }

        // Session attribution: landing screen, query string without "qs", utm parameters and referrer
        val sessionData = buildMap {
            // Blank values are skipped, so the map holds only keys that have content.
            landingScreen?.takeIf { it.isNotBlank() }?.let { put("landing_screen", it) }
            // Pairs whose decoded name is "qs", compared ignoring case, are dropped, and the rest
            // are decoded and rejoined. For example, "qs=1&utm_source=x&a=b" gives query_string
            // "utm_source=x&a=b" and a separate utm_source entry "x". A query containing only qs
            // writes no query_string, but utm keys are still added.
            uri.encodedQuery?.takeIf { it.isNotBlank() }?.let { encodedQuery ->
                val queryString = encodedQuery.split("&")
                    .filterNot { UrlCodec.decodeComponent(it.substringBefore("=")).equals("qs", ignoreCase = true) }
                    .joinToString("&", transform = UrlCodec::decodeComponent)
                queryString.takeIf { it.isNotBlank() }?.let { put("query_string", it) }
                putAll(
                    uri.queryParameterNames
                        .filter { it.startsWith("utm_") }
                        .associateWith { uri.getQueryParameter(it) ?: "" }
                )
            }
            referrer?.takeIf { it.isNotBlank() }?.let { put("initial_referrer", it) }
        }
        // Locking the session manager keeps the in-memory map and the persisted SESSION_DATA JSON
        // updated together. The new map replaces the previous session data entirely.
        synchronized(sessionManager) {
            val data = sessionData.toMutableMap()
            sessionManager.sessionData = data
            sessionManager.prefs.putString("SESSION_DATA", sessionManager.jsonAdapter.toJson(data))
        }
        return route
    }

    /**
     * Every branch returns directly, except InsiderOnboarding with stage ordinal 3. That case
     * marks onboarding COMPLETE and falls through to a MainScreen opened on the video home shorts
     * tab. Ordinal 1 gives the create-account screen with false, and any other ordinal gives the
     * upgrade screen.
     */
    private suspend fun resolveScreenState(destination: StartDestination): MainScreenState {
        when (destination) {
            StartDestination.VersionUpdate -> return VersionUpdateScreen
            StartDestination.PrivacyConsent -> return PrivacyConsentScreen
            StartDestination.Paywall -> return PaywallScreen
            StartDestination.LanneRix -> return LanneRixScreen
            is StartDestination.InsiderAcquisition -> {
                val step = destination.step
                if (step == InsiderAcquisitionStep.CREATE_ACCOUNT) {
                    // The CREATE_ACCOUNT step gets its own screen with true. Every other step is
                    // wrapped in InsiderAcquisitionStepScreen.
                    return InsiderCreateAccountScreen(true)
                }
                return InsiderAcquisitionStepScreen(step)
            }
            StartDestination.Solvetia -> return SolvetiaScreen
            StartDestination.Newsletter -> return NewsletterScreen
            StartDestination.NotificationConsentProvision -> return NotificationConsentProvisionScreen
            // The main screen built here has no route of its own. It can still carry a pending
            // route from createMainScreen.
            StartDestination.Main -> return createMainScreen(null)
            is StartDestination.InsiderOnboarding -> {
                when (destination.stage.ordinal) {
                    1 -> return InsiderCreateAccountScreen(false)
                    3 -> mainActivityUseCases.updateInsiderOnboardingStage(InsiderOnboardingStage.COMPLETE)
                    else -> return InsiderUpgradeScreen
                }
            }
        }
        val arguments = bundleOf("video_home_tab_selection" to VideoHomeTabType.SHORTS.ordinal)
        return createMainScreen(DestinationRoute(R.id.navigationVideoHome, arguments))
    }

    private suspend fun startupTimeout() {
        // If the splash finishes first, cancelStartupTimer cancels this job during the delay, so
        // the timeout is never recorded.
        delay(5000L)
        appStartupRecorders.startupTracker.record(Timeout.TIMEOUT)
        onStartupFinished()
    }

    /**
     * Both keys are removed before routing, so a held link is replayed at most once. If no URI is
     * stored, the referrer is still cleared and nothing happens. Routing goes through
     * handleDeepLink, so the link can be held again if a holding screen is still showing.
     */
    fun consumePendingDeepLink() {
        // These keys live in the pending store's handle, not in this view model's own
        // savedStateHandle.
        val handle = pendingDeepLinkStore.savedStateHandle
        val uri = handle.remove<String>("pending_deep_link_uri")
        val referrer = handle.remove<String>("pending_deep_link_referrer")
        val pendingDeepLink = if (uri != null) PendingDeepLink(uri, referrer) else null
        if (pendingDeepLink == null) {
            return
        }
        handleDeepLink(Uri.parse(pendingDeepLink.uri), pendingDeepLink.referrer)
    }

    fun shouldHoldDeepLink(uri: Uri): Boolean {
        val screenState = currentScreenState()
        // Outside a holding state, nothing is held. Inside one, links with the app's own scheme
        // are held unless their authority is exempt, and links with any other scheme are always
        // held.
        if (deepLinkHoldPolicy.isHoldingState(screenState, onboardingInProgress)) {
            // App links to excluded authorities are never held
            if (uri.scheme.equals("com.example.newsreader", ignoreCase = true)) {
                return deepLinkHoldPolicy.exemptAuthorities.none { it.equals(uri.authority, ignoreCase = true) }
            }
            return true
        }
        return false
    }

    /**
     * The first call only records the time, even when forced. After that, a refresh runs when
     * forced or when more than 60 s have passed. For example, a last refresh at t followed by a
     * call at t+30 s with force false returns early. A call at t+61 s refreshes and resets the
     * time.
     */
    fun refreshIfStale(force: Boolean) {
        if (lastForegroundRefreshMs == 0L) {
            lastForegroundRefreshMs = System.currentTimeMillis()
            return
        }
        if (System.currentTimeMillis() - lastForegroundRefreshMs <= 60000L && !force) {
            return
        }
        lastForegroundRefreshMs = System.currentTimeMillis()
        viewModelScope.launch { mainActivityUseCases.refreshContentUseCase() }
    }

    override fun createInitialState(): MainUiState =
        MainUiState(savedStateHandle.get<MainScreenState>("last_main_ui_state") ?: InitialScreen, false)

    override fun handleAction(action: MainAction) {
        when (action) {
            is DeepLinkReceived -> {
                val uri = action.uri
                val now = System.currentTimeMillis()
                val recentLinks = recentDeepLinkFilter.recentLinks
                // Expired entries are pruned before the lookup, so a link repeated after the
                // dedupe window passes is handled again.
                recentLinks.values.removeAll { now - it >= RecentDeepLinkFilter.DEDUPE_WINDOW_MS }
                var linkKey: String? = null
                // Links flagged with af_deeplink=true are keyed by their deep_link_value, so
                // variants pointing at the same value count as one. Otherwise the whole URI string
                // is the key. normalize returning null keeps the raw key.
                if (uri.isHierarchical && uri.getQueryParameter("af_deeplink") == "true") {
                    linkKey = uri.getQueryParameter("deep_link_value")
                }
                if (linkKey == null) {
                    linkKey = uri.toString()
                }
                linkKey = DeepLinkKeys.normalize(linkKey) ?: linkKey
                if (recentLinks.containsKey(linkKey)) {
                    Timber.d("Dropped repeated deep link: $uri")
                    return
                }
                // The timestamp is stored before handling, so a repeat that arrives while
                // resolution is still running is also dropped.
                recentLinks[linkKey] = now
                handleDeepLink(uri, action.referrer)
            }

            is GracePeriodDialogAction -> {
                // Stored grace period expiry timestamps are cleared only when the grace period
                // feature is enabled. The follow-up check depends only on the reason.
                alertDialogManager.dismiss()
                val gracePeriodStore = entitlementsCheckService.gracePeriodStore
                if (entitlementsCheckService.gracePeriodFeature.isEnabled()) {
                    gracePeriodStore.prefs.remove("key_iap_subscription_gp_expiry_timestamp")
                    gracePeriodStore.prefs.remove("key_direct_subscription_gp_expiry_timestamp")
                }
                when (action.reason) {
                    EntitlementStatus.GRACE_PERIOD_EXPIRED_IAP -> validateIapReceipt()
                    EntitlementStatus.GRACE_PERIOD_EXPIRED_DIRECT -> refreshTokenAndHandleStatus()
                    else -> {}
                }
            }

            is LoadStateChanged -> {
                loadState = action.state
                // Only a FINISHED state ends startup early, and only while waitsForSplash is set.
                if (waitsForSplash && loadState == LoadState.FINISHED) {
                    cancelStartupTimer()
                }
            }

            is PlayEpisode -> {
                // The unified player flag defaults to false and is read on each play action, then
                // passed along with the episode details.
                val isUnifiedPlayerEnabled = mainActivityUseCases.getFeatureFlagUseCase.getFlag(
                    FlagParam(RemoteConfigKey.INSIDER_EPISODE_UNIFIED_PLAYER_ENABLED, defaultValue = false)
                ) == true

                dispatchEvent(
                    OnEpisodePlayClicked(
                        episode = action.episode,
                        showId = action.showId,
                        showName = action.showName,
                        position = action.position,
                        requiresSubscription = action.requiresSubscription,
                        showThumbnail = action.showThumbnail,
                        isInsiderEpisodeUnifiedPlayerEnabled = isUnifiedPlayerEnabled
                    )
                )
            }

            is DebugShortcutChanged -> updateState { it.copy(isDebugShortcutEnabled = action.isEnabled) }
            is AcceptFeaturePermission -> dispatchEvent(FeaturePermissionAccepted)
            // An Insider episode's link: the event page of its slug, with the link's parameters.
            is HandleDeeplinkAction -> dispatchEvent(OpenEvent(action.slug, action.parameters))
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        Timber.d("onResume")
        // Hot start detection pairs with onStop, which stores backgroundedAtMs. A value of zero
        // means the app has not been stopped yet, so nothing is recorded.
        val coldStartTracker = appStartupRecorders.coldStartTracker
        try {
            if (coldStartTracker.backgroundedAtMs != 0L) {
                val uptimeMillis = SystemClock.uptimeMillis()
                val backgroundDuration = uptimeMillis - coldStartTracker.backgroundedAtMs
                // Returns shorter than 2 s are not counted. For example, stopped at uptime 10000
                // and resumed at 13500 gives 3500 ms, which marks a hot start at 13500.
                if (backgroundDuration < 2000L) {
                    Timber.tag("startup_performance")
                        .d("Skipping hot start \u2014 background duration %dms below threshold", backgroundDuration)
                } else {
                    coldStartTracker.hotStartAtMs = uptimeMillis
                    coldStartTracker.isHotStartInProgress = true
                    Timber.tag("startup_performance").d("Hot start in progress, bg duration=%dms", backgroundDuration)
                }
            }
        } catch (e: Exception) {
            Timber.tag("startup_performance").e(e, "onAppForegrounded error")
        }
        val refreshEntitlementOnResumeFixEnabled = mainActivityUseCases.getFeatureFlagUseCase.getFlag(
            FlagParam(RemoteConfigKey.SUBSCRIBER_ENTITLEMENTS_REFRESH_FIX_ENABLED)
        ) == true
        // With the flag on, the token refresh finishes before entitlements are refreshed, in one
        // coroutine. With it off, both run at once in separate coroutines, and only that path sets
        // entitlementsRefreshed.
        if (refreshEntitlementOnResumeFixEnabled) {
            // Refresh the token first, then the entitlements
            viewModelScope.launch {
                handleAuthStatus(refreshToken())
                entitlementsCheckService.refreshEntitlements()
            }
        } else {
            refreshTokenAndHandleStatus()
            viewModelScope.launch {
                entitlementsCheckService.refreshEntitlements()
                entitlementsRefreshed = true
            }
        }
        // Receipt validation, time sync and the stale content check run on every resume,
        // independent of the flag.
        validateIapReceipt()
        viewModelScope.launch {
            syncNtpTime()
            ntpTimeSynced = true
        }
        refreshIfStale(false)
        super.onResume(owner)
        viewModelScope.launch {
            mainActivityUseCases.ensureBookmarkDaoMigrationUseCase()
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        viewModelScope.launch {
            // Runs on every start, in addition to the entitlement refresh in onResume.
            mainActivityUseCases.launchEntitlementRefreshWorkerUseCase.invokeAsync()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        val coldStartTracker = appStartupRecorders.coldStartTracker
        try {
            // Uses uptimeMillis, the same clock onResume reads, so the background duration is
            // measured consistently.
            coldStartTracker.backgroundedAtMs = SystemClock.uptimeMillis()
            coldStartTracker.isHotStartInProgress = false
        } catch (e: Exception) {
            Timber.tag("startup_performance").e(e, "onAppBackgrounded error")
        }
    }

    private fun validateIapReceipt() {
        viewModelScope.launch {
            // Only a false result shows the dialog. A success does nothing further.
            if (!entitlementsCheckService.validateIapReceipt()) {
                showReceiptValidationFailedDialog()
            }
        }
    }

    private fun refreshTokenAndHandleStatus() {
        viewModelScope.launch { handleAuthStatus(refreshToken()) }
    }

    fun cancelStartupTimer() {
        val job = startupTimerJob
        // Once the timer has finished or been cancelled, it is no longer active, so this does
        // nothing. That stops the splash path from finishing startup a second time.
        if (job != null && job.isActive) {
            job.cancel()
            appStartupRecorders.startupTracker.record(FetchesFirst.FETCHES_FIRST)
            onStartupFinished()
        }
    }

    fun onStartupFinished() {
        // Saves the resolved screen under "last_main_ui_state", so a recreated view model restores
        // it and skips the startup timer. It is published to both the MVI state and stateFlow.
        // Held links are replayed only on a MainScreen.
        viewModelScope.launch {
            val screenState = resolveScreenState(mainActivityUseCases.getStartDestinationUseCase())
            startupFinished = true
            savedStateHandle["last_main_ui_state"] = screenState
            updateState { it.copy(state = screenState) }
            mutableStateFlow.value = screenState
            if (screenState is MainScreen) {
                consumePendingDeepLink()
            }
        }
    }

    /**
     * Leaves a start screen that the user closes (the newsletter's back arrow and its return
     * button) for the main screen, as onStartupFinished does when the start resolves to it.
     */
    /**
     * An event of the version update screen that the activity hosts: closing it leaves for the main
     * screen, as the back button does; its link opens outside the app.
     */
    fun onEvent(event: app.version.ui.NavigationEvent) {
        when (event) {
            is app.version.ui.AudioModeButtons -> onBackPressed()
            is app.version.ui.NavigateToUrlAction -> dispatchEvent(OpenExternalUrl(event.url))
        }
    }

    /**
     * A session event of a start screen: the analytics follow the new user's id, and the
     * existing-user flag is stored.
     */
    fun onEvent(event: SessionEvent) {
        when (event) {
            is RefreshUserEventsTracker -> analyticsRepository.propagateAttributes(mapOf("user_id" to event.userId))
            is SetExistingUserDone -> sharedPrefsHelper.putBoolean("existing_user_done", event.isDone)
        }
    }

    /**
     * The Insider upgrade onboarding ended at [step]: going on to the Insider hub moves the stage to
     * the video tab's shorts (the main screen then opens there), closing it completes the
     * onboarding; then the next start screen is resolved.
     */
    fun updateShowUpgradeByToken(step: insider.onboarding.InsiderUpgradeOnboardingState) {
        viewModelScope.launch {
            val stage = if (step == insider.onboarding.InsiderUpgradeOnboardingState.SHOW_INSIDER_HUB) InsiderOnboardingStage.WATCH_SHORTS else InsiderOnboardingStage.COMPLETE
            mainActivityUseCases.updateInsiderOnboardingStage(stage)
            onStartupFinished()
        }
    }

    /** An intent of a start screen that the activity hosts (the cross-entitlement promo). */
    fun submit(intent: MainActivityIntent) {
        when (intent) {
            MainActivityIntent.DismissPromoAndGoHome -> onBackPressed()
            MainActivityIntent.ShowSignInMethods -> dispatchEvent(NavigateToLogin)
        }
    }

    /**
     * The Insider account was created on its start screen. In the onboarding flow (not the
     * acquisition one) the stage moves on to the upgrade; then the next start screen is resolved.
     */
    fun onCreateAccountCompleted() {
        val screen = currentScreenState()
        viewModelScope.launch {
            if (screen is InsiderCreateAccountScreen && !screen.isAcquisition) {
                mainActivityUseCases.updateInsiderOnboardingStage(InsiderOnboardingStage.UPGRADE)
            }
            onStartupFinished()
        }
    }

    fun onBackPressed() {
        val screenState = createMainScreen(null)
        savedStateHandle["last_main_ui_state"] = screenState
        updateState { it.copy(state = screenState) }
        mutableStateFlow.value = screenState
        consumePendingDeepLink()
    }

    /**
     * The pending route wins over the argument. If there is no pending route but a held URI is
     * stored, the argument is dropped, so the held link alone decides the destination when
     * consumed. With no route left, an empty bundle is used.
     */
    fun createMainScreen(route: DestinationRoute?): MainScreen {
        var deepLinkRoute: DeepLinkRoute? = route
        val pendingRoute = pendingDeepLinkRoute
        if (pendingRoute != null) {
            deepLinkRoute = pendingRoute.route
        } else if (pendingDeepLinkStore.savedStateHandle.contains("pending_deep_link_uri")) {
            // A held deep link takes over once it is consumed
            deepLinkRoute = null
        }
        val bundle = if (deepLinkRoute != null) {
            bundleOf("DeeplinkRoute" to deepLinkRoute)
        } else {
            Bundle.EMPTY
        }
        // Cleared on every build, so a pending route reaches only one MainScreen.
        pendingDeepLinkRoute = null
        return MainScreen(bundle)
    }

    fun currentScreenState(): MainScreenState = state.value.state as MainScreenState

    /**
     * Held links are stored for consumePendingDeepLink. Other links are resolved asynchronously,
     * and only a successful route is offered to the slot, since failures have already shown a
     * dialog.
     */
    fun handleDeepLink(uri: Uri, referrer: String?) {
        if (shouldHoldDeepLink(uri)) {
            holdDeepLink(uri, referrer)
            return
        }
        viewModelScope.launch {
            val route = resolveDeepLinkRoute(uri, referrer) ?: return@launch
            mainScreenDeepLinkSlot.offer(route)
        }
    }

    /**
     * Overwrites any previously held link, so only the most recent one is kept.
     */
    fun holdDeepLink(uri: Uri, referrer: String?) {
        Timber.d("Holding deep link until onboarding completes: $uri")
        val uriString = uri.toString()
        val pendingDeepLink = PendingDeepLink(uriString, referrer)
        val handle = pendingDeepLinkStore.savedStateHandle
        handle["pending_deep_link_uri"] = pendingDeepLink.uri
        handle["pending_deep_link_referrer"] = pendingDeepLink.referrer
    }

    companion object {
        /** Analytics screen name for each start screen. */
        val screenNames: Map<KClass<out MainScreenState>, String> = mapOf(
            NotificationConsentProvisionScreen::class to "notification_consent_provision",
            NewsletterScreen::class to "newsletter",
            PaywallScreen::class to "paywall",
            LanneRixScreen::class to "cross_entitlement",
            InsiderCreateAccountScreen::class to "insider_create_account",
            InsiderAcquisitionStepScreen::class to "insider_acquisition_step",
            InsiderUpgradeScreen::class to "insider_upgrade",
            SolvetiaScreen::class to "solvetia",
            VersionUpdateScreen::class to "version_update",
        )
    }
}
