/*
 * An object predicate that returns true for any collection with at least one element.
 */
package app.events5

object NotEmptyPredicate : (Collection<*>) -> Boolean {
    override fun invoke(collection: Collection<*>): Boolean {
        return collection.isNotEmpty()
    }
}
