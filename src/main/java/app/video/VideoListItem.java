/*
 * Empty base type for list entries such as ScrollToNextVideo.
 */
package app.video;

public abstract class VideoListItem {}
