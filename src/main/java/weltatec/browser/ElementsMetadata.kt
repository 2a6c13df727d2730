/*
 * Bundles the component, color and typography lists. toString prints them under a prefixed class
 * name.
 */
package weltatec.browser

internal data class ElementsMetadata(
    val componentList: List<BrowserComponent>,
    val colorList: List<BrowserColor>,
    val typographyList: List<BrowserTypography>,
) {
    override fun toString(): String =
        "WeltatecElementsMetadata(componentList=$componentList, colorList=$colorList, typographyList=$typographyList)"
}
