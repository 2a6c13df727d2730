/*
 * Action with the typed passcode, compared exactly with the stored one.
 */
package app.about

data class PasscodeEntered(val inputPasscode: String) : UiStateBase()
