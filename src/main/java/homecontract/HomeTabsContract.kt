/*
 * The actions, effects and states of the home's tabs view model (app.home.tabs.HomeTabsViewModel
 * names them; they stood nowhere): a reader's tab taps and swipes, the screen shown, the retry,
 * challenges and subscribe buttons; what the screen carries out (the tab selected, its scroll back
 * to the top, the challenges tab, another tab); the tabs as the nested tabs screen draws them
 * (app.feed.list's home tab states), and the home's effects, the paywall among them.
 */
package homecontract

typealias HomeTabsUiState = app.feed.list.HomeStatePart

typealias HomeTabsLoading = app.feed.list.HomeTabsLoading

typealias HomeTabsLoaded = app.feed.list.HomeTabsSuccess

typealias HomeTabsUiEffect = app.home.HomeEffect

sealed class HomeTabsAction

object ChallengesClicked : HomeTabsAction()

object ClearScreenInfo : HomeTabsAction()

object RestoreSelectedTab : HomeTabsAction()

object Retry : HomeTabsAction()

object ScreenShown : HomeTabsAction()

object SubscribeClicked : HomeTabsAction()

data class SelectTab(val index: Int) : HomeTabsAction()

data class TabClicked(val index: Int) : HomeTabsAction()

object NavigateToChallengesTab : HomeTabsUiEffect()

data class NavigateToTab(val index: Int) : HomeTabsUiEffect()

data class ScrollToTop(val index: Int) : HomeTabsUiEffect()

data class TabScreenShown(val index: Int) : HomeTabsUiEffect()

data class TabSelected(val index: Int) : HomeTabsUiEffect()
