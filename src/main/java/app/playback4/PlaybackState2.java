/*
 * Abstract base with no members; PreparedState extends it to describe one kind of playback state.
 */
package app.playback4;

public abstract class PlaybackState2 {
}
