package app.entitlement.state

/**
 * A command of the entitlement state: the base of ForceRestart, NamedTimestamp, TimestampValue
 * and BaseResult, which carry its values.
 */
abstract class Command
