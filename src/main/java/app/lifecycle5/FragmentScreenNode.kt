/*
 * Screen node for a fragment. It takes its id, names, timestamp and active state from an
 * ActivityNode, holds the fragment only weakly, and links to the container it was attached under.
 * Visibility is read live from the fragment's T flag and is false once the fragment is gone.
 */
package app.lifecycle5

import rq.a0_2
import rq.v0
import java.lang.ref.WeakReference

class FragmentScreenNode(
    val delegate: ActivityNode,
    val retained: Boolean,
    var parent: ScreenContainer_Base?,
    val fragmentRef: WeakReference<*>,
    v: v0?,
) : ScreenContainer_Base(v) {
    var attachCount: Int = 0
    override val id get() = delegate.id
    override fun getFullName() = delegate.fullName
    override val activatedAt: Long
        get() = delegate.activatedAt
    override val isActive get() = delegate.isActive

    override val isVisible: Boolean
        get() = (fragmentRef.get() as a0_2?)?.T == true

    override fun deactivate() {
        delegate.isActive = false
    }

    override fun activate() {
        // An inactive parent is activated first, so a resumed fragment never sits under an
        // inactive parent. If that parent is also a FragmentScreenNode, the same step repeats
        // further up.
        parent?.takeIf { !it.isActive }?.activate()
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
