/*
 * How a collection header lays out its title: Standard (start-aligned, thin divider, the arrow of
 * a clickable header after it) or Centred (centred small-caps title under a heavier divider).
 */
package app.ui.collection

enum class HeaderAlignment {
    Standard,
    Centred,
}
