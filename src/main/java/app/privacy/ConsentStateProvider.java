package app.privacy;

import app.flow.Flow;

/**
 * Source of consent state as a flow; NoOpConsentStore returns an empty flow.
 */
public interface ConsentStateProvider {
    Flow getState();
}
