/*
 * Listener with no body; it overrides nothing that WelredorListener declares.
 */
package app.sources;

import app.tracking.WelredorListener;

public final class NoOpWelredorListener implements WelredorListener {
}
