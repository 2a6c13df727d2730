package homedata

import app.articles2.ArticleDataUtil
import app.config4.EnvironmentProvider
import app.coroutine9.AuthQueryRunner
import app.graphql.FindHomepageQuery
import app.home4.toHomeCollection
import app.schema.CollectionPlatform
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.priraro.liskov.core.model.HomeCollection
import app.home.collection.CollectionGameItem
import gamedata.GameRepository

/**
 * The home collections as the server's home page lists them: the mobile home page's FindHomepage
 * query, always from the network and with the images' credits, each component as the home
 * collection it stands for (app.home4's toHomeCollection; the components the home doesn't show are
 * left out). The home collection repository (app.home4.HomeCollectionRepository), which keeps them
 * in the app database between starts, is not in the build while the database isn't. The games of
 * the collections are kept in the game repository, where a tapped game's screen finds them by id.
 */
class HomepageCollectionsSource(
    private val graphQlService: AuthQueryRunner,
    private val environmentProvider: EnvironmentProvider,
    private val articleDataUtil: ArticleDataUtil,
    private val gameRepository: GameRepository,
) : HomeCollectionsSource {
    override suspend fun homeCollections(): List<HomeCollection> {
        val result = graphQlService.executeQuery(
            FindHomepageQuery(CollectionPlatform.MOBILE, Optional.present(true)),
            FetchPolicy.NetworkOnly,
        )
        val components = result.data?.findHomepage?.homepageFragment?.components ?: return emptyList()
        val collections = components.filterNotNull().mapNotNull { component ->
            component.toHomeCollection(null, articleDataUtil, environmentProvider.webBaseUrl)
        }
        gameRepository.cacheGames(collections.flatMap { it.items }.filterIsInstance<CollectionGameItem>().map { it.game })
        return collections
    }
}
