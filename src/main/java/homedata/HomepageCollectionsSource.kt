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
import app.logging.Logger3
import app.model.content.CollectionType
import app.player.datasource.TwibContinuation
import app.remoteconfig3.RemoteConfigService
import com.priraro.liskov.core.model.TwibCollection
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import gamedata.GameRepository
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The home collections as the server's home page lists them: the mobile home page's FindHomepage
 * query, with the images' credits, each component as the home collection it stands for (app.home4's
 * toHomeCollection; the components the home doesn't show are left out). Without the server, the
 * last home page that the client's normalized cache keeps answers. The home collection repository
 * (app.home4.HomeCollectionRepository), which kept them in the app database between starts, is not
 * in the build: its fetch-and-store work was lost to the decompiler (left-out.tsv). The games of
 * the collections are kept in the game repository, where a tapped game's screen finds them by id.
 * Ahead of them stands the brief (The World in Brief), which app.player.datasource.TwibContinuation
 * fetches from this source's client, flags and addresses, as it did from the first commit's
 * repository (app.config3.HomeCollectionRepository, whose stored copy is out with it).
 */
class HomepageCollectionsSource(
    val graphQlService: AuthQueryRunner,
    val environmentProvider: EnvironmentProvider,
    val articleDataUtil: ArticleDataUtil,
    private val gameRepository: GameRepository,
    val configService: RemoteConfigService,
    val ioDispatcher: CoroutineDispatcher,
) : HomeCollectionsSource {
    override suspend fun homeCollections(): List<HomeCollection> {
        // As the first commit's repository: the brief is fetched first and leads the home page's
        // collections as the TWIB collection; a failed brief only leaves it out.
        val twib = fetchTwibCollection()?.homeCollection?.let { it.copy(type = CollectionType.TWIB_COLLECTION) }
        val result = graphQlService.executeQuery(
            FindHomepageQuery(CollectionPlatform.MOBILE, Optional.present(true)),
            FetchPolicy.NetworkFirst,
        )
        val components = result.data?.findHomepage?.homepageFragment?.components ?: return emptyList()
        val collections = components.filterNotNull().mapNotNull { component ->
            component.toHomeCollection(null, articleDataUtil, environmentProvider.webBaseUrl)
        }
        gameRepository.cacheGames(collections.flatMap { it.items }.filterIsInstance<CollectionGameItem>().map { it.game })
        // As the first commit's repository's filterHomeCollections: featured Insider events are
        // hidden only when both flags are on, and the hide flag defaults to off.
        val hideInsider = configService.isEnabledOrDefault(RemoteConfigKey.ENG_HIDE_HOME_FEATURED_INSIDER_EVENT_ENABLED, false)
        val isPlayGlobal = configService.isFeatureOn(RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED)
        val shown = if (hideInsider && isPlayGlobal) collections.filter { it.type != CollectionType.FEATURED_INSIDER_EVENT } else collections
        return listOfNotNull(twib) + shown
    }

    /**
     * The brief's collection, built by the first commit's TwibContinuation on the IO dispatcher;
     * null when none came back or the fetch failed (a cancellation still propagates).
     */
    suspend fun fetchTwibCollection(): TwibCollection? = try {
        withContext(ioDispatcher) { TwibContinuation(this@HomepageCollectionsSource).buildTwibCollection() }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }

    /**
     * The brief's article ids, in feed order (the first commit's repository's loadArticleIds):
     * cancellation is rethrown, any other exception is logged, and the list is returned with
     * whatever it holds.
     */
    override suspend fun loadArticleIds(): MutableList<String> {
        val list = mutableListOf<String>()
        try {
            withContext(ioDispatcher) { TwibContinuation(this@HomepageCollectionsSource).collectTwibSlugs(list) }
        } catch (e: CancellationException) {
            throw e
        } catch (error: Exception) {
            Logger3.instance.log("getEspressoArticleIds error $error")
        }
        return list
    }
}
