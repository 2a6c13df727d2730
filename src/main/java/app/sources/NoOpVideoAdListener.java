/*
 * Listener with no body; it overrides nothing that VideoAdListener declares.
 */
package app.sources;

import app.tracking.VideoAdListener;

public final class NoOpVideoAdListener implements VideoAdListener {
}
