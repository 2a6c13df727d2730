/*
 * Describes one menu entry; imageName defaults to ic_liskov when not given.
 */
package ui.menu

data class MenuItem(
    val name: String,
    val description: String,
    val price: String,
    val category: String,
    val imageName: String = "ic_liskov"
)
