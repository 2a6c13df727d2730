/*
 * Marker interface with no methods; implementing it imposes no obligations.
 */
package app.http3;

public interface ClientPlugin {
}
