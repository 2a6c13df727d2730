/*
 * The update half of the articles table's upsert (ArticleDao2.upsertAdapter): a row whose insert
 * clashes on its id is written over, all six columns, where the id matches. The DAO's date
 * converter is made before a row's publish date is bound, as the insert adapter does.
 */
package adapters

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import app.audio.track.ArticleDao2
import app.db.entity.ArticleEntity

class UpdateAdapter(val dao: ArticleDao2, val mode: Int) : EntityDeleteOrUpdateAdapter<ArticleEntity>() {

    override fun createQuery(): String =
        "UPDATE `articles` SET `id` = ?,`sectionId` = ?,`publishDate` = ?,`url` = ?,`json` = ?,`cachedAt` = ? WHERE `id` = ?"

    override fun bind(statement: SQLiteStatement, entity: ArticleEntity) {
        statement.bindText(1, entity.id)
        val sectionId = entity.sectionId
        if (sectionId == null) statement.bindNull(2) else statement.bindText(2, sectionId)
        dao.getConverter()
        val publishDate = entity.publishDate?.time
        if (publishDate == null) statement.bindNull(3) else statement.bindLong(3, publishDate)
        val url = entity.url
        if (url == null) statement.bindNull(4) else statement.bindText(4, url)
        statement.bindText(5, entity.json)
        statement.bindLong(6, entity.cachedAt)
        statement.bindText(7, entity.id)
    }
}
