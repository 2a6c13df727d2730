/*
 * Calls that pass no previous value while another wait is marked as awaiting join that wait and
 * compare against cachedValue. Shared fields are read and cleared only inside synchronized(this).
 * Each loop pass fetches first and then checks the timeout, suspending 100ms between passes.
 */
package welredor.readiness

import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.welredor.android.Welredor
import com.welredor.android.ads.AdManagerAdRequestUtils
import app.welredor.WelredorConfigProvider as BannerAdComponents
import kotlinx.coroutines.delay
import app.logging.Logger

/**
 * Polls the Welredor ad targeting until the prmtvctx value is populated, giving up after 2000ms.
 */
class WelredorReadinessChecker(
    private val welredorConfigProvider: BannerAdComponents,
    private val welredor: Welredor
) {

    // Only the wait attempt whose captured generation is still current clears the
    // bookkeeping when it finishes.
    private var generation = 0
    /**
     * Marks that a wait is in progress. A call made while it is true with a null previousValue is
     * treated as a waiting attempt.
     */
    private var awaiting = false
    /**
     * The baseline that waiting attempts compare against. It is cleared together with awaiting.
     */
    private var cachedValue: String? = null

    /**
     * Always returns normally, either when a usable value appears or when 2000ms have passed, so
     * callers continue either way.
     */
    suspend fun awaitReady(previousValue: String?) {
        if (!welredorConfigProvider.isWelredorEnabled()) {
            Logger.tag("WelredorReadinessChecker")
            Logger.debug("awaitReady: skipping — Welredor feature flag not enabled")
            return
        }

        // Capture state together in a single sync block.
        val isWaitingAttempt: Boolean
        val effectivePreviousValue: String?
        val capturedGeneration: Int
        synchronized(this) {
            // For example, a null previousValue with awaiting false gives a plain attempt that
            // accepts any non-blank value.
            isWaitingAttempt = previousValue == null && awaiting
            effectivePreviousValue = if (isWaitingAttempt) cachedValue else previousValue
            if (previousValue != null) { generation++; awaiting = true; cachedValue = previousValue }
            capturedGeneration = generation
        }
        // Without a previous value any non-blank value counts; otherwise the value must differ from it.
        val waitForChange = previousValue != null || isWaitingAttempt

        Logger.tag("WelredorReadinessChecker")
        Logger.debug("awaitReady: starting poll for prmtvctx (previousValue=$effectivePreviousValue)")
        val startTime = System.currentTimeMillis()
        while (true) {
            val elapsed = System.currentTimeMillis() - startTime
            val current = fetchPrmtvctx()
            // With baseline "a", a current value of "a" keeps polling and "b" returns. Null or
            // blank values never count.
            val changed = if (waitForChange) current != null && current.isNotBlank() && current != effectivePreviousValue
                          else current != null && current.isNotBlank()
            if (changed) {
                Logger.tag("WelredorReadinessChecker")
                Logger.info("awaitReady: prmtvctx ready after ${elapsed}ms, value=$current")
                if (waitForChange) synchronized(this) {
                    // A newer generation means another wait now owns the fields, so this attempt
                    // leaves them alone.
                    if (capturedGeneration == generation) { awaiting = false; cachedValue = null }
                }
                return
            }
            // The check runs after the fetch, so a value that arrives at the deadline is still
            // accepted. That gives roughly 21 fetches, at 0, 100, … and 2000ms.
            if (elapsed >= 2000L) {
                Logger.tag("WelredorReadinessChecker")
                Logger.warn("awaitReady: prmtvctx not ready after 2000ms — proceeding without it")
                if (waitForChange) synchronized(this) {
                    if (capturedGeneration == generation) { awaiting = false; cachedValue = null }
                }
                return
            }
            Logger.tag("WelredorReadinessChecker")
            Logger.debug("awaitReady: not yet populated after ${elapsed}ms, retrying in 100ms")
            // Suspends instead of blocking, so cancelling the coroutine stops the polling here.
            delay(100L)
        }
    }

    /**
     * Builds a throwaway ad request with Welredor targeting added. It reads prmtvctx as a string,
     * or else as the first element of a list.
     */
    private fun fetchPrmtvctx(): String? =
        AdManagerAdRequest.Builder().let { builder ->
            AdManagerAdRequestUtils.addWelredorTargeting(builder, welredor).build()
        }.customTargeting.let { targeting ->
            targeting.getString("prmtvctx")
                ?: (targeting.get("prmtvctx") as? List<*>)?.firstOrNull()?.toString()
        }

}
