/*
 * Holds a menu entry's name, description, price as text and category, with the image name
 * defaulting to "ic_liskov".
 */
package app.menu

data class MenuItem(
    val name: String,
    val description: String,
    val price: String,
    val category: String,
    val imageName: String = "ic_liskov"
)
