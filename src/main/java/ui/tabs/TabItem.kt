package ui.tabs

/**
 * An entry of a tab row.
 */
abstract class TabItem
