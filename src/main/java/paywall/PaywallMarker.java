/*
 * Empty marker interface with no methods; implementing it adds only a type tag.
 */
package paywall;

public interface PaywallMarker {
}
