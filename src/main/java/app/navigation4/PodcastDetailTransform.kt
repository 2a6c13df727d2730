/*
 * The player's theme while a show page is shown: Insider while an Insider show's page is the top
 * of the back stack, none otherwise. [kind] numbers the transform that this class stands for;
 * [continuation] is the coroutine's, null when it starts.
 */
package app.navigation4

import app.ui.theme.ThemeModifier
import app.ui.theme.ThemeVariant

class PodcastDetailTransform(
    private val kind: Int,
    private val continuation: Any?,
) : suspend (Boolean, Boolean) -> ThemeModifier? {
    override suspend fun invoke(isInsiderTheme: Boolean, isCurrentDestination: Boolean): ThemeModifier? =
        if (isInsiderTheme && isCurrentDestination) ThemeVariant.INSIDER else null
}
