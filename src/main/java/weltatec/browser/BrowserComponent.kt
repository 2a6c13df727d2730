/*
 * Describes one browsable composable by key, group and name. Its docs, tags and metadata are fixed
 * as empty. equals compares all seven properties. The lambda has no equals of its own, so it
 * compares by identity: two entries that wrap different lambda instances are never equal.
 */
package weltatec.browser

import androidx.compose.runtime.Composable

internal class BrowserComponent(
    val componentKey: String,
    val group: String,
    val componentName: String,
    val component: @Composable () -> Unit
) {
    val componentKDoc = ""
    val tags = emptyList<String>()
    val extraMetadata = emptyList<Pair<String, Any>>()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrowserComponent) return false
        return componentKey == other.componentKey &&
            group == other.group &&
            componentName == other.componentName &&
            componentKDoc == other.componentKDoc &&
            component == other.component &&
            tags == other.tags &&
            extraMetadata == other.extraMetadata
    }

    override fun hashCode(): Int {
        var result = componentKey.hashCode()
        result = 31 * result + group.hashCode()
        result = 31 * result + componentName.hashCode()
        result = 31 * result + componentKDoc.hashCode()
        // The steps below fold in fields that have no property here, each as a constant.
        result = 31 * result + component.hashCode()
        // styleName is always null
        result = 31 * result
        // isDefaultStyle is always false
        result = 31 * result + false.hashCode()
        // widthDp and heightDp are always null
        result = 31 * 31 * result
        result = 31 * result + tags.hashCode()
        result = 31 * result + extraMetadata.hashCode()
        return result
    }

    /**
     * Prints the constant fields literally so that toString matches the layout hashCode assumes.
     */
    override fun toString(): String =
        "WeltatecBrowserComponent(componentKey=$componentKey, group=$group, componentName=$componentName, " +
            "componentKDoc=$componentKDoc, component=$component, styleName=null, isDefaultStyle=false, " +
            "widthDp=null, heightDp=null, tags=$tags, extraMetadata=$extraMetadata)"
}
