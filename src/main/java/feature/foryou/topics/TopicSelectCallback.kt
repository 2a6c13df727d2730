/*
 * Wraps a position and a callback in a three-argument function. Kind 0 builds a selected-topic
 * item from three strings and hands it to the callback. Kind 1 forwards position, callback, a
 * modifier, the composer and an Int to a rich-text render, and any other kind forwards them to an
 * ad-slot render.
 */
package feature.foryou.topics

import androidx.compose.runtime.Composer
import app.ads.compose.TrackedAdSlotKt
import androidx.compose.ui.Modifier
import app.collections.SelectedTopicItem
import app.richtext.RichTextComposables

class TopicSelectCallback(private val position: Int, private val kind: Int, private val callback: (Any?) -> Any?) :
    Function3<Any?, Any?, Any?, Any?> {

    /**
     * The two-argument constructor always yields kind 0. LazyListContent uses it with the
     * section's index as position.
     */
    constructor(callback: (Any?) -> Any?, position: Int) : this(position, 0, callback)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            // For example, position 0 yields an item ranked 1, and the three arguments must all be
            // non-null strings.
            0 -> {
                // Rank is one-based
                val item = SelectedTopicItem(
                    position + 1,
                    p1 as String,
                    p2 as String,
                    p3 as String
                )
                // The callback's return value is discarded and Unit is returned.
                callback.invoke(item)
                Unit
            }
            1 -> {

                RichTextComposables.render(
                    position,
                    callback,
                    p1 as Modifier,
                    p2 as Composer,
                    p3 as Int
                )

            }
            else -> TrackedAdSlotKt.render(
                position,
                callback,
                p1 as Modifier,
                p2 as Composer,
                p3 as Int
            )
        }


    }

}
