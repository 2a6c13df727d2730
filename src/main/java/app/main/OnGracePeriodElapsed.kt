/*
 * Event wrapping an EntitlementStatus; data class equality compares that status.
 */
package app.main

import app.subscription2.EntitlementStatus

internal data class OnGracePeriodElapsed(val entitlementStatus: EntitlementStatus) : Event()
