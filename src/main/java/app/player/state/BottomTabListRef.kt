/*
 * A property reference to PlayerUiState.bottomTabList. get casts any receiver to PlayerUiState, so a
 * receiver of another type fails, and INSTANCE is the single shared object.
 */
package app.player.state

import kotlin.jvm.internal.PropertyReference1Impl

internal class BottomTabListRef(owner: Class<*>?, name: String?, signature: String?, flags: Int) : PropertyReference1Impl(owner, name, signature, flags) {
    override fun get(receiver: kotlin.Any?): kotlin.Any? {
        return (receiver as PlayerUiState).bottomTabList
    }

    companion object {
        val INSTANCE = BottomTabListRef(PlayerUiState::class.java, "bottomTabList", "getBottomTabList()Ljava/util/List;", 0)
    }
}
