package app.di2.viewmodels

import app.access.ContentAccessResolver
import app.deeplink.DeeplinkResolver
import app.di2.ViewModelGraph
import app.explore.navigation.ExploreState
import app.explore.navigation.ExploreViewModel
import app.explore.usecases.CentralSearchSource
import app.explore.usecases.ExploreUseCases
import com.priraro.liskov.core.network.restapi.CentralSearchApiService
import retrofit2.Retrofit
import app.explore.usecases.MastheadMenuSource
import app.prefetch2.ContentEventTracker
import app.sync.model.SurfaceProgressSyncUseCase

/**
 * The menu tab's view model (a Mavericks one) and its use cases: the menu from the masthead query
 * of the app's GraphQL client, the central search service's results, the saved articles of the device's store. No reader
 * is subscribed (the billing stand-in answers unpaid), and the progress sync of the results'
 * listening is the server's, out of the build.
 */
internal fun ViewModelGraph.exploreViewModels() {
    single {
        val menuSource = MastheadMenuSource(get())
        val searchSource = CentralSearchSource(get<Retrofit>().create(CentralSearchApiService::class.java))
        ExploreUseCases(
            bookmarks = get(),
            loadMenu = { type -> menuSource.load(type) },
            searchPage = { text, page -> searchSource.search(text, page) },
            contentAccessResolver = ContentAccessResolver { false },
            deeplinkResolver = DeeplinkResolver(),
            contentEventTracker = ContentEventTracker(get()),
            searchDataSource = SurfaceProgressSyncUseCase { },
        )
    }
    mavericksViewModel<ExploreViewModel, ExploreState> { state -> ExploreViewModel(state, get(), get(), get(), get()) }
}
