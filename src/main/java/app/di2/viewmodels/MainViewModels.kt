package app.di2.viewmodels

import account.AccountViewModel
import account.model.AppVariant
import alchemer.AlchemerConfigProvider
import app.config9.BottomNavbarTab
import app.continuation3.DefaultFlagResolver
import app.continuation3.StickyFlagResolver
import app.coroutines11.ResourceFormatter
import app.coroutines11.StringResourceProvider
import app.content.DataStoreRepository
import app.di2.ViewModelGraph
import app.entitlement.iap.EntitlementsFetcher
import app.entitlement2.EntitlementsRepository
import app.dispatch19.GetDefaultTabUseCase
import app.dispatch19.HomeNavViewModel
import app.dispatch19.ObserveForYouBadgeUseCase
import app.dispatch19.ObserveUserSubscriptionTypeUseCase
import app.dispatch19.ShouldShowWeeklyTabTooltipUseCase
import app.navtabs.BottomNavbarTabsProvider
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.feature.main.MainViewModel
import consent.VendorConsentChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * The view models of the main screens and the objects they need, as ViewModelGraph makes
 * them: `viewModel { handle -> X(get(), get()) }` for a Jetpack view model,
 * `mavericksViewModel { state: S -> X(state, get()) }` for a Mavericks one, and
 * `single<T> { Impl(get()) }` binds a type that nothing else makes (an interface, a class without
 * an @Inject constructor). A view model with an @Inject constructor needs no line here.
 *
 * The bottom bar (HomeNavViewModel): the reader's entitlements from the account and the store's
 * validated purchases (EntitlementsFetcher over EntitlementsRepository), the home tab's name and
 * icons from HomeTabLabelProvider (PlayerViewModels.kt), and the core variant's tab set.
 *
 * MainActivity's own view models: MainViewModel with the Alchemer gate (the feature flag read
 * from remote config under its id, else its default; the vendor's consent from the consent
 * platform's stored answers), AccountViewModel, and SettingsViewModel by its @Inject constructor.
 */
internal fun ViewModelGraph.mainViewModels() {
    single<StringResourceProvider> { ResourceFormatter(application) }
    single { StickyFlagResolver(get()) }
    single { DefaultFlagResolver(get()) }
    single { BottomNavbarTabsProvider(get(), get()) }
    single { EntitlementsFetcher(get<EntitlementsRepository>()) }
    single<ObserveUserSubscriptionTypeUseCase> {
        object : ObserveUserSubscriptionTypeUseCase {
            override fun invoke(): Flow<AppVariant> = flowOf(AppVariant.B2C_CORE)
        }
    }
    single { ObserveForYouBadgeUseCase(get(), DataStoreRepository(application)) }
    single<GetDefaultTabUseCase> {
        val tabs = get<BottomNavbarTabsProvider>()
        object : GetDefaultTabUseCase {
            // The bar starts on the first tab of the variant's tab set.
            override fun invoke(variant: AppVariant): String = when (tabs.resolveTabs(variant).tabs.first()) {
                BottomNavbarTab.TODAY -> "navigationHome"
                BottomNavbarTab.WEEKLY -> "navigationWeekly"
                BottomNavbarTab.PODCASTS -> "navigationPodcasts"
                BottomNavbarTab.VIDEO -> "navigationVideoHome"
                BottomNavbarTab.FOR_YOU -> "navigationForYou"
                BottomNavbarTab.GAMES_TAB -> "navigationGamesTab"
            }
        }
    }
    single<ShouldShowWeeklyTabTooltipUseCase> {
        val preferences = get<app.flow.collect.SharedPrefsHelper>()
        // The weekly tab's tooltip shows once: the first answer is yes and is recorded, and the
        // answer holds for the rest of the run (the bar asks again each time it rebuilds its tabs).
        // The key is the one that the debug menu's tooltip reset clears.
        val show = !preferences.getBoolean("has_shown_weekly_tab_tooltip", false)
        if (show) preferences.putBoolean("has_shown_weekly_tab_tooltip", true)
        object : ShouldShowWeeklyTabTooltipUseCase {
            override fun invoke(): Boolean = show
        }
    }
    viewModel { _ ->
        HomeNavViewModel(
            Dispatchers.IO, get(), get(), get(), get(), get(), get(), get(), get(), get(),
        )
    }
    single {
        val config = get<app.remoteconfig3.RemoteConfigService>()
        val consent = get<VendorConsentChecker>()
        AlchemerConfigProvider(
            featureFlags = { flag, defaultValue ->
                // A flag with no remote config key of its id keeps its default.
                val key = RemoteConfigKey.entries.firstOrNull { it.id == flag.id }
                if (key != null) config.getBoolean(key, defaultValue) else defaultValue
            },
            vendorConsent = { vendorId -> consent.isVendorConsented(vendorId) },
        )
    }
    viewModel { _ -> MainViewModel(get()) }
    viewModel { _ -> AccountViewModel() }
}
