/*
 * Empty common base for paywall types used as UiAction values.
 */
package app.coroutines3;

import app.mvi.UiAction;

public abstract class PaywallStateBase implements UiAction {
}
