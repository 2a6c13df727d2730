/*
 * The actions that MockGraphQlQueriesDebugStore handles: turn one mock query on or off
 * (UpdateQueryToggle) or turn every mock query off.
 */
package app.debug.mockgraphql

internal sealed class ExecutionContext

/**
 * Clears the stored flag of every registered mock query.
 */
internal object DisableAllQueries : ExecutionContext()
