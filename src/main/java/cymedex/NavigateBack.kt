/*
 * Event sent when the hub asks to leave the screen (the close button of its no-internet dialog).
 */
package cymedex

object NavigateBack : CymeDexEvent()
