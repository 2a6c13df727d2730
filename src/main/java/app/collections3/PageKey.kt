/*
 * What a paged load asks for: the key of the page to load (null for the first page) and how many
 * items to load.
 */
package app.collections3

abstract class PageKey(@JvmField val loadSize: Int) {
    abstract fun getKey(): Any?
}
