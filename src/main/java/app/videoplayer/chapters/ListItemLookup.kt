package app.videoplayer.chapters

import podcast.Podcast

/**
 * Lambda used by lazy list declarations. Most kinds look up the item at the given index
 * and return no content type; kind 10 returns the edition row content type, and kind 9
 * tests whether a podcast's id or slug is contained in [items].
 */
class ListItemLookup(
    @JvmField val items: List<Any?>,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            9 -> { // podcast match predicate
                // Any argument other than a Podcast throws ClassCastException.
                val p = p1 as Podcast
                // Matches when either the id or the slug is present in items.
                items.contains(p.tegID) || items.contains(p.slug)
            }
            10 -> { // edition row content type
                val i = (p1 as Number).toInt()
                val row = items[i] as List<*>
                "edition-row"
            }
            else -> { // content type: none
                // An out-of-range index still throws here before null is returned.
                items[(p1 as Number).toInt()]
                null
            }
        }
}
