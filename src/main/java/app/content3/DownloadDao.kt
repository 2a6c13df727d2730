package app.content3

import androidx.room.util.performSuspending
import app.content.cache.GameEntity
import app.continuation.EntityInsertAdapter
import androidx.room.RoomDatabase as AppDatabase2

class DownloadDao(val database: AppDatabase2) {

    /**
     * Created once with the DAO and shared by all its callers.
     */
    val adapter = EntityInsertAdapter(24)

    /** The stored game of [id], or null (the games read of ui.compose.card.LocalContentDao's kind 28). */
    suspend fun getGameById(id: String): GameEntity? = getGame("SELECT * FROM games WHERE id = ?", id)

    /** The stored game whose page is [url], or null (a game link resolves to the game by it). */
    suspend fun getGameByUrl(url: String): GameEntity? = getGame("SELECT * FROM games WHERE url = ?", url)

    private suspend fun getGame(sql: String, key: String): GameEntity? = performSuspending(database, true, false) { connection ->
        connection.prepare(sql).use { stmt ->
            stmt.bindText(1, key)
            if (!stmt.step()) return@use null
            val names = (0 until stmt.getColumnCount()).associateBy { stmt.getColumnName(it) }
            fun text(name: String) = names.getValue(name).let { if (stmt.isNull(it)) null else stmt.getText(it) }
            GameEntity(
                id = text("id")!!, provider = text("provider"), url = text("url"), embedUrl = text("embedUrl"),
                dateFirstPublished = text("dateFirstPublished"), headline = text("headline"),
                teaserImageId = text("teaserImageId"), teaserImageUrl = text("teaserImageUrl"), rubric = text("rubric"),
                flyTitle = text("flyTitle"), embedLevelUrl = text("embedLevelUrl"),
            )
        }
    }

    /** Stores [games] through the adapter; a game stored again replaces its row (analytics6.StateBlock's kind 23). */
    suspend fun insertGames(games: List<GameEntity>) {
        performSuspending(database, false, true) { connection -> adapter.insert(connection, games) }
    }
}
