package gifting

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.viewModelScope
import analytics.info.ContentInfo
import analytics.info.ContentRecommenderInfo
import analytics.info.NavigationInfo
import analytics4.AnalyticsRepository
import analytics4.AnalyticsTracker
import app.analytics.event.GiftArticleEvent
import app.device.NetworkMonitor
import app.dispatch.GetGiftingDataUseCase
import app.settings.AccountCheckUseCase as AccountStatusChecker
import app.mvi.BaseMviViewModel
import app.gifting.GiftingData
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class StoryGiftingViewModel(
    private val getGiftingDataUseCase: GetGiftingDataUseCase,
    private val giveGiftUseCase: StoryGiftingRepository,
    private val checkIsLoggedInUseCase: AccountStatusChecker,
    private val deviceStateRepository: NetworkMonitor,
    private val analyticsRepository: AnalyticsRepository,
) : BaseMviViewModel<GiftingStateBase, GiftingEventBase, GiftingEffectBase>() {

    /**
     * Throws ClassCastException if analyticsRepository is not also an AnalyticsTracker.
     */
    private fun trackGiftEvent(
        eventName: String,
        contentInfo: ContentInfo?,
        navigationInfo: NavigationInfo?,
        recommenderInfo: ContentRecommenderInfo?,
    ) {
        val event = GiftArticleEvent(eventName, contentInfo, navigationInfo, recommenderInfo)
        (analyticsRepository as AnalyticsTracker).track(event, null)
    }

    override fun createInitialState(): GiftingStateBase {
        return InitialState
    }

    override fun handleAction(action: GiftingEventBase) {
        // Any action that is not a GiftingAction throws here.
        val giftingAction = action as GiftingAction
        when (giftingAction) {
            is GiveGift -> {
                // State is updated before the launch so the UI reflects the send while sendGift is
                // still running.
                updateState { state -> (state as? ReadyToGift)?.copy(giveGiftLoading = true) ?: state }
                viewModelScope.launch { sendGift(this@StoryGiftingViewModel, giftingAction) }
            }
            // State is reset before the effect is sent, so the sheet closes from an already
            // cleared state.
            CloseClicked -> {
                updateState { InitialState }
                dispatchEvent(StoryGiftingEvent.ShowSuccess)
            }
        }
    }

    /** What the sheet is told once: close (ShowSuccess), share the gift link, announce. */
    val events: SharedFlow<GiftingEffectBase> get() = eventFlow

    /**
     * Loads what the reader can gift (/check) for [content]: offline is the connection error
     * (LoadingState), a signed-out reader the cross-entitlement sheet (ErrorState), a failed
     * check the generic error (ReadyState); else the gift offer, or the limit when none is left.
     */
    fun loadGifts(content: GiftingSheetContent) {
        updateState { InitialState }
        viewModelScope.launch {
            if (!deviceStateRepository.isOnline) {
                updateState { LoadingState }
                return@launch
            }
            if (!checkIsLoggedInUseCase.hasAccount()) {
                trackGiftEvent("article_gift_xe", content.contentInfo, content.navigationInfo, content.contentRecommenderInfo)
                updateState { ErrorState }
                return@launch
            }
            val data = getGiftingDataUseCase().getOrElse {
                trackGiftEvent("article_gift_error", content.contentInfo, content.navigationInfo, content.contentRecommenderInfo)
                updateState { ReadyState }
                return@launch
            }
            updateState { giftingState(content, data) }
        }
    }

    private fun giftingState(content: GiftingSheetContent, data: GiftingData): GiftingStateBase = when {
        data.canGift && data.giftsRemaining > 0 -> ReadyToGift(
            content.title, content.link, data.giftsRemaining, false,
            content.contentInfo, content.navigationInfo, content.contentRecommenderInfo,
        )
        data.canGift || data.totalGiftsAllowed > 0 -> {
            trackGiftEvent("article_gift_exceeded", content.contentInfo, content.navigationInfo, content.contentRecommenderInfo)
            ReachedGiftLimit(data.daysTillNextGift)
        }
        else -> {
            trackGiftEvent("article_gift_xe", content.contentInfo, content.navigationInfo, content.contentRecommenderInfo)
            ErrorState
        }
    }

    /** The offer's button: the gift is given from the offer shown. */
    fun createGift() {
        val ready = state.value as? ReadyToGift ?: return
        dispatchAction(GiveGift(ready))
    }

    /** The sheet was closed (its close button, a swipe or the scrim). */
    fun dismiss() = dispatchAction(CloseClicked)

    companion object {
        /**
         * Gives the gift (/consume of the offer's link): its short link goes to the share sheet and
         * the sheet closes; a failure is the generic error.
         */
        private suspend fun sendGift(viewModel: StoryGiftingViewModel, action: GiveGift) {
            val ready = action.readyToGift
            viewModel.giveGiftUseCase.createGiftLink(ready.url).fold(
                onSuccess = { gift ->
                    viewModel.trackGiftEvent("article_gift_sent", ready.contentInfo, ready.navigationInfo, ready.contentRecommenderInfo)
                    viewModel.updateState { InitialState }
                    viewModel.dispatchEvent(TriggerShareDialog(ready.title, gift.shortUrl.ifEmpty { gift.giftUrl }))
                    viewModel.dispatchEvent(StoryGiftingEvent.ShowSuccess)
                },
                onFailure = {
                    viewModel.trackGiftEvent("article_gift_error", ready.contentInfo, ready.navigationInfo, ready.contentRecommenderInfo)
                    viewModel.updateState { ReadyState }
                },
            )
        }
    }
}
