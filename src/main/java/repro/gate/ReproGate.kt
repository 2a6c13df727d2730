/*
 * Decides whether repro steps may be shown or started by combining preference-backed availability
 * with runtime checks from AppCompatDelegateBase and CoreUtils. Two mutable flags, active and
 * enabled, gate showing and starting separately.
 */
package repro.gate

import app.core.AppCompatDelegateBase
import app.crash.prefs.CrashPrefs
import app.error2.CoreUtils
import app.prefs.preference

class ReproGate : PreviewLambdas {
    private val isAvailable: Boolean by preference(CrashPrefs.reproAvailability)
    private val threshold: Long by preference(CrashPrefs.reproThreshold)
    private val stateRatio: Float by preference(CrashPrefs.reproStateRatio)
    private var active = true
    private var enabled = true
    override fun setEnabled(enable: Boolean) {
        enabled = enable
    }

    override fun isEnabled(): Boolean = enabled
    override fun getPriority(): Int = 8

    override val isSupported: Boolean
        get() = AppCompatDelegateBase.isProviderReady()
    val isAvailableForRepro: Boolean
        get() {
            return AppCompatDelegateBase.isFeatureEnabled() && isAvailable
        }

    /**
     * Showing needs active, provider readiness, the REPRO_STEPS feature, the availability
     * preference and the enabled feature flag; the enabled field is not checked here.
     */
    override fun shouldShowRepro(): Boolean =
        active && AppCompatDelegateBase.isProviderReady()
                && CoreUtils.isFeatureAvailable("REPRO_STEPS")
                && isAvailable
                && AppCompatDelegateBase.isFeatureEnabled()

    override fun setActive(isActive: Boolean) {
        active = isActive
    }

    /**
     * Starting checks enabled instead of active and does not check provider readiness.
     */
    override val canStartRepro: Boolean
        get() = enabled && isAvailable && AppCompatDelegateBase.isFeatureEnabled()

    override fun isActive(): Boolean = active
}
