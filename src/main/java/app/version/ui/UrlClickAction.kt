/*
 * Update action recording which URL was clicked, printed as UrlClick.
 */
package app.version.ui

data class UrlClickAction(val url: String) : UpdateAction() {
    override fun toString(): String = "UrlClick(url=$url)"
}
