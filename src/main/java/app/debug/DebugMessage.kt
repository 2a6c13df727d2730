/*
 * A message the debug screen shows to the user.
 */
package app.debug

abstract class DebugMessage
