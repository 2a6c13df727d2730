/*
 * Reads and writes article download rows and the file rows that point at an article through
 * articleId. Articles can be found by id, edition, state or id list, and their state, edition link
 * and origins are changed one column at a time. Deleting an article row leaves its file rows in
 * place, so deleteFilesByArticleIds or getArticleInvalidFiles deal with those separately.
 */
package com.priraro.lamarr.core.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.priraro.lamarr.core.database.entity.ArticleDownload
import com.priraro.lamarr.core.database.entity.DownloadState
import com.priraro.lamarr.core.database.entity.FileDownload

@Dao
interface ArticleDownloadDao {
    /**
     * With REPLACE, a row with the same id is swapped out whole, so every field, state included,
     * takes the passed value.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(articleDownload: ArticleDownload)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun bulkInsert(articleDownloads: List<ArticleDownload>)

    @Transaction
    @Query("SELECT * FROM article_download WHERE id = :articleId")
    suspend fun get(articleId: String): ArticleDownload?

    @Transaction
    @Query("SELECT * FROM article_download WHERE id in (:articleIds)")
    suspend fun get(articleIds: List<String>): List<ArticleDownload>

    @Query("UPDATE article_download SET state = :status WHERE id = :id")
    suspend fun updateState(id: String, status: DownloadState)

    /**
     * Passing null detaches the article, so getArticlesForEdition no longer returns it.
     */
    @Query("UPDATE article_download SET editionId = :editionId WHERE id = :id")
    suspend fun updateEditionId(id: String, editionId: String?)

    @Transaction
    @Query("SELECT * FROM article_download WHERE editionId = :editionId")
    suspend fun getArticlesForEdition(editionId: String): List<ArticleDownload>

    @Transaction
    @Query("SELECT * FROM article_download WHERE state = :status")
    suspend fun getArticlesByStatus(status: DownloadState): List<ArticleDownload>

    /**
     * The literal 'Failed' must match the name that DownloadStateConverter writes.
     */
    @Transaction
    @Query("SELECT * FROM article_download WHERE state != 'Failed'")
    suspend fun getAllNonFailArticles(): List<ArticleDownload>

    @Transaction
    @Query("SELECT * FROM file_download WHERE articleId = :articleId")
    suspend fun getArticleFiles(articleId: String): List<FileDownload>

    // Article files whose article no longer exists
    @Transaction
    @Query("SELECT * FROM file_download WHERE articleId IS NOT NULL AND articleId NOT IN (SELECT id FROM article_download)")
    suspend fun getArticleInvalidFiles(): List<FileDownload>

    /**
     * Removes only the article row; files whose articleId pointed here then show up in
     * getArticleInvalidFiles.
     */
    @Query("DELETE FROM article_download WHERE id = :articleId")
    suspend fun delete(articleId: String)

    @Query("DELETE FROM article_download")
    suspend fun deleteAll()

    @Transaction
    @Query("SELECT * FROM article_download WHERE editionId in (:editionIds)")
    suspend fun getByEditionIds(editionIds: List<String>): List<ArticleDownload>

    /**
     * The list goes through OriginsConverter and is stored as one comma-joined string.
     */
    @Query("UPDATE article_download SET origins = :origins WHERE id = :id")
    suspend fun updateOrigins(id: String, origins: List<String>)

    @Query("DELETE FROM article_download WHERE id in (:articleIds)")
    suspend fun deleteArticlesByIds(articleIds: List<String>)

    @Transaction
    @Query("SELECT * FROM article_download WHERE id in (:ids)")
    suspend fun getArticlesByIds(ids: List<String>): List<ArticleDownload>

    @Query("DELETE FROM file_download WHERE articleId in (:articleIds)")
    suspend fun deleteFilesByArticleIds(articleIds: List<String>)
}
