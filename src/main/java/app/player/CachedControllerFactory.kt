/*
 * Supplies one FeaturedVideoPlayer per id, built from the dispatcher, video controller, crash
 * report hub and tagged holder carried by the StringMatcher, and caches it in controllers so that
 * later lookups of the same id return that same instance.
 */
package app.player

import app.airship2.StringMatcher
import analytics.VideoPlayerController
import app.dispatch18.TaggedHolder
import crashreporting.CrashReportHub
import ki1.x_2

class CachedControllerFactory(videoControllerFactory: StringMatcher) : ItemLookup {
    val controllers = HashMap<String, PlayerScreen>()
    val videoControllerFactory = videoControllerFactory



    override fun find(id: String): PlayerScreen {
        return controllers[id] ?: run {
            FeaturedVideoPlayer(
                videoControllerFactory.dispatcher as x_2,
                videoControllerFactory.videoController as VideoPlayerController,
                videoControllerFactory.crashReportHub as CrashReportHub,
                videoControllerFactory.taggedHolder as TaggedHolder
            ).also {
                controllers[id] = it
            }
        }
    }
}
