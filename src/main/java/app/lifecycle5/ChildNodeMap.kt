/*
 * Stores screen nodes keyed by id in insertion order. Adding a node whose id is already present
 * replaces it in its old position, and getChildren returns a copied list.
 */
package app.lifecycle5

class ChildNodeMap : ScreenContainer {
    @JvmField
    val children: MutableMap<Int, ScreenNode> = LinkedHashMap()
    override fun removeChild(id: Int) {
        children.remove(id)
    }

    override fun getChild(id: Int) = children[id]

    override fun getChildren() = children.values.toList()

    override fun addChild(child: ScreenNode) {
        children[child.id] = child
    }
}
