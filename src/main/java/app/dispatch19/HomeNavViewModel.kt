package app.dispatch19

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.viewModelScope
import app.bottomnav.BottomNavbarTabId
import app.core3.MultiPurposeHelper
import app.core6.MultiTaskHandler
import app.continuation3.DefaultFlagParam
import app.continuation3.DefaultFlagResolver
import app.coroutines11.StringResourceProvider
import app.entitlement.iap.EntitlementsFetcher
import app.fallback.LocalStore
import app.main.HomeTabLabels
import app.mvi.BaseMviViewModel
import app.mvi.ViewAction
import app.navtabs.BottomNavbarTabsProvider
import app.navtabs.BottomNavbarTabsResult
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.google.android.gms.internal.ads.r90_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class HomeNavViewModel(
    ioDispatcher: CoroutineDispatcher,
    val stringResourceProvider: StringResourceProvider,
    val getEntitlementsUseCase: EntitlementsFetcher,
    val getDefaultTabUseCase: r90_2,
    val getFeatureFlagUseCase: DefaultFlagResolver,
    val homeTabDisplayResolver: HomeTabLabels,
    val shouldShowWeeklyTabTooltipUseCase: MultiPurposeHelper,
    val observeForYouBadgeUseCase: LocalStore,
    val getBottomNavbarTabsUseCase: BottomNavbarTabsProvider,
    val observeUserSubscriptionTypeUseCase: MultiTaskHandler,
) : BaseMviViewModel(), DefaultLifecycleObserver {

    @Volatile
    var canNavigate = true

    init {
        // Tab names are collected on ioDispatcher. The initial-tab lookup below runs on
        // viewModelScope's default dispatcher.
        viewModelScope.launch(ioDispatcher) { collectTabNames() }
        viewModelScope.launch { resolveInitialTab() }
    }

    /**
     * The first state always marks Home as selected and builds tabs with no current tab. Each tab
     * id in the result yields exactly one item.
     */
    override fun getInitialState() = NavigationBarState(
        emptyMap(),
        false,
        markSelectedTab("navigationHome", buildTabs(getBottomNavbarTabsUseCase.resolveTabs(currentTab = null)))
    )

    override fun handleAction(action: ViewAction) {
        when (action) {
            is TabClicked -> viewModelScope.launch {
                // Extras may require an entitlement load, so navigation waits for it inside the
                // coroutine.
                performNavigation(
                    destinationId = action.destinationId,
                    navBarPageId = action.navBarPageId,
                    mapArgs = getVideoHomeTabExtras(action)
                )
            }

            is UpdateSelectedTab -> selectTab(action.destinationId)
            is RefreshAction -> emitState { copy(appOpenLoanEnabled = false) }
        }
    }

    fun buildTabs(result: BottomNavbarTabsResult): List<NavigationBarItem> {
        // Both flags are read once per build, not once per tab.
        val isMagazine = getFeatureFlagUseCase.resolveWithDefault(DefaultFlagParam(RemoteConfigKey.WEEKLY_TAB_NAME_CHANGE_ENABLED))
        // A WEEKLY tooltip is attached only when this helper returns true.
        val hasShownTooltip = shouldShowWeeklyTabTooltipUseCase()

        // Item order follows result.tabs. The when must cover every BottomNavbarTabId value, so a
        // new id needs its own branch here.
        return result.tabs.map { tab ->
            when (tab) {
                // usePlayLabels switches to the alternate label set. Without it, Home's label and
                // icons come from homeTabDisplayResolver.
                BottomNavbarTabId.TODAY -> if (result.usePlayLabels) {
                    val label = stringResourceProvider.getStringResource(R.string.main_tab_today)
                    NavigationBarItem(
                        label = label,
                        navBarPageId = "navigationHome",
                        unselectedIcon = R.drawable.ic_today_outlined,
                        selectedIcon = R.drawable.ic_today_filled,
                        destinationId = R.id.navigationHome
                    )
                } else {
                    val label = stringResourceProvider.getStringResource(homeTabDisplayResolver.getDisplayName())
                    NavigationBarItem(
                        label = label,
                        navBarPageId = "navigationHome",
                        unselectedIcon = homeTabDisplayResolver.getUnselectedIcon(),
                        selectedIcon = homeTabDisplayResolver.getSelectedIcon(),
                        destinationId = R.id.navigationHome
                    )
                }
                BottomNavbarTabId.WEEKLY -> NavigationBarItem(
                    label = if (isMagazine) stringResourceProvider.getStringResource(R.string.magazine) else stringResourceProvider.getStringResource(R.string.weekly),
                    navBarPageId = "navigationWeekly",
                    unselectedIcon = R.drawable.ic_article_outlined,
                    selectedIcon = R.drawable.ic_article_filled,
                    destinationId = R.id.navigationWeekly,
                    tooltip = if (hasShownTooltip) NavigationBarTooltip(
                        title = stringResourceProvider.getStringResource(R.string.weekly_tab_tooltip_title),
                        message = stringResourceProvider.getStringResource(R.string.weekly_tab_tooltip_message)
                    ) else null
                )
                // Both PODCASTS branches differ only in the label.
                BottomNavbarTabId.PODCASTS -> if (result.usePlayLabels) {
                    val label = stringResourceProvider.getStringResource(R.string.main_tab_shows)
                    NavigationBarItem(
                        label = label,
                        navBarPageId = "navigationPodcasts",
                        unselectedIcon = R.drawable.ic_headphones_outlined,
                        selectedIcon = R.drawable.ic_headphones_filled,
                        destinationId = R.id.navigationPodcasts
                    )
                } else {
                    val label = stringResourceProvider.getStringResource(R.string.podcasts)
                    NavigationBarItem(
                        label = label,
                        navBarPageId = "navigationPodcasts",
                        unselectedIcon = R.drawable.ic_headphones_outlined,
                        selectedIcon = R.drawable.ic_headphones_filled,
                        destinationId = R.id.navigationPodcasts
                    )
                }
                // Both VIDEO branches differ in label and icons. The destination stays the same.
                BottomNavbarTabId.VIDEO -> if (result.usePlayLabels) {
                    val label = stringResourceProvider.getStringResource(R.string.video_home_tab_shorts)
                    NavigationBarItem(
                        label = label,
                        navBarPageId = "navigationVideoHome",
                        unselectedIcon = R.drawable.ic_shorts_outlined,
                        selectedIcon = R.drawable.ic_shorts_filled,
                        destinationId = R.id.navigationVideoHome
                    )
                } else {
                    val label = stringResourceProvider.getStringResource(R.string.video)
                    NavigationBarItem(
                        label = label,
                        navBarPageId = "navigationVideoHome",
                        unselectedIcon = R.drawable.ic_slideshow_rounded,
                        selectedIcon = R.drawable.ic_slideshow_filled,
                        destinationId = R.id.navigationVideoHome
                    )
                }
                BottomNavbarTabId.FOR_YOU -> NavigationBarItem(
                    label = stringResourceProvider.getStringResource(R.string.for_you),
                    navBarPageId = "navigationForYou",
                    unselectedIcon = R.drawable.ic_stacks_outlined,
                    selectedIcon = R.drawable.ic_stacks_filled,
                    destinationId = R.id.navigationForYou
                )
                BottomNavbarTabId.GAMES_TAB -> NavigationBarItem(
                    label = stringResourceProvider.getStringResource(R.string.games_tab),
                    navBarPageId = "navigationGamesTab",
                    unselectedIcon = R.drawable.ic_crossword_outlined,
                    selectedIcon = R.drawable.ic_crossword_filled,
                    destinationId = R.id.navigationGamesTab,
                )
            }
        }
    }

    /**
     * 지금 선택된 탭의 navBarPageId 만 isSelected=true 로 두고 나머지를 모두 false로 되돌린다.
     */
    fun markSelectedTab(navBarPageId: String, items: List<NavigationBarItem>): List<NavigationBarItem> =
        items.map { item -> item.copy(isSelected = item.navBarPageId == navBarPageId) }

    // 비디오 탭으로 이동할 때 전달된 인자가 없으면, 권한이 있는 사용자에게 쇼츠 탭 선택 인자를 넘긴다.
    suspend fun getVideoHomeTabExtras(action: TabClicked): Map<String, Any>? {
        // Non-video destinations get their args unchanged, including null.
        if (action.destinationId != R.id.navigationVideoHome) {
            return action.mapArgs
        }
        // An empty map counts as no args. For example, emptyMap() from a shorts user becomes
        // {"video_home_tab_selection": 1}, while a non-empty map is kept as is.
        return action.mapArgs
            ?.takeIf { it.isNotEmpty() }
            ?: if (isShortsUser()) {
                mapOf("video_home_tab_selection" to 1)
            } else {
                null
            }
    }

    suspend fun isShortsUser(): Boolean {
        // This suspends, and it runs on every video tab click that arrives without args.
        val result = getEntitlementsUseCase.loadEntitlements()
        // Either entitlement is enough.
        return result.directInsider || result.iapInsider
    }

    fun selectTab(tabId: Int) {
        // The cast throws if the current state is not a NavigationBarState.
        val tabs = (getState().value as NavigationBarState).navigationBarItems
        // canNavigate is cleared only when the id matches a tab that is not already selected.
        // Re-selecting the current tab or passing an unknown id leaves it unchanged.
        if (tabs.any { it.destinationId == tabId && !it.isSelected }) canNavigate = false
        // Selection here matches on destinationId, not navBarPageId. An id that matches no tab
        // leaves every item unselected.
        emitState {
            copy(
                navigationBarItems = navigationBarItems.map { item ->
                    item.copy(isSelected = item.destinationId == tabId)
                }
            )
        }
    }
}
