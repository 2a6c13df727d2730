/*
 * Empty interface that declares no methods; it only names a type.
 */
package app.player.state;

public interface PlayerCallback {
}
