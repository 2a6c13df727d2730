/*
 * The article cache's writing side that the For You feed uses: served articles go into the app
 * database's articles table (a stored article of the same id is updated).
 */
package app.articles

import androidx.room.util.performSuspending
import app.audio.track.ArticleDao2
import app.db.entity.ArticleEntity

class ArticleRepository(private val articleDao: ArticleDao2) {

    suspend fun cacheArticles(articles: List<ArticleEntity>) {
        performSuspending(articleDao.database, false, true) { c -> articleDao.upsertAdapter.upsert(c, articles) }
    }
}
