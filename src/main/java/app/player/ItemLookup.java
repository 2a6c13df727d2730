/*
 * Looks up a PlayerScreen for the given albumType string.
 */
package app.player;

public interface ItemLookup {

    PlayerScreen find(String albumType);
}
