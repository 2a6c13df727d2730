/*
 * Screen effect that carries a text message to show the user.
 */
package app.insider.calendar

data class DisplayUserMessage(val message: String) : ScreenEffect()
