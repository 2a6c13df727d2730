/*
 * Suspending jobs of the paywall view model, chosen by kind. Kind 0 loads entitlements and then
 * store products, kind 1 restores purchases, and kind 2 decides the onboarding branch from a
 * remote flag. Every other kind only fetches entitlements.
 */
package paywall

import app.continuation3.DefaultFlagParam
import app.continuation3.DefaultFlagResolver
import app.dispatch2.ArticleCardTitles
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import preferences.PreferencesStore

// Background job of the paywall view model; kind selects which one runs.
internal class PaywallCoroutine(private val kind: Int, private val viewModel: PaywallViewModel) {
    suspend fun run() {
        when (this.kind) {
            0 -> {
                this.viewModel.fetchEntitlements()
                // Both calls are awaited in order, so product loading starts only after
                // fetchEntitlements has returned.
                this.viewModel.loadStoreProducts()
            }
            1 -> this.viewModel.restorePurchases()
            2 -> {
                // False is passed as the flag's default, and the result is compared with == true,
                // so any result other than true ends in ContinueWithoutSolvetia.
                val opt = (this.viewModel.paywallUseCase.activeApmTrace as DefaultFlagResolver).resolveWithDefault(DefaultFlagParam(RemoteConfigKey.SOLVETIA_ONBOARDING_ENABLED, false))
                if (opt == true) {
                    if (this.viewModel.isOnboarding) {
                        // Only onboarding users store SolvetiaOfferRequired; it is written before
                        // SolvetiaShown is sent.
                        val i = this.viewModel.paywallUseCase.deviceStateProvider as ArticleCardTitles
                        (i.preferencesStore as PreferencesStore).preferences.putBoolean("SolvetiaOfferRequired", true)
                        this.viewModel.sendEvent(SolvetiaShown)
                        return
                    }
                    // The flag is on but the user is not onboarding, so no preference is written
                    // before continuing.
                    this.viewModel.sendEvent(ContinueWithoutSolvetia)
                    return
                }
                this.viewModel.sendEvent(ContinueWithoutSolvetia)
            }
            else -> this.viewModel.fetchEntitlements()
        }
    }
}
