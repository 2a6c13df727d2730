package contextmenu

import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.layout.LayoutCoordinates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Context menu provider.
 *
 * This provider keeps the active menu requested through [showMenu] and shows it through [content].
 */
class ContextMenuProvider(
    content: @Composable (ActiveMenu, MenuAnchor, localProvider: () -> LayoutCoordinates) -> Unit,
)  : MenuController {
    /**
     * Serializes showMenu calls. A newer call cancels one that is still running.
     */
    private val menuStateMutex = MutatorMutex()

    /**
     * Observe the active [ActiveMenu] instance and provide it to the [content] specified in the constructor.
     */
    @Composable
    fun ContextMenu(localProvider: () -> LayoutCoordinates) {
        // Nothing is composed while no menu is active.
        val menu = activeMenu.value ?: return

        val anchor = menu.anchor

        content(menu, anchor, localProvider)
    }

    private val content = content

    /** The active [ActiveMenu] instance provided to the [content] composable. */
    private val activeMenu = mutableStateOf<ActiveMenu?>(null)

    /**
     * Each call replaces the active menu with a new ActiveMenu for the given anchor.
     */
    override suspend fun showMenu(anchor: MenuAnchor) {
        val newActiveMenu = ActiveMenu(anchor)

        menuStateMutex.mutate {
            // The menu state is always written on the main dispatcher.
            withContext(Dispatchers.Main) {
                activeMenu.value = newActiveMenu
            }
        }
    }
}
