package app.di2.viewmodels

import app.di2.ViewModelGraph
import app.solviren.SolviRenAllowanceLimitProvider
import com.priraro.liskov.feature.consent.viewmodel.NotificationConsentViewModel
import com.priraro.liskov.feature.consent.viewmodel.PrivacyConsentViewModel
import lannerix.promo.LanneRixPromoViewModel
import app.cymedex.state.CymeDexViewModel
import insider.createaccount.InsiderCreateAccountViewModel
import insider.onboarding.upgrade.InsiderUpgradeOnboardingViewModel
import solvetia.lambdas.SolvetiaOnboardingViewModel
import app.solviren.SolviRenRepositoryImpl
import app.holder.AccountProvider
import app.logging3.UserAttributes
import kotlinx.datetime.Clock
import app.viewmodel.SolvetiaEngagementViewModel
import android.os.Build
import app.onboarding.compose2.InsiderOnboardingViewModel
import app.settings.AccountCheckUseCase
import subscription.SubscriptionViewModel
import watchnext.WatchNextViewModel

/**
 * The view models of the onboarding screens and the objects they need, as ViewModelGraph makes
 * them: `viewModel { handle -> X(get(), get()) }` for a Jetpack view model,
 * `mavericksViewModel { state: S -> X(state, get()) }` for a Mavericks one, and
 * `single<T> { Impl(get()) }` binds a type that nothing else makes (an interface, a class without
 * an @Inject constructor). A view model with an @Inject constructor needs no line here.
 */
internal fun ViewModelGraph.onboardingViewModels() {
    viewModel { _ -> NotificationConsentViewModel(get(), get(), get(), get(), get()) }
    viewModel { _ -> PrivacyConsentViewModel(get(), get(), get(), get()) }
    single { SolviRenAllowanceLimitProvider(get()) }
    // The registration wall's onboarding, over the free-article allowance's store (as the debug
    // menu's allowance page makes it) and its limits.
    viewModel { _ ->
        SolvetiaOnboardingViewModel(
            SolviRenRepositoryImpl(get(), Clock.System, AccountProvider(get()), get(), UserAttributes(1)), get(), get(), get(),
        )
    }
    viewModel { _ -> SolvetiaEngagementViewModel(get(), get(), get(), get()) }
    viewModel { handle -> LanneRixPromoViewModel(get(), get(), handle) }
    viewModel { handle -> InsiderCreateAccountViewModel(handle, get(), get()) }
    // The shows that the Insider onboarding offers to follow (midavex.compose.MidaVexScreen).
    viewModel { _ -> CymeDexViewModel(get()) }
    viewModel { _ -> InsiderUpgradeOnboardingViewModel(get()) }
    // The Insider acquisition onboarding; the notifications step is offered from Android 13 (the
    // last argument, the platform's API level).
    viewModel { handle -> InsiderOnboardingViewModel(handle, AccountCheckUseCase(get()), get(), get(), get(), Build.VERSION.SDK_INT) }
    viewModel { _ -> SubscriptionViewModel(get()) }
    // The onboarding's watch-next step: the featured Insider event, from the events API.
    viewModel { _ -> WatchNextViewModel(get(), get()) }
}
