/*
 * A DbEvt1 event holding a device id; equality and hashing use only that string.
 */
package app.debug

data class DeviceIdPressed(val deviceId: String) : DbEvt1()
