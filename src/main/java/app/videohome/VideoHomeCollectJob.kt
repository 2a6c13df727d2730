/*
 * Collects one view model's effect flow into a VideoHomeEventCollector, chosen by kind: 0 for
 * calendar, 1 for CymeDex, anything else for video home. The collector gets the same kind so it
 * casts values to the matching type.
 */
package app.videohome

import androidx.lifecycle.flowWithLifecycle
import com.priraro.liskov.feature.video.home.VideoHomeFragment

suspend fun collectVideoHome(kind: Int, fragment: VideoHomeFragment) {
    when (kind) {
        0 -> {
            val source = fragment.calendarViewModel.eventFlow
            val lifecycle = fragment.lifecycle
            // Values are collected only while the lifecycle is at least STARTED, and the call
            // suspends until its coroutine is cancelled.
            val flow = source.flowWithLifecycle(lifecycle)
            flow.collect(VideoHomeEventCollector(fragment, kind))
        }
        1 -> {
            val source = fragment.cymeDexViewModel.eventFlow
            val lifecycle = fragment.lifecycle
            val flow = source.flowWithLifecycle(lifecycle)
            flow.collect(VideoHomeEventCollector(fragment, kind))
        }
        else -> {
            val source = fragment.videoHomeViewModel.eventFlow
            val lifecycle = fragment.lifecycle
            val flow = source.flowWithLifecycle(lifecycle)
            flow.collect(VideoHomeEventCollector(fragment, kind))
        }
    }
}
