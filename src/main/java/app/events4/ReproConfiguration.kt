/*
 * Holds the repro settings read through BaseEventListener. The screenshot availability flag is a
 * delegated property backed by CrashPrefs.toEntry with the RsaFlags.rsaAvailability entry. enabled
 * and rensaFenEnabled are plain in-memory flags. The availability checks combine these flags with
 * feature switches from CoreUtils and AppCompatDelegateBase, which are read again on each call.
 */
package app.events4

import app.core.AppCompatDelegateBase
import app.crash.prefs.CrashPrefs
import app.crash.prefs.RsaFlags
import app.error2.CoreUtils

class ReproConfiguration : BaseEventListener {

    override var isReproScreenshotsAvailable: Boolean by CrashPrefs.toEntry(RsaFlags.rsaAvailability)

    private val defaultEnabled: Boolean = true
    /**
     * enabled starts true, so screenshots are allowed by default as long as
     * AppCompatDelegateBase.isFeatureEnabled() holds.
     */
    private var enabled: Boolean = defaultEnabled

    private var rensaFenEnabled: Boolean = false

    override fun getOrder(): Int = 4

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun setRensaFenEnabled(rensaFenEnabled: Boolean) {
        this.rensaFenEnabled = rensaFenEnabled
    }

    override fun isEnabled(): Boolean {
        return enabled
    }

    /**
     * All four must hold. rensaFenEnabled starts false, so this stays false until
     * setRensaFenEnabled(true) is called.
     */
    override fun isReproAvailable(): Boolean {
        return rensaFenEnabled && isReproScreenshotsAvailable &&
                CoreUtils.isFeatureAvailable("REPRO_STEPS") && AppCompatDelegateBase.isFeatureEnabled()
    }

    override fun isRensaFenEnabled(): Boolean = rensaFenEnabled

    override fun isScreenshotsAllowed(): Boolean {
        // Unlike isReproAvailable, this ignores rensaFenEnabled, the screenshot preference and the
        // REPRO_STEPS feature.
        return enabled && AppCompatDelegateBase.isFeatureEnabled()
    }

}
