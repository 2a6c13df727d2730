/*
 * Navigation command holding a destination id and an argument map, which may be null.
 */
package app.dispatch19

data class NavigateToDestination(val destinationId: Int, val mapArgs: Map<String, Any?>?) : NavigationCommand()
