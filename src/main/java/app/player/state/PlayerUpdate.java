/*
 * Base type with no members; the two update classes in this package extend it.
 */
package app.player.state;

public abstract class PlayerUpdate {
}
