/*
 * Watches the device's state (connectivity and the like) once monitoring is started.
 */
package app.devicestate

interface DeviceStateRepository {
    suspend fun startMonitoring()

    /**
     * Whether the subscription can be checked now: the grace period monitor moves the store (IAP)
     * grace period's expiry on while it can, and checks the expiry otherwise (the other version of
     * the monitor, app/entitlement2/GracePeriodMonitor.kt, asks whether the device is online).
     */
    fun isSubscriptionRestricted(): Boolean
}
