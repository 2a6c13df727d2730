/*
 * Drives an explore menu screen on top of a Mavericks state store, and feeds one-off navigation
 * through a shared flow kept apart from the UI state. At construction it starts two collectors.
 * One takes each menu event, resolves whether its article may be shown, and emits either an
 * open-article or a paywall event. The other filters the horizontal menu to visible items and
 * stores them as tabs in state. Audio status for loaded audio articles is observed by a single job
 * that restartMenuLoad replaces, while onResume records the screen and logs a page view.
 */
package explore

import android.net.Uri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.access.AccessResult
import app.access.ContentAccessRequest
import app.access.ContentType
import app.access.MeterBarrier
import app.access.NoBarrier
import app.access.SubscriptionBarrier
import analytics4.AnalyticsRepository
import app.analytics.click.ItemClickEvent
import app.analytics.event.PageViewEvent
import app.analytics.mapping.toAnalyticsContent
import app.analytics.model.AnalyticsContext
import app.audio.AudioStateRequest
import app.navigation.route.Paywall
import app.navigation.route.Weblink
import app.clickthrough.request.ResolveRequest
import app.explore.usecase.ExploreUseCases
import app.menu.model.AudioArticleItem
import app.content.feed.InsiderEvent
import app.menu.model.MenuItem
import app.menu.model.PageMenuItem
import app.menu.type.MenuType
import app.navigation.screen.Screen
import app.navigation.state.ScreenManager
import app.coroutines11.StringResourceProvider
import app.di5.HiltViewModelFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

class ExploreVM(
    state: ExploreState,
    private val screenManager: ScreenManager,
    private val analyticsRepository: AnalyticsRepository,
    private val exploreUseCases: ExploreUseCases,
    private val stringResourceProvider: StringResourceProvider
) : MavericksViewModel<ExploreState>(state), DefaultLifecycleObserver {

    /**
     * Navigation events are used to handle one-off navigation events that are not part of the ui state.
     */
    private val navigationEvents = MutableSharedFlow<ViewStateBase>()
    /**
     * The backing flow has no replay or buffer, so an event emitted while nothing collects is
     * dropped, and emit suspends until every current collector has taken the event.
     */
    val navigationFlow = navigationEvents.asSharedFlow()

    private var pageJob: Job? = null
    private var loadJob: Job? = null
    private var menuJob: Job? = null
    private var menuType: MenuType? = null

    init {
        viewModelScope.launch {
            // Events are handled one at a time, so a slow access resolution holds back the next
            // menu event.
            exploreUseCases.menuUseCase.observeMenu().collect(::handleMenuChanges)
        }
        viewModelScope.launch {
            // The menu is reduced to its visible items before the distinct check, so tabs are
            // rebuilt only when the visible list changes, not on every upstream emission.
            exploreUseCases.horizontalMenuUseCase.getAllHorizontalMenu()
                .map { exploreUseCases.menuFilter.visibleItems(it) }
                .distinctUntilChanged()
                .collect { step ->
                    val mapIntoTab = step.mapIntoTabs(stringResourceProvider)
                    setState { copy(horizontalNavMenuItems = mapIntoTab) }
                }
        }
    }

    /**
     * Full, free, metered and preview access all open the teaser. A pending result does nothing. A
     * denial leads to the paywall type of its meter or subscription barrier, and a denial with no
     * barrier does nothing.
     */
    private suspend fun handleMenuChanges(data: InsiderEvent) {
        val request = ContentAccessRequest(ContentType.Article, data.teaser.contentId)
        when (val result = exploreUseCases.contentAccessResolver.resolve(request)) {
            is AccessResult.Granted,
            is AccessResult.Free,
            is AccessResult.Metered -> navigationEvents.emit(ShowSelectedArticle(data.teaser))

            is AccessResult.Preview -> navigationEvents.emit(ShowSelectedArticle(data.teaser))
            is AccessResult.Pending -> Unit
            is AccessResult.Denied -> when (val barrier = result.barrier) {
                NoBarrier -> Unit
                is MeterBarrier -> navigationEvents.emit(NavigateToPaywall(type = barrier.config.paywallType))
                is SubscriptionBarrier -> navigationEvents.emit(NavigateToPaywall(type = barrier.config.paywallType))
            }
        }
    }

    /**
     * Applies the same access rules as handleMenuChanges, but checks a page by its id and
     * navigates with the page's title and link.
     */
    private suspend fun onArticleClick(item: PageMenuItem) {
        val request = ContentAccessRequest(ContentType.Page, item.page.id)
        when (val result = exploreUseCases.contentAccessResolver.resolve(request)) {
            is AccessResult.Granted,
            is AccessResult.Free,
            is AccessResult.Metered -> navigationEvents.emit(ShowSelectedPage(item.page.title, item.page.link))

            is AccessResult.Preview -> navigationEvents.emit(ShowSelectedPage(item.page.title, item.page.link))
            is AccessResult.Pending -> Unit
            is AccessResult.Denied -> when (val barrier = result.barrier) {
                NoBarrier -> Unit
                is MeterBarrier -> navigationEvents.emit(NavigateToPaywall(type = barrier.config.paywallType))
                is SubscriptionBarrier -> navigationEvents.emit(NavigateToPaywall(type = barrier.config.paywallType))
            }
        }
    }

    /**
     * The string is parsed into a Uri and passed to the page resolver. Weblinks and paywalls get
     * their own events, and any other click-through is forwarded unchanged.
     */
    private suspend fun onRecommendedClick(resolveRequest: String) {
        val request = ResolveRequest(false, Uri.parse(resolveRequest))
        exploreUseCases.menuPageResolver.resolvePage(request)
            .onSuccess { clickThrough ->
                val action: ViewStateBase = when (clickThrough) {
                    is Weblink -> OpenWebView(clickThrough.url)
                    is Paywall -> NavigateToPaywall(type = clickThrough.paywallType)
                    else -> OpenClickThrough(clickThrough)
                }
                navigationEvents.emit(action)
            }
            .onFailure {
                // A failed resolution is only logged, so no navigation event is emitted.
                Timber.tag("ExploreViewModel").e(it, "Unable to resolve menu page $resolveRequest")
            }
    }

    /**
     * Context comes from the screen manager at the moment of the click, and followed topics come
     * from the latest state.
     */
    private suspend fun trackItemClick(item: MenuItem) {
        val content = item.toAnalyticsContent(null)
        val tracker = exploreUseCases.clickTracker
        val context = AnalyticsContext(screenManager.currentScreen, screenManager.currentSection)
        tracker.track(ItemClickEvent(content, context, awaitState().followedTopics))
    }

    // Observes the status of the audio articles in the loaded menu.
    fun restartMenuLoad() {
        // Cancelling first keeps only one collector writing audioStatus, so an older menu's status
        // cannot overwrite the new one.
        loadJob?.cancel()
        loadJob = null
        loadJob = viewModelScope.launch {
            val state = awaitState()
            // When the menu is not loaded, both id lists are empty and observation still starts
            // with them.
            val audioItems = (state.menuContent as? LoadedMenuContent)?.items
                ?.filterIsInstance<AudioArticleItem>()
            val ids = audioItems?.map { it.article.id } ?: emptyList()
            // Articles without audio are skipped here, so the lists can differ in length and are
            // not index-aligned. For example, three audio items with one lacking audio give three
            // article ids and two audio ids.
            val audioIds = audioItems?.mapNotNull { it.article.audio?.id } ?: emptyList()
            exploreUseCases.audioStatus.observe(AudioStateRequest(ids, audioIds))
                .collectLatest { status -> setState { copy(audioStatus = status) } }
        }
    }

    fun resetPage() {
        pageJob?.cancel()
        // Clearing modelBuilder goes through setState, so observers of the state see the reset.
        setState { copy(modelBuilder = null) }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        val config = Screen.FOR_YOU_ALL_TOPICS
        // The screen is updated before the page view is logged.
        screenManager.updateScreen(section = "menu", subSection = "menu")
        val event = PageViewEvent()
        analyticsRepository.logEvent(event, null)
    }

    /**
     * Mavericks builds this view model through the Hilt-backed factory, which supplies the
     * constructor dependencies.
     */
    companion object :
        MavericksViewModelFactory<ExploreVM, ExploreState> by HiltViewModelFactory(ExploreVM::class.java)
}
