/*
 * Dispatches link clicks to a stored callback whose expected signature depends on index.
 */
package helper

import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener

/**
 * Link listener shared by several callers; [index] selects whether the callback
 * receives the clicked link's URL (0, 1, 2) or is invoked without arguments.
 */
class LinkClickHandler(
    val callback: Function<*>,
    val index: Int
) : LinkInteractionListener {
    override fun onClick(annotation: LinkAnnotation) {
        when (index) {
            // Indexes 0 to 2 cast the callback to take a String and pass it the url of the
            // annotation, which must be a LinkAnnotation.Url.
            0, 1, 2 -> (callback as (String) -> Unit).invoke((annotation as LinkAnnotation.Url).url)
            else -> (callback as () -> Unit).invoke()
        }
    }
}
