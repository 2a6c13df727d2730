/*
 * Drives the subscription debug screen, which shows the current feed platform override and lets
 * the user pick another. State is rebuilt from the account provider and the override holder each
 * time the account state flow emits. Picking a platform writes the override in the background and
 * emits SubscriptionTypeChanged at once.
 */
package debug.subscription

import androidx.lifecycle.viewModelScope
import account.GetAccountFlowUseCase
import app.holder.AccountProvider
import app.mvi.BaseMviViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.flow.collect.SharedPrefsHelper
import feed.FeedPlatform
import javax.inject.Inject

internal class SubscriptionViewModel @Inject constructor(
    sharedPrefsHelper: SharedPrefsHelper,
    private val getAccountUseCase: AccountProvider,
    private val getSubscriptionTypeOverrideUseCase: SubscriptionTypeOverride,
    private val setSubscriptionTypeOverrideUseCase: SubscriptionTypeOverride,
    private val getAccountFlowUseCase: GetAccountFlowUseCase
) : BaseMviViewModel<SubscriptionTypeDebugState, ChangeSubscriptionType, SubscriptionTypeChanged>() {

    init {
        viewModelScope.launch {
            collectAccountState()
        }

        // This runs in its own coroutine because collectAccountState keeps suspending while the
        // flow is being collected, so this dispatch would otherwise wait behind it.
        viewModelScope.launch {
            updateState {
                SubscriptionTypeDebugState(
                    getSubscriptionTypeOverrideUseCase.getSelectedFeedPlatform() != null,
                    getSubscriptionTypeOverrideUseCase.getSelectedFeedPlatform(),
                    FeedPlatform.values().toList()
                )
            }
        }
    }

    /**
     * State shown until a coroutine dispatches: logged out, B2C_CORE selected and every platform
     * listed.
     */
    override fun createInitialState(): SubscriptionTypeDebugState {
        return SubscriptionTypeDebugState(
            false,
            FeedPlatform.B2C_CORE,
            FeedPlatform.entries
        )
    }

    override fun handleAction(action: ChangeSubscriptionType) {
        when (action) {
            is ChangeSubscriptionType -> {
                val subscriptionType = action.subscriptionType

                // The write runs on the IO dispatcher, and the event below is sent without waiting
                // for it, so a listener may read the override before it is stored.
                viewModelScope.launch(Dispatchers.IO) {
                    setSubscriptionTypeOverrideUseCase.setSubscriptionTypeOverride(subscriptionType)
                }

                dispatchEvent(SubscriptionTypeChanged(subscriptionType))
            }
        }
    }

    private suspend fun collectAccountState() {
        getAccountFlowUseCase()
            .collect {
                updateAccountState()
            }
    }

    /**
     * Only platforms whose feature is still locked for the account are listed; for example, if
     * B2C_CORE is unlocked, it drops out of the choices.
     */
    private fun updateAccountState() = updateState {
        SubscriptionTypeDebugState(
            getAccountUseCase.isLoggedIn(),
            getSubscriptionTypeOverrideUseCase.getSelectedFeedPlatform(),
            FeedPlatform.values().toList()
                .filterNot { getAccountUseCase.isFeatureUnLocked(it) }
        )
    }
}
