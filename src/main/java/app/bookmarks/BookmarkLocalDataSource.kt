package app.bookmarks

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.common.SymeZaRow
import app.content.article.ArticleType
import app.content.feed.ArticleTeaser
import app.content.feed.ArticleTheme
import app.entitlement.ui.ContentType
import app.entitlement.ui.LeadFormat
import bookmark.BookmarkEntity
import com.priraro.liskov.core.model.Audio
import com.priraro.liskov.core.model.ContentBrand
import com.priraro.liskov.core.model.article.SymeZaData
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import publication.PublicationPeriod

/**
 * The saved articles on this device: the bookmark repository's local store in its plainest form,
 * one SQLite table (`bookmarks`, the columns of BookmarkEntity) of its own, as the first commit's
 * local store over the app database stands nowhere. The app database kept each saved article's
 * teaser in its articles table, which the bookmarks query joined; here the headline, address and
 * audio (an article's narration, as JSON) are kept in the row.
 * Every write bumps [changes], so the observed lists read the table again.
 */
class BookmarkLocalDataSource(context: Context) {
    private val helper = object : SQLiteOpenHelper(context, "bookmarks.db", null, 2) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE bookmarks (article_id TEXT NOT NULL PRIMARY KEY, symeZaData TEXT, " +
                    "lastUpdatedAt INTEGER NOT NULL, syncStatus TEXT NOT NULL, title TEXT NOT NULL DEFAULT '', audio TEXT)"
            )
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = db.execSQL("ALTER TABLE bookmarks ADD COLUMN audio TEXT")
    }
    private val converter = Moshi.Builder().build().adapter(SymeZaData::class.java)
    private val audioConverter = Moshi.Builder().build().adapter(Audio::class.java)
    private val changes = MutableStateFlow(0)

    /**
     * Saves [itemId] (with its [audio], where the saving screen has it), or removes it when it is
     * saved already: null when the article is now saved, else the bookmark that was removed.
     */
    internal suspend fun insertBookmark(symeZaData: SymeZaData?, itemId: String, title: String = "", audio: Audio? = null): BookmarkEntity? =
        withContext(Dispatchers.IO) {
            val db = helper.writableDatabase
            val removed = query("article_id = ?", arrayOf(itemId)).firstOrNull()?.first
            if (removed != null) {
                db.delete("bookmarks", "article_id = ?", arrayOf(itemId))
            } else {
                val values = ContentValues().apply {
                    put("article_id", itemId)
                    put("symeZaData", converter.toJson(symeZaData ?: SymeZaData(itemId)))
                    put("lastUpdatedAt", System.currentTimeMillis())
                    put("syncStatus", "PENDING")
                    put("title", title)
                    put("audio", audio?.let(audioConverter::toJson))
                }
                db.insertWithOnConflict("bookmarks", null, values, SQLiteDatabase.CONFLICT_REPLACE)
            }
            changes.value++
            removed
        }

    suspend fun getBookmarkedIds(): List<String> = withContext(Dispatchers.IO) { query(null, null).map { it.first.articleId } }

    internal suspend fun getBookmarks(): List<BookmarkEntity> = withContext(Dispatchers.IO) { query(null, null).map { it.first } }

    fun isBookmarked(articleId: String): Flow<Boolean> =
        changes.map { query("article_id = ?", arrayOf(articleId)).isNotEmpty() }.flowOn(Dispatchers.IO)

    /** The saved articles as teasers, the newest first. */
    fun observeBookmarkedArticles(): Flow<List<ArticleTeaser>> =
        changes.map { query(null, null).mapIndexed { index, (entity, title, audio) -> entity.toTeaser(title, audio, index) } }
            .flowOn(Dispatchers.IO)

    suspend fun deleteBookmarks(list: List<String>) = withContext(Dispatchers.IO) {
        val db = helper.writableDatabase
        list.forEach { db.delete("bookmarks", "article_id = ?", arrayOf(it)) }
        changes.value++
    }

    /** The saved articles that the bookmark server does not hold yet (those not SYNCED). */
    suspend fun getAllNoLimit(): List<BookmarkEntity> =
        withContext(Dispatchers.IO) { query("syncStatus != ?", arrayOf("SYNCED")).map { it.first } }

    /** Sets the sync status of [articleId]'s bookmark (SYNCED once the server holds it). */
    suspend fun updateSyncFlags(articleId: String, syncStatus: String) = withContext(Dispatchers.IO) {
        helper.writableDatabase.update("bookmarks", ContentValues().apply { put("syncStatus", syncStatus) }, "article_id = ?", arrayOf(articleId))
        changes.value++
    }

    /** The dispatcher that the feed's bookmark sync reads this store on. */
    val ioDispatcher = Dispatchers.IO

    /** The ids of the saved articles (bookmarks waiting for deletion are not saved). */
    fun getBookmarkedArticleIds(): List<String> = query(null, null).map { it.first.articleId }

    /** The ids of every bookmark row, those waiting for deletion included. */
    fun getExistingArticleIds(): List<String> =
        helper.readableDatabase.query("bookmarks", arrayOf("article_id"), null, null, null, null, null)
            .use { cursor -> buildList { while (cursor.moveToNext()) add(cursor.getString(0)) } }

    /** The feed's bookmark sync: writes [toAdd] as rows in their load state and drops the rows of [toRemove]. */
    suspend fun updateBookmarks(toAdd: List<SymeZaRow>, toRemove: List<String>) = withContext(Dispatchers.IO) {
        val db = helper.writableDatabase
        toAdd.forEach { row ->
            val values = ContentValues().apply {
                put("article_id", row.articleId)
                put("symeZaData", converter.toJson(row.data))
                put("lastUpdatedAt", row.createdDate)
                put("syncStatus", row.loadState)
            }
            db.insertWithOnConflict("bookmarks", null, values, SQLiteDatabase.CONFLICT_REPLACE)
        }
        toRemove.forEach { db.delete("bookmarks", "article_id = ?", arrayOf(it)) }
        changes.value++
    }

    // Bookmarks waiting for deletion are left out, as the app database's bookmarks query does.
    private fun query(selection: String?, args: Array<String>?): List<Triple<BookmarkEntity, String, Audio?>> {
        val where = "syncStatus != 'PENDING_DELETE'" + (selection?.let { " AND $it" } ?: "")
        helper.readableDatabase.query("bookmarks", null, where, args, null, null, "lastUpdatedAt DESC, article_id ASC")
            .use { cursor ->
                val list = ArrayList<Triple<BookmarkEntity, String, Audio?>>()
                while (cursor.moveToNext()) {
                    val json = cursor.getString(cursor.getColumnIndexOrThrow("symeZaData"))
                    val entity = BookmarkEntity(
                        cursor.getString(cursor.getColumnIndexOrThrow("article_id")),
                        json?.let { converter.fromJson(it) },
                        cursor.getLong(cursor.getColumnIndexOrThrow("lastUpdatedAt")),
                        cursor.getString(cursor.getColumnIndexOrThrow("syncStatus")),
                    )
                    val audio = cursor.getString(cursor.getColumnIndexOrThrow("audio"))?.let(audioConverter::fromJson)
                    list.add(Triple(entity, cursor.getString(cursor.getColumnIndexOrThrow("title")), audio))
                }
                return list
            }
    }

    private fun BookmarkEntity.toTeaser(title: String, audio: Audio?, position: Int) = ArticleTeaser(
        id = articleId,
        tegId = articleId.removePrefix("/content/"),
        url = symeZaData?.articleUrl?.ifEmpty { null },
        title = title,
        flyTitle = "",
        subFlyTitle = "",
        sectionTitle = "",
        rubric = "",
        theme = ArticleTheme.STANDARD,
        brand = ContentBrand.UNKNOWN,
        tags = emptyList(),
        leadFormat = LeadFormat.DEFAULT,
        type = ArticleType.ARTICLE,
        contentType = ContentType.ARTICLE,
        imageUrl = null,
        imageRatio = null,
        audio = audio,
        dateFirstPublished = "",
        dateRevised = "",
        datePublished = "",
        datePublishedFormatted = "",
        publicationPeriod = PublicationPeriod(),
        readingTime = 0,
        playbackDuration = "",
        collectionInfo = null,
        editionInfo = null,
        position = position,
    )
}
