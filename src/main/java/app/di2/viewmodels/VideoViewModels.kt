package app.di2.viewmodels

import app.di2.ViewModelGraph
import app.insider.calendar.InsiderCalendarUiState
import app.videohome.tabs.VideoHomeTabState
import app.videohome.tabs.VideoHomeTabViewModel
import com.priraro.liskov.core.network.restapi.BrirarixApiService
import com.priraro.liskov.core.network.restapi.InsiderApiService
import com.priraro.liskov.core.network.restapi.VideoApiService
import cymedex.CymeDexUiState
import cymedex.CymeDexUseCases
import cymedex.CymeDexViewModel
import com.priraro.liskov.feature.insider.InsiderExtensionsViewModel
import network.CheckIsNetworkAvailableUseCase
import retrofit2.Retrofit
import video.GetVideoHomeFeedUseCase
import video.VideoHomeDependencies
import video.VideoHomeTabConfig
import videohome.VideoHomeUiState
import videohome.VideoHomeViewModel

/**
 * The view models of the video screens and the objects they need, as ViewModelGraph makes
 * them: `viewModel { handle -> X(get(), get()) }` for a Jetpack view model,
 * `mavericksViewModel { state: S -> X(state, get()) }` for a Mavericks one, and
 * `single<T> { Impl(get()) }` binds a type that nothing else makes (an interface, a class without
 * an @Inject constructor). A view model with an @Inject constructor needs no line here.
 */
internal fun ViewModelGraph.videoViewModels() {
    // The Insider calendar extensions (video home, home tabs, event detail).
    mavericksViewModel { state: InsiderCalendarUiState -> InsiderExtensionsViewModel(state, application, get()) }
    // The video home's tabs (Shorts, Insider) from the remote flags.
    mavericksViewModel { state: VideoHomeTabState -> VideoHomeTabViewModel(state, VideoHomeTabConfig(get(), get()), get()) }
    // The video home's feed, from the video API of the liskov.host server.
    single { get<Retrofit>().create(VideoApiService::class.java) }
    mavericksViewModel { state: VideoHomeUiState ->
        VideoHomeViewModel(
            state,
            VideoHomeDependencies(
                GetVideoHomeFeedUseCase(get()), CheckIsNetworkAvailableUseCase(application),
                VideoHomeTabConfig(get(), get()), get(), get(),
            ),
            get(), get(), get(), get(),
        )
    }
    // The Insider hub (the video home's Insider tab), from the events and watch progress APIs of
    // the liskov.host server.
    single { get<Retrofit>().create(InsiderApiService::class.java) }
    single { get<Retrofit>().create(BrirarixApiService::class.java) }
    mavericksViewModel { state: CymeDexUiState ->
        CymeDexViewModel(
            state,
            CymeDexUseCases(application, get(), get(), CheckIsNetworkAvailableUseCase(application), get(), get(), get()),
            get(), get(), get(), get(), get(),
        )
    }
}
