/*
 * A DebugStateEvent variant carrying one message string, and its equality compares by that string.
 */
package app.debug.screen

data class ShowMessage(val message: String) : DebugStateEvent()
