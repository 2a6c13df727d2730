/*
 * Pairs a fence id with a flag marking that fence as master.
 */
package app.diagnostics5

data class Fence(val id: FenceId, val isMaster: Boolean)
