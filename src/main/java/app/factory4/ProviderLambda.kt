/*
 * A function object that builds one of two objects from the integer it was given. Case 0 returns
 * an AirshipDebugState over InterceptionPolicy(3). Any other value returns an OkHttpLogRepository
 * built from the network executor and a MapperChain. Before building, each branch reads singletons
 * only for their side effects.
 */
package app.factory4

import app.concurrent.Dependencies
import app.graphql.mapping.ApolloRequestMapper
import app.graphql.mapping.MapperChain
import app.interception.InterceptionPolicy
import app.network6.AirshipDebugState
import app.network6.OkHttpLogRepository

class ProviderLambda(private val placeholder: Int) : () -> Any {
    /**
     * Each call builds a new object and caches nothing, so every invoke returns a fresh instance.
     */
    override fun invoke() = when (placeholder) {
        0 -> {
            // Accessed for initialization only.
            AudioPlayerAction.instance
            AirshipDebugState(InterceptionPolicy(3))
        }
        else -> {
            // Accessed for initialization only.
            Dependencies.container
            val networkExecutor = Dependencies.getNetworkExecutor()
            AudioPlayerAction.instance
            OkHttpLogRepository(
                networkExecutor,
                MapperChain(
                    Dependencies.getConfiguration(),
                    listOf(ApolloRequestMapper(1), ApolloRequestMapper(0))
                )
            )
        }
    }

    companion object {
        /**
         * FIRST takes branch 0; SECOND takes the else branch, as any non-zero value would.
         */
        val FIRST = ProviderLambda(0)
        val SECOND = ProviderLambda(1)
    }
}
