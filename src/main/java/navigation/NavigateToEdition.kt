/*
 * Command to navigate to the edition identified by editionId.
 */
package navigation

internal data class NavigateToEdition(val editionId: String) : NavigationCommand
