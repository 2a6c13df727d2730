/*
 * Looks up games by URL through an authenticated GraphQL query and stores every game it finds in a
 * local DAO. Reads by id come back from that store through toGame. cacheGames and toGame form a
 * round trip: the type is saved as the enum name and parsed back with valueOf, and only the image
 * id and URL are kept. As a result, a reloaded image is always rebuilt with ImageType.Promo.
 */
package app.game

import app.carousel.GameType
import app.config4.EnvironmentProvider
import app.content3.DownloadDao
import app.coroutine9.AuthQueryRunner
import app.db.entity.GameEntity
import app.fetch.FetchPolicy
import app.graphql.FindGameByUrlQuery
import app.logging4.SubscriberRegistry
import app.mapper.fragmentToGame
import com.priraro.liskov.core.model.Image
import com.priraro.liskov.core.model.ImageType
import com.priraro.liskov.core.model.home.Game
import kotlin.coroutines.cancellation.CancellationException

class GameRepository(
    private val gameDao: DownloadDao,
    private val graphQlService: AuthQueryRunner,
    private val environmentProvider: EnvironmentProvider
) {

    // An unknown stored type is logged and mapped to a game without a type.
    private fun GameEntity.toGame(): Game = Game(
        id = id,
        type = type?.let { name ->
            try {
                // valueOf throws when the stored name matches no current GameType constant, for
                // example a name saved earlier that no longer exists.
                GameType.valueOf(name)
            } catch (e: IllegalArgumentException) {
                SubscriberRegistry.logException(e)
                // The failure is logged and the game is still returned, just with a null type, so
                // one bad row doesn't fail the whole read.
                null
            }
        },
        url = url,
        gameUrl = gameUrl,
        subtitle = subtitle,
        date = date,
        title = title,
        image = imageUrl?.let { url -> Image(imageId ?: "", null, url, null, ImageType.Promo, null, null, null, null) },
        description = description,
        category = category,
    )

    suspend fun fetchByUrl(url: String): Game? {
        return try {
            // NetworkOnly makes each call go to the network, so the local store is never consulted
            // here.
            val response = graphQlService.executeQuery(
                FindGameByUrlQuery(url),
                FetchPolicy.NetworkOnly
            )
            // A null at any step of this chain gives a null game, which is neither cached nor
            // reported as an error.
            val game = response.data?.findGameByUrl?.gameItemFragment?.let { frag ->
                fragmentToGame(environmentProvider.currentEnvironment(), frag)
            }
            if (game != null) cacheGames(listOf(game))
            game
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the general catch, which would otherwise swallow it
            // and stop the coroutine from cancelling.
            throw e
        } catch (e: Exception) {
            SubscriberRegistry.logError(e, "fetchByUrl failed for url: $url")
            // Any other failure returns null, the same as "not found", so callers cannot tell the
            // two apart.
            null
        }
    }

    suspend fun findById(id: String): Game? =
        gameDao.getGameById(id)?.toGame()

    suspend fun findByIds(ids: List<String>): List<Game> =
        gameDao.getGamesByIds(ids).map { it.toGame() }

    /**
     * The type is stored by enum name so that toGame can parse it back with valueOf.
     */
    suspend fun cacheGames(games: List<Game>) {
        gameDao.insertGames(
            games.map { game ->
                GameEntity(
                    id = game.id,
                    type = game.type?.name,
                    url = game.url,
                    gameUrl = game.gameUrl,
                    date = game.date,
                    title = game.title,
                    imageId = game.image?.id,
                    imageUrl = game.image?.url,
                    description = game.description,
                    category = game.category,
                    subtitle = game.subtitle,
                )
            }
        )
    }
}
