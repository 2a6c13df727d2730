/*
 * Keeps the latest context menu request in Compose state and draws it through the composable
 * passed in. showContextMenu builds a request for the content and sets it inside the block given
 * to s2.b with the private state object. Until that happens, ContextMenu draws nothing.
 */
package contextmenu.compose

import androidx.compose.foundation.s2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import menu.MenuItemsProvider

class BasicContextMenuProvider(
  private val contentFn:
    @Composable (
      request: ContextMenuRequest,
      contentFeedState: ContentFeedState?,
      menuItems: () -> MenuItemsProvider,
    ) -> Unit
) : ContextMenuProvider {
  private val state = s2()
  /**
   * Null means no menu has been requested. Because this is mutable state, setting it recomposes
   * ContextMenu.
   */
  private val activeMenu = mutableStateOf<ContextMenuRequest?>(null)

  @Composable
  fun ContextMenu(menuItems: () -> MenuItemsProvider) {
    // Returning early leaves nothing in the composition while no request exists.
    val request = activeMenu.value ?: return
    contentFn(request, request.content, menuItems)
  }

  override suspend fun showContextMenu(content: ContentFeedState) {
    val request = ContextMenuRequest(content)
    s2.b(state) { activeMenu.value = request }
  }
}
