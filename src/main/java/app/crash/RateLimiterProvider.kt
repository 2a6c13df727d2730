/*
 * Returns the registry's crash rate limiter, creating one from the crash settings and
 * TerminationCleanup when none is registered, under the registry lock.
 */
package app.crash

import java.lang.ref.WeakReference
import limitation.RateLimiter
import registry.ProviderRegistry
import settings.CrashSettings
import terminations.Termination

@Suppress("UNCHECKED_CAST")
val RateLimiterProvider: () -> RateLimiter<Termination, CrashSettings> = {
    synchronized(ProviderRegistry) {
        val key = RateLimiter::class.toString()
        val cached = ProviderRegistry.get(key)
        if (cached == null) {
            RateLimiter(CrashSettings.getInstance(), TerminationCleanup, null)
                .also { ProviderRegistry.objects[key] = WeakReference(it) }
        } else {
            // The cast cannot check type arguments at runtime, hence the suppressed warning.
            cached as RateLimiter<Termination, CrashSettings>
        }
    }
}
