/*
 * A property reference to PlayerState.bottomTabList. get casts any receiver to PlayerState, so a
 * receiver of another type fails, and INSTANCE is the single shared object.
 */
package app.player.state

import kotlin.jvm.internal.PropertyReference1Impl

internal class BottomTabListRef(owner: Class<*>?, name: String?, signature: String?, flags: Int) : PropertyReference1Impl(owner, name, signature, flags) {
    override fun get(receiver: kotlin.Any?): kotlin.Any? {
        return (receiver as PlayerState).bottomTabList
    }

    companion object {
        val INSTANCE = BottomTabListRef(PlayerState::class.java, "bottomTabList", "getBottomTabList()Ljava/util/List;", 0)
    }
}
