/*
 * A debug-screen action holding a device id; equality and hashing use only that string.
 */
package app.debug

data class DeviceIdPressed(val deviceId: String) : DebugBaseAction()
