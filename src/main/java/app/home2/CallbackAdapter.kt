/*
 * Turns two-argument callbacks into view-model actions, with the kind fixed at construction
 * choosing the argument types and the action taken.
 */
package app.home2

import app.home.CollectionClicked
import app.home.VideoClicked
import app.article.ui.ResourceStringFormatter
import app.collection.teaser.CollectionTeaser
import videos.VideoTeaser
import kotlin.jvm.functions.Function2

class CallbackAdapter(private val viewModel: HomeViewModel, private val kind: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Kind 0 dispatches a video click and kind 1 a collection click, both returning Unit. Every
     * other kind returns the formatted resource string.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val videoTeaser = p1 as VideoTeaser
            val index = p2 as Int
            viewModel.dispatch(VideoClicked(videoTeaser, index))
            Unit
        }
        1 -> {
            val collection = p1 as CollectionTeaser
            val index = p2 as Int
            viewModel.dispatch(CollectionClicked(collection, index))
            Unit
        }
        else -> {
            val resId = p1 as Int
            // The casts are not checked in advance, so arguments of the wrong type throw
            // ClassCastException here.
            val formatArgs = p2 as Array<String>
            (viewModel.stringFormatter as ResourceStringFormatter).format(resId, *formatArgs)
        }
    }
}
