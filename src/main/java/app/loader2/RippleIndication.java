/*
 * Abstract base that stores an enabled flag and, at construction, builds a ResponseCache delegate
 * from that flag and the rippleAlpha state.
 */
package app.loader2;

import androidx.compose.foundation.w1_2;
import androidx.compose.runtime.State;

import app.cache.response.ResponseCache;

import app.home.AdScope;

public abstract class RippleIndication implements w1_2 {
    public final boolean enabled;
    public final ResponseCache delegate;

    public RippleIndication(boolean enabled, State rippleAlpha) {
        this.enabled = enabled;
        this.delegate = new ResponseCache(enabled, new AdScope(rippleAlpha, 24));
    }
}
