/*
 * An abstract base class with only a no-argument constructor and no members of its own.
 */
package app.player2;

public abstract class PlayerBase {
    public PlayerBase() {
    }

}
