/*
 * Drives the app's bottom navigation bar as an MVI view model: it builds tab items from the tab
 * set resolved for a subscription type, marks the selected tab and the start tab, and turns tab
 * taps into navigation or reselection events. The initial state uses the tab set for
 * AppVariant.B2C_CORE. A coroutine collecting subscription types then rebuilds the tabs on each
 * emission, carrying the selection and start-tab marks over by page id. Taps arrive as TabClicked
 * actions and leave through dispatchEvent. UpdateSelectedTab moves the selection and clears
 * canNavigate until onNavigate sets it again.
 */
package app.dispatch19

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.viewModelScope
import account.model.AppVariant
import app.config9.BottomNavbarTab as BottomNavbarTabId
import app.continuation3.DefaultFlagParam
import app.continuation3.DefaultFlagResolver
import app.coroutines11.StringResourceProvider
import app.entitlement.iap.EntitlementsFetcher
import app.main.HomeTabLabelProvider
import app.mvi.BaseMviViewModel
import app.mvi.ViewAction
import app.navtabs.BottomNavbarTabsProvider
import app.navtabs.BottomNavbarTabsResult
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import kotlinx.coroutines.CoroutineDispatcher
import app.navigation.NavBarPage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class HomeNavViewModel(
    ioDispatcher: CoroutineDispatcher,
    val stringResourceProvider: StringResourceProvider,
    val getEntitlementsUseCase: EntitlementsFetcher,
    val getDefaultTabUseCase: GetDefaultTabUseCase,
    val getFeatureFlagUseCase: DefaultFlagResolver,
    val homeTabDisplayResolver: HomeTabLabelProvider,
    val shouldShowWeeklyTabTooltipUseCase: ShouldShowWeeklyTabTooltipUseCase,
    val observeForYouBadgeUseCase: ObserveForYouBadgeUseCase,
    val getBottomNavbarTabsUseCase: BottomNavbarTabsProvider,
    val observeUserSubscriptionTypeUseCase: ObserveUserSubscriptionTypeUseCase,
) : BaseMviViewModel<NavigationBarState, ViewAction, NavigationCommand>(), DefaultLifecycleObserver {

    /**
     * Cleared by selectTab when a different tab gets selected and set again by onNavigate;
     * volatile, so a write from one thread is seen by reads on another.
     */
    @Volatile
    var canNavigate = true

    /** Each tap on the tab already shown, as its page: the screen behind it scrolls back up. */
    val navigationBarEvents: SharedFlow<NavBarPage> = eventFlow
        .filterIsInstance<NavigationBarTabReselected>()
        .mapNotNull { NavBarPage.fromId(it.navBarPageId) }
        .shareIn(viewModelScope, SharingStarted.Eagerly)

    /** The page of the bar's selected tab, each time the selection changes. */
    val selectedTab: Flow<NavBarPage> = state
        .mapNotNull { bar -> bar.navigationBarItems.firstOrNull { it.isSelected }?.navBarPageId?.let(NavBarPage::fromId) }
        .distinctUntilChanged()

    /**
     * The three coroutines run side by side on viewModelScope, so their state updates can land in
     * any order; tab names are collected on the given IO dispatcher, the other two on the scope's
     * main dispatcher.
     */
    init {
        viewModelScope.launch(ioDispatcher) { collectTabNames() }
        viewModelScope.launch { resolveInitialTab() }
        // The For You tab's badge follows the badging config and the stored times.
        viewModelScope.launch { NavigationBarSetupAction(this@HomeNavViewModel, 1).run() }
    }

    /**
     * Until a subscription type arrives, the bar shows the B2C_CORE tab set with the home page
     * selected and no start tab marked; isTabSetResolved stays false until collectTabNames
     * replaces this set.
     */
    override fun createInitialState() = NavigationBarState(
        badgedNavigationBarLabels = emptyMap(),
        isTabSetResolved = false,
        navigationBarItems = markSelectedTab("navigationHome", buildTabs(getBottomNavbarTabsUseCase.resolveTabs(AppVariant.B2C_CORE))),
    )

    override fun handleAction(action: ViewAction) {
        when (action) {
            is TabClicked -> viewModelScope.launch {
                performNavigation(
                    destinationId = action.destinationId,
                    navBarPageId = action.navBarPageId,
                    mapArgs = getVideoHomeTabExtras(action)
                )
            }

            is UpdateSelectedTab -> selectTab(action.destinationId)
        }
    }

    /**
     * Rebuilds the tabs for each subscription type the reader has; the first result marks the tab
     * set as resolved.
     */
    suspend fun collectTabNames() {
        // collect suspends until the subscription flow completes or viewModelScope is cancelled,
        // so every later subscription type rebuilds the bar again.
        observeUserSubscriptionTypeUseCase().collect { variant ->
            val tabs = buildTabs(getBottomNavbarTabsUseCase.resolveTabs(variant))
            updateState { state ->
                // The selection survives the rebuild: a tab keeps it when its page is still there.
                val selectedPageId = state.navigationBarItems.firstOrNull { it.isSelected }?.navBarPageId ?: "navigationHome"
                // isStartTab is copied from the old item with the same page id, so a start tab
                // marked by resolveInitialTab before this rebuild is kept, and a page new to this
                // set gets false.
                state.copy(
                    navigationBarItems = markSelectedTab(selectedPageId, tabs).map { item ->
                        item.copy(isStartTab = state.navigationBarItems.any { it.navBarPageId == item.navBarPageId && it.isStartTab })
                    },
                    isTabSetResolved = true,
                )
            }
        }
    }

    /** Marks the tab that the bar starts on, for the reader's first subscription type. */
    suspend fun resolveInitialTab() {
        // Only the first subscription type decides the start page; later types change the tabs in
        // collectTabNames but not the start page. The result is compared with navBarPageId, and if
        // no current tab has that page id, no tab is marked as the start.
        val startPageId = getDefaultTabUseCase(observeUserSubscriptionTypeUseCase().first())
        updateState { state ->
            state.copy(navigationBarItems = state.navigationBarItems.map { it.copy(isStartTab = it.navBarPageId == startPageId) })
        }
    }

    /**
     * A tapped tab: the one already shown reports a reselection (its screen scrolls back up),
     * another one is opened with its arguments.
     */
    fun performNavigation(destinationId: Int, navBarPageId: String, mapArgs: Map<String, Any?>?) {
        // Example: with navigationHome selected, a tap carrying navigationHome dispatches a
        // reselection, which navigationBarEvents maps to its page, while a tap carrying
        // navigationWeekly dispatches NavigateToDestination with its destination id and extras.
        // With no tab selected, selected is null, the comparison fails, and any tap navigates.
        val selected = state.value.navigationBarItems.firstOrNull { it.isSelected }
        if (selected?.navBarPageId == navBarPageId) {
            dispatchEvent(NavigationBarTabReselected(navBarPageId))
        } else {
            dispatchEvent(NavigateToDestination(destinationId, mapArgs))
        }
    }

    fun buildTabs(result: BottomNavbarTabsResult): List<NavigationBarItem> {
        // A missing flag value counts as off: only a resolved true switches the weekly tab to the
        // magazine label.
        val isMagazine = getFeatureFlagUseCase.resolveWithDefault(DefaultFlagParam(RemoteConfigKey.WEEKLY_TAB_NAME_CHANGE_ENABLED)) == true
        // Read once per build and applied only to the weekly tab: true attaches the tooltip, false
        // leaves tooltip null.
        val hasShownTooltip = shouldShowWeeklyTabTooltipUseCase()

        // One item per entry, in the order of result.tabs; the page ids are fixed strings that
        // markSelectedTab, performNavigation and NavBarPage.fromId match on.
        return result.tabs.map { tab ->
            when (tab) {
                // usePlayLabels switches the today, podcasts and video tabs between two label
                // sets; without it, the home tab's label and both icons come from
                // homeTabDisplayResolver.
                BottomNavbarTabId.TODAY -> if (result.usePlayLabels) {
                    val label = stringResourceProvider.getStringResource(R.string.main_tab_today)
                    NavigationBarItem(
                        label = label,
                        navBarPageId = "navigationHome",
                        iconResId = R.drawable.ic_today_outlined,
                        iconSelectedResId = R.drawable.ic_today_filled,
                        destinationId = R.id.navigationHome
                    )
                } else {
                    val label = stringResourceProvider.getStringResource(homeTabDisplayResolver.getDisplayName())
                    NavigationBarItem(
                        label = label,
                        navBarPageId = "navigationHome",
                        iconResId = homeTabDisplayResolver.getUnselectedIcon(),
                        iconSelectedResId = homeTabDisplayResolver.getSelectedIcon(),
                        destinationId = R.id.navigationHome
                    )
                }
                BottomNavbarTabId.WEEKLY -> NavigationBarItem(
                    label = if (isMagazine) stringResourceProvider.getStringResource(R.string.magazine) else stringResourceProvider.getStringResource(R.string.weekly),
                    navBarPageId = "navigationWeekly",
                    iconResId = R.drawable.ic_article_outlined,
                    iconSelectedResId = R.drawable.ic_article_filled,
                    destinationId = R.id.navigationWeekly,
                    tooltip = if (hasShownTooltip) NavigationBarTooltip(
                        title = stringResourceProvider.getStringResource(R.string.weekly_tab_tooltip_title),
                        text = stringResourceProvider.getStringResource(R.string.weekly_tab_tooltip_message)
                    ) else null
                )
                // The two podcast branches differ only in the label; the headphone icons are the
                // same in both.
                BottomNavbarTabId.PODCASTS -> if (result.usePlayLabels) {
                    val label = stringResourceProvider.getStringResource(R.string.main_tab_shows)
                    NavigationBarItem(
                        label = label,
                        navBarPageId = "navigationPodcasts",
                        iconResId = R.drawable.ic_headphones_outlined,
                        iconSelectedResId = R.drawable.ic_headphones_filled,
                        destinationId = R.id.navigationPodcasts
                    )
                } else {
                    val label = stringResourceProvider.getStringResource(R.string.podcasts)
                    NavigationBarItem(
                        label = label,
                        navBarPageId = "navigationPodcasts",
                        iconResId = R.drawable.ic_headphones_outlined,
                        iconSelectedResId = R.drawable.ic_headphones_filled,
                        destinationId = R.id.navigationPodcasts
                    )
                }
                // For the video tab, usePlayLabels changes the icons as well as the label.
                BottomNavbarTabId.VIDEO -> if (result.usePlayLabels) {
                    val label = stringResourceProvider.getStringResource(R.string.video_home_tab_shorts)
                    NavigationBarItem(
                        label = label,
                        navBarPageId = "navigationVideoHome",
                        iconResId = R.drawable.ic_shorts_outlined,
                        iconSelectedResId = R.drawable.ic_shorts_filled,
                        destinationId = R.id.navigationVideoHome
                    )
                } else {
                    val label = stringResourceProvider.getStringResource(R.string.video)
                    NavigationBarItem(
                        label = label,
                        navBarPageId = "navigationVideoHome",
                        iconResId = R.drawable.ic_slideshow_rounded,
                        iconSelectedResId = R.drawable.ic_slideshow_filled,
                        destinationId = R.id.navigationVideoHome
                    )
                }
                BottomNavbarTabId.FOR_YOU -> NavigationBarItem(
                    label = stringResourceProvider.getStringResource(R.string.for_you),
                    navBarPageId = "navigationForYou",
                    iconResId = R.drawable.ic_stacks_outlined,
                    iconSelectedResId = R.drawable.ic_stacks_filled,
                    destinationId = R.id.navigationForYou
                )
                BottomNavbarTabId.GAMES_TAB -> NavigationBarItem(
                    label = stringResourceProvider.getStringResource(R.string.games_tab),
                    navBarPageId = "navigationGamesTab",
                    iconResId = R.drawable.ic_crossword_outlined,
                    iconSelectedResId = R.drawable.ic_crossword_filled,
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
    suspend fun getVideoHomeTabExtras(action: TabClicked): Map<String, Any?>? {
        // Example: a tap on the weekly tab returns its args unchanged, even null. For the video
        // tab, non-empty args pass through; null or an empty map leads to an entitlement load, and
        // then a user with either insider flag gets the selection entry with 1 while anyone else
        // gets null, so an empty map never reaches navigation.
        if (action.destinationId != R.id.navigationVideoHome) {
            return action.mapArgs
        }
        return action.mapArgs
            ?.takeIf { it.isNotEmpty() }
            ?: if (isShortsUser()) {
                mapOf("video_home_tab_selection" to 1)
            } else {
                null
            }
    }

    suspend fun isShortsUser(): Boolean {
        // Suspends while the entitlements load; either directInsider or iapInsider is enough for a
        // true result.
        val result = getEntitlementsUseCase.loadEntitlements()
        return result.directInsider || result.iapInsider
    }

    /** The bar has shown what a tab change asked for (its tooltip too): tab clicks navigate again. */
    fun onNavigate() {
        // In this class only this method sets canNavigate back to true after selectTab has cleared
        // it.
        canNavigate = true
    }

    fun selectTab(tabId: Int) {
        val tabs = state.value.navigationBarItems
        // canNavigate is cleared only when the id belongs to a tab that is not selected yet;
        // reselecting the shown tab or passing an unknown id leaves it as it is.
        if (tabs.any { it.destinationId == tabId && !it.isSelected }) canNavigate = false
        // The For You tab shows: its opening is recorded, which takes its badge away.
        if (tabId == R.id.navigationForYou) viewModelScope.launch { observeForYouBadgeUseCase.recordTabOpened() }
        // Selection is matched by destinationId here, not by page id; an id that no tab has leaves
        // every tab unselected, so selectedTab emits nothing for it. The badge recording runs in
        // its own coroutine and can finish after this update.
        updateState { state ->
            state.copy(
                navigationBarItems = state.navigationBarItems.map { item ->
                    item.copy(isSelected = item.destinationId == tabId)
                }
            )
        }
    }
}
