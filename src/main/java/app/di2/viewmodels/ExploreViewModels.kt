package app.di2.viewmodels

import app.access.ContentAccessResolver
import app.di2.ViewModelGraph
import app.holder.AccountProvider
import feed.FeedPlatform
import app.explore.navigation.ExploreState
import app.explore.navigation.ExploreViewModel
import app.explore.usecases.CentralSearchSource
import app.explore.usecases.ExploreUseCases
import com.priraro.liskov.core.network.restapi.CentralSearchApiService
import retrofit2.Retrofit
import app.explore.usecases.MastheadMenuSource
import app.prefetch2.ContentEventTracker
import app.sync.model.SurfaceProgressSyncUseCase
import app.content3.SyncStatusDao
import app.coroutine.jobs2.MenuRepository
import app.network10.DeviceNetworkState
import com.priraro.liskov.core.database.AppDatabase
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.Dispatchers
import menu.model.MenuGroups

/**
 * The menu tab's view model (a Mavericks one) and its use cases: the menu from the masthead query
 * of the app's GraphQL client, kept in the app database by the menu repository, the central search service's results, the saved articles of the device's store. A reader
 * whose account's entitlements hold the digital one may open the results, and the progress sync of the results'
 * listening is the server's, out of the build.
 */
internal fun ViewModelGraph.exploreViewModels() {
    single {
        MenuRepository(
            DeviceNetworkState(get()), get(), SyncStatusDao(get<AppDatabase>()), MastheadMenuSource(get()),
            Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(MenuGroups::class.java),
            get<AppDatabase>(), get(), Dispatchers.IO,
        )
    }
    mavericksViewModel<ExploreViewModel, ExploreState> { state -> ExploreViewModel(state, get(), get(), exploreUseCases(), get()) }
}

/** Each menu view model's use cases: the menu from the menu repository (the app database while fresh, else the server). */
private fun ViewModelGraph.exploreUseCases(): ExploreUseCases {
    val menuRepository = get<MenuRepository>()
    val searchSource = CentralSearchSource(get<Retrofit>().create(CentralSearchApiService::class.java))
    return ExploreUseCases(
        bookmarks = get(),
        loadMenu = { type -> menuRepository.getCachedOrRemoteMenu(type) },
        searchPage = { text, page -> searchSource.search(text, page) },
        contentAccessResolver = ContentAccessResolver { AccountProvider(get()).isFeatureUnLocked(FeedPlatform.B2C_CORE) },
        deeplinkResolver = get(),
        contentEventTracker = ContentEventTracker(get()),
        // The search results' progress sync stands only in app.brirarix.sync.SyncBrirarixProgressUseCase (out: its sync repository and search session stand nowhere).
        searchDataSource = SurfaceProgressSyncUseCase { },
        resolveAudioPaywallTypeUseCase = get(),
    )
}
