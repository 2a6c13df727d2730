package app.di2.viewmodels

import app.billing2.BillingRepositoryImpl
import app.billing2.PurchaseGateway
import app.billing4.ProductDetailsRepository
import app.billing4.ProductIdService
import app.buildqueue.PaywallMapper
import app.common.IapDefaults
import app.di2.ViewModelGraph
import app.entitlements.GetPaywallV2EntitlementsUseCase
import app.entitlements.PaywallEntitlementsRepository
import app.flow2.PaywallRepositoryImpl
import app.paywall.upgrade.PaywallUpgradeViewModel
import app.paywall.usecase.ColdStartHandler
import app.paywall.usecase.PaywallUseCase
import app.settings.AccountCheckUseCase
import billing.BillingService
import billing.PlayBillingService
import io.reactivex.internal.functions.PaywallEntitlementMapper
import io.reactivex.internal.functions.SdkBridge
import kotlinx.serialization.json.Json
import paywall.PaywallViewModel
import app.salesforce.GetSalesforceFrontdoorUrlUseCase
import auth.repository.AuthRepositoryImpl

/**
 * The view models of the paywall screens and the objects they need, as ViewModelGraph makes
 * them: `viewModel { handle -> X(get(), get()) }` for a Jetpack view model and
 * `single<T> { Impl(get()) }` binds a type that nothing else makes.
 */
internal fun ViewModelGraph.paywallViewModels() {
    // The store's products of the IAP config's product ids, from the graph's billing client, and
    // its purchase flows.
    single { ProductIdService(IapDefaults, get()) }
    single { ProductDetailsRepository(get(), get<BillingService>() as PlayBillingService, get()) }
    single<PurchaseGateway> { BillingRepositoryImpl(get(), get(), get<BillingService>() as PlayBillingService, get()) }
    // The paywall's offers, built from the paywall's remote config and the store's products.
    single { PaywallRepositoryImpl(get(), get(), get(), Json, PaywallMapper(SdkBridge, PaywallEntitlementMapper), SdkBridge, get()) }
    single<PaywallEntitlementsRepository> { get<PaywallRepositoryImpl>() }
    single { GetPaywallV2EntitlementsUseCase(get()) }
    // The signed-in reader's session id, as the account's auth repository keeps it.
    single { GetSalesforceFrontdoorUrlUseCase(get()) { get<AuthRepositoryImpl>().fetchSessionId() } }
    viewModel { handle -> PaywallUpgradeViewModel(handle, get(), get(), get()) }
    // The purchase paywall: the same offers, the store's purchase flow and purchases, the
    // reader's account and entitlements, and the remote config's marketing cards experiment.
    single { ColdStartHandler(get(), get(), get()) }
    single { PaywallUseCase(get(), get(), get(), AccountCheckUseCase(get()), get(), get(), get()) }
    viewModel { handle -> PaywallViewModel(handle, get(), get(), get(), get(), get()) }
}
