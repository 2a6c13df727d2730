/*
 * Command to navigate to the episode page for articleId.
 */
package navigation

internal data class NavigateToEpisodePage(
    val articleId: String,
) : NavigationCommand
