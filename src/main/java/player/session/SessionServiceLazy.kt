/*
 * Supplies a dependency for the video session service, picked by the kind fixed at construction.
 * Every call resolves the app component again through the entry point on the application context.
 * Kind 0 returns the event activity class name, kind 1 returns a video player controller from its
 * provider, and every other kind returns the CustomLayoutCallback held by the session holder the
 * provider gives.
 */
package player.session

import android.content.Context
import com.priraro.liskov.feature.insider.activity.EventActivity
import com.priraro.liskov.player.video.service.VideoSessionService
import di.AppComponent
import entrypoint.EntryPointAccessor
import analytics.VideoPlayerController
import videoentry.VideoSessionEntryPoint

// Dependencies of the video session service, resolved through the app component and selected by kind
class SessionServiceLazy(val service: VideoSessionService, val kind: Int) : Function0<Any> {

    override fun invoke(): Any {
        // The service is used as the Context for reaching the application context.
        val context: Context = service
        return when (kind) {
            0 -> {
                val applicationContext = context.applicationContext
                // The cast runs before the name is returned, so a component that is not an
                // AppComponent throws ClassCastException here.
                EntryPointAccessor.fromApplication(applicationContext, VideoSessionEntryPoint::class.java) as AppComponent
                EventActivity::class.java.name
            }
            1 -> {
                val applicationContext = context.applicationContext
                val appComponent =
                    EntryPointAccessor.fromApplication(applicationContext, VideoSessionEntryPoint::class.java) as AppComponent
                appComponent.videoPlayerControllerProvider.get() as VideoPlayerController
            }
            else -> {
                val applicationContext = context.applicationContext
                val appComponent =
                    EntryPointAccessor.fromApplication(applicationContext, VideoSessionEntryPoint::class.java) as AppComponent
                (appComponent.playerSessionHolderProvider.get() as PlayerSessionHolder).lazyDelegate.value as CustomLayoutCallback
            }
        }
    }
}
