/*
 * A DbEvt1 event holding the entered passcode text, compared by value as a data class.
 */
package app.debug

data class PasscodeEntered(val inputPasscode: String) : DbEvt1()
