/*
 * Holds the Room database that this data-access object queries, and writes the articles table.
 */
package app.audio.track

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import app.db.entity.ArticleEntity

class ArticleDao(__db: RoomDatabase) {
    val db: RoomDatabase = __db

    /** Writes [articles], each in place of a stored article of its id. */
    fun insertOrReplaceArticles(articles: List<ArticleEntity>) {
        val database = db.openHelper.writableDatabase
        for (article in articles) {
            val values = ContentValues().apply {
                put("id", article.id)
                put("sectionId", article.sectionId)
                put("publishDate", article.publishDate?.time)
                put("url", article.url)
                put("json", article.json)
                put("cachedAt", article.cachedAt)
            }
            database.insert("articles", SQLiteDatabase.CONFLICT_REPLACE, values)
        }
    }
}
