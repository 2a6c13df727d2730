/*
 * Routes many small database and drawing operations through one Function1, with an integer
 * selector picking the branch. Each constructor fixes the selector, a Long argument and an untyped
 * subject. invoke then casts the subject and its single parameter to the types that branch
 * expects. The database branches run prepared statements against the download_request, aliases or
 * bookmarks tables, either mapping rows into entities or writing a single column. The drawing
 * branches take a canvas or node scope and use the Long argument as a packed size, offset or
 * color. A subject or parameter of the wrong type for the selector fails with a ClassCastException
 * only when invoke runs.
 */
package app.dispatch3

import androidx.compose.foundation.layout.o3_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ads4.SharedHelpers
import app.articledetail.footer.GridLine
import app.bugs2.BugReportStore
import app.bugs2.PixelOffset
import app.bugs2.ReadingDirection
import app.database.QueryStateDao
import app.dispatch5.IndicatorDimens
import app.download3.DownloadRequestEntity
import app.download3.DownloadRequestInfo
import app.draw.CanvasRenderer
import app.draw.Resource
import app.task2.DownloadState
import app.task2.DownloadReason as RequestReason
import app.pdfviewer.compose.CanvasDrawer
import app.ui.node.Closeable2
import app.ui.theme.AppDimens
import app.util2.CursorUtil
import articles.ArticleDao
import bookmark.SymeZaRow
import collection.LongKeyMap
import com.priraro.liskov.core.model.article.SymeZaData
import com.google.android.gms.internal.measurement.k4_2
import fenralia.ComposeHelpers
import drawing.DrawCacheScope
import gesture.ErrorState
import graphics.ButtonContent
import graphics.CanvasRecorderFactory
import input.SwipeDismissState
import androidx.sqlite.SQLiteConnection as SqlConnection
import text.StringBuilders
import transform.CanvasTransform

/**
 * All three fields are fixed at construction, so one instance can be invoked again and again,
 * rerunning the same branch with the same stored values each time.
 */
public class MultiQueryFunction : Function1<Any?, Any?> {
  /**
   * Selects the branch in invoke: 0 through 8 are handled explicitly, and every other value falls
   * through to the bookmarks query.
   */
  public val selector: Int
  /**
   * Serves as the row id for the download_request branches, the time cutoff for the bookmarks
   * query, and packed color, size or offset bits for the drawing branches.
   */
  public val argument: Long
  public val subject: Any?

  public constructor(argument: Long, subject: Any?, selector: Int) {
    this.selector = selector
    this.argument = argument
    this.subject = subject
  }

  /**
   * The dao parameter is not stored; selector 0 later writes this state to the download_request
   * row with this id.
   */
  public constructor(dao: DaoHolderJ, state: DownloadState, id: Long) {
    this.selector = 0
    this.subject = state
    this.argument = id
  }

  /**
   * Stores the same three fields as the first constructor; only the parameter order differs.
   */
  public constructor(subject: Any?, argument: Long, selector: Int) {
    this.selector = selector
    this.subject = subject
    this.argument = argument
  }

  /**
   * As in the state constructor, dao is dropped; a null reason is kept and later bound as SQL
   * NULL.
   */
  public constructor(reason: RequestReason?, dao: DaoHolderJ, id: Long) {
    this.selector = 2
    this.subject = reason
    this.argument = id
  }

  /**
   * Selector 6 uses argument as the fill color passed to CanvasDrawer.
   */
  public constructor(shape: ButtonContent, color: Long) {
    this.selector = 6
    this.subject = shape
    this.argument = color
  }

  /**
   * p1 must match the branch: a SqlConnection for 0, 1, 2 and the fallback, a CanvasRenderer for 3
   * and 7, a Resource for 4, a SwipeDismissState for 5 and a DrawCacheScope for 6. Branch 8
   * ignores p1 and uses the dao's database.
   */
  public override operator fun invoke(p1: Any?): Any? {
    return when (selector) {
      0 -> {
        val state = subject as DownloadState
        val connection = p1 as SqlConnection
        // use closes the statement even if binding or stepping throws; a single step runs the
        // update, and no changed-row count is returned.
        connection.prepare("UPDATE download_request SET state = ? WHERE id = ?").use { statement ->
          statement.bindText(1, BugReportStore.getStateCode(state))
          statement.bindLong(2, argument)
          statement.step()
        }
        Unit
      }

      1 -> {
        // Loads one download request together with its files and articles, or returns null when no
        // row has the given id.
        val dao = subject as DaoHolderJ
        val connection = p1 as SqlConnection
        connection.prepare("SELECT * FROM download_request WHERE id = ?").use { statement ->
          statement.bindLong(1, argument)
          // Column indexes are looked up by name once, so the column order of SELECT * does not
          // matter; a missing column throws.
          val idColumn = CursorUtil.getColumnIndexOrThrow(statement, "id")
          val contentIdColumn = CursorUtil.getColumnIndexOrThrow(statement, "content_id")
          val typeColumn = CursorUtil.getColumnIndexOrThrow(statement, "type")
          val stateColumn = CursorUtil.getColumnIndexOrThrow(statement, "state")
          val reasonColumn = CursorUtil.getColumnIndexOrThrow(statement, "reason")
          val progressColumn = CursorUtil.getColumnIndexOrThrow(statement, "progress")
          val errorCodeColumn = CursorUtil.getColumnIndexOrThrow(statement, "error_code")
          val errorStacktraceColumn = CursorUtil.getColumnIndexOrThrow(statement, "error_stacktrace")
          val screenNameColumn = CursorUtil.getColumnIndexOrThrow(statement, "screen_name")
          val screenSourceColumn = CursorUtil.getColumnIndexOrThrow(statement, "screen_source")
          val contentCollectionColumn = CursorUtil.getColumnIndexOrThrow(statement, "content_collection")
          val contentPositionColumn = CursorUtil.getColumnIndexOrThrow(statement, "content_position")
          val collectionPositionColumn = CursorUtil.getColumnIndexOrThrow(statement, "collection_position")
          val downloadMethodTypeColumn = CursorUtil.getColumnIndexOrThrow(statement, "download_method_type")
          val downloadTaskTypeColumn = CursorUtil.getColumnIndexOrThrow(statement, "download_task_type")
          val downloadNetworkTypeColumn = CursorUtil.getColumnIndexOrThrow(statement, "download_network_type")
          val metadataLoadDurationColumn = CursorUtil.getColumnIndexOrThrow(statement, "metadata_load_duration")
          val prefetchDurationColumn = CursorUtil.getColumnIndexOrThrow(statement, "prefetch_duration")
          val unzipDurationColumn = CursorUtil.getColumnIndexOrThrow(statement, "unzip_duration")
          val createdAtColumn = CursorUtil.getColumnIndexOrThrow(statement, "created_at")
          val startedAtColumn = CursorUtil.getColumnIndexOrThrow(statement, "started_at")
          val updatedAtColumn = CursorUtil.getColumnIndexOrThrow(statement, "updated_at")
          val relatedEditionTegIdColumn = CursorUtil.getColumnIndexOrThrow(statement, "related_edition_teg_id")
          val toQueueAttemptCountColumn = CursorUtil.getColumnIndexOrThrow(statement, "to_queue_attempt_count")
          val toQueueNextAttemptAtColumn = CursorUtil.getColumnIndexOrThrow(statement, "to_queue_next_attempt_at")
          val isVideoColumn = CursorUtil.getColumnIndexOrThrow(statement, "is_video")
          // Both maps get an empty list per request id in the first pass; fetchFiles and
          // fetchArticles then fill those lists in place.
          val filesById = LongKeyMap<ArrayList<DownloadFileEntity>>(null)
          val articlesById = LongKeyMap<ArrayList<ArticleFileEmbedded>>(null)
          // First pass collects the keys of the related rows, which are then loaded in bulk.
          while (statement.step()) {
            val key = statement.getLong(idColumn)
            if (!filesById.containsKey(key)) {
              filesById.put(key, ArrayList())
            }
            val articleKey = statement.getLong(idColumn)
            if (!articlesById.containsKey(articleKey)) {
              articlesById.put(articleKey, ArrayList())
            }
          }
          // reset rewinds the statement so that the next step reads the first row again.
          statement.reset()
          dao.fetchFiles(connection, filesById)
          dao.fetchArticles(connection, articlesById)
          // Only the first row is mapped into the result; any further rows are ignored.
          if (statement.step()) {
            val id = statement.getLong(idColumn)
            val contentId = statement.getText(contentIdColumn)
            val type = BugReportStore.parseRequestType(statement.getText(typeColumn))
            val state = BugReportStore.parseDownloadState(statement.getText(stateColumn))
            // Nullable text columns are checked with isNull before getText, and parseReason runs
            // only when a reason is present.
            val reasonText = if (statement.isNull(reasonColumn)) null else statement.getText(reasonColumn)
            val reason = if (reasonText == null) null else BugReportStore.parseReason(reasonText)
            // Integer columns are read as Long and narrowed with toInt, so values outside the Int
            // range wrap.
            val progress = statement.getLong(progressColumn).toInt()
            val errorCode = if (statement.isNull(errorCodeColumn)) null else statement.getText(errorCodeColumn)
            val errorStacktrace = if (statement.isNull(errorStacktraceColumn)) null else statement.getText(errorStacktraceColumn)
            val screenName = if (statement.isNull(screenNameColumn)) null else statement.getText(screenNameColumn)
            val screenSource = if (statement.isNull(screenSourceColumn)) null else statement.getText(screenSourceColumn)
            val contentCollection = if (statement.isNull(contentCollectionColumn)) null else statement.getText(contentCollectionColumn)
            val contentPosition = statement.getLong(contentPositionColumn).toInt()
            val collectionPosition = statement.getLong(collectionPositionColumn).toInt()
            val downloadMethodType = if (statement.isNull(downloadMethodTypeColumn)) null else statement.getText(downloadMethodTypeColumn)
            val downloadTaskType = if (statement.isNull(downloadTaskTypeColumn)) null else statement.getText(downloadTaskTypeColumn)
            val downloadNetworkType = if (statement.isNull(downloadNetworkTypeColumn)) null else statement.getText(downloadNetworkTypeColumn)
            val metadataLoadDuration = statement.getLong(metadataLoadDurationColumn)
            val prefetchDuration = statement.getLong(prefetchDurationColumn)
            val unzipDuration = statement.getLong(unzipDurationColumn)
            val createdAt = statement.getLong(createdAtColumn)
            val startedAt = statement.getLong(startedAtColumn)
            val updatedAt = statement.getLong(updatedAtColumn)
            val relatedEditionTegId = if (statement.isNull(relatedEditionTegIdColumn)) null else statement.getText(relatedEditionTegIdColumn)
            val toQueueAttemptCount = statement.getLong(toQueueAttemptCountColumn).toInt()
            val toQueueNextAttemptAt = statement.getLong(toQueueNextAttemptAtColumn)
            // is_video is stored as an integer, and any nonzero value maps to true.
            val isVideo = statement.getLong(isVideoColumn).toInt() != 0
            val request = DownloadRequestEntity(id = id, contentId = contentId, type = type, state = state, reason = reason, progress = progress, errorCode = errorCode, errorStacktrace = errorStacktrace, screenName = screenName, screenSource = screenSource, contentCollection = contentCollection, contentPosition = contentPosition, collectionPosition = collectionPosition, downloadMethodType = downloadMethodType, downloadTaskType = downloadTaskType, downloadNetworkType = downloadNetworkType, metadataLoadDuration = metadataLoadDuration, prefetchDuration = prefetchDuration, unzipDuration = unzipDuration, createdAt = createdAt, startedAt = startedAt, updatedAt = updatedAt, relatedEditionTegId = relatedEditionTegId, toQueueAttemptCount = toQueueAttemptCount, toQueueNextAttemptAt = toQueueNextAttemptAt, isVideo = isVideo)
            // Looks up the list filled for this row's id; a missing entry throws
            // IllegalStateException rather than yielding an empty list.
            val files: List<DownloadFileEntity> = filesById.get(statement.getLong(idColumn))
              ?: throw IllegalStateException("Required value was null.")
            val articles: List<ArticleFileEmbedded> = articlesById.get(statement.getLong(idColumn))
              ?: throw IllegalStateException("Required value was null.")
            DownloadRequestInfo(request = request, files = files, articles = articles)
          } else {
            null
          }
        }
      }

      2 -> {
        // A null reason, or a reason whose code is null, binds NULL and so clears the column.
        val reason = subject as RequestReason?
        val connection = p1 as SqlConnection
        connection.prepare("UPDATE download_request SET reason = ? WHERE id = ?").use { statement ->
          val code = reason?.code
          if (code == null) {
            statement.bindNull(1)
          } else {
            statement.bindText(1, code)
          }
          statement.bindLong(2, argument)
          statement.step()
        }
        Unit
      }

      3 -> {
        val alphaProvider = subject as Function0<*>
        val scope = p1 as CanvasRenderer
        // The provider is called at draw time, so each redraw uses its current alpha; argument is
        // the rectangle color.
        val alpha = (alphaProvider.invoke() as Number).toFloat()
        scope.drawRect(color = argument, alpha = alpha)
        Unit
      }

      4 -> {
        val padding = subject as o3_2
        val scope = p1 as Resource
        // Packed size: width in the high 32 bits, height in the low 32 bits.
        val width = Float.fromBits((argument shr 32).toInt())
        // A width of zero or less skips clipping and draws the content unchanged.
        if (width > 0f) {
          val inset = IndicatorDimens.inset
          val nodeScope = scope as Closeable2
          val insetPx = nodeScope.toPx(inset)
          val renderer = nodeScope.renderer
          // offset is the start padding for the current layout direction in pixels, minus the
          // inset. Example: padding 24px, inset 4px and width 100 give offset 20 and right 4*2 +
          // 120 = 128.
          val offset = nodeScope.toPx(padding.c(nodeScope.getLayoutDirection())) - insetPx
          var right = insetPx * 2 + (width + offset)
          val layoutDirection = nodeScope.getLayoutDirection()
          // In RTL the clip is mirrored: left is measured back from the canvas width, and right
          // becomes the canvas width minus the offset clamped at 0. In LTR, left is that clamped
          // offset.
          val left = when (layoutDirection) {
            ReadingDirection.Rtl -> Float.fromBits((renderer.getSize() shr 32).toInt()) - right
            else -> if (offset < 0f) 0f else offset
          }
          when (nodeScope.getLayoutDirection()) {
            ReadingDirection.Rtl -> right = Float.fromBits((renderer.getSize() shr 32).toInt()) - (if (offset < 0f) 0f else offset)
            else -> {}
          }
          val height = Float.fromBits((argument and 0xffffffffL).toInt())
          // The clip extends half the height above and below y = 0, so it is centered on the
          // origin.
          val top = -height / 2
          val bottom = height / 2
          val drawingContext = nodeScope.getDrawContext()
          val previousSize = drawingContext.getSize()
          // The canvas is saved before clipping, and the finally block passes the saved size to
          // ComposeHelpers.resetWithTime even if drawContent throws.
          drawingContext.getCanvas().save()
          try {
            (drawingContext.transform as CanvasTransform).clipRect(left, top, right, bottom, 0)
            nodeScope.drawContent()
          } finally {
            ComposeHelpers.resetWithTime(drawingContext, previousSize)
          }
        } else {
          (scope as Closeable2).drawContent()
        }
        Unit
      }

      5 -> {
        val errorState = subject as ErrorState
        // Subtracts the packed offset held in argument from the current swipe position and stores
        // the delta before calling onChange, so the callback sees the new offset.
        val delta = PixelOffset.minus(((p1 as SwipeDismissState).getPosition() as PixelOffset).packedValue, argument)
        errorState.setOffset(delta)
        errorState.onChange.invoke()
        Unit
      }

      6 -> {
        val outlineWidth = AppDimens.outlineWidth
        val shape = subject as ButtonContent
        val scope = p1 as DrawCacheScope
        val outlineWidthPx = scope.toPx(outlineWidth)
        val path = CanvasRecorderFactory.create()
        // Draws the shape's outline at the node size into path, then builds a second outline whose
        // height is grown by the stroke width. Both outlines go to CanvasDrawer along with the
        // stroke width and the fill color.
        SharedHelpers.drawShape(path, shape.createOutline(scope.params.getSize(), scope.params.getLayoutDirection(), scope))
        val width = Float.fromBits((scope.params.getSize() shr 32).toInt())
        val height = Float.fromBits((scope.params.getSize() and 0xffffffffL).toInt()) + outlineWidthPx
        val widthBits = width.toRawBits().toLong()
        // Repacks the width into the high 32 bits and the enlarged height into the low 32 bits,
        // the same layout that getSize uses.
        val outline = shape.createOutline((height.toRawBits().toLong() and 0xffffffffL) or (widthBits shl 32), scope.params.getLayoutDirection(), scope)
        scope.onDraw(CanvasDrawer(outerShape = path, strokeWidth = outlineWidthPx, innerShape = outline, fillColor = argument))
      }

      7 -> {
        val state: State<*> = subject as MutableState<*>
        val scope = p1 as CanvasRenderer
        // The list is read from state.value at draw time. Each line runs horizontally at y =
        // position, from x = 0 to x = length, with x packed into the high bits and y into the low
        // bits.
        for (line in state.value as List<GridLine>) {
          val position = line.position
          val start = (0f.toRawBits().toLong() shl 32) or (position.toRawBits().toLong() and 0xffffffffL)
          val end = (line.length.toRawBits().toLong() shl 32) or (line.position.toRawBits().toLong() and 0xffffffffL)
          val strokeWidth = scope.toPx(1f)
          scope.drawLine(argument, start, end, strokeWidth)
        }
        Unit
      }

      8 -> {
        val dao = subject as QueryStateDao
        val database = dao.database
        // The list from this first call supplies the tags whose aliases are deleted.
        val tags = k4_2.E(database, true, false, CollectionsListBuilder(argument, 16)) as List<*>
        val builder = StringBuilders.builderOf("\n        DELETE FROM aliases\n        WHERE tag IN(")
        // One placeholder is appended per tag, so for example three tags give three placeholders
        // and each tag binds to one of them.
        SharedHelpers.appendPlaceholders(builder, tags.size)
        val sql = builder.append(")").append("\n").append("        ").toString()
        k4_2.E(database, false, true, StatementBindingFunction(sql, tags, 7))
        // Returns the tag list rather than a row count.
        tags
      }

      else -> {
        // Collects bookmarks updated after argument, bookmarks pending sync, and bookmarks joined
        // to articles and remote keys that are not pending deletion. UNION drops duplicate rows,
        // and results run newest first, with article_id breaking ties.
        val dao = subject as ArticleDao
        val connection = p1 as SqlConnection
        connection.prepare("\n        SELECT bookmarks.*\n        FROM bookmarks \n        WHERE lastUpdatedAt > ?\n        UNION\n        SELECT bookmarks.*\n        FROM bookmarks \n        WHERE syncStatus == 'PENDING'\n        UNION\n        SELECT bookmarks.*\n        FROM bookmarks \n        INNER JOIN articles ON bookmarks.article_id=articles.id\n        JOIN bookmark_remote_keys ON bookmarks.article_id=bookmark_remote_keys.bookmarkId\n        WHERE syncStatus != 'PENDING_DELETE'\n        ORDER BY \n          lastUpdatedAt DESC,\n          article_id ASC\n    ").use { statement ->
          statement.bindLong(1, argument)
          val articleIdColumn = CursorUtil.getColumnIndexOrThrow(statement, "article_id")
          val symeZaDataColumn = CursorUtil.getColumnIndexOrThrow(statement, "symeZaData")
          val lastUpdatedAtColumn = CursorUtil.getColumnIndexOrThrow(statement, "lastUpdatedAt")
          val syncStatusColumn = CursorUtil.getColumnIndexOrThrow(statement, "syncStatus")
          val rows = ArrayList<SymeZaRow>()
          while (statement.step()) {
            val articleId = statement.getText(articleIdColumn)
            val json = if (statement.isNull(symeZaDataColumn)) null else statement.getText(symeZaDataColumn)
            // symeZaData is stored as text and converted through the dao's converter; a NULL
            // column yields null data.
            val data: SymeZaData? = if (json == null) null else dao.getSymeZaDataConverter().toSymeZaData(json)
            val lastUpdatedAt = statement.getLong(lastUpdatedAtColumn)
            val syncStatus = statement.getText(syncStatusColumn)
            rows.add(SymeZaRow(articleId, data, lastUpdatedAt, syncStatus))
          }
          rows
        }
      }
    }
  }
}
