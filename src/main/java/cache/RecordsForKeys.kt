/*
 * Result row holding a key and its record text, without the row id.
 */
package cache

 data class RecordsForKeys(
  val key: String,
  val record: String,
)
