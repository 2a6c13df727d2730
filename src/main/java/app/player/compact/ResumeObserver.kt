/*
 * Lifecycle observer that, on every resume of its owner, sends a ResumeEvent to the podcasts feed
 * view model.
 */
package app.player.compact

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.podcasts.feed.PodcastsFeedViewModel
import app.podcasts.feed.ResumeEvent

class ResumeObserver(private val viewModel: PodcastsFeedViewModel) : DefaultLifecycleObserver {

    public override fun onResume(owner: LifecycleOwner) {
        viewModel.handleEvent(ResumeEvent)
    }
}
