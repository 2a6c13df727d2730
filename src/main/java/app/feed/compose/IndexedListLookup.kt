/*
 * Answers membership or per-index queries against a fixed list, with the behaviour picked by
 * selector. Selector 18 tests whether an AudioMetadata's key or alternate key is in the list.
 * Selector 19 requires the indexed element to be a list and yields "edition-row", and every other
 * selector bounds-checks the index and yields null.
 */
package app.feed.compose

import app.podcast.AudioMetadata

/**
 * List-backed lambdas selected by [selector]; most resolve the element at the given index.
 */
class IndexedListLookup(
    private val list: List<*>,
    private val selector: Int,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (selector) {
            18 -> {
                val item = value as AudioMetadata
                return list.contains(item.key) || list.contains(item.alternateKey)
            }
            19 -> {
                val index = (value as Number).toInt()
                list[index] as List<*>
                return "edition-row"
            }
            else -> {
                val index = (value as Number).toInt()
                list[index]
                return null
            }
        }
    }
}
