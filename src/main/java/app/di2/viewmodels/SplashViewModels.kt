package app.di2.viewmodels

import app.deeplinkfilter.RecentDeepLinkFilter
import app.deeplinkhold.DeepLinkHoldPolicy
import app.deeplinkslot.MainScreenDeepLinkSlot
import app.di2.ViewModelGraph
import app.main.AppStartupRecorders
import app.main.MainActivityViewModel
import app.navigation.state.ScreenManager
import app.navigation.state.TabsScreenManager
import app.navigation.state.TabsScreenTracker
import app.splash.SplashViewModel
import app.usecase.FetchUserUpdateUseCase
import app.usecases.PendingDeepLinkStore
import app.version.ui.VersionUpdateViewModel

/**
 * The view models of the splash screens and the objects they need, as ViewModelGraph makes
 * them: `viewModel { handle -> X(get(), get()) }` for a Jetpack view model,
 * `mavericksViewModel { state: S -> X(state, get()) }` for a Mavericks one, and
 * `single<T> { Impl(get()) }` binds a type that nothing else makes (an interface, a class without
 * an @Inject constructor). A view model with an @Inject constructor needs no line here.
 */
internal fun ViewModelGraph.splashViewModels() {
    single { TabsScreenManager() }
    single<ScreenManager> { TabsScreenTracker(get()) }
    viewModel { SplashViewModel(get(), get()) }
    viewModel { VersionUpdateViewModel(FetchUserUpdateUseCase(get())) }
    // The activity's view model; its collaborators are bound in AppComponentFactory. The deep
    // link stores are its own (the pending one in its saved state).
    viewModel { handle ->
        MainActivityViewModel(
            handle, get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            AppStartupRecorders(), get(), DeepLinkHoldPolicy(exemptAuthorities = emptySet()),
            PendingDeepLinkStore(handle), RecentDeepLinkFilter(), MainScreenDeepLinkSlot(),
        )
    }
}
