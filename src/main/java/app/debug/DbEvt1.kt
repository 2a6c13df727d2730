/*
 * Base of the about screen's debug actions: a pressed app version or device id, or an entered
 * passcode.
 */
package app.debug

import app.mvi.ViewAction

abstract class DbEvt1 : ViewAction
