/*
 * Empty abstract type that declares no members.
 */
package app.player.ui;

public abstract class VideoPlayerBase {
}
