package gifting

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.viewModelScope
import analytics.info.ContentInfo
import analytics.info.ContentRecommenderInfo
import analytics.info.NavigationInfo
import analytics4.AnalyticsRepository
import analytics4.AnalyticsTracker
import app.analytics.event.GiftArticleEvent
import app.compose.ui.ReducerFunction
import app.continuation.LambdaDispatcher
import app.device.NetworkMonitor
import app.dispatch.GetGiftingDataUseCase
import app.entitlement.iap.AccountStatusChecker
import app.mvi.BaseMviViewModel
import app.mvi.UiState
import app.mvi.ViewAction
import app.viewmodel.ServiceAdapter
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class StoryGiftingViewModel(
    private val getGiftingDataUseCase: GetGiftingDataUseCase,
    private val giveGiftUseCase: ServiceAdapter,
    private val checkIsLoggedInUseCase: AccountStatusChecker,
    private val deviceStateRepository: NetworkMonitor,
    private val analyticsRepository: AnalyticsRepository,
) : BaseMviViewModel() {

    /**
     * Throws ClassCastException if analyticsRepository is not also an AnalyticsTracker.
     */
    private fun trackGiftEvent(
        eventName: String,
        contentInfo: ContentInfo,
        navigationInfo: NavigationInfo,
        recommenderInfo: ContentRecommenderInfo,
    ) {
        val event = GiftArticleEvent(eventName, contentInfo, navigationInfo, recommenderInfo)
        (analyticsRepository as AnalyticsTracker).track(event, null)
    }

    override fun getInitialState(): UiState {
        return InitialState
    }

    override fun handleAction(action: ViewAction) {
        // Any action that is not a GiftingAction throws here.
        val giftingAction = action as GiftingAction
        when (giftingAction) {
            is SendGift -> {
                // State is updated before the launch so the UI reflects the send while sendGift is
                // still running.
                updateState(ReducerFunction(giftingAction, 26))
                viewModelScope.launch { sendGift(this@StoryGiftingViewModel, giftingAction) }
            }
            // State is reset before the effect is sent, so the sheet closes from an already
            // cleared state.
            CloseClicked -> {
                updateState(LambdaDispatcher(10))
                sendEffect(CloseSheet)
            }
        }
    }
}
