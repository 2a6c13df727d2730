package app.di2.viewmodels

import ads.LiskovAdsFactory
import adfactory.NexdInterScrollerAdsFactory
import app.home2.HomeInlineAds
import com.priraro.liskov.core.network.restapi.WelsaNixApiService
import limitedads.LimitedAdsConfigProvider
import retrofit2.Retrofit
import welsanix.GetWelsaNixValuesUseCase
import app.articles2.ArticleEligibility
import app.di2.ViewModelGraph
import app.media.tracking.MediaImpressionTracker
import app.playback2.InlineTrackPlaylist
import app.transport.RequestDispatcher
import app.autoplay.VideoUiControllerHolder
import kotlinx.coroutines.Dispatchers
import article.ArticleTeaser
import com.priraro.liskov.feature.home.HomeViewModel
import homedata.GetFeaturedInsiderEventUseCase
import homedata.HomeCollectionsSource
import homedata.HomeRecommendationsSource
import homedata.HomeUseCases
import homedata.HomepageCollectionsSource
import mapper.ArticleTeaserToFeatureMapper
import permutivetracking.WelredorTracker
import welredor.WelredorConfigProvider
import app.feature.access.AmplitudeRemoteConfigService
import app.home.tabs.HomeTabsViewModel
import app.main.AppStartupRecorders
import app.network10.DeviceNetworkState
import com.priraro.liskov.core.database.AppDatabase
import com.priraro.liskov.core.model.home.tabs.HomeTabItem
import com.squareup.moshi.Moshi
import consent.ConsentPrefs
import dao.HomeTabDao
import home.tabs.HomeTabsRepository
import remote.HomeRemoteDataSource
import tabdisplay.HomeTabDisplayResolver
import usecases.HomeTabsUseCases
import usecase.GetVideoAutoplayEnabledUseCase

/**
 * The view models of the home screens and the objects they need, as ViewModelGraph makes
 * them: `viewModel { handle -> X(get(), get()) }` for a Jetpack view model,
 * `mavericksViewModel { state: S -> X(state, get()) }` for a Mavericks one, and
 * `single<T> { Impl(get()) }` binds a type that nothing else makes (an interface, a class without
 * an @Inject constructor). A view model with an @Inject constructor needs no line here.
 */
internal fun ViewModelGraph.homeViewModels() {
    single<HomeCollectionsSource> { HomepageCollectionsSource(get(), get(), ArticleEligibility(), get(), get(), Dispatchers.IO) }
    single<HomeRecommendationsSource> { HomeRecommendationsNotBuilt }
    single {
        HomeUseCases(
            get(), get(), get(), get(), GetFeaturedInsiderEventUseCase(get(), get()),
            // The home's ads: the first commit's inline ad targeting, with the page's audiences from the ads targeting service.
            HomeInlineAds(get(), GetWelsaNixValuesUseCase(get<Retrofit>().create(WelsaNixApiService::class.java)), NexdInterScrollerAdsFactory(get()).adLoader),
            LimitedAdsConfigProvider(get(), get()), get(),
        )
    }
    single { WelredorTracker() }
    single { AppStartupRecorders() }
    // The home's tabs (the home's host, HomeTabFragment): kept in the app database by their
    // repository, fetched by the home tabs query of the app's GraphQL client.
    single {
        HomeTabsRepository(
            DeviceNetworkState(get()), HomeTabDao(get<AppDatabase>()), HomeRemoteDataSource(get()), get(), get<AppDatabase>(),
            get<Moshi>().adapter(HomeTabItem::class.java), get(), Dispatchers.IO,
        )
    }
    viewModel {
        HomeTabsViewModel(
            HomeTabsUseCases(
                get(), get(), get(), get(), HomeTabsUseCases.Analytics(get()), HomeTabsUseCases.Paywall(get()),
                HomeTabsUseCases.Consent(ConsentPrefs(get()), get()), HomeTabsUseCases.UserPrompt(HomeTabsUseCases.PromptStore(get())),
            ),
            get(), get(), get(), HomeTabDisplayResolver(get()), AmplitudeRemoteConfigService(get()),
        )
    }
    viewModel {
        HomeViewModel(
            get(), get(), LiskovAdsFactory(get()), get(), get(), get(), get(), get(),
            ArticleTeaserToFeatureMapper(), WelredorConfigProvider(get()), get(),
            // The inline video slots' players: the pooled players, one playlist per slot, the
            // stored video autoplay setting as the slots' autoplay eligibility, the app's player.
            get<GetVideoAutoplayEnabledUseCase>().let { autoplaySetting ->
                VideoUiControllerHolder(RequestDispatcher(get(), Dispatchers.Main, { InlineTrackPlaylist() }, { autoplaySetting.isVideoAutoplayEnabled() }, get(), { get<MediaImpressionTracker>() }))
            },
            get(),
        )
    }
}

/**
 * A binding without the real source: every fetch fails with that reason; no recommendation service
 * is in the build.
 */
private object HomeRecommendationsNotBuilt : HomeRecommendationsSource {
    override suspend fun recommendations(articleIds: List<String>, hasEntitlement: Boolean): Map<String, List<ArticleTeaser>> =
        throw IllegalStateException("no recommendation service is in the build")
}
