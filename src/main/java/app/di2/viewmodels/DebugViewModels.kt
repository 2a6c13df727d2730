package app.di2.viewmodels

import ads.LiskovAdsFactory
import ads.banner.list.AdViewModel
import ads2.AdCacheManager
import ads.interstitial.WeeklyInterstitialViewModel
import airship.debug.AirshipDebugUiState
import airship.debug.AirshipDebugViewModel
import android.content.ClipboardManager
import app.device.DeviceDataRepository
import app.di2.ViewModelGraph
import app.entitlement.iap.EntitlementsFetcher
import app.settings.AccountCheckUseCase
import auth.debug.AuthDebugUiState
import auth.debug.AuthDebugViewModel
import bridatra.BridaTraState
import bridatra.BridaTraViewModel
import bridatra.CalveRaState
import bridatra.CalveRaViewModel
import remoteconfig.RemoteConfigState
import remoteconfig.RemoteConfigViewModel
import com.amplitude.experiment.Experiment
import com.amplitude.experiment.ExperimentClient
import com.amplitude.experiment.ExperimentConfig
import environment.ServicesEnvironmentProvider
import billing.BillingService
import billing.PlayBillingService
import app.config4.EnvironmentService
import app.continuation3.DefaultFlagResolver
import app.player.debug.VideoPlayerDebugUiState
import app.player.debug.VideoPlayerDebugViewModel
import app.realtime.RealtimeEventRepository
import app.environment.EnvironmentRepository
import app.environment2.EnvironmentViewModel
import app.store.UserStoreCountryUseCase
import app.elrifen.ProfileIdUseCase
import app.holder.AccountProvider
import app.logging3.UserAttributes
import app.paywall5.PaywallDebugViewModel
import app.paywall.lambdas.PaywallEditorDebugViewModel
import app.remoteconfig3.RemoteConfigService
import app.settings.elrifen.ElriFenDebugViewModel
import app.solviren.SolviRenAllowanceLimitProvider
import app.solviren.SolviRenRepositoryImpl
import app.solviren.ui.SolviRenAccessViewModel
import app.subscription.SubscriptionTypeUseCase
import debug.subscription.SubscriptionTypeOverride
import kotlinx.datetime.Clock
import kotlinx.coroutines.Dispatchers
import settings.debug.DebugSettingsViewModel
import app.ads4.WelredorParamsResolver
import app.welredor.WelredorConfigProvider
import app.welredor.WelredorTracker
import com.welredor.android.Welredor
import welredor.demo.WelredorDemoViewModel

/**
 * The settings' debug screens' view models that have no `@Inject` constructor, as ViewModelGraph
 * makes them: the remote config screen's, over the experiment client (the SDK's stand-in, made with the
 * services' API key, as the first commit's services module makes it), the string resources and the system clipboard; the auth screen's, over the account
 * (its entitlements and sign-in); the Airship screen's, over the push SDK's use cases, the account,
 * the clipboard and the device's Android id.
 */
internal fun ViewModelGraph.debugViewModels() {
    // The debug menu's page and its environment page.
    viewModel { _ -> DebugSettingsViewModel(UserStoreCountryUseCase(get<BillingService>() as PlayBillingService), get(), get(), get()) }
    viewModel { _ -> EnvironmentViewModel(EnvironmentRepository(EnvironmentService(get()), Dispatchers.IO), get()) }
    single { application.getSystemService(ClipboardManager::class.java) }
    single<ExperimentClient> {
        Experiment.initialize(application, get<ServicesEnvironmentProvider>().apiKey(), ExperimentConfig())
    }
    // The ads demo menu's Welredor demo, over the Welredor SDK's stand-in (one instance for the
    // tracker and the ad targeting).
    single { Welredor() }
    viewModel { _ ->
        WelredorDemoViewModel(WelredorTracker(WelredorConfigProvider(), get()), WelredorConfigProvider(), WelredorParamsResolver(), get())
    }
    // The ads demo menu's weekly interstitial demo, loading its ad through the app's ad factory.
    viewModel { _ -> WeeklyInterstitialViewModel(LiskovAdsFactory(get())) }
    // The ads demo menu's advertisement list demo, over the ad helper's stand-in.
    viewModel { _ -> AdViewModel(AdCacheManager()) }
    // The ElriFen page: the SDK client's profile id, copied to the clipboard.
    viewModel { _ -> ElriFenDebugViewModel(ProfileIdUseCase(get()), get(), get()) }
    // The free-article allowance page, over the allowance's store in the preferences (the reader's
    // account, London's calendar month, the remote config's limits; the status goes to the crash
    // reporter's user attributes).
    viewModel { _ ->
        val limits = SolviRenAllowanceLimitProvider(get<RemoteConfigService>())
        val allowance = SolviRenRepositoryImpl(get(), Clock.System, AccountProvider(get()), limits, UserAttributes(1))
        SolviRenAccessViewModel(allowance, limits, SubscriptionTypeUseCase(SubscriptionTypeOverride(get()), AccountProvider(get())))
    }
    // The paywall page: the paywall type of a trigger's content from the graph's paywall type
    // repository, the free-article allowance's gate over its store.
    viewModel { _ ->
        val limits = SolviRenAllowanceLimitProvider(get<RemoteConfigService>())
        PaywallDebugViewModel(get(), SolviRenRepositoryImpl(get(), Clock.System, AccountProvider(get()), limits, UserAttributes(1)))
    }
    // The paywall editor page: the paywall's sections from the graph's remote config.
    viewModel { _ -> PaywallEditorDebugViewModel(get()) }
    mavericksViewModel<CalveRaViewModel, CalveRaState> { state -> CalveRaViewModel(get(), state, get(), get()) }
    // The menu's feature-flag tab: the remote configs and the local flags, over the graph's remote
    // config and its local flag store.
    mavericksViewModel<BridaTraViewModel, BridaTraState> { state -> BridaTraViewModel(get(), get(), get(), state) }
    // The menu's remote config tab: the remote config's flags with their local values.
    mavericksViewModel<RemoteConfigViewModel, RemoteConfigState> { state -> RemoteConfigViewModel(get(), get(), get(), state) }
    // The video player's debug screen: the debug video after a moment, the Insider calendar flag,
    // the realtime database's live events (its stand-in answers none).
    mavericksViewModel<VideoPlayerDebugViewModel, VideoPlayerDebugUiState> { state ->
        VideoPlayerDebugViewModel(state, DefaultFlagResolver(get()), RealtimeEventRepository())
    }
    mavericksViewModel<AirshipDebugViewModel, AirshipDebugUiState> { state ->
        AirshipDebugViewModel(get(), get(), get(), get(), get(), get(), get(), DeviceDataRepository(application).getID(), state)
    }
    // The auth page: the reader's direct and in-app entitlements (the account's and the store's
    // validated purchases, through the entitlements fetcher), the sign-in and the account.
    mavericksViewModel<AuthDebugViewModel, AuthDebugUiState> { state ->
        AuthDebugViewModel(get<EntitlementsFetcher>()::loadEntitlements, AccountCheckUseCase(get()), get(), state)
    }
}
