/*
 * Serves as a zero-argument function whose result depends on the index fixed at construction.
 * Indexes 0 and 1 return the session service's dispatcher. Indexes 2 and 3 look up the
 * application's entry point component and return the router or the player controller from it. Any
 * other index returns the main activity's class name.
 */
package app.playback.session

import app.common.AppHelpers
import app.di2.AppComponent
import com.priraro.liskov.feature.main.MainActivity
import com.priraro.liskov.playerkit.core.session.service.PrimaryPlayerSessionService
import playbackentry.MainEntryPoint
import playercontrol.PlayerController
import playercontrol.PlayerLazyHolder

// Shared body of the session service's lambdas, selected by index
class SessionServiceSupplier(
    private val sessionService: PrimaryPlayerSessionService,
    private val lambdaIndex: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (lambdaIndex) {
            0 -> sessionService.providePlayerServiceDispatcher()
            1 -> sessionService.providePlayerServiceDispatcher()
            // Each call looks up the entry point again and asks the provider for the router
            // instead of keeping it.
            2 -> (AppHelpers.getEntryPoint(sessionService.applicationContext, MainEntryPoint::class.java) as AppComponent)
                .playerServiceRouterProvider.get() as PlayerServiceRouter
            3 -> ((AppHelpers.getEntryPoint(sessionService.applicationContext, MainEntryPoint::class.java) as AppComponent)
                .playerLazyHolderProvider.get() as PlayerLazyHolder).playerController.value as PlayerController
            else -> {
                // The looked-up component is discarded here, and only the class name on the next
                // line is returned.
                AppHelpers.getEntryPoint(sessionService.applicationContext, MainEntryPoint::class.java) as AppComponent
                MainActivity::class.java.name
            }
        }
    }
}
