/*
 * Navigation event pairing a destination id and page id with arguments, which may be null.
 */
package app.dispatch19

data class TabClicked(
    val destinationId: Int,
    val navBarPageId: String,
    val mapArgs: Map<String, Any?>?,
) : NavigationEvent()
