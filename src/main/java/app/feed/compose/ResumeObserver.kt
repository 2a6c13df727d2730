/*
 * Sends CaptionIconButtonPreviews to the view model each time its lifecycle owner resumes; the
 * other lifecycle callbacks keep their empty defaults.
 */
package app.feed.compose

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.continuelistening.CaptionIconButtonPreviews
import app.continuelistening.PodcastsFeedViewModel

class ResumeObserver(
    private val tracker: PodcastsFeedViewModel,
) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        tracker.dispatchAction(CaptionIconButtonPreviews)
    }
}
