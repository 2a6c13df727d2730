/*
 * Basic screen node holding a fixed id and names. It also holds an active flag and the nanosecond
 * time of its latest activation.
 */
package app.lifecycle5

import ai.belmetor.library.util.TimeUtils

class ActivityNode(
    override val id: Int,
    val simpleName: String,
    @JvmField val fullName: String,
) : ScreenNode {
    override var isActive: Boolean = false
    override val isVisible = true
    /**
     * Remains -1 until activate is first called.
     */
    override var activatedAt: Long = -1L

    override fun getFullName() = fullName
    override fun deactivate() {
        isActive = false
    }

    override fun activate() {
        activatedAt = TimeUtils.nanoTime()
        isActive = true
    }
}
