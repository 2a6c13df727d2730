package app.account.viewmodel

import account.GetAccountFlowUseCase as AccountFlowUseCase
import analytics.info.NavigationInfo
import analytics4.AnalyticsRepository
import androidx.lifecycle.viewModelScope
import app.analytics.event.PageViewEvent
import app.foryou.AuthenticateClicked
import app.foryou.CloseAction
import app.foryou.DismissEffect
import app.foryou.ForYouAction
import app.foryou.ForYouNavigation
import app.foryou.ForYouNewslettersUiState
import app.foryou.NavigateToAuthWebView
import app.foryou.ShowCrossEntitlement
import app.foryou.SubmitAction
import app.mvi.BaseMviWithStateReducer
import app.navigation.state.ScreenManager
import app.navigation.state.TabsScreenManager as TabsScreenState
import app.navigation.state.TabsScreenTracker
import kotlinx.coroutines.launch

class AccountFlowViewModel(
    val getAccountFlowUseCase: AccountFlowUseCase,
    private val analyticsRepository: AnalyticsRepository,
    private val screenManager: ScreenManager
) : BaseMviWithStateReducer<ForYouNewslettersUiState, ForYouAction, ForYouNavigation>() {
	init {
		// Follows sign-in and sign-out: the newsletters show only to a signed-in reader.
		viewModelScope.launch {
			getAccountFlowUseCase().collect { account ->
				updateState { ForYouNewslettersUiState(account != null, it.reloadNewslettersOnForeground) }
			}
		}
	}
	
	override fun getInitialState(): ForYouNewslettersUiState {
		return ForYouNewslettersUiState(false, true)
	}
	
	override fun handleAction(viewAction: ForYouAction) {
		// Only ForYouAction values are accepted: any other ViewAction throws ClassCastException,
		// and an unhandled ForYouAction subtype throws NoWhenBranchMatchedException.
		val action = viewAction as ForYouAction
		if (action is SubmitAction) {
			// Requires the injected ScreenManager to be a TabsScreenTracker, or the cast fails.
			// The page view records the tab that is current when submit happens.
			val tracker = screenManager as TabsScreenTracker
			val screenState: TabsScreenState = tracker.tabsScreenManager
			val navigationInfo = NavigationInfo(
				contentSource = tracker.lastDomain,
				previousPage = tracker.previousPage,
				navigationTabName = screenState.tabName,
				navigationTabPosition = screenState.tabIndex,
			)
			analyticsRepository.trackEvent(PageViewEvent(navigationInfo = navigationInfo), null)
		} else if (action is CloseAction) {
			sendEvent(DismissEffect)
		} else if (action is AuthenticateClicked) {
			// Forwards the click's createAccount flag unchanged to the navigation effect.
			sendEvent(NavigateToAuthWebView(action.createAccount))
		} else {
			throw NoWhenBranchMatchedException()
		}
	}

	/**
	 * The newsletters need an account: a signed-out reader is offered one (the cross-entitlement
	 * sheet) when the tab asks, on resume or from its get-started button.
	 */
	fun checkForEntitledContent() {
		if (!state.value.isLoggedIn) sendEvent(ShowCrossEntitlement)
	}

	/** The reader chose in the sheet: sign-in opens, on account creation when [createAccount]. */
	fun entitledContentCheckComplete(createAccount: Boolean) {
		dispatchAction(AuthenticateClicked(createAccount))
	}
}
