package contextmenu

/**
 * Shows context menus.
 */
interface MenuController {
    /** Shows a context menu at the given anchor, replacing any menu shown before. */
    suspend fun showMenu(anchor: MenuAnchor)
}
