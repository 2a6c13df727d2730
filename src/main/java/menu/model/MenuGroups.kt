/*
 * Holds an optional featured group plus the remaining menu sections.
 */
package menu.model

data class MenuGroups(val featured: MenuGroup?, val sections: List<MenuGroup>)
