package app.di2.viewmodels

import app.di2.ViewModelGraph
import app.entitlement.ui.Failure
import app.entitlements.GetPaywallV2EntitlementsUseCase
import app.entitlements.PaywallEntitlementsRepository
import app.paywall.upgrade.PaywallUpgradeViewModel
import app.paywall.usecase.ColdStartHandler
import app.paywall.usecase.PaywallUseCase
import app.settings.AccountCheckUseCase
import paywall.PaywallViewModel
import app.salesforce.GetSalesforceFrontdoorUrlUseCase

/**
 * The view models of the paywall screens and the objects they need, as ViewModelGraph makes
 * them: `viewModel { handle -> X(get(), get()) }` for a Jetpack view model and
 * `single<T> { Impl(get()) }` binds a type that nothing else makes.
 */
internal fun ViewModelGraph.paywallViewModels() {
    // app.flow2.PaywallRepositoryImpl builds the offers from the paywall's remote config and the
    // store's products; it is not in the build yet (its product mapper, app.buildqueue.PaywallMapper,
    // is out), and the built remote config holds no paywall config, for which it answers this.
    single<PaywallEntitlementsRepository> {
        PaywallEntitlementsRepository { _, _, _, _ ->
            Failure(IllegalStateException("Paywall config data is missing or incomplete"))
        }
    }
    single { GetPaywallV2EntitlementsUseCase(get()) }
    // No account is wired into the graph: there is no session to sign the reader in with.
    single { GetSalesforceFrontdoorUrlUseCase(get()) { null } }
    viewModel { handle -> PaywallUpgradeViewModel(handle, get(), get(), get()) }
    // The purchase paywall: the same offers, the store's purchases (the unpaid stand-in's), the
    // reader's account and entitlements, and the remote config's marketing cards experiment.
    single { ColdStartHandler(get(), get(), get()) }
    single { PaywallUseCase(get(), get(), get(), AccountCheckUseCase(get()), get(), get()) }
    viewModel { handle -> PaywallViewModel(handle, get(), get(), get(), get(), get()) }
}
