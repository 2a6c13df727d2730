package app.about

/** The passcode dialog, asked for when the footnote has been tapped enough while the debug menu is closed. */
data object PasscodeState : LoadState()
