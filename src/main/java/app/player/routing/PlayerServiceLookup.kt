/*
 * Each call returns one dependency of a PrimaryPlayerSessionService, chosen by a fixed integer id.
 * Ids 0 and 1 come straight from the service. The others go through the app component obtained
 * from the service's application context.
 */
package app.player.routing

import app.di.AppComponent
import app.entrypoint.PlayerSessionEntryPoint
import app.initialisation.AppInitialisationBroadcaster
import app.initialisation.AppInitialisationHolder
import app.util5.AppUtils
import com.priraro.liskov.feature.main.MainActivity
import com.priraro.liskov.playerkit.core.session.service.PrimaryPlayerSessionService

/**
 * Resolves one of the service's dependencies; [id] selects which one.
 */
internal class PrimaryPlayerSessionServiceLookup(
    private val service: PrimaryPlayerSessionService,
    private val id: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (id) {
        0 -> service.getPlayServiceDelegate()

        1 -> service.getPlayServiceDelegate()

        // Looks up the component through the entry point and casts the provider's result to
        // PlayerServiceRouter.
        2 -> {
            val applicationContext = service.applicationContext
            (AppUtils.entryPoint(applicationContext, PlayerSessionEntryPoint::class.java) as AppComponent)
                .playerServiceRouterProvider.get() as PlayerServiceRouter
        }

        // Three casts in a row, for the component, the holder and the broadcaster value; a
        // mismatch at any step throws ClassCastException.
        3 -> {
            val applicationContext = service.applicationContext
            ((AppUtils.entryPoint(applicationContext, PlayerSessionEntryPoint::class.java) as AppComponent)
                .appInitialisationHolderProvider.get() as AppInitialisationHolder)
                .broadcaster.value as AppInitialisationBroadcaster
        }

        else -> {
            val applicationContext = service.applicationContext
            AppUtils.entryPoint(applicationContext, PlayerSessionEntryPoint::class.java) as AppComponent
            // Any other id, negative ones included, yields MainActivity's qualified class name as
            // a String.
            MainActivity::class.java.name
        }
    }
}
