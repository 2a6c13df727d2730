/*
 * Snapshot of the browser screen's current selection and search state. toString is overridden to
 * print a prefixed class name.
 */
package weltatec.browser

data class BrowserScreenMetadata(
    val currentGroup: String?,
    val currentComponentName: String?,
    val currentComponentStyleName: String?,
    val currentComponentKey: String?,
    val isSearchActive: Boolean,
    val searchQuery: String?,
) {
    override fun toString(): String =
        "WeltatecBrowserScreenMetadata(currentGroup=$currentGroup, currentComponentName=$currentComponentName, " +
            "currentComponentStyleName=$currentComponentStyleName, currentComponentKey=$currentComponentKey, " +
            "isSearchActive=$isSearchActive, searchQuery=$searchQuery)"
}
