package app.di2.viewmodels

import app.coroutine9.AuthQueryRunner
import app.di2.ViewModelGraph
import app.navigation4.PodcastsHomeViewModel
import app.navigation4.PodcastsTabViewModel
import app.articles.ArticleStubCache
import app.impressions.ImpressionTracker
import app.navigation4.PodcastShowViewModel
import app.paging.PagingErrorReporter
import app.podcast2.PodcastArticleRelationUseCase
import app.podcast2.PodcastShowUseCases
import app.podcast3.Loader
import app.podcast3.PodcastEpisodesPaging
import app.podcast3.RemotePodcastShowLoader
import app.podcast3.ShowEpisodeRepository
import app.podcast3.ShowSponsorRepository
import app.welredor.PageViewIdProvider
import app.welredor.WelredorConfigProvider
import app.welredor.WelredorReadiness
import app.welredor.WelredorTracker
import kotlinx.coroutines.Dispatchers
import app.podcast3.RemotePodcastShowsLoader
import app.usecases.PodcastDownloadRepository
import app.prefs.DownloadSettingsRepository
import unifiedmodel.UnifiedPodcastsViewModel
import app.sponsorship.InsiderSponsorshipAdViewModel
import nativeads.NativeAdControllerProvider
import sponsorshipads.SponsorshipAdProvider

/**
 * The view models of the podcasts screens and the objects they need, as ViewModelGraph makes
 * them: `viewModel { handle -> X(get(), get()) }` for a Jetpack view model,
 * `mavericksViewModel { state: S -> X(state, get()) }` for a Mavericks one, and
 * `single<T> { Impl(get()) }` binds a type that nothing else makes (an interface, a class without
 * an @Inject constructor). A view model with an @Inject constructor needs no line here.
 */
internal fun ViewModelGraph.podcastsViewModels() {
    // The podcasts tab's layout (legacy home or unified feed) from the remote flags.
    viewModel { _ -> PodcastsTabViewModel(get()) }
    // The podcast catalog's shows, from the FetchAllPodcastShows query on the app's GraphQL client.
    single<Loader> { RemotePodcastShowsLoader(get<AuthQueryRunner>()) }
    // One store of the episode downloads that the podcasts screens ask for.
    single { PodcastDownloadRepository(get()) }
    // The stored download settings (the download network preference that the downloads follow).
    single { DownloadSettingsRepository(Dispatchers.IO, get()) }
    // The legacy podcasts home: the catalog by category, the featured podcast, downloads.
    viewModel { _ -> PodcastsHomeViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // A show's page: the show and its episode pages from the FindPodcastShowEpisodes query, its
    // sponsor, the stubs of its episodes' articles (kept for the article screen), its downloads.
    single { RemotePodcastShowLoader(get<AuthQueryRunner>()) }
    single { ArticleStubCache() }
    viewModel { handle ->
        val welredorConfig = WelredorConfigProvider()
        PodcastShowViewModel(
            Dispatchers.Main,
            handle,
            PodcastShowUseCases(
                ImpressionTracker(get()),
                get(),
                ShowSponsorRepository(get<AuthQueryRunner>()),
                get(),
                get(),
                get(),
                PodcastEpisodesPaging(get()),
            ),
            ShowEpisodeRepository(get()),
            PodcastArticleRelationUseCase(),
            get(),
            get(),
            get(),
            PagingErrorReporter(),
            get(),
            get(),
            get(),
            PageViewIdProvider(),
            welredorConfig,
            WelredorTracker(welredorConfig),
            WelredorReadiness(welredorConfig),
        )
    }
    // The unified podcasts tab, shared with the activity.
    viewModel { _ -> UnifiedPodcastsViewModel(get()) }
    // A sponsor slot's (sponsorship/compose/SponsorshipAdSlot.kt): the page's CMS sponsor, or an ad
    // server's sponsorship ad where eligible (ads are not rebuilt: the provider is a stand-in).
    viewModel { _ -> InsiderSponsorshipAdViewModel(SponsorshipAdProvider(get()), NativeAdControllerProvider()) }
}
