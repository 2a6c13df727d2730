package app.about

/** The About page's actions that carry no value (the ones with a value are AppVersionPressed, DeviceIdPressed and PasscodeEntered). */
object AboutSettingsScreenAction {
    /** A tap on the footnote, counted towards the debug menu. */
    data object AppVersionTapped : UiStateBase()

    /** The passcode dialog was dismissed: the tap count starts again. */
    data object DebugCounterReset : UiStateBase()

    data object BackPressed : UiStateBase()
}
