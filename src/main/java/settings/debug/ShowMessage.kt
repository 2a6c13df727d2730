/*
 * DebugEvent that carries text; two instances with equal messages are equal.
 */
package settings.debug

data class ShowMessage(val message: String) : DebugEvent()
