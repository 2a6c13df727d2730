/*
 * Drives the access-status screen: it starts in Loading, loads once on creation, and reloads on
 * each CheckStatus action after re-initialising the repository. Loading reads the subscription
 * type, asks the repository for a quota status and the allowance provider for both monthly limits,
 * then replaces the state with LoadedState.
 */
package app.solviren.ui

import androidx.lifecycle.viewModelScope
import app.solviren.SolviRenRepositoryImpl
import app.solviren.SolviRenAllowanceLimitProvider
import app.mvi.BaseMviViewModel
import app.subscription.SubscriptionTypeUseCase
import feed.FeedPlatform
import kotlinx.coroutines.launch

internal class SolviRenAccessViewModel(
    private val solviRenAccessRepository: SolviRenRepositoryImpl,
    private val solviRenAllowanceLimitService: SolviRenAllowanceLimitProvider,
    private val getUserSubscriptionTypeUseCase: SubscriptionTypeUseCase,
) : BaseMviViewModel<SolviRenAccessState, SolviRenAccessAction, Nothing>() {
    override fun createInitialState(): SolviRenAccessState = Loading

    override fun handleAction(action: SolviRenAccessAction) {
        when (action) {
            CheckStatus -> {
                viewModelScope.launch {
                    // Repository init runs first in the coroutine, so the status is read only
                    // after it returns.
                    solviRenAccessRepository.init()
                    loadAccessState()
                }
            }
        }
    }

    private suspend fun loadAccessState() {
        val subscriptionType = getUserSubscriptionTypeUseCase()
        // Only the B2C_PLAY platform counts as a subscriber; a null or any other type does not.
        val isSubscriber = subscriptionType == FeedPlatform.B2C_PLAY

        val status = solviRenAccessRepository.getAccessStatus(isSubscriber)
        val registeredLimit = solviRenAllowanceLimitService.getMonthlyLimit(playIap = false)
        val playLimit = solviRenAllowanceLimitService.getMonthlyLimit(playIap = true)

        updateState {
            LoadedState(
                subscriptionType = subscriptionType,
                status = status,
                registeredLimit = registeredLimit,
                playLimit = playLimit,
            )
        }
    }

    init {
        viewModelScope.launch {
            loadAccessState()
        }
    }
}
