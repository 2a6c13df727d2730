/*
 * Wraps the injected agent factory set and exposes it as an untyped Set.
 */
package playback.tracking

import playback.agent.AgentFactorySet

internal class PlayerAnalyticAgentFactories(
    playerAnalyticAgentFactoriesSet: @JvmSuppressWildcards AgentFactorySet,
) {
    val factories: Set<*> = playerAnalyticAgentFactoriesSet
}
