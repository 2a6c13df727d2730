/*
 * A single function object whose behaviour is picked by the integer a, with inputs fixed at
 * construction in the untyped slots d, e and f and the ints b and c. Kind 0 places a row's or
 * column's children at precomputed main-axis offsets and aligns them on the cross axis. Kind 1
 * places one child from an alignment callback over the leftover space. Kind 2 shows an error
 * dialog with close and retry buttons. Kinds 3 and above run a prepared SQL query and map each row
 * to a PlaybackHistoryEntity, and p1 is the placement scope, nothing, or the connection to match.
 */
package androidx.compose.foundation.layout

import app.article.ui3.ArticleDetailViewModel
import app.article.ui3.ComposableDismissAction
import com.priraro.lamarr.R
import app.util2.CursorUtil
import app.dialog.AlertDialogController
import app.dialog.ErrorDialogState
import app.dialog.TwoHorizontalButtonsState
import app.error.ContentType
import app.error.DisplayError
import app.bugs2.LayoutDirection
import geometry.PackedIntOffset
import app.bugs2.PackedIntSize
import history.PlaybackHistoryEntity
import java.io.Serializable
import layout.IntrinsicScope
import layout.ItemCallback
import layout.MeasureScope
import layout.Placeable
import modifier.BiasVerticalAlignment
import app.article.ui.ResourceStringFormatter
import sdk.error.SdkBaseException
import app.explore.search.DeferredAction
import sql.SqlConnection

/**
 * Function whose work is chosen by [a]: placing row or column children, placing a
 * wrapped child, showing a retry dialog, or reading playback history rows.
 */
class y3_2 : (Any?) -> Any? {
  /**
   * Selects the branch in invoke; the first constructor always sets it to 1, and the others take
   * it from kind.
   */
  val a: Int
  val d: Any?
  val b: Int
  val e: Any?
  val c: Int
  val f: Any?

  constructor(node: m5_2, width: Int, placeable: Placeable, height: Int, scope: MeasureScope) {
    a = 1
    d = node
    b = width
    e = placeable
    c = height
    f = scope
  }

  /**
   * Generic form: first and second land in d and e, the two ints in b and c, and extra in f.
   */
  constructor(first: Any?, second: Any?, firstValue: Int, secondValue: Int, extra: Serializable?, kind: Int) {
    a = kind
    d = first
    e = second
    b = firstValue
    c = secondValue
    f = extra
  }

  /**
   * SQL form: the query goes to d, the first bind list to e with its count in b, and the second
   * list to f with its count in c. invoke uses b to find where the second list starts and c as the
   * distance to its repeat.
   */
  constructor(sql: String, firstArgs: List<*>, firstCount: Int, secondArgs: List<*>, secondCount: Int, kind: Int) {
    a = kind
    d = sql
    e = firstArgs
    b = firstCount
    f = secondArgs
    c = secondCount
  }

  override fun invoke(p1: Any?): Any? {
    when (a) {
      0 -> {
        // Element i of placeables goes to main-axis position positions[i], so the arrays must line
        // up, and every element must be non-null or the !! throws.
        val placeables = d as Array<Placeable?>
        val policy = e as z3_2
        val positions = f as IntArray
        val scope = p1 as ItemCallback
        var index = 0
        for (placeable in placeables) {
          val next = index + 1
          val current = placeable!!
          val parentData = current.parentData()
          val rowColumnData = parentData as? w3
          val crossAxisAlignment = rowColumnData?.c
          val space = b
          // A child's own cross alignment from its parent data wins. Otherwise the shared
          // alignment in policy.b is used within the space b, and it must be a
          // BiasVerticalAlignment for the cast to hold.
          val crossPosition: Int = if (crossAxisAlignment != null) {
            crossAxisAlignment.align(space, current.height, LayoutDirection.Ltr, current, c)
          } else {
            (policy.b as BiasVerticalAlignment).align(current.height, space)
          }
          ItemCallback.place(scope, current, positions[index], crossPosition)
          index = next
        }
        return Unit
      }
      1 -> {
        val node = d as m5_2
        val placeable = e as Placeable
        val measureScope: IntrinsicScope = f as MeasureScope
        val scope = p1 as ItemCallback
        val alignmentCallback = node.c
        // Leftover space on each axis: for example, b = 100 with a placeable width of 60 gives 40,
        // and c = 50 with a height of 20 gives 30.
        val width = b - placeable.width
        // width in the high 32 bits, height in the low 32 bits
        val packedSize = ((c - placeable.height).toLong() and 0xffffffffL) or (width.toLong() shl 32)
        // The callback turns the packed size and the layout direction into a PackedIntOffset,
        // whose raw value is the child's position.
        ItemCallback.placeChildX(
          scope,
          placeable,
          (alignmentCallback.invoke(PackedIntSize(packedSize), measureScope.layoutDirection) as PackedIntOffset).value
        )
        return Unit
      }
      2 -> {
        val viewModel = d as ArticleDetailViewModel
        val error = e as SdkBaseException
        val topicId = f as String
        val dialogManager = viewModel.alertDialogManager
        val displayError = DisplayError(ContentType.TOPIC, error)
        val formatter = viewModel.stringFormatter as ResourceStringFormatter
        // b and c hold string resource ids for the message and the title, resolved through the
        // view model's formatter.
        val message = formatter.getString(b)
        val title = formatter.getString(c)
        // Close dismisses through the view model with code 0, and retry runs a deferred action
        // that carries topicId. The dialog's own dismiss action uses code 1.
        val buttons = TwoHorizontalButtonsState(
          formatter.getString(R.string.error_dialog_action_close),
          ComposableDismissAction(viewModel, 0),
          formatter.getString(R.string.error_dialog_action_retry),
          DeferredAction(3, viewModel, topicId)
        )
        val dialog = ErrorDialogState(displayError, title, message, ComposableDismissAction(viewModel, 1), buttons, null, 900)
        (dialogManager as AlertDialogController).show(dialog)
        return Unit
      }
      3 -> {
        val sql = d as String
        val firstArgs = e as ArrayList<*>
        val secondArgs = f as List<*>
        val connection = p1 as SqlConnection
        // The statement is closed in finally, so it is released whether binding, stepping or
        // mapping throws. rows is returned only after a full read.
        val statement = connection.prepare(sql)
        val rows: ArrayList<PlaybackHistoryEntity>
        try {
          // SQL parameters are 1-based, so the first list fills positions 1 through n.
          var index = 1
          for (arg in firstArgs) {
            statement.bindText(index, arg as String)
            index++
          }
          // Example: a first list of 2 with b = 2 and a second list of 2 with c = 2 binds the
          // first list at 1 and 2, the second at 3 and 4, and its repeat at 5 and 6. b and c are
          // used as given and are not checked against the list sizes.
          var position = b + 1
          val secondStart = position
          for (arg in secondArgs) {
            statement.bindText(position, arg as String)
            position++
          }
          // the second list is bound a second time right after itself
          var repeatPosition = secondStart + c
          for (arg in secondArgs) {
            statement.bindText(repeatPosition, arg as String)
            repeatPosition++
          }
          // Column positions are looked up by name once, before stepping, and reused for every
          // row.
          val idColumn = CursorUtil.getColumnIndex(statement, "id")
          val articleTegIdColumn = CursorUtil.getColumnIndex(statement, "article_teg_id")
          val audioUrlColumn = CursorUtil.getColumnIndex(statement, "audio_url")
          val isAiGeneratedColumn = CursorUtil.getColumnIndex(statement, "is_ai_generated")
          val listenProgressColumn = CursorUtil.getColumnIndex(statement, "listen_progress")
          val watchProgressColumn = CursorUtil.getColumnIndex(statement, "watch_progress")
          val totalDurationColumn = CursorUtil.getColumnIndex(statement, "total_duration")
          val contentTypeColumn = CursorUtil.getColumnIndex(statement, "content_type")
          val audioListenCompletedColumn = CursorUtil.getColumnIndex(statement, "audio_listen_completed")
          val watchCompletedColumn = CursorUtil.getColumnIndex(statement, "watch_completed")
          val lastUpdatedAtColumn = CursorUtil.getColumnIndex(statement, "last_updated_at")
          val syncStatusColumn = CursorUtil.getColumnIndex(statement, "sync_status")
          val assetIdColumn = CursorUtil.getColumnIndex(statement, "asset_id")
          rows = ArrayList()
          // Each step moves to the next result row, so an empty result yields an empty list.
          while (statement.step()) {
            val id = statement.getText(idColumn)
            // Nullable columns are tested with isNull before reading, while id, content type, sync
            // status and the timestamp are read directly.
            val articleTegId = if (statement.isNull(articleTegIdColumn)) null else statement.getText(articleTegIdColumn)
            val audioUrl = if (statement.isNull(audioUrlColumn)) null else statement.getText(audioUrlColumn)
            // Flags are stored as integers, and any nonzero value reads as true.
            val isAiGenerated = statement.getLong(isAiGeneratedColumn).toInt() != 0
            val listenProgress = if (statement.isNull(listenProgressColumn)) null else statement.getDouble(listenProgressColumn)
            val watchProgress = if (statement.isNull(watchProgressColumn)) null else statement.getDouble(watchProgressColumn)
            val totalDuration = if (statement.isNull(totalDurationColumn)) null else statement.getDouble(totalDurationColumn)
            val contentType = statement.getText(contentTypeColumn)
            val audioListenCompleted = statement.getLong(audioListenCompletedColumn).toInt() != 0
            val watchCompleted = statement.getLong(watchCompletedColumn).toInt() != 0
            val lastUpdatedAt = statement.getLong(lastUpdatedAtColumn)
            val syncStatus = statement.getText(syncStatusColumn)
            val assetId = if (statement.isNull(assetIdColumn)) null else statement.getText(assetIdColumn)
            rows.add(
              PlaybackHistoryEntity(
                id, articleTegId, audioUrl, isAiGenerated, listenProgress, watchProgress, totalDuration,
                contentType, audioListenCompleted, watchCompleted, lastUpdatedAt, syncStatus, assetId
              )
            )
          }
        } finally {
          statement.close()
        }
        return rows
      }
      else -> {
        // Same query and row mapping as kind 3, except that the first bind list is taken as any
        // List rather than an ArrayList.
        val sql = d as String
        val firstArgs = e as List<*>
        val secondArgs = f as List<*>
        val connection = p1 as SqlConnection
        val statement = connection.prepare(sql)
        val rows: ArrayList<PlaybackHistoryEntity>
        try {
          var index = 1
          for (arg in firstArgs) {
            statement.bindText(index, arg as String)
            index++
          }
          // Same parameter layout: the first list starts at 1, the second at b + 1, and its repeat
          // at b + 1 + c.
          var position = b + 1
          val secondStart = position
          for (arg in secondArgs) {
            statement.bindText(position, arg as String)
            position++
          }
          // the second list is bound a second time right after itself
          var repeatPosition = secondStart + c
          for (arg in secondArgs) {
            statement.bindText(repeatPosition, arg as String)
            repeatPosition++
          }
          val idColumn = CursorUtil.getColumnIndex(statement, "id")
          val articleTegIdColumn = CursorUtil.getColumnIndex(statement, "article_teg_id")
          val audioUrlColumn = CursorUtil.getColumnIndex(statement, "audio_url")
          val isAiGeneratedColumn = CursorUtil.getColumnIndex(statement, "is_ai_generated")
          val listenProgressColumn = CursorUtil.getColumnIndex(statement, "listen_progress")
          val watchProgressColumn = CursorUtil.getColumnIndex(statement, "watch_progress")
          val totalDurationColumn = CursorUtil.getColumnIndex(statement, "total_duration")
          val contentTypeColumn = CursorUtil.getColumnIndex(statement, "content_type")
          val audioListenCompletedColumn = CursorUtil.getColumnIndex(statement, "audio_listen_completed")
          val watchCompletedColumn = CursorUtil.getColumnIndex(statement, "watch_completed")
          val lastUpdatedAtColumn = CursorUtil.getColumnIndex(statement, "last_updated_at")
          val syncStatusColumn = CursorUtil.getColumnIndex(statement, "sync_status")
          val assetIdColumn = CursorUtil.getColumnIndex(statement, "asset_id")
          rows = ArrayList()
          while (statement.step()) {
            val id = statement.getText(idColumn)
            val articleTegId = if (statement.isNull(articleTegIdColumn)) null else statement.getText(articleTegIdColumn)
            val audioUrl = if (statement.isNull(audioUrlColumn)) null else statement.getText(audioUrlColumn)
            val isAiGenerated = statement.getLong(isAiGeneratedColumn).toInt() != 0
            val listenProgress = if (statement.isNull(listenProgressColumn)) null else statement.getDouble(listenProgressColumn)
            val watchProgress = if (statement.isNull(watchProgressColumn)) null else statement.getDouble(watchProgressColumn)
            val totalDuration = if (statement.isNull(totalDurationColumn)) null else statement.getDouble(totalDurationColumn)
            val contentType = statement.getText(contentTypeColumn)
            val audioListenCompleted = statement.getLong(audioListenCompletedColumn).toInt() != 0
            val watchCompleted = statement.getLong(watchCompletedColumn).toInt() != 0
            val lastUpdatedAt = statement.getLong(lastUpdatedAtColumn)
            val syncStatus = statement.getText(syncStatusColumn)
            val assetId = if (statement.isNull(assetIdColumn)) null else statement.getText(assetIdColumn)
            rows.add(
              PlaybackHistoryEntity(
                id, articleTegId, audioUrl, isAiGenerated, listenProgress, watchProgress, totalDuration,
                contentType, audioListenCompleted, watchCompleted, lastUpdatedAt, syncStatus, assetId
              )
            )
          }
        } finally {
          statement.close()
        }
        return rows
      }
    }
  }
}
