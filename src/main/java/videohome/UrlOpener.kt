/*
 * Function object that opens a URL string using a ComposeView's context. Index 0, set by the
 * one-argument constructor, fires an ACTION_VIEW intent itself. Any other index hands the URL to
 * EventDetailFragment.openExternalUrl.
 */
package videohome

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.platform.ComposeView
import com.priraro.liskov.feature.insider.event.EventDetailFragment
import app.logging.Logger

/** Opens a URL from a [ComposeView]; [index] picks the screen it belongs to. */
class UrlOpener private constructor(
    private val index: Int,
    private val view: ComposeView,
) : (Any?) -> Any? {

    constructor(view: ComposeView) : this(0, view)

    constructor(
        fragment: EventDetailFragment,
        view: ComposeView,
        index: Int,
    ) : this(index, view)

    override fun invoke(o: Any?): Any? {
        // Input that is not a String throws ClassCastException.
        val s = o as String
        when (index) {
            // If no installed app can handle the URI, the ActivityNotFoundException is caught and
            // logged, so invoke still returns Unit.
            0 -> try {
                view.context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(s)),
                )
            } catch (ex: ActivityNotFoundException) {
                Logger.error("Invalid URL")
            }

            1 -> EventDetailFragment.openExternalUrl(view.context, s)
            else -> EventDetailFragment.openExternalUrl(view.context, s)
        }
        return Unit
    }
}
