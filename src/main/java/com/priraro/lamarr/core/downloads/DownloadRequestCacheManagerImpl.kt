/*
 * Keeps Room rows for file, article and edition downloads in step with a persisted request list
 * and with files on disk. Adding merges the caller's origins into any stored row, so several
 * sources can share one download. Removing drops one origin and deletes the row, its child rows
 * and the file on disk only once no origin is left. Many writes finish by stamping a
 * "last_room_update" time in shared preferences, and edition adds can also mirror state into an
 * MMKV status provider. Most mutations run on the injected dispatcher, and some multi-step deletes
 * run inside a Room transaction.
 */
package com.priraro.lamarr.core.downloads

import android.content.SharedPreferences
import android.database.sqlite.SQLiteConstraintException

import androidx.core.content.edit
import androidx.room.withTransaction

import com.priraro.lamarr.core.commons.DownloadUrlUtil
import com.priraro.lamarr.core.converters.DownloadRequestConverter
import com.priraro.lamarr.core.database.AppDatabase
import com.priraro.lamarr.core.database.dao.ArticleDownloadDao
import com.priraro.lamarr.core.database.dao.EditionDownloadDao
import com.priraro.lamarr.core.database.dao.FileDownloadDao
import com.priraro.lamarr.core.database.entity.ArticleDownload
import com.priraro.lamarr.core.database.entity.DownloadState
import com.priraro.lamarr.core.database.entity.EditionDownload
import com.priraro.lamarr.core.database.entity.FileDownload
import com.priraro.lamarr.core.error.ErrorInfo
import com.priraro.lamarr.core.models.Edition
import com.priraro.lamarr.core.preferences.mmkv.MMKVDownloadStatusProvider
import com.priraro.lamarr.filedownloader.PersistableListWrapper

import java.io.File

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The suppression covers the catch blocks below, which swallow SQLiteConstraintException and carry
 * only a comment.
 */
@Suppress("EmptyCatchBlock")
internal class DownloadRequestCacheManagerImpl(
  private val appDatabase: AppDatabase,
  private val fileDownloadDao: FileDownloadDao,
  private val articleDownloadDao: ArticleDownloadDao,
  private val editionDownloadDao: EditionDownloadDao,
  private val coroutineDispatcher: CoroutineDispatcher,
  private val downloadUrlUtil: DownloadUrlUtil,
  private val downloadRequestConverter: DownloadRequestConverter,
  private val persistableListWrapper: PersistableListWrapper,
  private val sharedPreferences: SharedPreferences?,
  private val mmkvDownloadStatusProvider: MMKVDownloadStatusProvider,
) : DownloadRequestCacheManager {
  /**
   * Merges origins for each existing row by set union, keeping the stored order first: stored [a,
   * b] plus request [b, c] becomes [a, b, c]. Unlike addFile, it does not compare URLs, queue
   * persisted requests or stamp the update time, and it runs on the caller's context.
   */
  override suspend fun addFiles(requests: List<FileDownload>) {
    requests.forEach { request ->
      val oldFileDownload = fileDownloadDao.get(request.id)
      if (oldFileDownload != null) {
        fileDownloadDao.insert(oldFileDownload.copy(origins = (oldFileDownload.origins union request.origins).toList()))
      } else {
        fileDownloadDao.insert(request)
      }
    }
  }

  /**
   * Empties the three Room tables only; the persisted request list, files on disk and the
   * preference timestamp are left as they are.
   */
  override suspend fun cleanup() {
    withContext(coroutineDispatcher) {
      fileDownloadDao.deleteAll()
      articleDownloadDao.deleteAll()
      editionDownloadDao.deleteAll()
    }
  }

  override suspend fun getEdition(id: String) = editionDownloadDao.get(id)

  override suspend fun addFile(request: FileDownload) {
    withContext(coroutineDispatcher) {
      // Merging happens before the insert, so the stored row and the queued request are both built
      // from the merged origins.
      val fileDownloadRequest = mergeToExistingFileOrigins(request)

      fileDownloadDao.insert(fileDownloadRequest)

      val downloadRequestWrapper = downloadRequestConverter.fileDownloadToDownloadRequestWrapper(fileDownloadRequest)
      persistableListWrapper.addRequest(downloadRequestWrapper)

      updateLastRoomUpdateTimestamp()
    }
  }

  override suspend fun getFile(id: String) = fileDownloadDao.get(id)

  /**
   * Narrows the DAO's non-failed articles in memory to those listing the given origin.
   */
  override suspend fun getNonFailArticles(origin: String) =
    articleDownloadDao.getAllNonFailArticles().filter { origin in it.origins }

  override suspend fun getFileByDownloadTaskId(downloadTaskId: Long) = fileDownloadDao.getByDownloadTaskId(downloadTaskId)

  /**
   * A null DAO result is turned into an empty list, so callers never receive null here.
   */
  override suspend fun getFilesByEditionIds(
    editionIds: List<String>,
    status: DownloadState,
  ) = fileDownloadDao.getFilesForEditionIds(editionIds, status) ?: emptyList()

  override suspend fun getArticle(id: String) = articleDownloadDao.get(id)

  override suspend fun getArticlesByIds(ids: List<String>) =
    articleDownloadDao.getArticlesByIds(ids)

  override suspend fun getArticlesByEditionIds(editionIds: List<String>) =
    articleDownloadDao.getByEditionIds(editionIds) ?: emptyList()

  override suspend fun getEditions(downloadStates: List<DownloadState>) = editionDownloadDao.getAll(downloadStates)

  override suspend fun updateEditionDownloadState(
    editionId: String,
    downloadState: DownloadState,
  ) {
    withContext(coroutineDispatcher) {
      // An unknown edition id makes this a silent no-op.
      val edition = editionDownloadDao.get(editionId) ?: return@withContext
      editionDownloadDao.update(edition.copy(status = downloadState))
    }
  }

  override suspend fun updateEditionProgress(
    editionId: String,
    progress: Int,
  ) {
    withContext(coroutineDispatcher) {
      // Every progress report also forces the state to Started, whatever state the edition held
      // before.
      editionDownloadDao.updateProgressAndState(editionId, progress, DownloadState.Started)
    }
  }

  override suspend fun updateArticleDownloadState(
    articleId: String,
    downloadState: DownloadState,
  ) {
    withContext(coroutineDispatcher) {
      articleDownloadDao.updateState(articleId, downloadState)
      updateLastRoomUpdateTimestamp()
    }
  }

  override suspend fun updateFileDownloadState(
    id: String,
    downloadState: DownloadState,
  ) {
    withContext(coroutineDispatcher) {
      // This is a read-modify-write through insert: the status is changed on a copy of the stored
      // row, and an unknown id is ignored. The two methods below follow the same pattern.
      fileDownloadDao.get(id)?.let { file ->
        fileDownloadDao.insert(file.copy(status = downloadState))
      }
    }
  }

  override suspend fun updateFileProgress(
    id: String,
    progress: Int,
  ) {
    withContext(coroutineDispatcher) {
      fileDownloadDao.get(id)?.let { file ->
        fileDownloadDao.insert(file.copy(progress = progress))
      }
    }
  }

  override suspend fun updateFileDownloadTaskId(
    id: String,
    downloadTaskId: Long,
  ) {
    withContext(coroutineDispatcher) {
      fileDownloadDao.get(id)?.let { file ->
        fileDownloadDao.insert(file.copy(downloadTaskId = downloadTaskId))
      }
    }
  }

  override suspend fun getFilesForEdition(id: String) = fileDownloadDao.getFilesForEdition(id)

  override suspend fun getFilesForArticle(id: String) = fileDownloadDao.getFilesForArticle(id)

  override suspend fun updateArticleOrigins(
    id: String,
    files: List<FileDownload>,
    origins: List<String>,
  ) {
    // The article's origins are replaced outright, while each file below gets the union of its own
    // origins and the given ones.
    articleDownloadDao.updateOrigins(id, origins)

    files.forEach { file ->
      val fileOrigins = (file.origins union origins).toList()
      fileDownloadDao.updateOrigin(file.id, fileOrigins)
    }
  }

  override suspend fun getEditionByStatus(state: DownloadState) =
    editionDownloadDao.getAll(listOf(state)) ?: emptyList()

  override suspend fun removeArticle(
    id: String,
    source: String,
  ) {
    withContext(coroutineDispatcher) {
      val existingArticle = articleDownloadDao.get(id) ?: return@withContext
      // Nothing happens, not even the timestamp update, when the article is missing or does not
      // list this source.
      if (!existingArticle.origins.contains(source)) return@withContext

      val origins = existingArticle.origins.filter { it != source }

      try {
        if (origins.isEmpty()) {
          // The last origin is being removed, so the files on disk, the file rows and the article
          // row all go.
          removeArticleAndFiles(id)
        } else {
          articleDownloadDao.updateOrigins(existingArticle.id, origins)
        }
      } catch (ex: SQLiteConstraintException) {
        // constraint violations are ignored
      }

      // Reached whenever the article listed the source, even if a constraint error was swallowed
      // above.
      updateLastRoomUpdateTimestamp()
    }
  }

  override suspend fun removeInvalidArticle() {
    appDatabase.withTransaction {
      val invalidFiles = articleDownloadDao.getArticleInvalidFiles()
      if (invalidFiles.isEmpty()) return@withTransaction

      // Several invalid files can belong to one article, so the ids are de-duplicated before both
      // deletes.
      val distinctArticleIds = invalidFiles.map { it.articleId }.distinct()

      // Both deletes run in the surrounding transaction, so article rows and their file rows are
      // removed together or not at all.
      articleDownloadDao.deleteArticlesByIds(distinctArticleIds)
      articleDownloadDao.deleteFilesByArticleIds(distinctArticleIds)
    }
  }

  override suspend fun markArticleAsFailed(
    id: String,
    source: String,
    errorInfo: ErrorInfo,
  ) {
    appDatabase.withTransaction {
      val existingArticle = articleDownloadDao.get(id) ?: return@withTransaction
      if (!existingArticle.origins.contains(source)) return@withTransaction

      // When other origins remain, only this source is dropped and the article keeps its state.
      // When this was the last origin, the files on disk and the file rows are deleted and the
      // article row stays with state Failed. For example, origins [x] with source x lead to
      // Failed.
      try {
        val origins = existingArticle.origins.filter { it != source }

        if (origins.isEmpty()) {
          deleteArticleFiles(id)
        } else {
          articleDownloadDao.updateOrigins(existingArticle.id, origins)
          return@withTransaction
        }

        articleDownloadDao.deleteFilesByArticleIds(listOf(id))
        articleDownloadDao.updateState(id, DownloadState.Failed)
      } catch (ex: SQLiteConstraintException) {
        // constraint violations are ignored
      }
    }
  }

  override suspend fun removeFile(
    id: String,
    origin: String,
  ) {
    withContext(coroutineDispatcher) {
      val existingFile = fileDownloadDao.get(id) ?: return@withContext

      // If the file exists but lacks this origin, nothing changes except the timestamp below.
      if (existingFile.origins.contains(origin)) {
        val origins = existingFile.origins.filter { it != origin }

        if (origins.isNotEmpty()) {
          val updatedFile = existingFile.copy(origins = origins)
          // With origins left, the row and the persisted request are both rewritten from the
          // trimmed copy, so they list the same origins.
          fileDownloadDao.updateOrigin(existingFile.id, origins)

          val wrapperId =
            downloadRequestConverter.fileDownloadToDownloadRequestWrapper(updatedFile)

          persistableListWrapper.updateRequest(wrapperId)
        } else {
          fileDownloadDao.delete(id)
          // The request id is taken from the row read before the delete, so it still matches the
          // queued request.
          val id = downloadRequestConverter.getDownloadRequestWrapperId(existingFile)
          persistableListWrapper.removeRequests(listOf(id))
          val file = File(existingFile.path)

          if (file.exists()) {
            file.delete()
          }
        }
      }

      // Stamped whenever a row with this id existed, whether or not its origins changed.
      updateLastRoomUpdateTimestamp()
    }
  }

  override suspend fun removeEdition(
    id: String,
    origin: String,
  ) {
    withContext(coroutineDispatcher) {
      try {
        val edition = editionDownloadDao.get(id) ?: return@withContext
        if (!edition.origins.contains(origin)) return@withContext

        val origins = edition.origins.filter { it != origin }
        if (origins.isNotEmpty()) {
          // Other origins remain, so only the edition's origin list shrinks; its files and
          // articles are untouched.
          editionDownloadDao.update(edition.copy(origins = origins))
        } else {
          val files = fileDownloadDao.getFilesForEdition(id)
          // Each file is detached from the edition before removeFile runs, so it survives as a
          // standalone row if it still has other origins.
          files.forEach { file ->
            fileDownloadDao.updateEditionId(file.id, null)
            removeFile(file.id, origin)
          }

          // Articles are detached the same way. removeArticle deletes only those whose last origin
          // was this one.
          val articles = articleDownloadDao.getArticlesForEdition(id)
          articles.forEach { article ->
            articleDownloadDao.updateEditionId(article.id, null)
            removeArticle(article.id, origin)
          }
          editionDownloadDao.delete(id)
        }

        updateLastRoomUpdateTimestamp()
      } catch (ex: SQLiteConstraintException) {
        // constraint violations are ignored
      }
    }
  }

  /**
   * The DAO is called with maxEdition - 1; for example, a limit of 3 passes 2. A null result, or
   * one below -1, removes nothing.
   */
  override suspend fun removeEditionsBasedOnLimit(maxEdition: Int): List<String> {
    val timestamp = editionDownloadDao.getOldestFinishedTimestamp(maxEdition - 1)
    if (timestamp == null || timestamp < -1) {
      return emptyList()
    }

    val oldestEditions = editionDownloadDao.getEditionsOlderThan(timestamp)
    // Files on disk are deleted first, then removeEdition runs with the origin "edition". Its rows
    // only go if that origin is listed, yet the edition's id is still returned below.
    oldestEditions.forEach { edition ->
      fileDownloadDao.getFilesForEdition(edition.id).forEach { fileDownload ->
        deleteFile(fileDownload.path)
      }
      removeEdition(edition.id, "edition")
    }

    return oldestEditions.map { it.id }
  }

  override suspend fun getArticlesByStatus(status: DownloadState) = articleDownloadDao.getArticlesByStatus(status)

  override suspend fun updateArticleFileStatus(
    downloadTaskId: Long,
    status: DownloadState,
  ) {
    fileDownloadDao.updateDownloadStatusByDownloadTaskId(downloadTaskId, status)
  }

  override suspend fun addEdition(
    state: DownloadState,
    editionToDownload: Edition,
    origins: List<String>,
    skipWriteToMmkv: Boolean,
    finishedTimestamp: Long,
  ) {
    withContext(coroutineDispatcher) {
      val existingEdition = editionDownloadDao.get(editionToDownload.id)
      // The caller's origins are unioned with any stored ones. The insert resets progress to 0 and
      // uses the given finished timestamp.
      val editionOrigins = ((existingEdition?.origins ?: emptyList()) union origins).toList()
      editionDownloadDao.insert(
        EditionDownload(editionToDownload.id, editionOrigins, state, 0, finishedTimestamp),
      )
      // MMKV receives the same state unless the caller opts out.
      if (!skipWriteToMmkv) {
        mmkvDownloadStatusProvider.setDownloadStatus(editionToDownload.id, state)
      }
    }
  }

  override suspend fun updateArticleFiles(files: List<FileDownload>) {
    // Only the download task id and the status are copied from each given file; all other fields
    // keep their stored values.
    files.forEach { file ->
      fileDownloadDao.updateDownloadTaskIdAndStatus(file.id, file.downloadTaskId, file.status)
    }
  }

  override suspend fun addArticle(articleDownload: ArticleDownload) {
    withContext(coroutineDispatcher) {
      val articleToInsert = mergeToExistingArticleOrigins(articleDownload)
      articleDownloadDao.insert(articleToInsert)
    }
  }

  override suspend fun updateFileBasedOnPath(
    path: String,
    downloadState: DownloadState,
  ) {
    // The path is taken as relative to the download root: "a/b.pdf" becomes the root's absolute
    // path followed by "/a/b.pdf".
    val filePath = downloadUrlUtil.absolutePath() + "/" + path
    when (
      val fileDownload =
        fileDownloadDao.getBasedOnPath(filePath).firstOrNull()
    ) {
      // This early return also skips the timestamp update at the end.
      null -> {
        // no tracked download for this path: drop the stray file
        deleteFile(filePath)
        return
      }

      else -> {
        when (downloadState) {
          is DownloadState.Finished -> {
            // Room, and then the persisted request below, both get progress 100 and Finished, so
            // the two stay in agreement.
            fileDownloadDao.updateProgressAndStatusBasedOnPath(filePath, 100, downloadState)

            val newFileDownloadWithProgress =
              fileDownload.copy(progress = 100, status = DownloadState.Finished)
            val wrapper =
              downloadRequestConverter.fileDownloadToDownloadRequestWrapper(newFileDownloadWithProgress)
            persistableListWrapper.updateRequest(wrapper)

            val articleId = fileDownload.articleId
            if (!articleId.isNullOrEmpty()) {
              val articleDownload = getArticle(articleId)
              if (articleDownload != null) {
                // These file rows are read after the update above, so the current file already
                // counts as Finished.
                val articles = getFilesForArticle(articleDownload.id)
                if (articles.all { it.status is DownloadState.Finished }) {
                  // Only then is the article marked Finished, which also stamps the timestamp on
                  // its own.
                  updateArticleDownloadState(articleDownload.id, DownloadState.Finished)
                }
              }
            }
          }

          else -> {
            // Non-finished states change only the status; the stored progress is kept.
            fileDownloadDao.updateDownloadStatusBasedOnPath(filePath, downloadState)

            val wrapper =
              downloadRequestConverter.fileDownloadToDownloadRequestWrapper(fileDownload.copy(status = downloadState))
            persistableListWrapper.updateRequest(wrapper)
          }
        }
      }
    }

    updateLastRoomUpdateTimestamp()
  }

  private fun deleteFile(path: String) {
    val file = File(path)
    // The boolean result of delete is ignored, so a failed delete passes silently.
    if (file.exists()) file.delete()
  }

  private suspend fun removeArticleAndFiles(id: String) {
    appDatabase.withTransaction {
      // Disk files are deleted first, because getArticleFiles needs the file rows that the next
      // line removes.
      deleteArticleFiles(id)
      articleDownloadDao.deleteFilesByArticleIds(listOf(id))
      articleDownloadDao.delete(id)
    }
  }

  private suspend fun deleteArticleFiles(articleId: String) {
    articleDownloadDao.getArticleFiles(articleId)
      .forEach { fileDownload ->
        deleteFile(fileDownload.path)
      }
  }

  internal suspend fun mergeToExistingFileOrigins(fileToStore: FileDownload): FileDownload {
    val existingFileDownload = fileDownloadDao.get(fileToStore.id)
    // Origins are merged only when the stored row has the same URL. Otherwise the new request
    // replaces the stored one entirely, origins included.
    return if (existingFileDownload != null && existingFileDownload.url == fileToStore.url) {
      existingFileDownload.copy(origins = (existingFileDownload.origins union fileToStore.origins).toList())
    } else {
      fileToStore
    }
  }

  internal suspend fun mergeToExistingArticleOrigins(articleToStore: ArticleDownload): ArticleDownload {
    val existingArticleDownload = articleDownloadDao.get(articleToStore.id)
    return if (existingArticleDownload != null) {
      existingArticleDownload.copy(origins = (existingArticleDownload.origins union articleToStore.origins).toList())
    } else {
      articleToStore
    }
  }

  /**
   * Looks up all of the edition's articles in one query. Each match keeps its stored fields, gains
   * the union of origins and is attached to this edition. Only the first stored row per id is
   * used, and unmatched inputs pass through unchanged.
   */
  internal suspend fun mergeToExistingArticleOrigins(
    edition: Edition,
    articleToStores: List<ArticleDownload>,
  ): List<ArticleDownload> {
    val existingDownloadArticles =
      articleDownloadDao.get(edition.articles.map { it.id })?.groupBy { it.id } ?: emptyMap()
    return articleToStores.map {
      existingDownloadArticles[it.id]?.firstOrNull()?.let { existingArticle ->
        existingArticle.copy(
          origins = (existingArticle.origins union it.origins).toList(),
          editionId = edition.id,
        )
      } ?: it
    }
  }

  /**
   * Stored files are found through the edition's article ids and matched by both id and URL before
   * merging and attaching. A file with the same id but another URL is replaced by the incoming
   * one.
   */
  internal suspend fun mergeToExistingFileOrigins(
    edition: Edition,
    fileToStores: List<FileDownload>,
  ): List<FileDownload> {
    val existingFileDownload =
      fileDownloadDao.getFilesByArticleIds(edition.articles.map { it.id })?.groupBy { it.id } ?: emptyMap()
    return fileToStores.map { fileToStore ->
      existingFileDownload[fileToStore.id]?.firstOrNull()
        .let { existingFile ->
          when {
            existingFile != null && existingFile.url == fileToStore.url -> {
              existingFile.copy(
                origins = (existingFile.origins union fileToStore.origins).toList(),
                editionId = edition.id,
              )
            }
            else -> {
              fileToStore
            }
          }
        }
    }
  }

  private suspend fun updateLastRoomUpdateTimestamp() {
    withContext(coroutineDispatcher) {
      // Does nothing when no preferences were supplied. The stored value is the current time plus
      // 1000 ms.
      sharedPreferences?.edit {
        putLong(
          "last_room_update",
          System.currentTimeMillis() + 1000L,
        )
      }
    }
  }

  companion object
}
