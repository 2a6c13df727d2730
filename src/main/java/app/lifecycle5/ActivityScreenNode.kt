/*
 * Screen node for an activity. It reads its id, name, timestamp and active state from an
 * ActivityNode, keeps its fragment nodes in its own ChildNodeMap, and always reports itself
 * visible.
 */
package app.lifecycle5

import rq.w0

class ActivityScreenNode(
    val delegate: ActivityNode,
    v: w0?,
) : ScreenContainer_Base(v) {
    override val id get() = delegate.id
    override fun getFullName() = delegate.fullName
    override val activatedAt: Long
        get() = delegate.activatedAt
    override val isActive get() = delegate.isActive

    override val isVisible: Boolean
        get() {
            return true
        }

    /**
     * Clears only the flag and leaves activatedAt as it was, whereas activate also refreshes the
     * timestamp.
     */
    override fun deactivate() {
        delegate.isActive = false
    }

    override fun activate() {
        delegate.activate()
    }

    private val children = ChildNodeMap()
    override fun removeChild(id: Int) {
        children.removeChild(id)
    }

    override fun getChild(id: Int) = children.getChild(id)

    override fun getChildren() = children.getChildren()

    override fun addChild(child: ScreenNode) {
        children.addChild(child)
    }
}
