/*
 * Empty abstract base that ties paywall effect types to the ViewAction contract.
 */
package paywall;

import app.mvi.ViewAction;

public abstract class PaywallUiEffect implements ViewAction {
}
