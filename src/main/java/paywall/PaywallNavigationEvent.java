/*
 * Empty abstract base for paywall navigation events that makes each subclass a UiAction.
 */
package paywall;

import app.mvi.UiAction;

public abstract class PaywallNavigationEvent implements UiAction {
}
