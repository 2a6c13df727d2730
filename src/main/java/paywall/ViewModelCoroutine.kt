/*
 * Runs one suspending view-model job chosen by caseIndex. The caller supplies the coroutine scope;
 * case 3 from ButtonClickAction falls into the fetch-only else branch.
 */
package paywall

import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import app.remoteconfig.FlagParam

class ViewModelCoroutine(
    private val viewModel: PaywallViewModel,
    private val caseIndex: Int,
) {
    suspend fun run() {
        when (caseIndex) {
            0 -> {
                // Access observation starts only after the fetchOffers call returns.
                viewModel.fetchOffers()
                viewModel.observeAccessFlow()
            }
            1 -> viewModel.restorePurchases()
            2 -> {
                val useCase = viewModel.paywallUseCase
                // The flag defaults to false. When it is off, or the view model is not onboarding,
                // the only result is ToOnboarding.
                if (!useCase.getFlagUseCase.getFlag(FlagParam(RemoteConfigKey.SOLVETIA_ONBOARDING_ENABLED, false)) ||
                    !viewModel.isOnboarding
                ) {
                    viewModel.dispatchEvent(ToOnboarding)
                } else {
                    useCase.delegateHolder.delegate.editor.putBoolean("SolvetiaOfferRequired", true)
                    viewModel.dispatchEvent(ToMain)
                }
            }
            else -> viewModel.fetchOffers()
        }
    }
}
