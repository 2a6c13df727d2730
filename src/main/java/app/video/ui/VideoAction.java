/*
 * Empty base type for video actions such as ScrollToNextVideo; it adds no state or behaviour.
 */
package app.video.ui;

public abstract class VideoAction {
}
