/*
 * Root screen container that forwards every add, lookup and removal to an id-keyed ChildNodeMap,
 * which keeps insertion order.
 */
package app.lifecycle5

class DelegatingScreenTree : ScreenContainer {
    @JvmField
    val children = ChildNodeMap()
    override fun removeChild(id: Int) {
        children.removeChild(id)
    }

    override fun getChild(id: Int) = children.getChild(id)

    override fun getChildren() = children.getChildren()

    override fun addChild(child: ScreenNode) {
        children.addChild(child)
    }
}
