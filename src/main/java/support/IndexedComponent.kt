/*
 * A part of a DAO known only by its index in the DAO's table of parts (ArticleDao2 holds the one
 * of index 22); nothing reads it.
 */
package support

class IndexedComponent(val index: Int)
