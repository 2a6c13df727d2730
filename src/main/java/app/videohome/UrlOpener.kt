/*
 * Opens a link string through a Compose view's context, with the behavior picked by an index fixed
 * at construction. Index 0 fires an ACTION_VIEW intent for the parsed link, and any other index
 * passes the link to EventDetailFragment.startLoginActivityForUrl.
 */
package app.videohome

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.platform.ComposeView
import app.logging4.SubscriberRegistry
import com.priraro.liskov.feature.insider.event.EventDetailFragment

class UrlOpener private constructor(private val index: Int, private val composeView: ComposeView) : (String) -> Unit {

    constructor(composeView: ComposeView) : this(0, composeView)

    /**
     * The fragment argument is not stored; only the index and the view are kept.
     */
    constructor(fragment: EventDetailFragment, composeView: ComposeView, index: Int) : this(index, composeView)

    override fun invoke(link: String) {
        when (index) {
            0 -> {
                try {
                    composeView.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                } catch (e: ActivityNotFoundException) {
                    // Reached when no activity can handle the intent: the failure is only logged,
                    // and invoke returns normally.
                    SubscriberRegistry.error("Invalid URL")
                }
            }
            1 -> EventDetailFragment.startLoginActivityForUrl(composeView.context, link)
            else -> EventDetailFragment.startLoginActivityForUrl(composeView.context, link)
        }
    }

}
