/*
 * Empty marker interface in this package; it declares no methods.
 */
package app.video.ui;

public interface PlaybackCallbacks {}
