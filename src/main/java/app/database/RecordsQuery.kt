/*
 * Describes a fixed query reading every row of the records table, handing the mapper to Query.
 */
package app.database

import mapping.RecordsMapper
import sql.SqlDriver

class RecordsQuery(
  queryKeys: Array<String>,
  val driver: SqlDriver,
  mapper: RecordsMapper,
) : Query(mapper) {
  val identifier: Int = -2109402814

  val fileName: String = "json.sq"

  val label: String = "selectRecords"

  val query: String = "SELECT * FROM records"

  /**
   * Prints as file name and label, for example "json.sq:selectRecords".
   */
  override fun toString(): String = "$fileName:$label"
}
