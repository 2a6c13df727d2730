/*
 * The games the app knows, by id: what a game screen opened with a game's id shows. The games
 * stand in the app database's games table (its DAO app.content3.DownloadDao, as the first commit's
 * app.game.GameRepository reads them); whoever maps a collection's games (the home, a topic)
 * caches them here, as the sync caches them there.
 */
package gamedata

import app.content.cache.GameEntity
import app.content3.DownloadDao
import app.home.collection.GameType
import com.priraro.liskov.core.model.Image
import com.priraro.liskov.core.model.ImageType
import com.priraro.liskov.core.model.home.Game

class GameRepository(private val gameDao: DownloadDao) {

    /** The game of [id], null when no collection gave it. */
    suspend fun findById(id: String): Game? = gameDao.getGameById(id)?.toGame()

    /** The game whose page is [url], null when no collection gave it. */
    suspend fun getGame(url: String): Game? = gameDao.getGameByUrl(url)?.toGame()

    /** Keeps [games] by their ids; a game given again replaces the one kept. */
    suspend fun cacheGames(games: List<Game>) {
        gameDao.insertGames(games.map { it.toEntity() })
    }

    // The table keeps the teaser image's id and URL (a promo image); a stored provider that names
    // no GameType reads as none. The game's type has no column.
    private fun GameEntity.toGame(): Game = Game(
        id = id,
        provider = provider?.let { name -> GameType.entries.firstOrNull { it.name == name } },
        url = url,
        embedUrl = embedUrl,
        embedLevelUrl = embedLevelUrl,
        dateFirstPublished = dateFirstPublished,
        headline = headline,
        teaserImage = teaserImageUrl?.let { Image(id = teaserImageId ?: "", url = it, type = ImageType.Promo, width = null, height = null, credit = null, caption = null) },
        rubric = rubric,
        flyTitle = flyTitle,
    )

    private fun Game.toEntity(): GameEntity = GameEntity(
        id = id,
        provider = provider?.name,
        url = url,
        embedUrl = embedUrl,
        dateFirstPublished = dateFirstPublished,
        headline = headline,
        teaserImageId = teaserImage?.id,
        teaserImageUrl = teaserImage?.url,
        rubric = rubric,
        flyTitle = flyTitle,
        embedLevelUrl = embedLevelUrl,
    )
}
