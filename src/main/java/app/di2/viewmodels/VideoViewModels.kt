package app.di2.viewmodels

import app.db.DatabaseChapterDao
import app.db.DatabaseVideoCollectionExpiryDao
import app.db.DatabaseVideoDao
import app.db.DatabaseVideoHomeCollectionDao
import app.coroutines15.GiftingRemoteSource
import app.device.NetworkMonitor
import app.di2.ViewModelGraph
import app.dispatch.GetGiftingDataUseCase
import app.network10.DeviceNetworkState
import app.settings.AccountCheckUseCase
import com.priraro.liskov.core.network.restapi.GiftingApiService
import gifting.StoryGiftingRepository
import gifting.StoryGiftingViewModel
import app.media3.JsonParser
import app.player2.PlayerPool
import app.player2.PositionTracker
import app.playeranalytics.PlayerAnalyticsManager
import app.tracking.AnalyticsTracker
import app.video.SharedPrefsHolder
import app.video.VideoRepository
import app.video.ui.VerticalVideoPlayerUiState
import app.video.ui.VerticalVideoViewModel
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import kotlinx.coroutines.Dispatchers
import video.PlaylistRefreshUseCase
import video.GetVideoByKeyUseCase
import video.VideoByKeyLoader
import video.VideoIdsLoader
import video.VideoRepositoryHolder
import video.VideoRepositoryProvider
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
import com.priraro.liskov.feature.insider.player.VideoPlayerViewModel
import app.player2.VideoPlayerUiState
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
    mavericksViewModel { state: InsiderCalendarUiState -> InsiderExtensionsViewModel(state, application, get(), get(), get(), get()) }
    // The video home's tabs (Shorts, Insider) from the remote flags.
    mavericksViewModel { state: VideoHomeTabState -> VideoHomeTabViewModel(state, VideoHomeTabConfig(get(), get()), get()) }
    // The video home's feed, from the video API of the liskov.host server.
    single { get<Retrofit>().create(VideoApiService::class.java) }
    mavericksViewModel { state: VideoHomeUiState ->
        VideoHomeViewModel(
            state,
            VideoHomeDependencies(
                GetVideoHomeFeedUseCase(get(), get()), CheckIsNetworkAvailableUseCase(application),
                VideoHomeTabConfig(get(), get()), get(), get(),
            ),
            get(), get(), get(), get(),
        )
    }
    // The Insider hub (the video home's Insider tab), from the events and watch progress APIs of
    // the liskov.host server.
    single { get<Retrofit>().create(InsiderApiService::class.java) }
    single { get<Retrofit>().create(BrirarixApiService::class.java) }
    // The vertical video player: its videos from the video API of the liskov.host server (cached in
    // the app database's video tables), played by the pooled players.
    single {
        VideoRepository(
            Dispatchers.IO, get(), get(), get(), DatabaseVideoDao(get()), DatabaseChapterDao(get()),
            DatabaseVideoHomeCollectionDao(get()), DatabaseVideoCollectionExpiryDao(get()), config.ProdEndpoints.INSTANCE, JsonParser(get()),
        )
    }
    single {
        val dataSourceFactory = DefaultHttpDataSource.Factory()
        PlayerPool(application, dataSourceFactory, DefaultMediaSourceFactory(dataSourceFactory))
    }
    single { PlayerAnalyticsManager() }
    mavericksViewModel { state: VerticalVideoPlayerUiState ->
        val speeds = SharedPrefsHolder(get())
        VerticalVideoViewModel(
            state, Dispatchers.IO, Dispatchers.Main, PlaylistRefreshUseCase(get()), get(),
            VideoByKeyLoader(GetVideoByKeyUseCase(get())), VideoIdsLoader(get()), get(),
            PositionTracker(Dispatchers.Main.immediate), AnalyticsTracker(get()), get(), get(), get(),
            VideoRepositoryProvider(speeds), VideoRepositoryHolder(speeds),
        )
    }
    // The Insider event detail (insider.event.EventDetailViewModel, made from its @AssistedInject
    // constructor) reads the reader's video progress through the hub's use cases.
    single { CymeDexUseCases(application, get(), get(), CheckIsNetworkAvailableUseCase(application), get(), get(), get()) }
    mavericksViewModel { state: CymeDexUiState ->
        CymeDexViewModel(
            state,
            CymeDexUseCases(application, get(), get(), CheckIsNetworkAvailableUseCase(application), get(), get(), get()),
            get(), get(), get(), get(), get(),
        )
    }
    // The event detail's video player.
    mavericksViewModel { state: VideoPlayerUiState -> VideoPlayerViewModel(state, application) }
    // The event detail's gift sheet (gifting.StoryGiftingBottomSheet): the reader's story gifts
    // from the gifting service of the liskov.host server (/check, /consume).
    viewModel { _ ->
        val gifts = StoryGiftingRepository(GiftingRemoteSource(get<Retrofit>().create(GiftingApiService::class.java)))
        StoryGiftingViewModel(
            GetGiftingDataUseCase(gifts), gifts, AccountCheckUseCase(get()),
            NetworkMonitor(application, DeviceNetworkState(get())), get(),
        )
    }
}
