/*
 * Wraps an arbitrary object, which must be a View, in a ViewNode.
 */
package ui.labels

import android.view.View

class NodeTransformer {

    fun wrap(origin: Any): ViewNode {
        return ViewNode(origin as View, this)
    }
}
