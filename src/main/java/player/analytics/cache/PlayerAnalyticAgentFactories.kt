/*
 * Wraps a set of agent factories with unchecked element type and exposes it as given.
 */
package player.analytics.cache

class PlayerAnalyticAgentFactories(playerAnalyticAgentFactoriesSet: Set<*>) {
    val factories: Set<*> = playerAnalyticAgentFactoriesSet
}
