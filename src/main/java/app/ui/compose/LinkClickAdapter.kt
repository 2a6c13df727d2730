package app.ui.compose

import androidx.compose.ui.text.LinkAnnotation
import app.text.LinkInteraction
import app.text.LinkInteractionListener

/**
 * Implementation of LinkInteractionListener that wraps a function callback
 * @param callback The function called when the link is clicked; kinds 0 to 2 receive the URL, any other kind no argument
 * @param invocationKind Selects how [callback] is invoked
 */
class LinkClickAdapter(private val callback: Function<*>, private val invocationKind: Int) : LinkInteractionListener {
    override fun onClick(link: LinkInteraction) {
        // The casts are unchecked because of type erasure, so a callback of the wrong arity fails
        // only when the link is clicked. So does a link that is not a LinkAnnotation.
        when (invocationKind) {
            0 -> (callback as (String) -> Unit).invoke((link as LinkAnnotation).url)
            1 -> (callback as (String) -> Unit).invoke((link as LinkAnnotation).url)
            2 -> (callback as (String) -> Unit).invoke((link as LinkAnnotation).url)
            else -> (callback as () -> Unit).invoke()
        }
    }
}
