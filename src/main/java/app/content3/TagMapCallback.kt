package app.content3

import uk.ArrayMap
import androidx.sqlite.SQLiteConnection as SqlConnection

/**
 * Callback adapter that invokes one of the `HistoryDao2` load methods on the
 * captured [connection] with the given tag map.
 *
 * @param type selects which method to invoke on [invoke]:
 *   - `0` → [HistoryDao2.loadHistoriesByAudioUrl]
 *   - else → [HistoryDao2.loadHistoriesByArticleTagId]
 */
class TagMapCallback(
  val owner: HistoryDao2,
  val connection: SqlConnection,
  val type: Int,
) : Function1<ArrayMap<String, java.util.ArrayList<Any>>, Unit> {
  /**
   * Any type other than 0 falls through to loadHistoriesByArticleTagId, so a new type needs its
   * own branch.
   */
  override fun invoke(tmpMap: ArrayMap<String, java.util.ArrayList<Any>>) {
    when (type) {
      0 -> owner.loadHistoriesByAudioUrl(connection, tmpMap)
      else -> owner.loadHistoriesByArticleTagId(connection, tmpMap)
    }
  }
}
