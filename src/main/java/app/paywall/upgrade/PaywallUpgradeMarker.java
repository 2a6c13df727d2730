/*
 * Declares no members, so implementing it adds only this type.
 */
package app.paywall.upgrade;

public interface PaywallUpgradeMarker {
}
