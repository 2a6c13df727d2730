package app.entitlement.state

/**
 * Force restarts
 */
class ForceRestart(
    trigger: Long,
) : Command()
