/*
 * The games the app knows, by id: what a game screen opened with a game's id shows. The games
 * stand in memory for the app's games table (the app database is not in the build yet); whoever
 * maps a collection's games (the home, a topic) caches them here, as the sync caches them there.
 */
package gamedata

import com.priraro.liskov.core.model.home.Game
import java.util.concurrent.ConcurrentHashMap

class GameRepository {

    private val games = ConcurrentHashMap<String, Game>()

    /** The game of [id], null when no collection gave it. */
    suspend fun findById(id: String): Game? = games[id]

    /** Keeps [games] by their ids; a game given again replaces the one kept. */
    suspend fun cacheGames(games: List<Game>) {
        games.forEach { this.games[it.id] = it }
    }
}
