package app.player.ui

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * get casts the receiver to PlayerUiState, so any other receiver throws. The signature string must
 * match the getter's JVM signature.
 */
class ThemeModifierProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(owner, name, signature, flags) {
  override fun get(receiver: Any?): Any? {
    return (receiver as PlayerUiState).themeModifier
  }

  companion object {
    @JvmField
    val INSTANCE = ThemeModifierProperty(
        PlayerUiState::class.java,
        "themeModifier",
        "getThemeModifier()Lcom/priraro/liskov/core/designsystem/theme/ThemeModifier;",
        0)
  }
}
