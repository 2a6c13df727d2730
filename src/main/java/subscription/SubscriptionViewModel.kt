package subscription

import androidx.lifecycle.viewModelScope
import app.mvi.BaseMviWithStateReducer
import app.mvi.UiEvent
import app.mvi.UiState
import app.mvi.ViewAction
import app.settings.BillingSource
import kotlinx.coroutines.launch

/**
 * The reader's subscription, shared by the activity's screens: each status that the store reports
 * is sent as an event, and [isAdFree] says whether the reader now reads without ads (a store
 * subscription).
 */
class SubscriptionViewModel(billingSource: BillingSource) :
    BaseMviWithStateReducer<SubscriptionState, ViewAction, SubscriptionChanged>() {

    var isAdFree: Boolean = false
        private set

    init {
        viewModelScope.launch {
            billingSource.observeSubscription().collect { status ->
                isAdFree = status.hasSubscription
                sendEvent(SubscriptionChanged(status.hasSubscription))
            }
        }
    }

    override fun getInitialState(): SubscriptionState = SubscriptionState

    override fun handleAction(action: ViewAction) {}
}

data object SubscriptionState : UiState

data class SubscriptionChanged(val isAdFree: Boolean) : UiEvent
