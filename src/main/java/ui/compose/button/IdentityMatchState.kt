package ui.compose.button

/**
 * isDefault is final, so no subclass can claim to be default.
 */
sealed class IdentityMatchState : ButtonSize() {

    // Only the default state instance reports itself as default.
    final override fun isDefault(): Boolean {
        return this == DefaultIdentityMatchState
    }

}
