/*
 * Watches the device's state (connectivity and the like) once monitoring is started.
 */
package app.devicestate

fun interface DeviceStateRepository {
    suspend fun startMonitoring()
}
