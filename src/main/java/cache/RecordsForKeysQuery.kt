/*
 * Query object that binds a database wrapper and a key collection, and passes the mapper to
 * TaggedDelegate.
 */
package cache

import app.dispatch4.TaggedDelegate
import app.dispatch9.DispatchFunction
import app.topics.DelegatingWrapper

 class RecordsForKeysQuery(
  val database: DelegatingWrapper,
  val keys: Collection<*>,
  mapper: DispatchFunction,
): TaggedDelegate(mapper) {

   override fun toString(): String = "json.sq:recordsForKeys"
}
