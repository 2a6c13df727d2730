/*
 * Action for a device id press; carries the id to copy.
 */
package app.about

data class DeviceIdPressed(val deviceId: String) : UiStateBase()
