/*
 * Declares an empty interface; implementers gain no methods or behavior.
 */
package app.player.state;

public interface PlayerContentMarker {
}
