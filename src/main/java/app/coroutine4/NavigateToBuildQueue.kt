/*
 * Navigation event carrying only the id of one edition.
 */
package app.coroutine4

data class NavigateToBuildQueue(val editionId: String) : NavigationEvent()
