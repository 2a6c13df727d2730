/*
 * Produces one value per call, picked by the type index fixed at construction. The values are
 * consent-library results, a newly built HTTP client, a Compose state flag, the nanosecond clock,
 * a coroutine launcher, toggle readings, or Unit, and each call evaluates its branch again.
 */
package consent.supplier

import androidx.compose.runtime.mutableStateOf

import androidx.glance.session.SessionWorker

import com.sourcepoint.cmplibrary.data.network.model.optimized.USNatConsentData
import com.sourcepoint.cmplibrary.legacy.CCPALegacyConsent
import com.sourcepoint.cmplibrary.legacy.GDPRLegacyConsent
import com.sourcepoint.cmplibrary.legacy.LegacyMetaData
import com.sourcepoint.cmplibrary.legacy.USNatLegacyConsent

import audio.AudioPlayerAction

import launcher.CoroutineLauncher

import outline.Outlines

import toggle.FeatureToggle

import okhttp3.OkHttpClient

// The type index selects which value this supplier produces
internal class ConsentValueSupplier(val type: Int) : () -> Any {

    /**
     * The worker argument is not read; this constructor always fixes the type to 11, the coroutine
     * launcher branch.
     */
    constructor(worker: SessionWorker) : this(11)

    override fun invoke(): Any = when (type) {
        0 -> USNatConsentData.UserConsents.b()
        1 -> OkHttpClient.Builder().build()
        // Indices 2 to 6, 8 and 12 to 14 all yield Unit.
        2, 3, 4, 5, 6 -> Unit
        7 -> Outlines.checkedToString("toString(...)")
        8 -> Unit
        9 -> mutableStateOf(false)
        10 -> System.nanoTime()
        11 -> CoroutineLauncher.create()
        12, 13, 14 -> Unit
        // Returns the inverse of the audio action's current enabled value.
        15 -> !AudioPlayerAction.enabled.value
        16 -> FeatureToggle.state.value

        17 -> CCPALegacyConsent.a()
        18 -> CCPALegacyConsent.d()
        19 -> CCPALegacyConsent.c()
        20 -> CCPALegacyConsent.b()

        21 -> GDPRLegacyConsent.a()
        22 -> GDPRLegacyConsent.f()
        23 -> GDPRLegacyConsent.e()
        24 -> GDPRLegacyConsent.c()
        25 -> GDPRLegacyConsent.d()
        26 -> GDPRLegacyConsent.b()
        27 -> GDPRLegacyConsent.g()

        28 -> LegacyMetaData.USNAT.a()
        else -> USNatLegacyConsent.b()
    }
}
