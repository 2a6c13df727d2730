/*
 * Each call returns one dependency of a PrimaryPlayerSessionService, chosen by a fixed integer id.
 * Ids 0 and 1 come straight from the service (its launch intent). The others come from the app's
 * object graph, reached through the service's application.
 */
package app.player.routing

import app.di2.ViewModelGraph
import com.priraro.liskov.playerkit.core.session.service.PrimaryPlayerSessionService
import sessionstate.LazyValueHolder

internal class PlayerServiceLookup(
    private val service: PrimaryPlayerSessionService,
    private val id: Int,
) : () -> Any? {

    private fun graph(): ViewModelGraph =
        ViewModelGraph.of(service.application) ?: error("The application holds no object graph")

    override fun invoke(): Any? = when (id) {
        0 -> service.launchIntent()

        1 -> service.launchIntent()

        2 -> graph().get<PlayerServiceRouter>()

        3 -> graph().get<LazyValueHolder>()

        // Any other id, negative ones included, yields the launcher activity's qualified class
        // name as a String.
        else -> "com.priraro.liskov.feature.main.MainActivity"
    }
}
