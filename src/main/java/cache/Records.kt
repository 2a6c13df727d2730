/*
 * Stored row of a row id, a key and a record; toString labels rowId as _id.
 */
package cache

 data class Records(
  val rowId: Long,
  val key: String,
  val record: String,
) {

   override fun toString(): String {
    return "Records(_id=$rowId, key=$key, record=$record)"
  }
}
