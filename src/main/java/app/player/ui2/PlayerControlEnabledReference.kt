/*
 * Gives a reflective property reference to ArticleItemAdapter.playerControlEnabled. PROPERTY is a
 * prebuilt instance that carries the getter's JVM signature, and get reads the value from a
 * receiver.
 */
package app.player.ui2

import kotlin.jvm.internal.PropertyReference1Impl

class PlayerControlEnabledReference(
    owner: Class<*>, name: String, signature: String, flags: Int
) : PropertyReference1Impl(
    owner,
    name,
    signature,
    flags
) {
    /**
     * The cast throws ClassCastException for any receiver that is not an ArticleItemAdapter.
     */
    override fun get(receiver: Any?): Any? =
        (receiver as ArticleItemAdapter).playerControlEnabled

    companion object {
        @JvmField
        val PROPERTY = PlayerControlEnabledReference(
            ArticleItemAdapter::class.java,
            "playerControlEnabled",
            "getPlayerControlEnabled()Z",
            0,
        )
    }
}
