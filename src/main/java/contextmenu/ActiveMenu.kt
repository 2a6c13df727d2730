package contextmenu

/**
 * A context menu that has been requested and is shown at its anchor.
 */
class ActiveMenu(val anchor: MenuAnchor)
