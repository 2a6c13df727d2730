package app.account.viewmodel

import account.usecase.AccountFlowUseCase
import analytics.info.NavigationInfo
import analytics4.AnalyticsRepository
import analytics4.AnalyticsTracker
import androidx.lifecycle.a1
import app.analytics.event.PageViewEvent
import app.coroutine10.MultiStepSuspendLambda
import app.foryou.AuthenticateClicked
import app.foryou.CloseAction
import app.foryou.DismissEffect
import app.foryou.ForYouAction
import app.foryou.ForYouNewslettersUiState
import app.foryou.NavigateToAuthWebView
import app.foryou.SubmitAction
import app.mvi.BaseMviViewModel
import app.mvi.UiState
import app.mvi.ViewAction
import app.navigation.state.ScreenManager
import app.navigation.state.TabsScreenState
import app.navigation.state.TabsScreenTracker
import ki1.d0_2

class AccountFlowViewModel(
    val getAccountFlowUseCase: AccountFlowUseCase,
    private val analyticsRepository: AnalyticsRepository,
    private val screenManager: ScreenManager
) : BaseMviViewModel() {
	init {
		d0_2.C(a1.k(this), null, null, MultiStepSuspendLambda(this, null, 13), 3)
	}
	
	override fun getInitialState(): UiState {
		return ForYouNewslettersUiState(false, true)
	}
	
	override fun handleAction(viewAction: ViewAction) {
		// Only ForYouAction values are accepted: any other ViewAction throws ClassCastException,
		// and an unhandled ForYouAction subtype throws NoWhenBranchMatchedException.
		val action = viewAction as ForYouAction
		if (action is SubmitAction) {
			// Requires the injected ScreenManager to be a TabsScreenTracker, or the cast fails.
			// The page view records the tab that is current when submit happens.
			val tracker = screenManager as TabsScreenTracker
			val screenState: TabsScreenState = tracker.screenStateHolder.current()
			val navigationInfo = NavigationInfo(
				screenName = tracker.screenName,
				screenSection = tracker.screenSection,
				tabName = screenState.tabName,
				tabIndex = screenState.tabIndex,
				source = tracker.screenSource
			)
			(analyticsRepository as AnalyticsTracker).trackEvent(PageViewEvent(navigationInfo = navigationInfo), null)
		} else if (action is CloseAction) {
			sendEvent(DismissEffect)
		} else if (action is AuthenticateClicked) {
			// Forwards the click's createAccount flag unchanged to the navigation effect.
			sendEvent(NavigateToAuthWebView(action.createAccount))
		} else {
			throw NoWhenBranchMatchedException()
		}
	}
}
