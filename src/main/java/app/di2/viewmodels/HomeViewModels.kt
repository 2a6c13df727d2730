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
 * A binding without the real source: the home collection repository (app.home4 /
 * app.config3 HomeCollectionRepository, on the GraphQL client and the liskov AppDatabase) is not
 * in the build, so every fetch fails with that reason and the home shows its error state. Replace
 * it with the repository once that comes in. In the build for it: the GraphQL runner
 * app.coroutine9.AuthQueryRunner and the schema enums; still out: app.graphql.FindHomepageQuery
 * (read as Apollo's Query, waiting on the homepage components' adapter tree in app/content2 from
 * CollectionAdapter3/Component down, and on editions4.FindHomepageSelections), the mapping of a
 * homepage component to a HomeCollection (toHomeCollection, nowhere), and the repository's cache
 * (its DAOs on the liskov AppDatabase, and the members its home4 copy calls but lost:
 * CollectionLoader, TwibCollectionLoader, CollectionGrouper, CollectionSaver, allCollectionsFilter).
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
