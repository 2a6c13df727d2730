/*
 * A DebugMessage subtype carrying message text, with value equality from the data class.
 */
package app.debug

data class ShowMessage(val message: String) : DebugMessage()
