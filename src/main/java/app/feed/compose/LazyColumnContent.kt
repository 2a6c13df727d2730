/*
 * Builds the content of a lazy list of episodes: invoking it with the list scope registers one
 * item per element. The key lookup, the content-type lookup and the composable item body all read
 * the same list. Every text, flag and callback given here passes unchanged into ItemContent, which
 * renders each row.
 */
package app.feed.compose

import androidx.compose.runtime.internal.composableLambdaInstance
import app.feed.items.ItemKeySelector
import hl.m0_2
import hl.x_2
import ji1.b_2
import ji1.c_2

class LazyColumnContent(
    private val episodes: b_2<*>,
    private val text: String,
    private val index: Int,
    private val firstAction: () -> Unit,
    private val secondAction: () -> Unit,
    private val thirdAction: () -> Unit,
    private val entries: c_2,
    private val itemCallback: (Any?) -> Unit,
    private val position: Int,
    private val tripleCallback: (Any?, Any?, Any?) -> Unit,
    private val firstCallback: (Any?) -> Unit,
    private val secondCallback: (Any?) -> Unit,
    private val thirdCallback: (Any?) -> Unit,
    private val fourthCallback: (Any?) -> Unit,
    private val pairCallback: (Any?, Any?) -> Unit,
    private val firstFlag: Boolean,
    private val secondaryText: String,
    private val fifthCallback: (Any?) -> Unit,
    private val sixthCallback: (Any?) -> Unit,
    private val secondFlag: Boolean,
) : Function1<m0_2, Unit> {
    override fun invoke(it: m0_2) {
        val keySelector = ItemKeySelector(1)
        // episodes is itself the List, not a copy, so the size and the three lookups below all
        // index the same elements; an empty list yields zero items.
        val items: List<*> = episodes
        val size = items.size
        val itemKey = IndexedItemKey(0, keySelector, items)
        val itemContentType = IndexedItemContentType(items, 0)
        val itemContent = composableLambdaInstance(
            2039820996,
            true,
            ItemContent(
                items, text, index, firstAction, secondAction, thirdAction, entries, itemCallback, position,
                tripleCallback, firstCallback, secondCallback, thirdCallback, fourthCallback, pairCallback,
                firstFlag, secondaryText, fifthCallback, sixthCallback, secondFlag,
            ),
        )
        // One lazy item per episode, with key and content type looked up by index
        (it as x_2).t(size, itemKey, itemContentType, itemContent)
    }
}
