package app.di2.viewmodels

import ads.LiskovAdsFactory
import app.di2.ViewModelGraph
import article.ArticleTeaser
import com.priraro.liskov.core.model.HomeCollection
import com.priraro.liskov.feature.home.HomeViewModel
import homedata.HomeCollectionsSource
import homedata.HomeRecommendationsSource
import homedata.HomeUseCases
import mapper.ArticleTeaserToFeatureMapper
import permutivetracking.WelredorTracker
import welredor.WelredorConfigProvider

/**
 * The view models of the home screens and the objects they need, as ViewModelGraph makes
 * them: `viewModel { handle -> X(get(), get()) }` for a Jetpack view model,
 * `mavericksViewModel { state: S -> X(state, get()) }` for a Mavericks one, and
 * `single<T> { Impl(get()) }` binds a type that nothing else makes (an interface, a class without
 * an @Inject constructor). A view model with an @Inject constructor needs no line here.
 */
internal fun ViewModelGraph.homeViewModels() {
    single<HomeCollectionsSource> { HomeCollectionsNotBuilt }
    single<HomeRecommendationsSource> { HomeRecommendationsNotBuilt }
    single { HomeUseCases(get(), get(), get()) }
    single { WelredorTracker() }
    viewModel {
        HomeViewModel(
            get(), get(), LiskovAdsFactory(), get(), get(), get(), get(), get(),
            ArticleTeaserToFeatureMapper(), WelredorConfigProvider(get()), get(),
        )
    }
}

/**
 * A binding without the real source: every fetch fails with that reason and the home shows its
 * error state. The source that loads the home from the server, homedata.HomepageCollectionsSource
 * (the FindHomepage query through the graph's app.coroutine9.AuthQueryRunner, each component
 * mapped by app.home4's toHomeCollection), waits on app.graphql.FindHomepageQuery, which is not in
 * the build yet; bind it here once it is. The home collection repository (app.home4
 * HomeCollectionRepository), which also keeps the collections in the app database, waits on that
 * database (com.priraro.liskov.core.database.AppDatabase_Impl and its DAOs) and on the members its
 * home4 copy calls but lost: CollectionLoader, TwibCollectionLoader, CollectionGrouper,
 * CollectionSaver, allCollectionsFilter.
 */
private object HomeCollectionsNotBuilt : HomeCollectionsSource {
    override suspend fun homeCollections(): List<HomeCollection> =
        throw IllegalStateException("the home collection repository is not in the build")
}

/** A binding without the real source, as above: no recommendation service is in the build. */
private object HomeRecommendationsNotBuilt : HomeRecommendationsSource {
    override suspend fun recommendations(articleIds: List<String>, hasEntitlement: Boolean): Map<String, List<ArticleTeaser>> =
        throw IllegalStateException("no recommendation service is in the build")
}
