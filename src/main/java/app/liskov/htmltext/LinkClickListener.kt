/*
 * Passes the URL of a clicked link to callback. It reads a URLSpan when kind is 0 and a TokenMatch
 * otherwise, and a null TokenMatch url becomes an empty string.
 */
package app.liskov.htmltext

import android.text.style.URLSpan
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener

class LinkClickListener(
    private val callback: (String) -> Unit,
    private val source: Any,
    private val kind: Int
) : LinkInteractionListener {
    /**
     * The clicked LinkAnnotation is ignored; the URL always comes from source.
     */
    override fun onClick(it: LinkAnnotation) {
        when (kind) {
            0 -> callback((source as URLSpan).url)
            else -> callback((source as TokenMatch).url.orEmpty())
        }
    }
}
