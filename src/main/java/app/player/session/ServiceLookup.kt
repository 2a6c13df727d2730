/*
 * A provider function whose result depends on kind: 0 returns the EventActivity class name, 1
 * returns the VideoPlayerController from the application's AppComponent, and any other value
 * returns the CustomLayoutProvider held by PlayerServiceHolder. Each branch resolves the entry
 * point from the service's application context on every call, so this class holds no result
 * between calls.
 */
package app.player.session

import app.di4.AppComponent
import app.player.di.ApplicationEntryPoint
import app.player2.VideoPlayerController
import app.util5.AppUtils
import com.priraro.liskov.feature.insider.activity.EventActivity
import com.priraro.liskov.player.video.service.VideoSessionService

class ServiceLookup(
    private val service: VideoSessionService,
    private val kind: Int,
) : () -> Any? {

    override operator fun invoke(): Any? {
        when (kind) {
            0 -> {
                val defaultFlags = VideoSessionService.defaultFlags
                val applicationContext1 = this.service.applicationContext
                AppUtils.getEntryPoint(applicationContext1, ApplicationEntryPoint::class.java) as AppComponent
                return EventActivity::class.java.name
            }
            1 -> {
                val defaultFlags2 = VideoSessionService.defaultFlags
                val applicationContext2 = this.service.applicationContext
                return (AppUtils.getEntryPoint(applicationContext2, ApplicationEntryPoint::class.java) as AppComponent)
                    .videoPlayerControllerProvider.get() as VideoPlayerController
            }
            else -> {
                val defaultFlags3 = VideoSessionService.defaultFlags
                val applicationContext3 = this.service.applicationContext
                // Reading lazyService.value builds the provider only on the first call, so
                // repeated calls on the same holder return the same instance.
                return ((AppUtils.getEntryPoint(applicationContext3, ApplicationEntryPoint::class.java) as AppComponent)
                    .playerServiceHolderProvider.get() as PlayerServiceHolder).lazyService.value
            }
        }
    }
}
