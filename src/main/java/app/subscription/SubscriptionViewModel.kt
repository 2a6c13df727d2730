/*
 * Drives a debug screen where a subscription type override is chosen. Construction starts two
 * collectors that fold the account flow's login flag and the override flow's value into state
 * through reduce. A ChangeSubscriptionType action writes the override off the main thread and
 * emits SubscriptionTypeChanged at once. The displayed selection changes only when the override
 * flow emits again.
 */
package app.subscription

import account.link.AccountFetcher
import account.model.AppVariant
import androidx.lifecycle.viewModelScope
import app.dispatch17.TaskDispatcher
import app.feedback2.DelegatingHandler
import app.flow.collect.SharedPrefsHelper
import app.mvi.BaseMviViewModel
import events3.TaggedDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SubscriptionViewModel(
    sharedPrefsHelper: SharedPrefsHelper,
    private val getAccountUseCase: AccountFetcher,
    private val getSubscriptionTypeOverrideUseCase: TaggedDelegate,
    private val setSubscriptionTypeOverrideUseCase: DelegatingHandler,
    private val getAccountFlowUseCase: TaskDispatcher,
) :
    BaseMviViewModel<SubscriptionTypeDebugState, ChangeSubscriptionType, SubscriptionTypeChanged>() {

    /**
     * Both collectors run in viewModelScope, so they stop when the view model is cleared; each one
     * changes only its own field.
     */
    init {
        observeAccount()
        observeSubscriptionType()
    }

    /**
     * A getter, so each read builds a new state. B2C_CORE shows until the override flow emits, and
     * the list holds all AppVariant entries in declaration order.
     */
    override val initialState: SubscriptionTypeDebugState
        get() = SubscriptionTypeDebugState(
            isLoggedIn = false,
            selectedSubscriptionType = AppVariant.B2C_CORE,
            subscriptionTypes = AppVariant.entries
        )

    override fun handleAction(action: ChangeSubscriptionType) {
        when (action) {
            is ChangeSubscriptionType -> {
                val subscriptionType = action.subscriptionType
                // The write runs on Dispatchers.IO and is not awaited, so a failure there does not
                // stop the event below.
                viewModelScope.launch(Dispatchers.IO) {
                    setSubscriptionTypeOverrideUseCase(subscriptionType)
                }
                // Sent right after the launch, so listeners may see the event before the write
                // finishes.
                sendEvent(SubscriptionTypeChanged(subscriptionType))
            }
        }
    }

    private fun observeSubscriptionType() = viewModelScope.launch {
        getSubscriptionTypeOverrideUseCase().collect {
            // copy replaces only the selection and keeps isLoggedIn; a null emission clears the
            // selection.
            reduce { state -> state.copy(selectedSubscriptionType = it) }
        }
    }

    private fun observeAccount() = viewModelScope.launch {
        getAccountFlowUseCase().collect { accountData ->
            reduce {
                // Only the login flag is replaced, so an account emission never resets the chosen
                // override.
                it.copy(
                    isLoggedIn = accountData.isLoggedIn
                )
            }
        }
    }
}
