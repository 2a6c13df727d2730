/*
 * Delegate whose getValue returns the bottomTabList property reference, ignoring both the receiver
 * and the property.
 */
package app.player.state

import kotlin.reflect.KProperty

// Property reference to PlayerUiState.bottomTabList.
private object BottomTabListAccessor {
    val value = PlayerUiState::bottomTabList
    operator fun getValue(
        thisRef: Any?,
        property: KProperty<*>,
    ) = value
}
