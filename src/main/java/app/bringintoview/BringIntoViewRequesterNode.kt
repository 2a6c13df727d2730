/*
 * Modifier node that lists itself in its requester's node list while attached.
 */
package app.bringintoview

import modifier.ModifierNode

class BringIntoViewRequesterNode(
    @JvmField var requester: BringIntoViewRequester
) : ModifierNode() {

    /**
     * Old requester loses this node, the new one gains it.
     */
    fun setRequester(new: BringIntoViewRequester) {
        (requester as? BringIntoViewRequesterImpl)?.requesters?.remove(this)

        (new as? BringIntoViewRequesterImpl)?.requesters?.add(this)

        requester = new
    }

    override val shouldAutoInvalidate = false

    override fun onAttach() {
        // Remove-then-add with the same requester leaves exactly one entry.
        setRequester(requester)
    }

    override fun onDetach() {
        (requester as? BringIntoViewRequesterImpl)?.requesters?.remove(this)
    }
}
